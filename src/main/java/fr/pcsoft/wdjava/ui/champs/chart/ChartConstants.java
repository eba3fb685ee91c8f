package fr.pcsoft.wdjava.ui.champs.chart;

/**
 * Sizes (pixels) the chart renderers lay out with, and the crosshair modes of the tooltip.
 */
public interface ChartConstants
{
	/** How the tooltip marks the point it tells of. */
	enum CrosshairMode
	{
		/** The point alone. */
		SIMPLE,
		/** A vertical and a horizontal line through the point. */
		CROSSHAIRS,
		/** A vertical line, and every series' value at that index. */
		MULTIPLE_CROSSHAIRS
	}

	/** Space around the whole chart. */
	int PLOT_MARGIN = 4;
	/** Space under (or over) the title. */
	int TITLE_GAP = 4;
	/** Legend: space outside its frame, inside it, and size of a series' swatch. */
	int LEGEND_INSET = 2, LEGEND_SPACING = 4, LEGEND_SWATCH_SIZE = 12;
	/** Tooltip: space inside it, and its distance from the point. */
	int TOOLTIP_PADDING = 4, TOOLTIP_OFFSET = 8, TOOLTIP_GAP = 8, CROSSHAIR_OFFSET = 8;
	/** Labels: distance of a slice's label or a bar's value, of an axis label, of a tick's label, space around and between them. */
	int LABEL_OFFSET = 6, LABEL_GAP = 4, LABEL_MARGIN = 4, LABEL_PADDING = 4, LABEL_SPACING = 4;
	/** Space kept around a pie or donut. */
	int RADIUS_MARGIN = 4;
	/** Length of an axis tick. */
	int TICK_LENGTH = 4;
	/** Smallest pixel width of a step: plain, with labels, with rotated labels, and of a radar ring. */
	int MIN_STEP_SPACING = 20, MIN_LABEL_STEP_SPACING = 40, MIN_ROTATED_LABEL_STEP_SPACING = 20, MIN_STEP_SIZE = 20;
	/** Bars: smallest room for the bars of an index, and the margin used when the given one leaves less. */
	int MIN_BAR_AREA = 4, DEFAULT_BAR_MARGIN = 1;
}
