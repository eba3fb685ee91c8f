/*
 * Lays out and paints one rectangle per data point of a bar series on an axis chart, and answers
 * hit tests and tooltip placement from the same geometry. prepareLayout has to run first, because
 * it sets the margin and bar width that layoutBar reads. layoutBar turns a value into a rectangle:
 * bars sit side by side by their position among the bar series, or in stacked mode they pile onto
 * a running total kept per data point in fillBuffer. drawSeries, findNearestPoint, toPixelCoords
 * and positionTooltip all lay out into the shared barRect field, so each call overwrites the
 * previous rectangle. Hit results and pixel points come back as a long holding two ints, one in
 * the high 32 bits and one in the low 32 bits.
 */
package fr.pcsoft.wdjava.ui.champs.chart.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import app.color.Color;
import app.color.ColorUtils;
import fr.pcsoft.wdjava.core.utils.ArrayUtils.DoubleBuffer;
import fr.pcsoft.wdjava.ui.champs.chart.ChartConstants;
import fr.pcsoft.wdjava.ui.champs.chart.ChartType;
import fr.pcsoft.wdjava.ui.champs.chart.ChartUtils;
import fr.pcsoft.wdjava.ui.champs.chart.model.ChartAxis;
import fr.pcsoft.wdjava.ui.champs.chart.model.ChartModel;
import fr.pcsoft.wdjava.ui.champs.chart.model.ChartOptions;
import fr.pcsoft.wdjava.ui.champs.chart.model.WDChartSeries;
import fr.pcsoft.wdjava.ui.font.FontPaintStyle;
import fr.pcsoft.wdjava.ui.masque.Mask;
import fr.pcsoft.wdjava.ui.style.degrade.IWDDegrade;
import fr.pcsoft.wdjava.ui.style.degrade.WDDegradeFactory;
import fr.pcsoft.wdjava.ui.utils.LayoutUtils.Rectangle;
import fr.pcsoft.wdjava.ui.utils.TextDrawUtils;

/**
 * Renderer for bar chart series.
 * <p>
 * Draws individual bars for each data point. Supports solid color fills,
 * image fills and gradients.
 * </p>
 * <p>
 * Subclasses enable the stacked bar layout by overriding {@link #isStackedMode()}.
 * </p>
 */
public class BarSeriesRenderer extends ChartRendererBase {

	/** Buffer of cumulative values for stacked bar mode. */
	protected DoubleBuffer fillBuffer = null;

	/**
	 * Pixel width of one bar, set by prepareLayout and 0 until it runs.
	 */
	private int barWidth = 0;
	/**
	 * Gap added to the left of each bar inside its tick slot.
	 */
	private int barMargin = 0;

	/**
	 * Scratch rectangle reused by every layoutBar call; its contents hold only until the next
	 * call.
	 */
	private Rectangle barRect = new Rectangle();

	public BarSeriesRenderer(AxisChartRenderer painter) {
		super(painter);
	}

	/**
	 * Resolves the border color: derived from the given color or taken from the options.
	 *
	 * @param rawColor Original series color.
	 * @param options  Chart display options.
	 * @return The border color to use.
	 */
	private final Color resolveColor(Color rawColor, ChartOptions options) {
		// With automatic borders the border is a lighter shade of the fill color, so each bar or
		// category gets its own border.
		if (options.isAutoBorderColor()) {
			return ColorUtils.lighter(rawColor.getArgb());
		}
		return options.getBorderColor();
	}

	/**
	 * Creates a gradient for the given base color based on the gradient mode.
	 *
	 * @param baseColor    The base color.
	 * @param seriesOption The gradient mode value.
	 * @return A gradient object, or null if no gradient is configured.
	 */
	private final IWDDegrade createGradient(Color baseColor, int seriesOption) {
		// Both handled modes run from the base color to a lighter shade: 1048576 at angle 90 and
		// 2097152 at angle 0. Any other mode returns null, and drawSeries then uses a solid fill.
		switch (seriesOption) {
		case 1048576:
			return WDDegradeFactory.create(new int[] { baseColor.getArgb(), ColorUtils.lighter(baseColor.getArgb()).getArgb() },
					90, null);
		case 2097152:
			return WDDegradeFactory.create(new int[] { baseColor.getArgb(), ColorUtils.lighter(baseColor.getArgb()).getArgb() },
					0, null);
		default:
			return null;
		}
	}

