package app.color;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.AppContext;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ErrorCodes;
import fr.pcsoft.wdjava.core.types.IWDNombre;
import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.core.utils.HexUtils;
import fr.pcsoft.wdjava.ui.couleur.WDCouleur;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Utility class for color manipulation and conversion.
 *
 * <p>Provides palette management, HSL/RGB conversions, color blending,
 * and WinDev color format handling.</p>
 *
 * <p>Supports 4 predefined palettes: A (default), B (alternate),
 * C (alternate, with dark mode handling), and D (template palette of the application).</p>
 */
public class ColorUtils
{
	public static final int STANDARD_PALETTE_A = 0;
	public static final int STANDARD_PALETTE_B = 1;
	public static final int STANDARD_PALETTE_C = 2;
	public static final int STANDARD_PALETTE_D = 3;

	//Nombre de nuances claires et nombre total de nuances d'une palette de couleur.
	private static final int SHADE_LEVELS=2;
	/**
	 * Shades per palette colour: the shade rank is (offset / palette length) % 11, so offsets
	 * cycle through 11 shades of each base colour.
	 */
	private static final int SHADE_COUNT=11;
	/**
	 * Lightness step, in HSL percent, added or removed per shade rank: rank 2 gives +9, rank 5
	 * gives -13.5 before clamping.
	 */
	private static final double SHADE_STEP=4.5;

	/**
	 * Lightness bounds applied to shaded colours in the normal palettes; a shade never goes above
	 * 92 or below 10 percent.
	 */
	private static final double HIGH_LIGHTNESS_LIMIT=92;
	private static final double LOW_LIGHTNESS_LIMIT=10;
	/**
	 * Lightness bounds when dark mode handling is on: every result is forced into 80..99 percent,
	 * so palette C gives only light tints.
	 */
	private static final double HIGH_LIGHTNESS_DARK_LIMIT=99;
	private static final double LOW_LIGHTNESS_DARK_LIMIT=80;

	/**
	 * Shared counter used when getPaletteColor is called with index 0; it grows on each such call
	 * and is not synchronized.
	 */
	private static int rotationIndex;

	private static final int[] DEFAULT_PALETTE={ 0xffffbf69, 0xffff9dc7, 0xffd79df8, 0xffb2a3ff, 0xff67afe8, 0xff65c3e6, 0xff5ed7cb, 0xff88e371, 0xffb0e433, 0xffd8eb2b, 0xffffd440};
	private static final int[] ALTERNATE_PALETTE={ 0xff8ebf2d, 0xff6abce3, 0xff3384cc, 0xff8f8f8f, 0xffab5dfb, 0xff8d29f0, 0xffffb366, 0xffd6902f, 0xffffd440, 0xffd764b1, 0xffcc33ad};

	/**
	 * Cache for WDCouleur instances to avoid creating duplicates.
	 */
	public final static HashMap colorCache=new HashMap(16);

	/**
	 * Converts an HSL channel value to an RGB channel value (0-255).
	 *
	 * @param pV1 lower bound of the channel range
	 * @param pV2 upper bound of the channel range
	 * @param pH hue value in degrees (0-360), used as channel selector input
	 * @return the RGB channel value clamped to 0-255
	 */
	private static int hslChannel(double pV1,double pV2, double pH)
	{
		// Hues from 240 to 360 keep the lower bound pV1, which is why value starts there.
		double value = pV1;
		// Callers pass hue plus or minus 120, so one wrap of 360 brings any input from -120..480
		// back into 0..360.
		if (pH > 360.0)
		{
			pH -= 360.0;
		}
		else if (pH < 0.0)
		{
			pH += 360.0;
		}
		if (pH < 60.0)
		{
			value = pV1 + (((pV2 - pV1) * pH) / 60.0);
		}
		else if (pH < 180.0)
		{
			value = pV2;
		}
		else if (pH < 240.0)
		{
			value = pV1 + (((pV2 - pV1) * (240.0 - pH)) / 60.0);
		}
		// Rounding may leave slightly outside 0..1 when saturation exceeds 100, so the result is
		// clamped to a byte.
		int result = (int) Math.round(value * 255.0);
		if (result < 0)
		{
			result=0;
		}
		else if (result > 255)
		{
			result=255;
		}
		return result;
	}

	/**
	 * Returns a palette color, cycling through {@link #DEFAULT_PALETTE}, {@link #ALTERNATE_PALETTE}
	 * or the template palette.
	 * When <code>pIndex</code> is 0, uses the internal rotation counter to cycle through colors.
	 *
	 * @param pIndex index in the palette (1-based), or 0 to use the rotation counter
	 * @param pPalette palette to use: {@link #STANDARD_PALETTE_A} (default), {@link #STANDARD_PALETTE_B} (alternate),
	 *                 {@link #STANDARD_PALETTE_C} (alternate with dark mode handling) or {@link #STANDARD_PALETTE_D} (template palette)
	 * @return the palette color in ARGB format
	 */
	public final static int getPaletteColor(int pIndex, int pPalette)
	{
		// A 1-based index becomes 0-based; index 0 maps to -1, which selects the rotation counter
		// instead.
		int index = pIndex-1;
		if (index==-1)
			index=rotationIndex++;

		int[] palette = DEFAULT_PALETTE;
		boolean dark = false;

		switch(pPalette)
		{
			case STANDARD_PALETTE_A :
				break;
			case STANDARD_PALETTE_B :
				palette = ALTERNATE_PALETTE;
				break;
			case STANDARD_PALETTE_C :
				palette = ALTERNATE_PALETTE;
				dark = true;
				break;
			case STANDARD_PALETTE_D :
				// Palette D comes from the application template, so its length and content are not
				// fixed here.
				palette = AppContext.getInstance().getAppInfo().getPaletteCouleurGabarit();
				break;
		}

		// Offsets past the end of palettes A, B and D produce lighter or darker shades of the base
		// colours in getPaletteEntry.
		return getPaletteEntry(palette, index, dark)|0x0;
	}

