/*
 * Extends FontPaintStyle with a mutable name, size and style flags whose getters override the
 * inherited ones. A later setName, setSize or setBold therefore changes what the font reports.
 * Style 0 is passed to the superclass, and getStyle rebuilds the style from the four flags.
 */
package fr.pcsoft.wdjava.ui.font;

/**
 * A font whose name, size and style can change (a day's font in a calendar); masque tells which
 * of them were given (1 name, 2 bold, 4 italic, 8 underlined, 16 struck, 32 size).
 */
public class EditableFont extends FontPaintStyle
{
	private String nom;
	private float taille;
	/**
	 * Fixed at construction, so setSize changes the number but never its unit.
	 */
	private final int unite;
	private boolean gras, italique, souligne, barre;

	public EditableFont(String nom, float taille, int unite, boolean gras, boolean italique, boolean souligne, boolean barre, int masque)
	{
		super(nom, taille, 0);
		this.nom = nom;
		this.taille = taille;
		this.unite = unite;
		this.gras = gras;
		this.italique = italique;
		this.souligne = souligne;
		this.barre = barre;
	}

	@Override
	public String getName()
	{
		return nom;
	}

	public void setName(String nom)
	{
		this.nom = nom;
	}

	@Override
	public float getSizeF()
	{
		// The sign of taille is dropped, so -12 and 12 both report 12. The unit comes from the
		// unite argument, not from the sign as in FontInfo.
		return Math.abs(taille);
	}

	public void setSize(float taille)
	{
		this.taille = taille;
	}

	@Override
	public int getUnit()
	{
		return unite;
	}

	@Override
	public int getStyle()
	{
		// The flags are combined with the inherited style constants, so bold plus underlined
		// reports GRAS | SOULIGNE.
		return (gras ? GRAS : 0) | (italique ? ITALIQUE : 0) | (souligne ? SOULIGNE : 0) | (barre ? BARRE : 0);
	}

	public boolean isBold()
	{
		return gras;
	}

	public void setBold(boolean gras)
	{
		this.gras = gras;
	}

	public boolean isItalic()
	{
		return italique;
	}

	public void setItalic(boolean italique)
	{
		this.italique = italique;
	}

	public boolean isUnderline()
	{
		return souligne;
	}

	public void setUnderline(boolean souligne)
	{
		this.souligne = souligne;
	}

	public boolean isStrikeThrough()
	{
		return barre;
	}

	public void setStrikeThrough(boolean barre)
	{
		this.barre = barre;
	}
}