	/**
	 * Lays out a bar rectangle for the given value.
	 *
	 * @param outRect           Output rectangle for layout results.
	 * @param value             The data value.
	 * @param serieIndex        The series index for offset calculation.
	 * @param indexValue        The data point index.
	 * @param lowerValue        The baseline axis value.
	 * @param isSecondaryAxis   Whether the series uses the secondary Y axis.
	 */
	private final void layoutBar(Rectangle outRect, double value, int serieIndex, int indexValue, double lowerValue,
			boolean isSecondaryAxis) {

		double yScale = isSecondaryAxis ? owner.getScaleYSecondary() : owner.getScaleY();

		// A positive value is measured from the baseline and clamped at 0, so a positive value
		// below the baseline has no height; a zero or negative value uses its magnitude and
		// ignores the baseline. Example: value 50, baseline 10, scale 2 gives ceil(40*2)=80; value
		// -5 gives 10.
		int barHeight = (int) Math.ceil((value > 0 ? Math.max(0, value - lowerValue) : Math.abs(value)) * yScale);

		int x = owner.getXPixel(indexValue) + barMargin;
		int y = owner.getOriginY();

		// Stacked bars all share one slot at the tick, so no per-series x offset is applied here.
		if (isStackedMode()) {
			// Only series after the first of this type stack on the buffer, and only when the
			// buffer covers this index; the first series starts from the baseline and resets the
			// running total at this index.
			if (serieIndex > owner.getModel().getSeriesIndex(0, getChartType())
					&& indexValue < fillBuffer.size()) {
				double buffY = fillBuffer.get(indexValue);
				if (buffY > 0) {
					// On a positive total the top moves up past the existing stack and this bar,
					// and the new total adds the magnitude. Example: total 30, baseline 0, scale
					// 2, value 10 gives height 20, y = origin - (60+20), and total 40.
					y -= (int) Math.ceil(Math.max(0, buffY - lowerValue) * yScale) + barHeight;
					value = buffY + Math.abs(value);
				} else if (buffY < 0) {
					// On a negative total the bar starts below the existing stack, and the total
					// moves further below zero by the magnitude.
					y += (int) Math.ceil(Math.abs(buffY) * yScale);
					value = buffY - Math.abs(value);
				} else {
					// Positive values grow upwards from the baseline.
					if (value > 0) {
						y -= barHeight;
					}
				}
			} else {
				// Positive values grow upwards from the baseline.
				if (value > 0) {
					y -= barHeight;
				}
			}
			// Stores the running total for the next series at this point; fillBuffer has to exist
			// by now, which drawSeries ensures.
			fillBuffer.set(value, indexValue);
		} else {
			// Side-by-side mode shifts each bar by one bar width per series placed before it among
			// the bar series.
			x += barWidth * owner.getModel().getIndexInType(serieIndex, getChartType());
			if (value > 0) {
				y -= barHeight;
			}
		}

		// Width is always barWidth; height may be 0, which callers treat as nothing to draw or
		// hit.
		outRect.set(x, y, barWidth, barHeight);
	}

	@Override
	public int findNearestSeries(int px, int py) {
		// The series index is the low 32 bits of findNearestPoint's result, -1 when no bar is hit.
		return (int) findNearestPoint(px, py, true);
	}