	/**
	 * Blends two ARGB colors with the given blend factor (0.0 to 1.0).
	 *
	 * @param pColor1 the first color (ARGB format)
	 * @param pColor2 the second color (ARGB format)
	 * @param pBlendFactor the blend factor: 0.0 returns only color1, 1.0 returns only color2
	 * @return the blended ARGB color
	 */
	public static int blendColors(int pColor1, int pColor2, float pBlendFactor)
	{
		int result=0;

		// The exact ends 0 and 1 return the input unchanged, alpha included, without rounding
		// loss.
		if (pBlendFactor==0)
		{
			result=pColor1;
		}
		else
		{
			if (pBlendFactor==1)
			{
				result=pColor2;
			}
			else
			{
				float p2 = 1 - pBlendFactor;

				// Each channel is a weighted mean truncated toward zero; with factor 0.25,
				// channels 0 and 255 give 63.
				int blue = (int)(getBlue(pColor1) * p2 + getBlue(pColor2) * pBlendFactor);
				int green = (int)(getGreen(pColor1) * p2 + getGreen(pColor2) * pBlendFactor);
				int red = (int)(getRed(pColor1) * p2 + getRed(pColor2) * pBlendFactor);
				int alpha = (int)(getAlpha(pColor1) * p2 + getAlpha(pColor2) * pBlendFactor);

				// Factors above 1 can push channels past 255; only the upper bound is clamped, so
				// negative factors are masked rather than clamped.
				if (alpha>255)
				{
					alpha=255;
				}
				if (red>255)
				{
					red=255;
				}
				if (green>255)
				{
					green=255;
				}
				if (blue>255)
				{
					blue=255;
				}
				result = (alpha & 0xff) << 24 | (red & 0xff) << 16 | (green & 0xff) << 8 | (blue & 0xff);
			}
		}

		return result;
	}

	/**
	 * Converts HSL color values to RGB (ARGB format with full alpha).
	 *
	 * @param pH hue value in degrees (0-360)
	 * @param pL lightness value in percent (0-100)
	 * @param pS saturation value in percent (0-100)
	 * @return the RGB color in ARGB format (alpha=255)
	 */
	public static int hslToRgb(int pH, int pL, int pS)
	{
		int red;
		int green;
		int blue;

		// Zero saturation is a grey: 50 percent lightness gives 127 on every channel.
		if (pS == 0)
		{
			red = pL * 255 / 100;
			red = Math.max(0, Math.min(255, red));
			green = red;
			blue = red;
		}
		else
		{
			double hue = pH;
			double saturation = pS / 100.0;
			double lightness = pL / 100.0;
			// Standard HSL helper values: v2 is the upper channel bound, v1 the lower; L=50 and
			// S=100 give v2=1 and v1=0.
			double v2 = lightness <= 0.5 ? (lightness * (1 + saturation)) : ((lightness + saturation) - (lightness * saturation));
			double v1 = (2 * lightness) - v2;
			// Red, green and blue read the same curve at hue+120, hue and hue-120.
			red = hslChannel(v1, v2, hue + 120.0);
			green = hslChannel(v1, v2, hue);
			blue = hslChannel(v1, v2, hue - 120.0);
		}
		// Alpha is always forced to 255.
		return (0xff000000 |(red & 0xff) << 16 | (green & 0xff) << 8 | (blue & 0xff));
	}

	/**
	 * Packs four 8-bit color channel values into a single ARGB integer.
	 *
	 * @param pRed red channel (0-255)
	 * @param pGreen green channel (0-255)
	 * @param pBlue blue channel (0-255)
	 * @param pAlpha alpha channel (0-255)
	 * @return the packed ARGB color integer
	 */
	private final static int packArgb(int pRed,int pGreen,int pBlue,int pAlpha)
	{
		// Each channel is masked to 8 bits, so out-of-range inputs wrap instead of clamping.
		return ((pRed & 0xff) << 16 | (pGreen & 0xff) << 8 | (pBlue & 0xff)&0xFFFFFF) | ((pAlpha & 0xff) << 24)&0xFF000000;
	}

	/**
	 * Extract the native color from the given {@link WDCouleur} object.
	 *
	 * @param pColor the WDCouleur object from which to extract the native color (must not be <code>null</code>)
	 * @return the native color corresponding to the given WDCouleur object
	 */
	public static int getNativeColor(WDCouleur pColor)
	{
		int result=pColor.f();

		// A fully transparent colour turns into -1 here.
		result = toNativeArgb(result);

		return result;
	}

