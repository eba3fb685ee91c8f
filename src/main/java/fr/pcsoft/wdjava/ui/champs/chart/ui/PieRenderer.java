package fr.pcsoft.wdjava.ui.champs.chart.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

import app.color.Color;
import app.color.ColorUtils;
import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.ui.champs.chart.ChartConstants;
import fr.pcsoft.wdjava.ui.champs.chart.ChartType;
import fr.pcsoft.wdjava.ui.champs.chart.ChartUtils;
import fr.pcsoft.wdjava.ui.champs.chart.model.ChartModel;
import fr.pcsoft.wdjava.ui.champs.chart.model.ChartOptions;
import fr.pcsoft.wdjava.ui.champs.chart.model.WDChartSeries;
import fr.pcsoft.wdjava.ui.font.FontPaintStyle;
import fr.pcsoft.wdjava.ui.masque.Mask;
import fr.pcsoft.wdjava.ui.utils.LayoutUtils.Rectangle;
import fr.pcsoft.wdjava.ui.utils.TextDrawUtils;

/**
 * Specialized renderer for pie-shaped charts (PIE and DONUT).
 *
 * <p>Encapsulates the rendering and hit-detection logic that is specific to
 * circular chart types.  Individual concerns are nested as private inner
 * classes:
 * <ul>
 *   <li>{@link PieSliceLabel} &mdash; text layout for a single slice</li>
 * </ul>
 */
public class PieRenderer extends ChartRenderer {

  /**
   * Renders the label text for a single pie slice.
   *
   * <p>Holds up to three text lines (category, value, percent).  Layout derives
   * the bounding rectangle by placing each line below the previous and anchoring
   * it according to the direction of the slice.
   */
  private final class PieSliceLabel {
    private int alignX = 0;
    private int alignY = 0;
    private double angleRad = 0;
    private String categoryLine = null;
    private double maxTextWidth = 0;
    private String percentLine = null;
    private String valueLine = null;

    /**
     * Computes label alignment and rotation angle for the slice defined by
     * {@code startAngle} and {@code angularWidth} (both in degrees).
     */
    public PieSliceLabel(double startAngle, double angularWidth) {
      // The mid angle uses the unwrapped start angle; the modulo keeps direction in 0..8, e.g.
      // start 300, width 120 gives mid 360, reduced to 0, direction 0.
      double midAngle = startAngle + angularWidth / 2;
      double midRad = Math.toRadians(midAngle % 360);
      // 0 = right, 1 = bottom-right, ... 7 = top-right, 8 = right again
      int direction = (int) Math.round(midRad / (Math.PI / 4));
      // alignX and alignY take 0 (anchor at start), 1 (centre) or 2 (anchor at end); the label is
      // anchored so it grows away from the pie, e.g. a slice pointing left (direction 4) is
      // right-aligned.
      switch (direction) {
        case 0: case 8: alignX = 0; alignY = 1; break;
        case 1: alignX = 0; alignY = 0; break;
        case 2: alignX = 1; alignY = 0; break;
        case 3: case 4: alignX = 2; alignY = 0; break;
        case 5: alignX = 2; alignY = 2; break;
        case 6: alignX = 1; alignY = 2; break;
        case 7: alignX = 0; alignY = 2; break;
      }
      // Stored so that sin gives the horizontal and cos the vertical direction
      angleRad = Math.toRadians(90 - midAngle);
    }

    /** Returns the number of text lines actually set on this label. */
    private final int countLines() {
      int count = 0;
      if (valueLine != null) count++;
      if (categoryLine != null) count++;
      if (percentLine != null) count++;
      return count;
    }

    private final void updateMaxWidth(String text) {
      double w = textPaint.measureText(text);
      if (w > maxTextWidth) maxTextWidth = w;
    }