	@Override
	protected long toPixelCoords(double valueY, double lowerValue, int serieIndex, int indexValue, boolean isSecondaryAxis) {
		// A stacked bar's position depends on every series below it, so the stack at this point is
		// rebuilt from the first series of the type up to the requested one, leaving its rectangle
		// in barRect.
		if (isStackedMode()) {
			ChartModel model = owner.getModel();
			ChartType chartType = getChartType();
			int idxMax = model.getIndexInType(serieIndex, chartType);
			int nbSeriesType = model.getSeriesCount(chartType);
			for (int i = 0; i < nbSeriesType; i++) {
				WDChartSeries serie = model.getSeries(i, getChartType(), false);
				layoutBar(barRect, serie.getValueAt(indexValue),
						model.getSeriesIndex(i, chartType), indexValue,
						owner.getYAxisOrigin(serie.isOnSecondaryAxis()), serie.isOnSecondaryAxis());
				if (i == idxMax) {
					break;
				}
			}
		} else {
			layoutBar(barRect, valueY, serieIndex, indexValue, lowerValue, isSecondaryAxis);
		}
		int centerX = barRect.getCenterX();
		// Packs the bar center: x in the high 32 bits, y in the low 32 bits. Example: center (100,
		// 40) gives (100L << 32) | 40.
		return (barRect.getCenterY() & 0xFFFFFFFFL) | (long) centerX << 32;
	}

	@Override
	public final long findNearestPoint(int px, int py, boolean includeCurrentSerie) {
		ChartModel model = owner.getModel();
		// Flooring the x value under the pointer gives the data point index whose slot contains
		// px.
		int indexValue = (int) Math.floor(owner.pixelToValue(px, true));
		int nbSeries = -1;
		if (indexValue >= 0) {
			ChartType chartType = getChartType();
			int nbSeriesType = model.getSeriesCount(chartType);
			for (int i = 0; i < nbSeriesType; i++) {
				WDChartSeries serie = model.getSeries(i, chartType, false);
				// Series with fewer values have no bar at this index and are skipped.
				if (indexValue < serie.getNbValues()) {
					double yValue = serie.getValueAt(indexValue);
					double lowerValue = owner.getYAxisOrigin(serie.isOnSecondaryAxis());
					layoutBar(barRect, yValue, model.getSeriesIndex(i, chartType), indexValue, lowerValue, serie.isOnSecondaryAxis());
					// The first series of the type, in type order, whose bar contains the point
					// wins.
					if (barRect.contains(px, py)) {
						nbSeries = i;
						break;
					}
				}
			}
		}
		// With no hit both halves become -1, so the packed result is -1L.
		if (nbSeries < 0) {
			indexValue = -1;
		} else {
			// Converts the position within the bar type into the model's series index.
			nbSeries = model.getSeriesIndex(nbSeries, getChartType());
		}
		return (nbSeries & 0xFFFFFFFFL) | (long) indexValue << 32;
	}

	@Override
	protected ChartType getChartType() {
		return ChartType.BAR;
	}