	/**
	 * Parses #RRGGBB, #RGB, RGB(r,g,b) with optional percent values, or a CSS colour name,
	 * case-insensitively; on failure it reports an error and returns 0.
	 */
	public final static int parseHtmlColor(String pHtml)
	{
		String originalHtml = pHtml;

		//On fait une petite conversion en majuscule afin d'ignorer la casse
		pHtml = pHtml.toUpperCase();

		int imax = pHtml.length();

		boolean ok = false;

		int red=0, green=0, blue=0;
		// An empty string skips parsing and falls through to the error report.
		if (!StringUtils.isEmpty(pHtml))
		{
			if (pHtml.charAt(0)=='#')
			{
				if (imax == 7)
				{
					//Le format est #RRGGBB
					red = (int)HexUtils.parseHex(pHtml.substring(1,3));
					green = (int)HexUtils.parseHex(pHtml.substring(3,5));
					blue = (int)HexUtils.parseHex(pHtml.substring(5,7));
					ok = true;
				}
				else if (imax == 4)
				{
					//Le format est #RGB donc on transforme en hexadécimal simple au format #RRGGBB afin de faire les
					//même traitement que pour #RRGGBB
					StringBuilder stringBuffer = new StringBuilder(2);

					// Each #RGB digit is doubled, so #F80 reads as #FF8800.
					char c = pHtml.charAt(1);
					stringBuffer.append(c).append(c);
					red = (int)HexUtils.parseHex(stringBuffer.toString());

					c = pHtml.charAt(2);
					stringBuffer.setCharAt(0,c);
					stringBuffer.setCharAt(1,c);
					// The two setCharAt calls already hold the pair; the append makes the string
					// four characters long before parsing.
					stringBuffer.append(c).append(c);
					green = (int)HexUtils.parseHex(stringBuffer.toString());

					c = pHtml.charAt(3);
					stringBuffer.setCharAt(0,c);
					stringBuffer.setCharAt(1,c);
					stringBuffer.append(c).append(c);
					blue = (int)HexUtils.parseHex(stringBuffer.toString());

					ok = true;
				}
			}
			else
			{
				if (pHtml.startsWith("RGB("))
				{
					//Le format est RGB(r,g,b).
					int rgb[]={0,0,0};
					int index = 0;
					ok = false;
					StringBuilder sb = new StringBuilder(3);

					// Parsing starts after "RGB("; digits build up in sb until a separator ends
					// the current channel.
					for (int iStringBuffer = 4; iStringBuffer < imax; iStringBuffer++)
					{
						char c = pHtml.charAt(iStringBuffer);
						if (Character.isDigit(c))
						{
							sb.append(c);
						}
						else
						{
							rgb[index] = ErrorCodes.parseInt(sb.toString());
							if (c=='%')
							{
								// A percent value is scaled to 0..255 and truncated: 50% gives
								// 127. The index then moves past '%' to reach the separator.
								rgb[index] = (int)((rgb[index] / 100.0) * 255.0);
								iStringBuffer++;
							}
							if ((pHtml.charAt(iStringBuffer) == ',') && (index < 2))
							{
								index++;
								sb.setLength(0);
							}
							else if ((pHtml.charAt(iStringBuffer) == ')') && (index == 2) && iStringBuffer == imax-1)
							{
								red = rgb[0];
								green = rgb[1];
								blue = rgb[2];
								ok = true;
								break;
							}
							else
							{
								break;
							}
						}
					}
				}
				else
				{
					String[][] htmlColorTable = {{"ALICEBLUE","#F0F8FF" }
								      ,{ "ANTIQUEWHITE","#FAEBD7" }
								      , { "AQUA","#00FFFF" }
								      , { "AQUAMARINE","#7FFFD4" }
								      , { "AZURE","#F0FFFF" }
								      , { "BEIGE","#F5F5DC" }
								      , { "BISQUE","#FFE4C4" }
								      , { "BLACK","#000000" }
								      , { "BLANCHEDALMOND","#FFEBCD" }
								      , { "BLUE","#0000FF" }
								      , { "BLUEVIOLET","#8A2BE2" }
								      , { "BROWN","#A52A2A" }
								      , { "BURLYWOOD","#DEB887" }
								      , { "CADETBLUE","#5F9EA0" }
								      , { "CHARTREUSE","#7FFF00" }
								      , { "CHOCOLATE","#D2691E" }
								      , { "CORAL","#FF7F50" }
								      , { "CORNFLOWERBLUE","#6495ED" }
								      , { "CORNSILK","#FFF8DC" }
								      , { "CRIMSON","#DC143C" }
								      , { "CYAN","#00FFFF" }
								      , { "DARKBLUE","#00008B" }
								      , { "DARKCYAN","#008B8B" }
								      , { "DARKGOLDENROD","#B8860B" }
								      , { "DARKGRAY","#A9A9A9" }
								      , { "DARKGREY","#A9A9A9" }
								      , { "DARKGREEN","#006400" }
								      , { "DARKKHAKI","#BDB76B" }
								      , { "DARKMAGENTA","#8B008B" }
								      , { "DARKOLIVEGREEN","#556B2F" }
								      , { "DARKORANGE","#FF8C00" }
								      , { "DARKORCHID","#9932CC" }
								      , { "DARKRED","#8B0000" }
								      , { "DARKSALMON","#E9967A" }
								      , { "DARKSEAGREEN","#8FBC8F" }
								      , { "DARKSLATEBLUE","#483D8B" }
								      , { "DARKSLATEGRAY","#2F4F4F" }
								      , { "DARKSLATEGREY","#2F4F4F" }
								      , { "DARKTURQUOISE","#00CED1" }
								      , { "DARKVIOLET","#9400D3" }
								      , { "DEEPPINK","#FF1493" }
								      , { "DEEPSKYBLUE","#00BFFF" }
								      , { "DIMGRAY","#696969" }
								      , { "DIMGREY","#696969" }
								      , { "DODGERBLUE","#1E90FF" }
								      , { "FIREBRICK","#B22222" }
								      , { "FLORALWHITE","#FFFAF0" }
								      , { "FORESTGREEN","#228B22" }
								      , { "FUCHSIA","#FF00FF" }
								      , { "GAINSBORO","#DCDCDC" }
								      , { "GHOSTWHITE","#F8F8FF" }
								      , { "GOLD","#FFD700" }
								      , { "GOLDENROD","#DAA520" }
								      , { "GRAY","#808080" }
								      , { "GREY","#808080" }
								      , { "GREEN","#008000" }
								      , { "GREENYELLOW","#ADFF2F" }
								      , { "HONEYDEW","#F0FFF0" }
								      , { "HOTPINK","#FF69B4" }
								      , { "INDIANRED","#CD5C5C" }
								      , { "INDIGO","#4B0082" }
								      , { "IVORY","#FFFFF0" }
								      , { "KHAKI","#F0E68C" }
								      , { "LAVENDER","#E6E6FA" }
								      , { "LAVENDERBLUSH","#FFF0F5" }
								      , { "LAWNGREEN","#7CFC00" }
								      , { "LEMONCHIFFON","#FFFACD" }
								      , { "LIGHTBLUE","#ADD8E6" }
								      , { "LIGHTCORAL","#F08080" }
								      , { "LIGHTCYAN","#E0FFFF" }
								      , { "LIGHTGOLDENRODYELLOW","#FAFAD2" }
								      , { "LIGHTGREEN","#90EE90" }
								      , { "LIGHTGRAY","#D3D3D3" }
								      , { "LIGHTGREY","#D3D3D3" }
								      , { "LIGHTPINK","#FFB6C1" }
								      , { "LIGHTSALMON","#FFA07A" }
								      , { "LIGHTSEAGREEN","#20B2AA" }
								      , { "LIGHTSKYBLUE","#87CEFA" }
								      , { "LIGHTSLATEGRAY","#778899" }
								      , { "LIGHTSLATEGREY","#778899" }
								      , { "LIGHTSTEELBLUE","#B0C4DE" }
								      , { "LIGHTYELLOW","#FFFFE0" }
								      , { "LIME","#00FF00" }
								      , { "LIMEGREEN","#32CD32" }
								      , { "LINEN","#FAF0E6" }
								      , { "MAGENTA","#FF00FF" }
								      , { "MAROON","#800000" }
								      , { "MEDIUMAQUAMARINE","#66CDAA" }
								      , { "MEDIUMBLUE","#0000CD" }
								      , { "MEDIUMORCHID","#BA55D3" }
								      , { "MEDIUMPURPLE","#9370DB" }
								      , { "MEDIUMSEAGREEN","#3CB371" }
								      , { "MEDIUMSLATEBLUE","#7B68EE" }
								      , { "MEDIUMSPRINGGREEN","#00FA9A" }
								      , { "MEDIUMTURQUOISE","#48D1CC" }
								      , { "MEDIUMVIOLETRED","#C71585" }
								      , { "MIDNIGHTBLUE","#191970" }
								      , { "MINTCREAM","#F5FFFA" }
								      , { "MISTYROSE","#FFE4E1" }
								      , { "MOCCASIN","#FFE4B5" }
								      , { "NAVAJOWHITE","#FFDEAD" }
								      , { "NAVY","#000080" }
								      , { "OLDLACE","#FDF5E6" }
								      , { "OLIVE","#808000" }
								      , { "OLIVEDRAB","#6B8E23" }
								      , { "ORANGE","#FFA500" }
								      , { "ORANGERED","#FF4500" }
								      , { "ORCHID","#DA70D6" }
								      , { "PALEGOLDENROD","#EEE8AA" }
								      , { "PALEGREEN","#98FB98" }
								      , { "PALETURQUOISE","#AFEEEE" }
								      , { "PALEVIOLETRED","#DB7093" }
								      , { "PAPAYAWHIP","#FFEFD5" }
								      , { "PEACHPUFF","#FFDAB9" }
								      , { "PERU","#CD853F" }
								      , { "PINK","#FFC0CB" }
								      , { "PLUM","#DDA0DD" }
								      , { "POWDERBLUE","#B0E0E6" }
								      , { "PURPLE","#800080" }
								      , { "RED","#FF0000" }
								      , { "ROSYBROWN","#BC8F8F" }
								      , { "ROYALBLUE","#4169E1" }
								      , { "SADDLEBROWN","#8B4513" }
								      , { "SALMON","#FA8072" }
								      , { "SANDYBROWN","#F4A460" }
								      , { "SEAGREEN","#2E8B57" }
								      , { "SEASHELL","#FFF5EE" }
								      , { "SIENNA","#A0522D" }
								      , { "SILVER","#C0C0C0" }
								      , { "SKYBLUE","#87CEEB" }
								      , { "SLATEBLUE","#6A5ACD" }
								      , { "SLATEGRAY","#708090" }
								      , { "SLATEGREY","#708090" }
								      , { "SNOW","#FFFAFA" }
								      , { "SPRINGGREEN","#00FF7F" }
								      , { "STEELBLUE","#4682B4" }
								      , { "TAN","#D2B48C" }
								      , { "TEAL","#008080" }
								      , { "THISTLE","#D8BFD8" }
								      , { "TOMATO","#FF6347" }
								      , { "TURQUOISE","#40E0D0" }
								      , { "VIOLET","#EE82EE" }
								      , { "WHEAT","#F5DEB3" }
								      , { "WHITE","#FFFFFF" }
								      , { "WHITESMOKE","#F5F5F5" }
								      , { "YELLOW","#FFFF00" }
								      , { "YELLOWGREEN","#9ACD32" }};

					int size = htmlColorTable.length;
					for(int iCouleurs=0;iCouleurs<size;iCouleurs++)
					{
						if (pHtml.equals(htmlColorTable[iCouleurs][0]))
						{
							// A name resolves through its hex entry, so it parses the same way as
							// the #RRGGBB form.
							return parseHtmlColor(htmlColorTable[iCouleurs][1]);
						}

					}
				}

			}
		}

		if (!ok)
		{
			WDErreurManager.b(fr.pcsoft.wdjava.core.ressources.messages.Messages.getErrorMessage("#ERREUR_COULEUR_HTML", originalHtml));
			return 0;
		}
		else
		{
			// Parsed colours are always opaque.
			return packArgb(red, green, blue, 0xFF);
		}
	}