    /**
     * Computes the bounding rectangle for this label.
     *
     * @param lineHeight height of one text line (from {@link ChartUtils#getTextHeight(Paint)})
     * @param offset     additional radial offset from the base pie label offset
     * @param outRect    pre-allocated rectangle to receive the result
     */
    public final void layout(int lineHeight, int offset, Rectangle outRect) {
      // Rounded up so the rectangle is never narrower than the measured text.
      int hWidth = (int) Math.ceil(maxTextWidth);
      int baseOffset = ChartConstants.LABEL_OFFSET;

      // X position
      int x = (int) Math.round(centerX + (radius + baseOffset + offset) * Math.sin(angleRad));
      switch (alignX) {
        case 1: outRect.setLeft(x - (hWidth / 2)); x += hWidth / 2; break;
        case 2: outRect.setLeft(x - hWidth); break;
        default: outRect.setLeft(x); x += hWidth; break;
      }
      outRect.setRight(x);

      // Y position
      int y = (int) Math.round(centerY + (radius + baseOffset + offset) * Math.cos(angleRad));
      // Only the lines that were set count, so a label with only a percent is one line high.
      int totalHeight = lineHeight * countLines();
      switch (alignY) {
        case 1: outRect.setTop(y - (totalHeight / 2)); y += totalHeight / 2; break;
        case 2: outRect.setTop(y - totalHeight); break;
        default: outRect.setTop(y); y += totalHeight; break;
      }
      outRect.setBottom(y);
    }

    /**
     * Draws this label on the supplied canvas at the given top-left position.
     *
     * @param canvas     target canvas
     * @param x          left edge of the label bounding rectangle
     * @param y          top edge of the label bounding rectangle
     * @param lineHeight height of one text line
     */
    final void drawLabel(Canvas canvas, int x, int y, int lineHeight) {
      Paint.Align alignment = Paint.Align.LEFT;
      // Paint alignment is relative to the x passed in, so x is moved to the centre or right edge
      // of the box to match alignX from the constructor.
      if (alignX == 1) {
        x += maxTextWidth / 2;
        alignment = Paint.Align.CENTER;
      }
      else if (alignX == 2) {
        x += maxTextWidth;
        alignment = Paint.Align.RIGHT;
      }

      if (categoryLine != null) {
        TextDrawUtils.drawText(canvas, categoryLine, x, y, alignment, textPaint);
        y += lineHeight;
      }
      if (valueLine != null) {
        TextDrawUtils.drawText(canvas, valueLine, x, y, alignment, textPaint);
        y += lineHeight;
      }
      if (percentLine != null) {
        TextDrawUtils.drawText(canvas, percentLine, x, y, alignment, textPaint);
      }
    }

    /**
     * Null or empty text is ignored, so the line is left out of both countLines and the width
     * measurement.
     */
    final void setCategory(String text) {
      if (!StringUtils.isNullOrEmpty(text)) {
        categoryLine = text;
        updateMaxWidth(text);
      }
    }

    final void setPercent(String text) {
      if (!StringUtils.isNullOrEmpty(text)) {
        percentLine = text;
        updateMaxWidth(text);
      }
    }

    final void setValue(String text) {
      if (!StringUtils.isNullOrEmpty(text)) {
        valueLine = text;
        updateMaxWidth(text);
      }
    }
  }

  /** X coordinate of the pie/donut centre. */
  protected int centerX = 0;
  /** Y coordinate of the pie/donut centre. */
  protected int centerY = 0;
  /** Radius of the pie/donut in pixels. */
  protected int radius = 0;
  /** Sum of all absolute slice values in the active series. */
  protected double total = 0.0;
  private int lastHitKey = -1;
  private int lastLabelX = 0;
  private int lastLabelY = 0;

  public PieRenderer(ChartModel model) {
    super(model);
  }

  /**
   * Returns {@code true} if the point ({@code x}, {@code y}) falls within the disc.
   *
   * @param x screen X coordinate
   * @param y screen Y coordinate
   * @return {@code true} if inside the circle
   */
  public final boolean isInsideCircle(int x, int y) {
    // A point exactly on the rim counts as inside.
    return Math.sqrt(Math.pow(centerX - x, 2) + Math.pow(centerY - y, 2)) <= radius;
  }

  /**
   * Computes the angle in degrees that corresponds to the given pixel position.
   *
   * <p>The result is in the range 0--360 degrees, measured clockwise on screen
   * from the east direction, consistent with how the pie is drawn.
   *
   * @param x screen X coordinate
   * @param y screen Y coordinate
   * @return angle in degrees
   */
  public final double getAngleAt(int x, int y) {
    // y is negated because screen y grows downward; the fold below then turns the
    // counter-clockwise atan2 result into a clockwise angle, e.g. a point straight below the
    // centre gives atan2 = -pi/2, returned as 90 degrees.
    double rad = Math.atan2(-(y - centerY), x - centerX);
    double angle = (rad < 0) ? Math.abs(rad) : (2 * Math.PI - rad);
    return Math.toDegrees(angle);
  }