	@Override
	public void drawSeries(Canvas canvas, int nIdxSerie, ChartOptions currentOptions) {
		ChartModel model = owner.getModel();
		ChartAxis horAxis = model.getAxis(ChartAxis.AxisId.X);
		Paint p = owner.getPaint();
		Rectangle clipBounds = owner.getPlotArea();
		WDChartSeries serie = model.getSeries(nIdxSerie, false);

		int nbValues = serie.getNbValues();
		// clampCount limits how many points the x axis shows; with none there is nothing to draw.
		int nbTicks = owner.clampCount(serie.getNbValues(), horAxis);
		if (nbTicks == 0) {
			return;
		}

		// The stacking buffer is made once, sized from the tick count of the first series drawn,
		// and kept afterwards.
		if (isStackedMode() && fillBuffer == null) {
			fillBuffer = new DoubleBuffer(nbTicks);
		}

		// Kept so the paint's alpha can be restored after the loop.
		int originalAlpha = p.getAlpha();
		int alpha = originalAlpha;
		// Count of all series, used below to find the last one, which also draws the stack total.
		int nbSeries = model.getSeriesCount();

		Color colorSerie = serie.getColor();
		Color color = resolveColor(colorSerie, currentOptions);
		IWDDegrade degrade = createGradient(colorSerie, currentOptions.getGradientMode());

		Drawable imgBar = serie.getImageBars();

		int labelHeight = 0;
		boolean showLabel = currentOptions.isValueLabelVisible();
		Mask valueLabelMask = null;
		if (showLabel) {
			valueLabelMask = currentOptions.getValueLabelMask();
			((FontPaintStyle) currentOptions.getValueLabelFont()).applyTo(p);
			// Label height is measured only after the label font is applied to the paint.
			labelHeight = (int) Math.ceil(ChartUtils.getTextHeight(p));
		}

		boolean showZeroValue = currentOptions.isZeroValueLabelVisible();

		boolean isSecondYAxis = serie.isOnSecondaryAxis();
		double lowerValue = owner.getYAxisOrigin(isSecondYAxis);
		// First visible point index; negative indices are skipped and the loop stops past the last
		// value.
		int firstIndex = owner.getSeriesOrigin(horAxis);

		for (int i = 0; i < nbTicks; i++) {
			int iSel = firstIndex + i;

			if (iSel < 0) {
				continue;
			}
			if (iSel >= nbValues) {
				break;
			}

			double yValueBrut = serie.getValueAt(iSel);
			double yValue = yValueBrut;

			float animProgress = owner.getScale();
			// During animation the value blends from the previous one. Example: progress 0.25,
			// value 100, previous 20 gives 25 + 15 = 40.
			if (animProgress < 1.0) {
				yValue = yValue * animProgress + (1 - animProgress) * serie.getPreviousValueAt(iSel);
			}

			layoutBar(barRect, yValue, nIdxSerie, iSel, lowerValue, isSecondYAxis);

			int x = barRect.getLeft();
			int y = barRect.getTop();
			int w = barRect.getWidth();
			int h = barRect.getHeight();

			// A bar with no width or height is skipped entirely, labels included.
			if (w > 0 && h > 0) {
				// Clipping is pushed only when labels are shown, and popped before the labels so
				// they can extend past the plot area; both sides test showLabel so save and
				// restore stay paired.
				if(showLabel) {
					canvas.save();
					canvas.clipRect(clipBounds.getLeft(), clipBounds.getTop(), clipBounds.getRight(), clipBounds.getBottom());
				}

				if (imgBar != null) {
					imgBar.setBounds(x, y, x + w, y + h);
					imgBar.draw(canvas);
				} else {
					Color color2 = colorSerie;
					Color cBorder = color;
					IWDDegrade cDegrade = degrade;
					// A per-point fill color replaces the series color, with its own border or
					// else a darker shade; the series gradient is kept.
					Color pointColor = serie.getPointFillColor(iSel);
					if (pointColor != null) {
						color2 = pointColor;
						cBorder = serie.getPointBorderColor(iSel);
						if(cBorder == null) {
							cBorder = ColorUtils.darker(color2.getArgb());
						}
					}

					// A category color overrides both the series and per-point colors, and
					// recomputes border and gradient from it.
					Color overrideColor = model.getCategoryColors().getColorAt(iSel);
					if (overrideColor != null) {
						color2 = overrideColor;
						cBorder = resolveColor(overrideColor, currentOptions);
						cDegrade = createGradient(overrideColor, currentOptions.getGradientMode());
					}

					// A transparent fill color forces alpha 0 for the fill and the border.
					alpha = color2.isTransparent() ? 0 : serie.getAlpha();

					p.setStyle(Paint.Style.FILL);
					// Gradient fills draw with the shader, which is cleared right after so the
					// border and later draws use plain colors.
					if (cDegrade != null) {
						Shader shader = cDegrade.createShader(x, y, w, h);
						p.setShader(shader);
						canvas.drawRect(x, y, x + w, y + h, p);
						p.setShader(null);
					} else {
						p.setColor(color2.getArgb());
						if (p.getAlpha() != alpha) {
							p.setAlpha(alpha);
						}
						canvas.drawRect(x, y, x + w, y + h, p);
					}
					// The border is stroked over the fill with the chosen border color.
					p.setStyle(Paint.Style.STROKE);
					p.setColor(cBorder.getArgb());
					if (originalAlpha != alpha) {
						p.setAlpha(alpha);
					}
					canvas.drawRect(x, y, x + w, y + h, p);
				}

				// Labels on the bars
				if (showLabel) {
					canvas.restore();

					p.setColor(currentOptions.getValueLabelColor().getArgb());
					p.setStyle(Paint.Style.FILL);

					if (isStackedMode()) {
						// After layoutBar this holds the running total including this bar.
						double yb = fillBuffer.get(iSel);
						if (yValue != 0 || showZeroValue) {
							double yLabel = Math.abs(yValue);
							// The label keeps the bar's magnitude but takes its sign from the
							// total: negative when the total is zero or below.
							if (!(yb > 0)) {
								yLabel *= -1;
							}

							String label = ChartUtils.formatValue(yLabel, valueLabelMask, true);
							if (currentOptions.isValueLabelVertical()) {
								TextDrawUtils.drawRotatedText(canvas, label, x + (w - labelHeight) / 2, y + h / 2,
										Paint.Align.CENTER, p);
							} else {
								int labelY = y + (h - labelHeight) / 2;
								TextDrawUtils.drawText(canvas, label, x + w / 2, labelY, Paint.Align.CENTER, p);
							}
						}

						// The last series in the model also prints the stack total beyond the top
						// or bottom of its bar.
						if (nIdxSerie == nbSeries - 1) {
							String label = ChartUtils.formatValue(yb, valueLabelMask, true);
							if (currentOptions.isValueLabelVertical()) {
								x = x + (w - labelHeight) / 2;
								Paint.Align align;
								if (yb < 0) {
									// Rotated text for a negative total starts below the bar by
									// the text's length plus the offset, so it reads downward from
									// the bar.
									y = y + h + (int) Math.ceil(p.measureText(label)) + ChartConstants.LABEL_OFFSET;
									align = Paint.Align.LEFT;
								} else {
									y = y - ChartConstants.LABEL_OFFSET;
									align = Paint.Align.LEFT;
								}

								TextDrawUtils.drawRotatedText(canvas, label, x, y, align, p);
							} else {
								if (yb < 0) {
									y = y + h;
								} else {
									y = y - labelHeight;
								}

								TextDrawUtils.drawText(canvas, label, x + w / 2, y, Paint.Align.CENTER, p);
							}
						}
					} else {
						// Skip labels of bars leaving the plot area.
						if ((yValue >= 0 && barRect.getTop() < clipBounds.getTop())
								|| (yValue < 0 && barRect.getBottom() > clipBounds.getBottom())) {
							continue;
						}
						String label = ChartUtils.formatValue(yValue, valueLabelMask, true);
						if (currentOptions.isValueLabelVertical()) {
							x = x + (w - labelHeight) / 2;
							Paint.Align align;
							if (yValue < 0) {
								y = y + h + (int) Math.ceil(p.measureText(label)) + ChartConstants.LABEL_OFFSET;
								align = Paint.Align.LEFT;
							} else {
								y = y - ChartConstants.LABEL_OFFSET;
								align = Paint.Align.LEFT;
							}

							TextDrawUtils.drawRotatedText(canvas, label, x, y, align, p);
						} else {
							if (yValue < 0) {
								y = y + h;
							} else {
								y = y - labelHeight;
							}

							TextDrawUtils.drawText(canvas, label, x + w / 2, y, Paint.Align.CENTER, p);
						}
					}
				}
			}
		}

		// Restores the alpha changed by the last bar drawn.
		if (originalAlpha != alpha) {
			p.setAlpha(originalAlpha);
		}
	}