	/**
	 * Renvoi la couleur de la palette pour le décalage donné.
	 *
	 * @param pPalette
	 *            la palette de couleurs
	 * @param pOffset
	 *            Décalage à partir de la première couleur de la base de la
	 *            palette
	 * @param pHandleDarkMode
	 *            true si le gestion du mode sombre doit être prise en compte,
	 *            false sinon
	 *
	 * @return la couleur en fonction du décalage donné
	 */
	public final static int getPaletteEntry(int[] pPalette, int pOffset, boolean pHandleDarkMode)
	{
		// Negative offsets are treated as the first palette colour.
		if (pOffset < 0)
		{
			pOffset = 0;
		}

		int result = 0;

		// Only an offset inside the palette with dark mode off returns a stored colour directly;
		// all others are shaded.
		if (pOffset<pPalette.length && !pHandleDarkMode)
		{
			result=pPalette[pOffset];
		}
		else
		{
			//On déroule le parcours de la palette.
			int iPalette = pOffset%pPalette.length;
			//On récupère la couleur dans la palette en fonction de la position courante dans la palette.
			int paletteColor = pPalette[iPalette];
			//On récupère les composantes HSL de la couleur courante.
			int[] hsl_couleurChoisie=rgbToHsl(paletteColor);
			//On extrait le rang de la nuance afin de savoir si on instancie la nuance
			//en clair ou celle en foncé.
			int iOffset=(pOffset/pPalette.length)%SHADE_COUNT;
			//Si c'est la couleur de base ET qu'on ne prend pas en compte le mode sombre, on fait rien
			if (iOffset==0 && !pHandleDarkMode)
			{
				//On retourne la couleur de base de la palette
				result=paletteColor;
			}
			else
			{
				//Si on est dans la partie "claire" de la palette
				if (iOffset<=SHADE_LEVELS)
				{
					//Alors on augmente la lightness vers du pastel
					hsl_couleurChoisie[2]+=(iOffset*SHADE_STEP);
				}
				else
				{
					//Alors on descend la lightness donc l'effet inverse (pour la couleur, foncé)
					hsl_couleurChoisie[2]-=((iOffset-SHADE_LEVELS)*SHADE_STEP);
				}

				// Choix de la limite minimale et maximale à ne pas dépasser
				double minValue = LOW_LIGHTNESS_LIMIT;
				if (pHandleDarkMode)
				{
					minValue = LOW_LIGHTNESS_DARK_LIMIT;
				}
				double maxValue = HIGH_LIGHTNESS_LIMIT;
				if (pHandleDarkMode)
				{
					maxValue = HIGH_LIGHTNESS_DARK_LIMIT;
				}
				// Limitation de la valeur de la lightness entre la valeur min. et
				// la valeur max.
				if (hsl_couleurChoisie[2] >= maxValue)
				{
					hsl_couleurChoisie[2] = (int) maxValue;
				}
				if (hsl_couleurChoisie[2] < minValue)
				{
					hsl_couleurChoisie[2] = (int) minValue;
				}
				// Conversion HSL -> RGB
				result= hslToRgb(hsl_couleurChoisie[0],hsl_couleurChoisie[2],hsl_couleurChoisie[1]);
			}
		}

		return result;
	}

