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
 * How a chart is drawn: its kind, title, legend, tooltip, labels, axes and grid.
 */
public class ChartOptions
{
	private static final Color NOIR = new WDCouleur(0xFF000000), GRIS = new WDCouleur(0xFFC0C0C0), TRANSPARENT = new WDCouleur(0);
	private static final FontPaintStyle POLICE = FontPaintStyle.getDefault();

	private final ChartType type;
	private boolean antiAlias = true;
	private boolean animated = false;
	private String title = null;
	private int titlePosition = 256;
	private Rectangle titleRect = null;
	private Color titleColor = NOIR;
	private FontPaintStyle titleFont = POLICE;
	private int legendPosition = 2;
	private Rectangle legendRect = null;
	private boolean legendAutoSize = true;
	private boolean legendInline = false;
	private Color legendTextColor = NOIR;
	private FontPaintStyle legendFont = POLICE;
	private Color borderColor = NOIR;
	private Color fillColor = TRANSPARENT;
	private boolean roundedCorners = false;
	private int gradientMode = 0;
	private boolean autoBorderColor = true;
	private boolean tooltipEnabled = true;
	private CrosshairMode crosshairMode = CrosshairMode.SIMPLE;
	private String tooltipFormat = null;
	private String categoryTooltipFormat = null;
	private String seriesTooltipFormat = null;
	private FontPaintStyle tooltipFont = POLICE;
	private boolean showValues = false;
	private Mask valueMask = null;
	private Mask pointValueMask = null;
	private Color pointValueColor = NOIR;
	private FontPaintStyle pointValueFont = POLICE;
	private boolean valueAlignRight = false;
	private float pointSizeScale = 1f;
	private boolean showCategory = false;
	private boolean showPercent = false;
	private Mask percentMask = null;
	private Color labelColor = NOIR;
	private FontPaintStyle labelFont = POLICE;
	private double startAngle = 0;
	private int donutHolePercent = 50;
	private int barMargin = 2;
	private boolean barLabels = false;
	private boolean valueLabelVisible = false;
	private boolean valueLabelVertical = false;
	private boolean zeroValueLabelVisible = false;
	private Mask valueLabelMask = null;
	private Color valueLabelColor = NOIR;
	private FontPaintStyle valueLabelFont = POLICE;
	private int flags = 0;
	private int renderFlags = 0;
	private boolean showGrid = true;
	private boolean horizontalGrid = true;
	private boolean verticalGrid = false;
	private Color gridColor = GRIS;
	private LineStyle horizontalGridStyle = LineStyle.DOT;
	private LineStyle verticalGridStyle = LineStyle.DOT;
	private FontPaintStyle axisFont = POLICE;
	private Color axisTitleColor = NOIR;
	private FontPaintStyle axisTitleFont = POLICE;
	private Color axisColor = NOIR;
	private Color axisLabelColor = NOIR;
	private FontPaintStyle axisLabelFont = POLICE;
	private boolean showLabels = true;
	private FontPaintStyle font = POLICE;
	private double minValue = -2E9;
	private double maxValue = -2E9;
	private boolean continuousXAxis = false;
	private long continuousScaleRange = 0;
	private int timeLevelCount = 3;
	private TimeStep maxTimeUnit = TimeStep.YEAR;
	private boolean longFormat = false;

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
		return antiAlias;
	}

	/** Whether the chart grows from its previous values when drawn. */
	public boolean isAnimated()
	{
		return animated;
	}

	/** Title: text, position (0 none, 256 top, 1024 free in its rectangle, else bottom), rectangle, colour, font. */
	public String getTitle()
	{
		return title;
	}

	public int getTitlePosition()
	{
		return titlePosition;
	}

	public Rectangle getTitleRect()
	{
		return titleRect;
	}

	public Color getTitleColor()
	{
		return titleColor;
	}

	public FontPaintStyle getTitleFont()
	{
		return titleFont;
	}

	/** Legend: position (0 none, 1 left, 2 right, 4 top, 8 bottom, 16 free), rectangle, layout, text colour, font, frame colours and corners. */
	public int getLegendPosition()
	{
		return legendPosition;
	}

	public Rectangle getLegendRect()
	{
		return legendRect;
	}

	public boolean isLegendAutoSize()
	{
		return legendAutoSize;
	}

	public boolean isLegendInline()
	{
		return legendInline;
	}

	public Color getLegendTextColor()
	{
		return legendTextColor;
	}

	public FontPaintStyle getLegendFont()
	{
		return legendFont;
	}

	public Color getBorderColor()
	{
		return borderColor;
	}

	public Color getFillColor()
	{
		return fillColor;
	}

	public boolean isRoundedCorners()
	{
		return roundedCorners;
	}

	/** Fill: 0 plain, 1048576 gradient at 90 degrees, 2097152 at 0 degrees. */
	public int getGradientMode()
	{
		return gradientMode;
	}

	/** Borders of bars and slices: a lighter shade of their colour, or the border colour. */
	public boolean isAutoBorderColor()
	{
		return autoBorderColor;
	}

	/** Tooltip: shown on touch, crosshair, formats ([%CATEGORIE%], [%SERIE%], [%VALEUR%], [%%%]), font. */
	public boolean isTooltipEnabled()
	{
		return tooltipEnabled;
	}

	public CrosshairMode getCrosshairMode()
	{
		return crosshairMode;
	}

	public String getTooltipFormat()
	{
		return tooltipFormat;
	}

	public String getCategoryTooltipFormat()
	{
		return categoryTooltipFormat;
	}

	public String getSeriesTooltipFormat()
	{
		return seriesTooltipFormat;
	}

	public FontPaintStyle getTooltipFont()
	{
		return tooltipFont;
	}

	/** Values written by the points, slices and bars: shown, mask, colour, font, side. */
	public boolean isShowValues()
	{
		return showValues;
	}

	public Mask getValueMask()
	{
		return valueMask;
	}

	public Mask getPointValueMask()
	{
		return pointValueMask;
	}

	public Color getPointValueColor()
	{
		return pointValueColor;
	}

	public FontPaintStyle getPointValueFont()
	{
		return pointValueFont;
	}

	public boolean isValueAlignRight()
	{
		return valueAlignRight;
	}

	public float getPointSizeScale()
	{
		return pointSizeScale;
	}

	/** Pie and donut: categories and percents written by the slices, masks, label colour and font, start angle (degrees), slice offsets, donut hole (percent of the radius). */
	public boolean isShowCategory()
	{
		return showCategory;
	}

	public boolean isShowPercent()
	{
		return showPercent;
	}

	public Mask getPercentMask()
	{
		return percentMask;
	}

	public Color getLabelColor()
	{
		return labelColor;
	}

	public FontPaintStyle getLabelFont()
	{
		return labelFont;
	}

	public double getStartAngle()
	{
		return startAngle;
	}

	public int getSliceOffset(int index)
	{
		return 0;
	}

	public int getDonutHolePercent()
	{
		return donutHolePercent;
	}

	/** Bars: margin, labels (shown, vertical, zero values, mask, colour, font). */
	public int getBarMargin()
	{
		return barMargin;
	}

	public boolean hasBarLabels()
	{
		return barLabels;
	}

	public boolean isValueLabelVisible()
	{
		return valueLabelVisible;
	}

	public boolean isValueLabelVertical()
	{
		return valueLabelVertical;
	}

	public boolean isZeroValueLabelVisible()
	{
		return zeroValueLabelVisible;
	}

	public Mask getValueLabelMask()
	{
		return valueLabelMask;
	}

	public Color getValueLabelColor()
	{
		return valueLabelColor;
	}

	public FontPaintStyle getValueLabelFont()
	{
		return valueLabelFont;
	}

	/** Lines: a missing value (0 breaks the line, 4194304 skips it), its tooltip (8388608: as 0), sampling (0: allowed). */
	public int getFlags()
	{
		return flags;
	}

	public int getRenderFlags()
	{
		return renderFlags;
	}

	/** Grid: shown, colour, line styles. */
	public boolean isShowGrid()
	{
		return showGrid;
	}

	public boolean hasHorizontalGrid()
	{
		return horizontalGrid;
	}

	public boolean hasVerticalGrid()
	{
		return verticalGrid;
	}

	public Color getGridColor()
	{
		return gridColor;
	}

	public LineStyle getHorizontalGridStyle()
	{
		return horizontalGridStyle;
	}

	public LineStyle getVerticalGridStyle()
	{
		return verticalGridStyle;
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
		return axisFont;
	}

	public String getAxisTitle(ChartAxis axis)
	{
		return null;
	}

	public Color getAxisTitleColor()
	{
		return axisTitleColor;
	}

	public FontPaintStyle getAxisTitleFont()
	{
		return axisTitleFont;
	}

	public Color getAxisColor()
	{
		return axisColor;
	}

	public Color getAxisLabelColor()
	{
		return axisLabelColor;
	}

	public FontPaintStyle getAxisLabelFont()
	{
		return axisLabelFont;
	}

	public double getGraduationStep(ChartAxis axis)
	{
		return -2E9;
	}

	public int getLabelSizing(ChartAxis axis)
	{
		return 0;
	}

	public boolean isAxisLabelIncluded(ChartAxis axis)
	{
		return true;
	}

	/** Radar: labels, their font, range widened to (-2E9: the values'). */
	public boolean isShowLabels()
	{
		return showLabels;
	}

	public FontPaintStyle getFont()
	{
		return font;
	}

	public double getMinValue()
	{
		return minValue;
	}

	public double getMaxValue()
	{
		return maxValue;
	}

	/** Continuous (time) X axis: used, visible window (ms, 0: all), rows of units, largest unit, long labels, mask of each unit. */
	public boolean isContinuousXAxis()
	{
		return continuousXAxis;
	}

	public long getContinuousScaleRange()
	{
		return continuousScaleRange;
	}

	public int getTimeLevelCount()
	{
		return timeLevelCount;
	}

	public TimeStep getMaxTimeUnit()
	{
		return maxTimeUnit;
	}

	public boolean isLongFormat()
	{
		return longFormat;
	}

	/** The mask of a time label in this unit. */
	public String getTimeMask(TimeStep unit)
	{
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
