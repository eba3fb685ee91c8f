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
public class FontInfo
{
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

	/** The Android typeface: a font the app registered under the name, else the system's. */
	public Typeface getTypeface()
	{
		int s = ((style & GRAS) != 0 ? Typeface.BOLD : 0) | ((style & ITALIQUE) != 0 ? Typeface.ITALIC : 0);
		FontEntry enregistree = ResourceManager.findFont(nom, s, false);
		Typeface tf = enregistree != null ? enregistree.getTypeface() : null;
		return tf != null ? tf : Typeface.create(nom, s);
	}

	/** Applies the font to a text view. */
	public void applyTo(TextView vue)
	{
		vue.setTypeface(getTypeface());
		vue.setTextSize(TypedValue.COMPLEX_UNIT_PT, getSizeF() * 0.75f);
		int flags = vue.getPaintFlags() & ~(Paint.UNDERLINE_TEXT_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
		vue.setPaintFlags(flags | ((style & SOULIGNE) != 0 ? Paint.UNDERLINE_TEXT_FLAG : 0) | ((style & BARRE) != 0 ? Paint.STRIKE_THRU_TEXT_FLAG : 0));
	}

	/** Applies the font to a paint (drawing functions); the size in pixels. */
	public void applyTo(Paint paint, float densite)
	{
		paint.setTypeface(getTypeface());
		paint.setTextSize(getSizeF() * densite);
		paint.setUnderlineText((style & SOULIGNE) != 0);
		paint.setStrikeThruText((style & BARRE) != 0);
	}
}