	/**
	 * Converts a color to its hexadecimal HTML representation (e.g. "#FF8800").
	 *
	 * @param pColor the color value, resolved with {@link #resolveColor(int)} first
	 * @return the hexadecimal color string in "#RRGGBB" format
	 */
	public final static String toHexFromColor(int pColor)
	{
		// Input is first resolved from a system colour constant or swapped red/blue form to ARGB.
		return toHtmlHex(resolveColor(pColor));
	}

	/**
	 * A colour value becomes "#RRGGBB"; for tag or program callers a fully transparent colour
	 * becomes "-1". Any other object uses its string value.
	 */
	public static String toColorString(WDObjet pCouleur,boolean pIsFromTagOrWdProgramme)
	{
		String result=null;
		IWDNombre wdcouleur=pCouleur.checkType(IWDNombre.class);
		if (wdcouleur!=null)
		{
			int color=resolveColor(wdcouleur.getInt());

			if (!pIsFromTagOrWdProgramme || getAlpha(color)!=0)
			{
				result=toHtmlHex(color);
			}
			else
			{
				result="-1";
			}
		}
		else
		{
			result=pCouleur.getString();
		}
		return result;
	}

	/**
	 * @param pColor la couleur au format RGB
	 * @return la couleur au format BGR, avec un alpha opaque
	 */
	public static int swapRedBlue(int pColor)
	{
		// Swaps the red and blue bytes and forces alpha to 255; the input alpha is dropped.
		return ((pColor&0x00FF0000) >> 16)|((pColor&0x000000FF)<<16)|0xFF000000|(pColor&0x0000FF00);
	}

