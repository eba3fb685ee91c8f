/*
 * Contract for a chain of styles queried by integer info ids: getInfo answers from the style
 * itself, and getInfoInherited climbs getParentStyle when asked. It also holds the bit flags and
 * info ids that the implementations share.
 */
package fr.pcsoft.wdjava.ui.style;

import fr.pcsoft.wdjava.ui.couleur.WDCouleur;

public interface Style {

	final static int NONE=0;
	final static int FRAME=1;
	final static int BORDER=2; // cadre

	final static int FONT=4;
	final static int FLAG_8=8;
	final static int FLAG_16=16;
	final static int FLAG_32=32;
	// Combinaison des drapeaux 1 à 32
	final static int ALL_FLAGS=63;
	final static int FLAG_128=0x80;
	final static int FLAG_256=0x100;
	final static int FLAG_512=0x200;
	
	final static int FRAME_KIND = 0x1;
	final static int FRAME_KIND_2 = 0x2;
	final static int COLOR_INFO = 0x3;
	final static int FONT_INFO = 0x4;
	final static int FLAG_INFO = 0x5;
	final static int INFO_6 = 0x6;
	final static int INFO_7 = 0x7;
	final static int INFO_10 = 0xA;
	final static int INFO_11 = 0xB;
	final static int INFO_12 = 0xC;

	/**
	 * Sentinel compared with ==, so only this very instance makes a lookup take the color from the
	 * parent.
	 */
	final static WDCouleur DEFAULT_COLOR=new WDCouleur(0);

	public Style getParentStyle();

	public void setInfo(int viInfo, Object vvValeur);

	public boolean hasFontStyle(int vvFontStyle);

	public boolean setFontStyle(int vvFontStyle, boolean vbActiver);

	public Object getInfo(int vIdInfo);

	// Retourne l'info, ou la valeur par défaut si l'info est nulle.
	public Object getInfoOrDefault(int vIdInfo, Object vpDefault);
	
	public Object getInfoInherited(int vIdInfo, boolean vbInherited);

	public void release();
}
