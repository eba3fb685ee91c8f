/*
 * Answers every drawing question a chart renderer asks with a fixed value: title and legend
 * layout, tooltip, value labels, slices, bars, lines, grid, axes, radar range and time axis. Only
 * the chart kind comes from the constructor. The colours and the font are static constants shared
 * by every instance, so all charts get black text, a light grey grid and the default font. The
 * numeric codes returned follow the meanings listed in each group's comment.
 */
package fr.pcsoft.wdjava.ui.champs.chart.model;

import app.color.Color;
import fr.pcsoft.wdjava.ui.champs.chart.ChartConstants.CrosshairMode;
import fr.pcsoft.wdjava.ui.champs.chart.ChartType;
import fr.pcsoft.wdjava.ui.champs.chart.ui.ChartRenderer.LineStyle;
import fr.pcsoft.wdjava.ui.champs.chart.ui.TimeStep;
import fr.pcsoft.wdjava.ui.couleur.WDCouleur;
import fr.pcsoft.wdjava.ui.font.FontPaintStyle;
import fr.pcsoft.wdjava.ui.masque.Mask;
import fr.pcsoft.wdjava.ui.utils.LayoutUtils.Rectangle;

/**
 * How a chart is drawn: its kind, title, legend, tooltip, labels, axes and grid. Nothing in the
 * app sets the options, so each gives its default.
 */
public class ChartOptions
{
	/**
	 * ARGB values: opaque black, opaque light grey, and 0, which has alpha 0 and so is fully
	 * transparent.
	 */
	private static final Color NOIR = new WDCouleur(0xFF000000), GRIS = new WDCouleur(0xFFC0C0C0), TRANSPARENT = new WDCouleur(0);
	/**
	 * A single default font style is built at class load and handed out by every font getter.
	 */
	private static final FontPaintStyle POLICE = FontPaintStyle.getDefault();

	private final ChartType type;

	public ChartOptions(ChartType type)
	{
		this.type = type;
	}

	/** The chart's kind. */
	public ChartType getChartType()
	{
		return type;
	}

	/** Drawing with anti-aliasing. */
	public boolean isAntiAlias()
	{
		return true;
	}

	/** Whether the chart grows from its previous values when drawn. */
	public boolean isAnimated()
	{
		return false;
	}

	/** Title: text, position (0 none, 256 top, 1024 free in its rectangle, else bottom), rectangle, colour, font. */
	public String getTitle()
	{
		return null;
	}

	public int getTitlePosition()
	{
		// 256 selects the top, but getTitle gives null, so there is no title text to place.
		return 256;
	}

	public Rectangle getTitleRect()
	{
		return null;
	}

	public Color getTitleColor()
	{
		return NOIR;
	}

	public FontPaintStyle getTitleFont()
	{
		return POLICE;
	}

	/** Legend: position (0 none, 1 left, 2 right, 4 top, 8 bottom, 16 free), rectangle, layout, text colour, font, frame colours and corners. */
	public int getLegendPosition()
	{
		// 2 puts the legend on the right.
		return 2;
	}

	public Rectangle getLegendRect()
	{
		return null;
	}

	public boolean isLegendAutoSize()
	{
		return true;
	}

	public boolean isLegendInline()
	{
		return false;
	}

	public Color getLegendTextColor()
	{
		return NOIR;
	}

	public FontPaintStyle getLegendFont()
	{
		return POLICE;
	}

	public Color getBorderColor()
	{
		return NOIR;
	}

	public Color getFillColor()
	{
		// Alpha 0 fills the legend frame with nothing, leaving only its border.
		return TRANSPARENT;
	}

	public boolean isRoundedCorners()
	{
		return false;
	}

	/** Fill: 0 plain, 1048576 gradient at 90 degrees, 2097152 at 0 degrees. */
	public int getGradientMode()
	{
		// 0 selects the plain fill, with no gradient.
		return 0;
	}

	/** Borders of bars and slices: a lighter shade of their colour, or the border colour. */
	public boolean isAutoBorderColor()
	{
		// True selects the lighter shade of each bar's or slice's own colour for its border,
		// rather than getBorderColor.
		return true;
	}

	/** Tooltip: shown on touch, crosshair, formats ([%CATEGORIE%], [%SERIE%], [%VALEUR%], [%%%]), font. */
	public boolean isTooltipEnabled()
	{
		return true;
	}

	public CrosshairMode getCrosshairMode()
	{
		// SIMPLE marks only the touched point, with no crosshair lines.
		return CrosshairMode.SIMPLE;
	}

	public String getTooltipFormat()
	{
		return null;
	}

	public String getCategoryTooltipFormat()
	{
		return null;
	}

	public String getSeriesTooltipFormat()
	{
		return null;
	}

	public FontPaintStyle getTooltipFont()
	{
		return POLICE;
	}

	/** Values written by the points, slices and bars: shown, mask, colour, font, side. */
	public boolean isShowValues()
	{
		return false;
	}

	public Mask getValueMask()
	{
		return null;
	}

	public Mask getPointValueMask()
	{
		return null;
	}

	public Color getPointValueColor()
	{
		return NOIR;
	}

	public FontPaintStyle getPointValueFont()
	{
		return POLICE;
	}

	public boolean isValueAlignRight()
	{
		return false;
	}

	public float getPointSizeScale()
	{
		// At this scale, WDChartSeries.getPointSize gives round(3 × 1) = 3 pixels.
		return 1f;
	}