	/**
	 * Adjusts the brightness of an ARGB color, preserving the alpha channel.
	 * Positive values lighten the color, negative values darken it.
	 *
	 * @param pRgb the original color in ARGB format
	 * @param pPct the brightness adjustment percentage (-100 to +100)
	 * @return the adjusted color in ARGB format with preserved alpha
	 */
	public final static int adjustBrightness(int pRgb,int pPct)
	{
		int alpha = (pRgb >> 24) & 0xff;
		int r = 0;
		int b = 0;
		// The percent is scaled to channel units: +10 adds 25.5, truncated per channel. Despite
		// the names, r, b and a hold red, green and blue.
		double pa = pPct * 2.55;
		r = (int)(((pRgb >> 16) & 0xff) + pa);
		b = (int)(((pRgb >> 8) & 0xff) + pa);
		int a = (int)((pRgb & 0xff) + pa);
		if (r < 0)
		{
			r = 0;
		}
		else if (r > 255)
		{
			r = 255;
		}
		if (b < 0)
		{
			b = 0;
		}
		else if (b > 255)
		{
			b = 255;
		}
		if (a < 0)
		{
			a = 0;
		}
		else if (a > 255)
		{
			a = 255;
		}

		// The original alpha is kept unchanged.
		return ((alpha << 24) | ((r << 16) | (b << 8) | (a)));
	}

	public final static int adjustHsl(int pRgb, int pH, int pS, int pL)
	{
		int[] hsl=rgbToHsl(pRgb);

		hsl[0]+=pH;
		// Java's remainder keeps the sign, so 360 is added back to wrap a negative hue into 0..359.
		hsl[0]=((hsl[0]%360)+360)%360;
		hsl[0]=Math.max(0, Math.min(360, hsl[0]));

		hsl[1]+=pS;
		hsl[1]=Math.max(0, Math.min(100, hsl[1]));

		hsl[2]+=pL;
		hsl[2]=Math.max(0, Math.min(100, hsl[2]));

		int alpha = (pRgb >> 24) & 0xff;

		// Only RGB comes from the HSL result; the input alpha is restored.
		int result= ((0x00FFFFFF)&hslToRgb(hsl[0],hsl[2],hsl[1]))|(alpha << 24);

		return result;
	}

	public static WDCouleur blendWithColor(int pColor, int pBlendColor, int pBlendPct)
	{
		// The percent weights pColor: 0 returns pBlendColor, 100 returns pColor.
		WDCouleur result=new WDCouleur(blendColors(pBlendColor, pColor, ((float)((float)pBlendPct/(float)100))));
		return result;
	}

	public static int withAlpha(int pColor, int pAlpha)
	{
		int alpha=pAlpha;
		// Alpha is clamped to 0..255, not masked.
		if (alpha<0)
		{
			alpha=0;
		}
		else if (alpha>0xFF)
		{
			alpha=0xFF;
		}
		return (0x00FFFFFF&pColor)|(alpha<<24);
	}