	@Override
	public boolean prepareLayout(ChartOptions options) {
		ChartModel model = owner.getModel();

		barMargin = options.getBarMargin();

		ChartAxisLayout hor = owner.findRendererByAxis(ChartAxis.AxisId.X);

		// Pixel width of one tick slot on the x axis.
		int totalWidth = hor.tickSpacing(hor.getAxisLength(owner.getPlotArea()));

		// In case of lack of space.
		if ((totalWidth - barMargin * 2) < ChartConstants.MIN_BAR_AREA) {
			barMargin = ChartConstants.DEFAULT_BAR_MARGIN;
		}

		totalWidth -= barMargin * 2;

		int nSeriesBar = model.getSeriesCount(ChartType.BAR);
		// All stacked series share one slot, so they count as one extra bar next to the plain
		// bars.
		if (model.getSeriesCount(ChartType.STACKED_BAR) > 0) {
			nSeriesBar++;
		}

		if (nSeriesBar > 1) {
			// Example: a 90 px slot and 3 bars give 30 px each, never below 1.
			barWidth = Math.max(1, (int) Math.floor((double) totalWidth / nSeriesBar));
		} else {
			barWidth = totalWidth;
		}

		// When a tick spans more than one unit the bar width is divided by that unit count.
		// Example: a date step of 1.728E08 gives 2 days and halves the width.
		if (hor.getStep() != 1.0) {
			double tickIntervalWidth = hor.getStep();
			DataKind dataKind = hor.getAxis().getDataKind();
			if (dataKind != null) {
				switch (dataKind) {
				case DATE:
				case DATETIME:
					int days = (int) Math.round(tickIntervalWidth / 8.64E07);
					if (days < 1) {
						days = 1;
					}
					barWidth = Math.round(barWidth / days);
					break;
				case DURATION:
				case TIME:
					int hours = (int) Math.round(tickIntervalWidth / 3.6E06);
					if (hours < 1) {
						hours = 1;
					}
					barWidth = Math.round(barWidth / hours);
					break;
				default:
					break;
				}
			} else {
				// Without a data kind the rounded step itself, at least 1, is the divisor.
				barWidth = barWidth / Math.max(1, (int) Math.round(tickIntervalWidth));
			}
			// Rounding and division can reach 0; bars keep at least 1 px.
			barWidth = Math.max(1, barWidth);
		}

		return true;
	}

