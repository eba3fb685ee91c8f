/*
 * Turns lengths in a TypedValue unit into pixels using the system's display metrics, and fixes at
 * class load the pixel sizes of the runtime's drawn pieces. Every conversion goes through
 * TypedValue.applyDimension with the metrics ecran returns, then rounds. The constants are
 * computed once, when the class is initialised, so they keep the density the screen had then.
 */
package fr.pcsoft.wdjava.ui.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Sizes the runtime draws its own pieces with (bubbles, arrows, margins), in pixels of this
 * screen, and conversions of sizes given in a unit (TypedValue's: 0 px, 1 dp, 2 sp, 3 pt...).
 */
public final class UiConstants
{
	private UiConstants()
	{
	}

	/**
	 * Resources.getSystem() gives the system's metrics rather than an activity's, so no context is
	 * needed, even while the constants are being initialised.
	 */
	private static DisplayMetrics ecran()
	{
		return Resources.getSystem().getDisplayMetrics();
	}

	/** The margin of the runtime's own pieces (a loading bar's frame...). */
	public static final int defaultMargin = convertDimension(4, TypedValue.COMPLEX_UNIT_DIP);

	/** The gap between a control's edge and its error indicator. */
	public static final int INDICATOR_MARGIN = defaultMargin;

	public static int getDensityDpi()
	{
		return ecran().densityDpi;
	}

	/** The screen's resolution (dpi) that sizes given for a base resolution are scaled to. */
	public static int getBaseResolution()
	{
		return getDensityDpi();
	}

	/** A size in pixels given in this unit (rounded). */
	public static int pxToDp(int px, int unite)
	{
		// applyDimension of 1 gives the pixels of one unit, so the division turns pixels into that
		// unit: at a density of 2, pxToDp(20, COMPLEX_UNIT_DIP) is round(20 / 2) = 10.
		return Math.round(px / TypedValue.applyDimension(unite, 1, ecran()));
	}

	/**
	 * The pixels of a size in points (a PDF page's) at the screen's density, at most facteur times
	 * the screen's longest side.
	 */
	public static int computeBitmapSize(int points, int facteur)
	{
		// With a 1080 x 2340 screen and facteur 1 the cap is 2340; a 612-point side at an xdpi of
		// 320 would be 612 * 320 / 72 = 2720 pixels, so 2340 is returned.
		int max = facteur * Math.max(ecran().widthPixels, ecran().heightPixels);
		// Math.max keeps the result at least 1 pixel, for 0 points or a facteur of 0.
		return Math.max(1, Math.min(max, convertDimension(points, TypedValue.COMPLEX_UNIT_PT)));
	}

	/** The screen's density in dpi. */
	public static int getDensity()
	{
		return ecran().densityDpi;
	}

	/** Size in pixels of a length in this unit. */
	public static int convertDimension(float valeur, int unite)
	{
		// Rounds to the nearest pixel: 4 dp at a density of 2.625 is 10.5 pixels, which gives 11.
		return Math.round(TypedValue.applyDimension(unite, valeur, ecran()));
	}

	public static int toPixels(float valeur, int unite)
	{
		return convertDimension(valeur, unite);
	}

	/** A text size in this unit as sp. */
	public static float convertTextSize(float taille, int unite)
	{
		// Pixels divided by scaledDensity give sp: 12 pt at an xdpi of 320 is 12 * 320 / 72, about
		// 53.3 pixels, which is about 26.7 sp when scaledDensity is 2.
		return TypedValue.applyDimension(unite, taille, ecran()) / ecran().scaledDensity;
	}

	private static int dp(float valeur)
	{
		return convertDimension(valeur, TypedValue.COMPLEX_UNIT_DIP);
	}

	/** Room left of an option's text when the option draws its own image. */
	public static final int OPTION_IMAGE_PADDING = dp(8);

	/** A bubble's arrow: its height and width, and how far it goes over the bubble's border. */
	public static final int ARROW_HEIGHT = dp(10), ARROW_WIDTH = dp(16), ARROW_OVERLAP = dp(1);
	public static final int CORNER_RADIUS = dp(6), BORDER_WIDTH = dp(1);
	/** Space around a bubble's content: at its sides, and above and below it. */
	public static final int PADDING = dp(8), VERTICAL_PADDING = dp(4);

	/** Charts: tooltip border, point of a tooltip line, grid line, stroke of a radar, smallest reach of a touch. */
	public static final int TOOLTIP_BORDER_WIDTH = dp(1), POINT_RADIUS = dp(4), GRID_LINE_WIDTH = dp(1), STROKE_WIDTH = dp(1), MIN_HIT_RADIUS = dp(12);
}