	/** Pie and donut: categories and percents written by the slices, masks, label colour and font, start angle (degrees), slice offsets, donut hole (percent of the radius). */
	public boolean isShowCategory()
	{
		return false;
	}

	public boolean isShowPercent()
	{
		return false;
	}

	public Mask getPercentMask()
	{
		return null;
	}

	public Color getLabelColor()
	{
		return NOIR;
	}

	public FontPaintStyle getLabelFont()
	{
		return POLICE;
	}

	public double getStartAngle()
	{
		return 0;
	}

	public int getSliceOffset(int index)
	{
		return 0;
	}

	public int getDonutHolePercent()
	{
		// The hole is half the radius: a donut of radius 100 pixels has a hole of radius 50.
		return 50;
	}

	/** Bars: margin, labels (shown, vertical, zero values, mask, colour, font). */
	public int getBarMargin()
	{
		// A margin of 2 pixels. ChartConstants gives DEFAULT_BAR_MARGIN (1) for when this margin
		// leaves less than MIN_BAR_AREA (4) for the bars of an index.
		return 2;
	}

	public boolean hasBarLabels()
	{
		return false;
	}

	public boolean isValueLabelVisible()
	{
		return false;
	}

	public boolean isValueLabelVertical()
	{
		return false;
	}

	public boolean isZeroValueLabelVisible()
	{
		return false;
	}

	public Mask getValueLabelMask()
	{
		return null;
	}

	public Color getValueLabelColor()
	{
		return NOIR;
	}

	public FontPaintStyle getValueLabelFont()
	{
		return POLICE;
	}

	/** Lines: a missing value (0 breaks the line, 4194304 skips it), its tooltip (8388608: as 0), sampling (0: allowed). */
	public int getFlags()
	{
		// No bit is set, so a missing value breaks the line rather than being skipped.
		return 0;
	}

	public int getRenderFlags()
	{
		// 0 leaves sampling allowed.
		return 0;
	}

	/** Grid: shown, colour, line styles. */
	public boolean isShowGrid()
	{
		return true;
	}

	public boolean hasHorizontalGrid()
	{
		return true;
	}

	public boolean hasVerticalGrid()
	{
		// Only the horizontal grid is on; both grid styles are dotted and the grid colour is GRIS.
		return false;
	}

	public Color getGridColor()
	{
		return GRIS;
	}

	public LineStyle getHorizontalGridStyle()
	{
		return LineStyle.DOT;
	}

	public LineStyle getVerticalGridStyle()
	{
		return LineStyle.DOT;
	}

	/** Axes: shown, label beside, title, colours, fonts, step (-2E9: automatic), label sizing (0 automatic, 4096 rotated), labels counted in the layout. */
	public boolean isAxisEnabled(ChartAxis axis)
	{
		return true;
	}

	public String getAxisLabel(ChartAxis axis)
	{
		return null;
	}

	public FontPaintStyle getAxisFont()
	{
		return POLICE;
	}

	public String getAxisTitle(ChartAxis axis)
	{
		return null;
	}

	public Color getAxisTitleColor()
	{
		return NOIR;
	}

	public FontPaintStyle getAxisTitleFont()
	{
		return POLICE;
	}

	public Color getAxisColor()
	{
		return NOIR;
	}

	public Color getAxisLabelColor()
	{
		return NOIR;
	}

	public FontPaintStyle getAxisLabelFont()
	{
		return POLICE;
	}

	public double getGraduationStep(ChartAxis axis)
	{
		// -2E9 means automatic, so ChartAxis.isStepFixed is false for every axis.
		return -2E9;
	}

	public int getLabelSizing(ChartAxis axis)
	{
		// 0 selects automatic label sizing rather than rotated labels.
		return 0;
	}

	public boolean isAxisLabelIncluded(ChartAxis axis)
	{
		return true;
	}

	/** Radar: labels, their font, range widened to (-2E9: the values'). */
	public boolean isShowLabels()
	{
		return true;
	}

	public FontPaintStyle getFont()
	{
		return POLICE;
	}

	public double getMinValue()
	{
		// -2E9 at both ends leaves the radar range to the values' own bounds.
		return -2E9;
	}

	public double getMaxValue()
	{
		return -2E9;
	}

	/** Continuous (time) X axis: used, visible window (ms, 0: all), rows of units, largest unit, long labels, mask of each unit. */
	public boolean isContinuousXAxis()
	{
		// False, so the X axis carries categories rather than times.
		return false;
	}

	public long getContinuousScaleRange()
	{
		// 0 shows the whole time span.
		return 0;
	}

	public int getTimeLevelCount()
	{
		return 3;
	}

	public TimeStep getMaxTimeUnit()
	{
		return TimeStep.YEAR;
	}

	public boolean isLongFormat()
	{
		return false;
	}

	/** The mask of a time label in this unit. */
	public String getTimeMask(TimeStep unit)
	{
		// MINUTE and HOUR share one mask. Any unit not listed, YEAR included, falls to the year
		// mask.
		switch (unit)
		{
			case MILLISECOND: return "SS.CCC";
			case SECOND: return "HH:MM:SS";
			case MINUTE: case HOUR: return "HH:MM";
			case DAY_OF_MONTH: return "JJ/MM";
			case MONTH: return "MMMM";
			default: return "AAAA";
		}
	}
}