  private final double startAngle(ChartOptions model) {
    double startAngle = model.getStartAngle();
    if (startAngle < 0.0) {
      // Java's % keeps the sign of the dividend, so -450 becomes -90 and then 270 here.
      startAngle = (startAngle % 360) + 360.0;
    }
    // Adding 270 makes an option angle of 0 start at the top, since Android's 0 degrees is east;
    // the result stays in 0..360.
    return (270.0 + startAngle) % 360.0;
  }

  private final double valueToAngle(double value, double totalValue) {
    return (value / totalValue) * 360.0;
  }

  @Override
  public int findSeriesAt(int x, int y) {
    // For PIE/DONUT there is a single series (index 0)
    return (isInsideCircle(x, y) && chartModel.getSeriesCount() > 0) ? 0 : -1;
  }

  @Override
  public long findSeriesAndPointAt(int x, int y, boolean inPixels) {
    int seriesIndex = findSeriesAt(x, y);
    int categoryIndex = -1;
    if (seriesIndex >= 0) {
      WDChartSeries series = chartModel.getSeries(seriesIndex, false);
      double angleDeg = getAngleAt(x, y);
      double start = startAngle(chartModel.getOptions());
      int n = series.getNbValues();
      for (int i = 0; i < n; i++) {
        // Sweeps are computed from absolute values as in drawBody, and total is the value left by
        // the last drawBody.
        double sweep = valueToAngle(Math.abs(series.getValueAt(i)), total);
        double end = start + sweep;
        if (angleDeg >= start && angleDeg <= end) {
          categoryIndex = i;
          break;
        }
        // A slice running past 360 is also tested with both ends shifted down one turn, so hit
        // points just after 0 degrees are found, e.g. 300..400 also matches 0..40.
        if (end > 360.0) {
          // Handle slices that wrap past 360 degrees
          while (end > 360.0) {
            end = end - 360.0;
            start = start - 360.0;
          }
          if (angleDeg >= start && angleDeg <= end) {
            categoryIndex = i;
            break;
          }
        }
        start += sweep;
      }
    }
    // Packs the category index in the high 32 bits and the series index in the low 32 bits; a miss
    // gives -1 in either half.
    return (((long) categoryIndex << 32) | ((long) seriesIndex & 0xFFFFFFFFL));
  }

  @Override
  protected String getCategoryLabel(int categoryIndex) {
    return chartModel.getCategoryLabel(categoryIndex);
  }

  @Override
  protected Color getSeriesColor(int seriesIndex) {
    return chartModel.getColor(seriesIndex);
  }

  @Override
  protected int getSeriesCount() {
    // For pie charts each value of series 0 is drawn as its own slice, so the count is the number
    // of values, not series.
    WDChartSeries serie = chartModel.getSeries(0, false);
    return (serie != null) ? serie.getNbValues() : 0;
  }

  @Override
  protected String buildTooltipText(int categoryIndex, int seriesIndex, ChartOptions model) {
    // For pie charts, tooltip default includes the percent field
    String format = model.getTooltipFormat();
    if (StringUtils.isNullOrEmpty(format)) {
      format = "[%CATEGORIE%]\r\n[%VALEUR%]\r\n[%%%]";
    }
    return formatTooltip(format, categoryIndex, seriesIndex);
  }

  @Override
  protected String formatTooltip(String format, int categoryIndex, int seriesIndex) {
    // Replace [%%%] (percent) in addition to the common fields
    StringBuilder sb = new StringBuilder(super.formatTooltip(format, categoryIndex, seriesIndex));
    int index = sb.indexOf("[%%%]");
    if (index >= 0) {
      String replacement = "";
      // With total 0, before any drawBody or when all values are 0, the percent placeholder is
      // replaced by an empty string rather than dividing by zero.
      if (total != 0.0) {
        WDChartSeries series = chartModel.getSeries(seriesIndex, false);
        double value = series.getValueAt(categoryIndex);
        double percent = value / total * 100;
        replacement = ChartUtils.formatValue(percent, chartModel.getOptions().getPercentMask(), true);
      }
      // 5 is the length of the "[%%%]" placeholder; only its first occurrence is replaced.
      sb.replace(index, index + 5, replacement);
    }
    return sb.toString();
  }