	/**
	 * Converts an RGB integer color value to an HSL triplet.
	 *
	 * @param pRgb integer rgb
	 * @return <code>int[3]{H, S, L}</code> where <code>H</code> is in degrees (0-360), <code>S</code> and <code>L</code> are in percent (0-100)
	 */
	public static int[] rgbToHsl(int pRgb)
	{
		// First, red green and blue must be rescaled to fit [0,1].
		double r = ((pRgb >> 16) & 0xff) / 255.0;
		double g = ((pRgb >> 8) & 0xff) / 255.0;
		double b = ((pRgb >> 0) & 0xff) / 255.0;

		// Hue is in degrees, saturation and lightness in [0,1].
		double h;
		double s;
		double l;
		double min = Math.min(r, Math.min(g, b));
		double max = Math.max(r, Math.max(g, b));
		double delta = max - min;

		// Lightness is the mean of the maximum and minimum components
		l = (min + max) / 2.0;

		// Saturation depends on whether lightness is above 0.5 or below.
		// If max == min, then there is no hue or saturation (it's grey).
		if (max == min)
		{
			// Greys get hue 0 and saturation 0.
			h = s = 0.0;
		}
		else
		{
			if (l <= 0.5)
			{
				s = delta / (min + max);
			}
			else
			{
				s = delta / (2.0 - (min + max));
			}
			// The hue calculation differs for each case (i.e. whether it's in
			// the red, green or blue sector).
			double mr, mg, mb;
			mr = (max - r) / delta;
			mg = (max - g) / delta;
			mb = (max - b) / delta;
			if (r == max)
			{
				// Adding 6 keeps the red-sector hue positive; 360 is reduced to 0 by the final
				// modulo.
				h = (mb + 6.0 - mg) * 60.0;
			}
			else if (g == max)
			{
				h = (mr + 2.0 - mb) * 60.0;
			}
			else
			{
				h = (mg + 4.0 - mr) * 60.0;
			}
		}
		// Normalise the outputs.
		if (h < 0.0)
		{
			h += 360.0;
		}
		h = Math.round(h);
		l *= 100.0;
		l = Math.round(l);
		s *= 100.0;
		s = Math.round(s);

		// Finish by clamping to the percentage range.
		int hi = (int) h;
		int si = Math.max(0, Math.min((int) s, 100));
		int li = Math.max(0, Math.min((int) l, 100));

		// Hue is returned in 0..359.
		int[] result={hi%360, si, li};

		return result;
	}

	/**
	 * Converts an ARGB color to its hexadecimal HTML representation (e.g. "#FF8800").
	 *
	 * @param pColor the color in ARGB format (alpha channel is ignored)
	 * @return the hexadecimal color string in "#RRGGBB" format
	 */
	public final static String toHtmlHex(int pColor)
	{
		String hexColor;
		StringBuilder sb = new StringBuilder(7);

		sb.append('#');

		// toHexString gives no leading zero, so one-digit values are padded to keep two digits per
		// channel.
		hexColor = Integer.toHexString(getRed(pColor));
		if (hexColor.length()==1)
			sb.append('0');
		sb.append(hexColor);

		hexColor = Integer.toHexString(getGreen(pColor));
		if (hexColor.length()==1)
			sb.append('0');
		sb.append(hexColor);

		hexColor = Integer.toHexString(getBlue(pColor));
		if (hexColor.length()==1)
			sb.append('0');
		sb.append(hexColor);

		return sb.toString();
	}

	/**
	 * Creates a lighter version of the given color by adding 64 to each
	 * RGB channel (clamped to 255), unless a predefined lighter color is returned.
	 *
	 * @param pColor the original ARGB color
	 * @return the lighter WDCouleur instance
	 */
	public static WDCouleur lighter(int pColor)
	{
		// A predefined lighter colour for this value takes precedence; otherwise each channel
		// gains 64, capped at 255, with alpha kept.
		WDCouleur result = fr.pcsoft.wdjava.ui.couleur.ColorShades.getLighter(pColor);
		if (result==null) {
			result=getCachedColor(packArgb(Math.min(255, getRed(pColor)+64),Math.min(255, getGreen(pColor)+64),Math.min(255, getBlue(pColor)+64),getAlpha(pColor)));
		}
		return result;
	}

	/**
	 * Creates a darker version of the given color by subtracting 64 from each
	 * RGB channel (clamped to 0), unless a predefined darker color is returned.
	 *
	 * @param pColor the original ARGB color
	 * @return the darker WDCouleur instance
	 */
	public final static WDCouleur darker(int pColor)
	{
		// A predefined darker colour takes precedence; otherwise each channel loses 64, floored at
		// 0, with alpha kept.
		WDCouleur result= fr.pcsoft.wdjava.ui.couleur.ColorShades.getDarker(pColor);
		if (result==null) {
			result=getCachedColor(packArgb(Math.max(0, getRed(pColor)-64),Math.max(0, getGreen(pColor)-64),Math.max(0, getBlue(pColor)-64),getAlpha(pColor)));
		}
		return result;
	}

	/**
	 * 
	 * @param pColor
	 *            the ARGB color
	 * @return the alpha level between 0 and 255
	 */
	public static int getAlpha(int pColor)
	{
		return (int)((pColor >> 24) & 0xFF);
	}

	/**
	 * Returns the blue component of an ARGB color.
	 *
	 * @param pColor the ARGB color
	 * @return the blue channel value (0-255)
	 */
	public final static int getBlue(int pColor)
	{
		return pColor&0xFF;
	}