	@Override
	public boolean positionTooltip(Rectangle rectCrosshair, int indexValue, int numSerie, ChartOptions chartOptions) {
		ChartModel model = owner.getModel();
		// Rebuilds the stack up to the requested series, the same way toPixelCoords does, so
		// barRect ends on that series' bar.
		if (isStackedMode()) {
			ChartType chartType = getChartType();
			int idxMax = model.getIndexInType(numSerie, chartType);
			int nbSeriesType = model.getSeriesCount(chartType);
			for (int i = 0; i < nbSeriesType; i++) {
				WDChartSeries serie = model.getSeries(i, getChartType(), false);
				layoutBar(barRect, serie.getValueAt(indexValue), model.getSeriesIndex(i, chartType), indexValue,
						owner.getYAxisOrigin(serie.isOnSecondaryAxis()), serie.isOnSecondaryAxis());
				if (i == idxMax) {
					break;
				}
			}

		} else {
			WDChartSeries serie = model.getSeries(numSerie, false);
			double yValue = serie.getValueAtWithNull(indexValue);
			layoutBar(barRect, yValue, numSerie, indexValue, owner.getYAxisOrigin(serie.isOnSecondaryAxis()),
					serie.isOnSecondaryAxis());
		}

		// Rectangle width or height is zero, there is no crosshair to draw.
		if (barRect.getWidth() == 0 || barRect.getHeight() == 0) {
			return false;
		}

		int barX = barRect.getLeft();
		int barY = barRect.getTop();

		// The tooltip goes left of the bar, or to its right when that would cross the plot's left
		// edge.
		int posX = barX - ChartConstants.CROSSHAIR_OFFSET - rectCrosshair.getWidth();
		if (posX < owner.getPlotArea().getLeft()) {
			posX = barRect.getRight() + ChartConstants.CROSSHAIR_OFFSET;
		}

		// Vertical position: kept in multiple crosshairs mode, else centered on the bar.
		int posY;
		if (owner.getTooltipMode(chartOptions) == ChartConstants.CrosshairMode.MULTIPLE_CROSSHAIRS) {
			posY = rectCrosshair.getTop();
		} else {
			posY = barY + barRect.getHeight() / 2;
		}
		// Lifts the tooltip so its bottom sits the offset above the chosen y.
		posY -= ChartConstants.CROSSHAIR_OFFSET + rectCrosshair.getHeight();
		rectCrosshair.setPosition(posX, posY, true);
		return true;
	}

	@Override
	public int getIndexAtX(int x, int y) {
		// The data point index is the high 32 bits, -1 when no bar is under the point.
		long nIndex = findNearestPoint(x, y, true);
		return (int) (nIndex >> 32);
	}

	protected boolean isStackedMode() {
		return false;
	}

}