  @Override
  protected void drawBody(Canvas canvas, ChartOptions model) {
    // The cached tooltip position is cleared on every redraw so positionTooltip does not reuse a
    // position from the previous layout.
    lastHitKey = -1;
    lastLabelX = 0;
    lastLabelY = 0;

    if (this.chartModel.getSeriesCount() == 0) {
      return;
    }
    WDChartSeries serie = this.chartModel.getSeries(0, false);
    int nbData = serie.getNbValues();
    if (nbData == 0) {
      return;
    }

    // Compute sum of absolute values
    total = 0;
    for (int i = 0; i < nbData; i++) {
      // Absolute values are summed so that negative values still give slices of positive size.
      total += Math.abs(serie.getValueAt(i));
    }
    if (total == 0) {
      return;
    }

    int fillAlpha = textPaint.getAlpha();
    double startAngle = startAngle(model);

    PieSliceLabel[] pieLabels = null;
    boolean drawValue = model.isShowValues();
    boolean drawPercent = model.isShowPercent();
    boolean drawCategory = model.isShowCategory();
    boolean drawLabels = drawCategory || drawPercent || drawValue;

    if (drawLabels) {
      ((FontPaintStyle) model.getLabelFont()).applyTo(textPaint);
      pieLabels = new PieSliceLabel[nbData];
      double currentAngle = startAngle;
      Mask valueMask = null;
      Mask percentMask = null;
      if (drawValue) {
        valueMask = model.getValueMask();
      }
      if (drawPercent) {
        percentMask = model.getPercentMask();
      }
      for (int i = 0; i < nbData; i++) {
        double value = Math.abs(serie.getValueAt(i));
        // Zero slices get no label entry; the later loops skip such entries or skip the slice
        // before reaching it.
        if (value == 0.0) {
          continue;
        }
        double sweep = valueToAngle(value, total);
        PieSliceLabel pieLabel = new PieSliceLabel(currentAngle, sweep);
        if (drawCategory) {
          pieLabel.setCategory(this.chartModel.getCategoryLabel(i));
        }
        if (drawValue) {
          pieLabel.setValue(ChartUtils.formatValue(value, valueMask, true));
        }
        if (drawPercent) {
          pieLabel.setPercent(ChartUtils.formatValue(value / total * 100.0, percentMask, true));
        }
        pieLabels[i] = pieLabel;
        currentAngle += sweep;
      }
    }

    // Recomputed because the label loop above advanced its own copy; drawing must start again from
    // the first slice.
    startAngle = startAngle(model);
    centerX = plotRect.getLeft() + plotRect.getWidth() / 2;
    centerY = plotRect.getTop() + plotRect.getHeight() / 2;
    radius = Math.min(plotRect.getWidth(), plotRect.getHeight()) / 2;

    // The radius must exceed the margin plus the label offset, otherwise the later subtractions
    // could leave nothing to draw.
    if (radius <= ChartConstants.RADIUS_MARGIN + ChartConstants.LABEL_OFFSET) {
      // Not enough room to draw the pie
      return;
    }

    int lineHeight = 0;
    Rectangle currentLabelRect = null;
    Rectangle previousLabelRect = null;
    Color textColor = null;
    if (drawLabels) {
      FontPaintStyle font = (FontPaintStyle) model.getLabelFont();
      font.applyTo(textPaint);
      textColor = model.getLabelColor();
      lineHeight = ChartUtils.getTextHeight(textPaint);
      currentLabelRect = new Rectangle();
      previousLabelRect = new Rectangle();
      int offsetLeft = 0;
      int offsetTop = 0;
      int left = plotRect.getLeft();
      int top = plotRect.getTop();
      int right = plotRect.getRight();
      int bottom = plotRect.getBottom();

      // Pre-measure labels to determine if the radius needs to shrink
      PieSliceLabel pieLabel = null;
      for (int i = 0; i < nbData; i++) {
        int offset = model.getSliceOffset(i);

        if ((pieLabel = pieLabels[i]) != null) {
          pieLabel.layout(lineHeight, offset, currentLabelRect);

          // Measures how far each label sticks out past each plot edge, keeping the largest
          // overflow horizontally and vertically.
          int delta = left - currentLabelRect.getLeft();
          if (delta > offsetLeft) {
            offsetLeft = delta;
          }
          delta = top - currentLabelRect.getTop();
          if (delta > offsetTop) {
            offsetTop = delta;
          }
          delta = currentLabelRect.getRight() - right;
          if (delta > offsetLeft) {
            offsetLeft = delta;
          }
          delta = currentLabelRect.getBottom() - bottom;
          if (delta > offsetTop) {
            offsetTop = delta;
          }
        }
      }
      // The radius shrinks by the worst overflow, e.g. a label 12 px past the left edge and
      // another 5 px past the bottom reduce it by 12. Labels were measured with the larger radius,
      // so this is an estimate only.
      radius -= Math.max(offsetLeft, offsetTop);
    }
    radius -= ChartConstants.RADIUS_MARGIN;

    if (radius <= 0) {
      return;
    }

    RectF rectOuterPie = new RectF(centerX - radius, centerY - radius,
        centerX + radius, centerY + radius);
    RectF rectInnerPie = null;
    boolean donut = model.getChartType() == ChartType.DONUT;

    if (donut) {
      // Hole size as a percent of the final radius, rounded up, e.g. radius 101 with 50 percent
      // gives 51.
      int innerRadius = (int) Math.ceil((double) radius * model.getDonutHolePercent() / 100.0);
      rectInnerPie = new RectF(centerX - innerRadius, centerY - innerRadius,
          centerX + innerRadius, centerY + innerRadius);
    }

    // Loop through all data of serie 0
    for (int i = 0; i < nbData; i++) {
      double value = Math.abs(serie.getValueAt(i));
      double angle;
      // scale below 1 shrinks each value, and so each sweep, while total stays as is, so the pie
      // appears partly drawn.
      if (scale < 1.0f) {
        value *= scale;
      }
      if (value == 0.0) {
        continue;
      }

      Path pathClip;
      slice:
      {
        // Compute sweep angle for this slice
        angle = valueToAngle(value, total);
        int offset = model.getSliceOffset(i);

        // Get colors for slice
        Color colorSlice = this.chartModel.getColor(i);
        int alpha = colorSlice.isTransparent() ? 0 : serie.getAlpha();
        Color borderColor = (model.isAutoBorderColor()) ? ColorUtils.lighter(colorSlice.getArgb()) : model.getBorderColor();

        int shade = model.getGradientMode();
        // These two fill style values select a radial gradient; all others use the plain slice
        // colour.
        if (shade == 1048576 || shade == 2097152) {
          // Radial gradient fill from the center
          this.textPaint.setShader(new RadialGradient(centerX, centerY, radius,
              ColorUtils.lighter(colorSlice.getArgb()).getArgb(), colorSlice.getArgb(),
              Shader.TileMode.CLAMP));
        }
        else {
          this.textPaint.setColor(colorSlice.getArgb());
          if (this.textPaint.getAlpha() != alpha) {
            this.textPaint.setAlpha(alpha);
          }
        }

        // Offset the arc center for exploded slices
        float offsetX = 0;
        float offsetY = 0;
        if (offset > 0) {
          // The explosion shift follows the mid angle of the slice, using the same sin/cos
          // convention as the labels.
          double rad = Math.toRadians(90.0 - (startAngle + angle / 2));
          offsetX = (float) (offset * Math.sin(rad));
          offsetY = (float) (offset * Math.cos(rad));
          rectOuterPie.offset(offsetX, offsetY);
          if (donut && rectInnerPie != null) {
            rectInnerPie.offset(offsetX, offsetY);
          }
        }

        // Apply optional clip path
        pathClip = getClipPath(model);
        if (pathClip != null) {
          // Saved here and restored after the labeled block, so a clip is undone even when the
          // label is skipped.
          canvas.save();
          if (offsetX != 0 || offsetY != 0) {
            // The clip path is shifted with the exploded slice so the clip moves with it.
            pathClip.offset(offsetX, offsetY);
          }
          canvas.clipPath(pathClip, getClipOp());
        }

        // Fill the slice
        this.textPaint.setStyle(Paint.Style.FILL);
        canvas.drawArc(rectOuterPie, (float) startAngle, (float) angle, true,
            this.textPaint);

        // Stroke the slice border
        this.textPaint.setShader(null);
        this.textPaint.setColor(borderColor.getArgb());
        if (fillAlpha != alpha) {
          this.textPaint.setAlpha(alpha);
        }
        this.textPaint.setStyle(Paint.Style.STROKE);
        canvas.drawArc(rectOuterPie, (float) startAngle, (float) angle, true, this.textPaint);

        if (donut && rectInnerPie != null) {
          canvas.drawArc(rectInnerPie, (float) startAngle, (float) angle, true,
              this.textPaint);
        }

        // Reverse the arc offset
        if (offsetX != 0 || offsetY != 0) {
          // The rectangles are shared by all slices, so each shift must be undone before the next
          // slice.
          rectOuterPie.offset(-offsetX, -offsetY);
          if (donut && rectInnerPie != null) {
            rectInnerPie.offset(-offsetX, -offsetY);
          }
        }

        if (fillAlpha != alpha) {
          // Puts back the alpha the paint had at the start so the next slice and the labels start
          // from it.
          this.textPaint.setAlpha(fillAlpha);
        }

        // Draw slice label
        if (drawLabels) {
          PieSliceLabel pieLabel = pieLabels[i];
          pieLabel.layout(lineHeight, offset, currentLabelRect);

          // Skip if this label would overlap with the previous one
          if (i != 0 && Rectangle.intersects(currentLabelRect, previousLabelRect)) {
            // Leaving the block still runs the angle advance and clip restore below; only the
            // label is skipped. Overlap is checked against the last label drawn, not the last one
            // tried.
            break slice;
          }
          this.textPaint.setStyle(Paint.Style.FILL);
          this.textPaint.setColor(textColor.getArgb());
          pieLabel.drawLabel(canvas, currentLabelRect.getLeft(), currentLabelRect.getTop(),
              lineHeight);
          // Remembered only when drawn, so overlap is judged against labels that are visible.
          previousLabelRect.set(currentLabelRect);
        }
      }

      startAngle += angle;

      if (pathClip != null) {
        canvas.restore();
      }
    }
  }