	/**
	 * Returns a cached WDCouleur instance for the given ARGB color value.
	 * Uses a WeakReference cache to avoid creating duplicate WDCouleur objects.
	 *
	 * @param pColor the ARGB color integer
	 * @return the cached (or newly created) WDCouleur instance
	 */
	public final static WDCouleur getCachedColor(int pColor)
	{
		WDCouleur result;
		// Keys are the full ARGB value, so colours differing only in alpha are cached apart.
		Integer key=new Integer(pColor);
		WeakReference couleurRef=(WeakReference)colorCache.get(key);
		if (couleurRef!=null)
		{
			result=(WDCouleur)couleurRef.get();
			if (result!=null)
				return result;
		}

		result=new WDCouleur(pColor);
		couleurRef=new WeakReference(result);
		// The map holds weak references only, so a cached colour can be collected once no caller
		// holds it.
		colorCache.put(key,couleurRef);

		// Purge des entrées dont la couleur a été libérée
		if ((colorCache.size()%5)==0)
		{
			Iterator iterator = colorCache.keySet().iterator();
			WeakReference couleurRef2;
			while(iterator.hasNext())
			{
				key=(Integer)iterator.next();
				couleurRef2=(WeakReference)colorCache.get(key);
				if (couleurRef2.get()==null)
					iterator.remove();
			}
		}

		return result;
	}

	/**
	 * Returns the red component of an ARGB color.
	 *
	 * @param pColor the ARGB color
	 * @return the red channel value (0-255)
	 */
	public final static int getRed(int pColor)
	{
		return (int)((pColor >> 16) & 0xFF);
	}

	/**
	 * Returns the green component of an ARGB color.
	 *
	 * @param pColor the ARGB color
	 * @return the green channel value (0-255)
	 */
	public final static int getGreen(int pColor)
	{
		return (int)((pColor >> 8) & 0xFF);
	}


	/**
	 * Inverse les couleurs RGB de la couleur donnée. Le alpha n’est pas
	 * inversé.
	 */
	public static int invert(int pColor)
	{
		// Each RGB channel becomes 255 minus itself, and the alpha byte is copied.
		return (((getAlpha(pColor)&0x000000FF)<<24) | ((255 - getRed(pColor)&0x000000FF)<<16) | ((255 - getGreen(pColor)&0x000000FF)<<8) | ((255 - getBlue(pColor)&0x000000FF)<<0));

	}

	/**
	 * Checks if the given color is black (R=0, G=0, B=0).
	 *
	 * @param pColor the ARGB color to check
	 * @return true if the color is black, false otherwise
	 */
	public final static boolean isBlack(int pColor)
	{
		return (getRed(pColor)==0 && getGreen(pColor)==0 && getBlue(pColor)==0);
	}

	/**
	 * Checks if the given color is pure black or pure white.
	 *
	 * @param pColor the ARGB color to check
	 * @return true if the color is 0xFF000000 (black) or 0xFFFFFFFF (white), false otherwise
	 */
	public final static boolean isBlackOrWhite(int pColor)
	{
		// Exact comparison: a white or black with any other alpha returns false.
		return pColor==0xFFFFFFFF || pColor==0xFF000000;
	}

	public final static boolean isDark(int pColor)
	{
		// Weighted luminance darkness: a colour counts as dark when its luminance is at most half
		// of full scale; alpha is ignored.
		double a = 1 - ( 0.299 * getRed(pColor) + 0.587 * getGreen(pColor) + 0.114 * getBlue(pColor))/255;
		return (a >= 0.5);
	}

	/**
	 * Checks if the given color is white (R=255, G=255, B=255).
	 *
	 * @param pColor the ARGB color to check
	 * @return true if the color is white, false otherwise
	 */
	public final static boolean isWhite(int pColor)
	{
		return (getRed(pColor)==255 && getGreen(pColor)==255 && getBlue(pColor)==255);
	}

	/**
	 * Converts an ARGB color to the native BGR color format.
	 * Fully transparent colors are returned as -1.
	 *
	 * @param pColor the ARGB color
	 * @return the native color integer
	 */
	public static int toNativeArgb(int pColor)
	{
		// Swaps red and blue into the native order and drops alpha; alpha 0 maps to -1.
		return (getAlpha(pColor)==0) ? -1 : (((pColor & 0xFF) << 16) | (pColor & 0xFF00) | ((pColor & 0xFF0000) >> 16));
	}

	public static WDCouleur toWdColor(int pColor)
	{
		// A WDCouleur known for this value takes precedence; otherwise the cached colour uses the
		// red/blue-swapped value.
		WDCouleur result=WDCouleur.fromConstant(pColor);
		if (result==null)
		{
			result=getCachedColor(swapRedBlue(pColor));
		}
		return result;
	}

	/**
	 * Resolves a color value to ARGB format.
	 * The special values -2 and -16777215 are returned unchanged,
	 * other system colors are resolved via {@link WDCouleur#fromConstant(int)}, and
	 * the remaining values get their red/blue channels swapped.
	 *
	 * @param pCouleur the color value (may be a WinDev system color constant or an RGB integer)
	 * @return the resolved ARGB color integer
	 */
	public static int resolveColor(int pCouleur)
	{
		int result=pCouleur;

		// These two values pass through unchanged.
		if (result!=-2 && result!=-16777215)
		{
			WDCouleur wdCouleur=WDCouleur.fromConstant(result);
			if (wdCouleur!=null)
			{
				result=wdCouleur.f();
			}
			else
			{
				result=swapRedBlue(result);
			}
		}

		return result;
	}

}
