/*
 * Holds a font description that never changes and applies it to Android text views and paints.
 * getTypeface first looks for a font the app registered under the name with the matching bold and
 * italic style, and otherwise falls back to a system font of that name. The applyTo methods add
 * the size and the underline and strike flags, which a Typeface does not carry.
 */
package fr.pcsoft.wdjava.ui.font;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

import resource.ResourceManager;

/**
 * A font as the generated code creates it (creerPolice_GEN): name, size (negative: points,
 * positive: pixels), style (bold 1, italic 2, underlined 4, struck 8).
 */
public class FontInfo implements Font
{
	/** Size units: points (a negative size given), pixels. */
	public static final int POINTS = 2, PIXELS = 0;

	public static final int GRAS = 1, ITALIQUE = 2, SOULIGNE = 4, BARRE = 8;

	private final String nom;
	private final float taille;
	private final int style;

	public FontInfo(String nom, float taille, int style)
	{
		this.nom = nom;
		this.taille = taille;
		this.style = style;
	}

	public String getName()
	{
		return nom;
	}

	/** The size in points (a size given in pixels counts as that many points). */
	public float getSizeF()
	{
		return Math.abs(taille);
	}

	public int getStyle()
	{
		return style;
	}

	/** The unit the size was given in (POINTS or PIXELS). */
	public int getUnit()
	{
		// For example, -12 reports POINTS, while 12 and 0 report PIXELS.
		return taille < 0 ? POINTS : PIXELS;
	}

	@Override
	public boolean isDynamic()
	{
		return false;
	}

	/** The Android typeface: a font the app registered under the name, else the system's. */
	public Typeface getTypeface()
	{
		// Only bold and italic map to Typeface styles, so style 3 gives BOLD | ITALIC, which is
		// BOLD_ITALIC. Underline and strike are left to the paint flags.
		int s = ((getStyle() & GRAS) != 0 ? Typeface.BOLD : 0) | ((getStyle() & ITALIQUE) != 0 ? Typeface.ITALIC : 0);
		FontEntry enregistree = ResourceManager.findFont(getName(), s, false);
		Typeface tf = enregistree != null ? enregistree.getTypeface() : null;
		// A registered font that fails to load also falls back to the system font.
		return tf != null ? tf : Typeface.create(getName(), s);
	}

	/** Applies the font to a text view. */
	public void applyTo(TextView vue)
	{
		vue.setTypeface(getTypeface());
		// The size is set in points and multiplied by 0.75, so a font of size 12 is set as 9 pt.
		vue.setTextSize(TypedValue.COMPLEX_UNIT_PT, getSizeF() * 0.75f);
		// Both flags are cleared first, so a font without them removes any underline or strike
		// left by an earlier font while the other paint flags are kept.
		int flags = vue.getPaintFlags() & ~(Paint.UNDERLINE_TEXT_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
		vue.setPaintFlags(flags | ((getStyle() & SOULIGNE) != 0 ? Paint.UNDERLINE_TEXT_FLAG : 0) | ((getStyle() & BARRE) != 0 ? Paint.STRIKE_THRU_TEXT_FLAG : 0));
	}

	/** Applies the font to a paint (drawing functions); the size in pixels. */
	public void applyTo(Paint paint, float densite)
	{
		paint.setTypeface(getTypeface());
		// For example, size -10 at density 2 gives a text size of 20 pixels; the sign never
		// matters, since getSizeF drops it.
		paint.setTextSize(getSizeF() * densite);
		paint.setUnderlineText((getStyle() & SOULIGNE) != 0);
		paint.setStrikeThruText((getStyle() & BARRE) != 0);
	}

	/** Applies the font to a paint, at the screen's density. */
	public void applyTo(Paint paint)
	{
		// scaledDensity includes the user's font scale, so text drawn this way follows the
		// system's font size setting.
		applyTo(paint, android.content.res.Resources.getSystem().getDisplayMetrics().scaledDensity);
	}
}