  @Override
  public boolean positionTooltip(Rectangle labelRect, int categoryIndex, int serieIndex, ChartOptions model) {
    // The same category hovered again reuses the stored position, so the tooltip does not jump.
    if (categoryIndex == lastHitKey) {
      labelRect.setPosition(lastLabelX, lastLabelY, true);
      return true;
    }
    // The tooltip is placed above-left of the point, and moved below-right when it would cross the
    // left or top plot edge.
    int x = labelRect.getLeft() - ChartConstants.TOOLTIP_OFFSET - labelRect.getWidth();
    if (x <= plotRect.getLeft()) {
      x = labelRect.getLeft() + ChartConstants.TOOLTIP_OFFSET;
    }
    int y = labelRect.getTop() - ChartConstants.TOOLTIP_OFFSET - labelRect.getHeight();
    if (y <= plotRect.getTop()) {
      y = labelRect.getTop() + ChartConstants.TOOLTIP_OFFSET;
    }
    labelRect.setPosition(x, y, true);
    lastLabelX = x;
    lastLabelY = y;
    lastHitKey = categoryIndex;
    return true;
  }

  @Override
  public int hitTestIndex(int x, int y) {
    // The arithmetic shift keeps the sign, so a miss returns -1.
    return (int) (findSeriesAndPointAt(x, y, true) >> 32);
  }

  /**
   * Returns an optional clip path to apply while drawing the pie slices.
   * Subclasses may override to provide a path.
   * The default returns {@code null} (no clipping).
   */
  protected Path getClipPath(ChartOptions model) {
    return null;
  }

  /**
   * Returns the Region.Op to use for the clip operation.
   * The default is {@link Region.Op#INTERSECT}.
   */
  protected Region.Op getClipOp() {
    return Region.Op.INTERSECT;
  }
}
