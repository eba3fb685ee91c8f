/*
 * Computes and draws one chart axis. prepare derives the value range, tick step, tick counts, one
 * formatted label per tick, label rotation and the space labels need; drawAxis then draws the
 * title, axis line, ticks and labels from that stored state. Between the two calls the caller can
 * read the insets and label space to size the plot area, and alignToTicks trims that area so every
 * tick gap is a whole number of pixels. A TimeAxisScale exists only for a continuous X axis; it
 * overrides the step, the width of the first interval and the extra label rows.
 */
package fr.pcsoft.wdjava.ui.champs.chart.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;

import assertion.Logger;
import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.ui.champs.chart.ChartConstants;
import fr.pcsoft.wdjava.ui.champs.chart.ChartUtils;
import fr.pcsoft.wdjava.ui.champs.chart.model.ChartAxis;
import fr.pcsoft.wdjava.ui.champs.chart.model.ChartData;
import fr.pcsoft.wdjava.ui.champs.chart.model.ChartModel;
import fr.pcsoft.wdjava.ui.champs.chart.model.ChartOptions;
import fr.pcsoft.wdjava.ui.font.FontPaintStyle;
import fr.pcsoft.wdjava.ui.masque.Mask;
import fr.pcsoft.wdjava.ui.utils.LayoutUtils.Rectangle;
import fr.pcsoft.wdjava.ui.utils.TextDrawUtils;

public abstract class AxisRenderer
  implements ChartConstants
{
  /**
   * Axis being rendered. prepare sets it and reset clears it; drawAxis does nothing while it is
   * null.
   */
  protected ChartAxis    axis  = null;
  
  /**
   * Holds exactly getTickCount() labels, rebuilt by each prepare call; drawAxis reads its length,
   * so prepare must run first.
   */
  private   String[] labels    = null;
  /**
   * Chosen in prepare, either from the label sizing option or, when sizing is automatic, from the
   * measured label widths.
   */
  private   boolean  rotateLabels = false;

  /**
   * Kept across prepare calls while the axis stays the continuous X axis; released as soon as
   * prepare or reset drops it.
   */
  protected TimeAxisScale  timeScale = null;
  /**
   * Value distance between consecutive ticks; zero yields no ticks at all.
   */
  protected double         step      = 0;
  /**
   * Pixel extents that labels need at the axis ends and beside the axis. prepare computes them and
   * zeroes all of them when labels are excluded or there are no ticks.
   */
  protected double         startInset = 0;
  protected double         endInset = 0;
  protected double         startOffset = 0;
  protected double         labelSpace = 0;
  /**
   * Ticks from zero (or from the first value) upward, and ticks below zero; their sum is the tick
   * count.
   */
  protected int            positiveCount = 0;
  protected int            negativeCount = 0;

  AxisRenderer()
  {
    super();
  }
  
  /**
   * For positive inputs, returns a step of 1, 2, 5 or 10 times a power of ten spanning more than
   * minPixelStep pixels. Example: pixelsPerUnit 2, minPixelStep 30 gives 30/10=3, power 10, 20 px
   * ≤ 30, then 2×10 spans 40 > 30, so the step is 20.
   */
  static final double computeStep(double pixelsPerUnit, double minPixelStep, boolean roundStep)
  {
    if (pixelsPerUnit == 0)
      return 1;
    // Smallest power of ten at least a fifth of the minimum spacing, so one of the ×2, ×5 or ×10
    // choices below is always enough.
    double step = Math.pow(10, Math.ceil(Math.log10(minPixelStep / (pixelsPerUnit * 5))));

    if (step * pixelsPerUnit <= minPixelStep)
    {
      if (2 * step * pixelsPerUnit > minPixelStep)
        step = 2 * step;
      else if (5 * step * pixelsPerUnit > minPixelStep)
        step = 5 * step;
      else
        step = 10 * step;
    }
    // prepare requests rounding when the axis reports no decimals, so a step of 0.2 becomes 1.
    if (roundStep)
      step = Math.ceil(step);
    return step;
  }

  public final ChartAxis getAxis()
  {
    return axis;
  }

  /**
   * Width for a horizontal axis, height for a vertical one.
   */
  final int getAxisLength(Rectangle plotArea)
  {
    return axis.getDirection() == ChartAxis.AxisDirection.HORIZONTAL ? plotArea.getWidth()
        : plotArea.getHeight();
  }

  /**
   * Works from the state left by prepare. x0 and y0 place the axis line, but the sizing bounds
   * edge replaces them for an opposite axis. The paint colour and font are changed here and not
   * restored; scale is passed only to the time scale's extra rows.
   */
  void drawAxis(Canvas canvas, ChartOptions options, Rectangle plotArea,
      Rectangle axisSizingBounds, int x0, int y0, TextPaint paint, float scale)
  {
    if (axis == null)
      return;
    
    int i, x, y;
    Paint.Align align;
    paint.setStyle(Paint.Style.FILL);
    paint.setStrokeWidth(1);
    
    String sTitle = options.getAxisTitle(axis);
    if (!StringUtils.isNullOrEmpty(sTitle))
    {
      // Affichage du titre
      paint.setColor(options.getAxisTitleColor().getArgb());
      ((FontPaintStyle) options.getAxisTitleFont()).applyTo(paint);
      int textHeight = ChartUtils.getTextHeight(paint);

      // Horizontal titles are centred above or below the plot; vertical titles are drawn rotated
      // at the left or right edge.
      if (axis.getDirection() == ChartAxis.AxisDirection.HORIZONTAL)
      {
        x = axisSizingBounds.getLeft()+axisSizingBounds.getWidth()/2;
        if (axis.isOpposite())
          y = plotArea.getTop();
        else
          y = plotArea.getBottom()-textHeight;
        align = Paint.Align.CENTER;
        TextDrawUtils.drawText(canvas, sTitle, x, y, align, paint);
      }
      else
      {
        y = axisSizingBounds.getTop()+axisSizingBounds.getHeight()/2;
        if (axis.isOpposite())
          x = plotArea.getRight()-textHeight;
        else
          x = plotArea.getLeft();
        align = Paint.Align.CENTER;
        TextDrawUtils.drawRotatedText(canvas, sTitle, x, y,align, paint);
      }
    }
    paint.setColor(options.getAxisColor().getArgb());

    int nbSteps = getTickCount(); 
    int axisLength = getAxisLength(axisSizingBounds);
    int stepSize;
    int labelY;
    boolean centerAxis = isCentered();
    int nbLabels = labels.length;
    Logger.assertEquals(nbSteps, nbLabels, "Le nombre de libellé ne correspond pas au nombre de graduations.");

    float x1, x2, y1, y2;
    Paint.Align labelAlign;
    
    if (axis.getDirection() == ChartAxis.AxisDirection.HORIZONTAL) // Axe horizontal
    {
      // On trace la ligne de valeurs
      x1 = axisSizingBounds.getLeft();
      // Integer spacing, floor(length / (ticks − 1)); see spacingFor.
      stepSize = tickSpacing(axisLength);
      
      // Tracé de la ligne de l'axe X
      if (axis.isOpposite())
        y1 = axisSizingBounds.getTop();
      else
        y1 = y0;
      x2 = x1 + axisLength;
      canvas.drawLine(x1, y1, x2, y1, paint);

      // Tracé des graduations
      y2 = y1-TICK_LENGTH;
      // One tick per step, drawn left to right, each extending TICK_LENGTH toward smaller y.
      for (i=0;i<nbSteps;i++)
      {
        canvas.drawLine(x1, y1, x1, y2, paint);
        if (timeScale != null && i==0 && !timeScale.isCompatMode())
          x1 += timeScale.scaleValue(stepSize, (long)step); // le premier intervalle de l'échelle de temps a une largeur corrigée
        else
          x1 += stepSize;
      }
      
      // Dessin des labels
      labelY = (int)y1;
      x = axisSizingBounds.getLeft();
      
      // Dessin des libellés d'axes
      paint.setColor(options.getAxisLabelColor().getArgb());
      ((FontPaintStyle) options.getAxisLabelFont()).applyTo(paint);
      int rowHeight = ChartUtils.getTextHeight(paint);

      // x tracks the start of each label slot and also advances for empty labels, which keeps
      // later labels aligned with their ticks.
      for (i=0; i < nbLabels; i++)
      {
        String sLabel = labels[i];
        if (!StringUtils.isNullOrEmpty(sLabel))
        {
          // Centred axes place a label midway between ticks: x=100 with stepSize 40 gives 120.
          int labelX = centerAxis ? (x + stepSize/2) : x;
          // x only grows, so the first anchor past the right edge ends the loop.
          if (labelX > axisSizingBounds.getRight())
            break;
          if (i == 0 && timeScale != null && !timeScale.isCompatMode())
          {
            int colWidth = timeScale.scaleValue(stepSize, step); // le premier intervalle de l'échelle de temps a une largeur corrigée
            x += colWidth;
            if (i < nbLabels-1)
            {
              // Label 0 is drawn only if it and label 1 fit in the narrowed first interval. Half
              // widths are compared normally, full widths when centred. Example: widths 30 and 40,
              // uncentred, colWidth 50 gives 15+20=35<50, so the label is drawn.
              float cellHalfWidth = paint.measureText(labels[0]) / (centerAxis ? 1 : 2);
              float nextHalfWidth = paint.measureText(labels[1]) / (centerAxis ? 1 : 2);

              if ((cellHalfWidth+nextHalfWidth) < colWidth)
              {
                if (rotateLabels)
                  TextDrawUtils.drawRotatedText(canvas, sLabel, labelX-rowHeight/2, labelY+LABEL_MARGIN, Paint.Align.RIGHT, paint);
                else
                  TextDrawUtils.drawText(canvas, sLabel, labelX, labelY+LABEL_MARGIN, Paint.Align.CENTER, paint);
              }
              // Skips the shared drawing below, because label 0 was already drawn or suppressed
              // here.
              continue;
            }
          }
          else
            x += stepSize;
           
          // Rotated labels shift left by half a text height and are right-aligned below the axis.
          if (rotateLabels)
            TextDrawUtils.drawRotatedText(canvas, sLabel, labelX-rowHeight/2, labelY+LABEL_MARGIN, Paint.Align.RIGHT, paint);
          else
            TextDrawUtils.drawText(canvas, sLabel, labelX, labelY+LABEL_MARGIN, Paint.Align.CENTER, paint);
        }
        else
          x += (i == 0 && timeScale != null && !timeScale.isCompatMode()) ? timeScale.scaleValue(stepSize, step) : stepSize;
      }
      
      // With more than one time level, the time scale draws its additional label rows itself from
      // the same baseline.
      if (timeScale != null && timeScale.getLevelCount()>1)
        timeScale.draw(canvas, axisSizingBounds.getLeft(), labelY, getTickCount(), stepSize, paint,options, scale);
    }
    else // axe vertical
    {
      y1 = axisSizingBounds.getBottom();
      
      stepSize = tickSpacing(axisLength);
      
      // On trace la ligne de valeurs
      // Tracé de la ligne de l'axe Y
      if (axis.isOpposite())
        x0 = axisSizingBounds.getRight();
      // For an opposite axis x0 is moved to the right bounds edge; both the line and the label
      // positions below use it.
      x2 = x0;
      y2 = y1 - axisLength;
      
      canvas.drawLine(x2, y1, x2, y2, paint);
      // Tracé des graduations
      x1 = x2;
      // Ticks run TICK_LENGTH toward larger x, stepping up from the bottom by stepSize.
      x2 = x0 + TICK_LENGTH;
      for (i=0;i<nbSteps;i++)
      {
        canvas.drawLine(x1, y1, x2, y1, paint);
        y1 -= stepSize;
      }
      
      // Dessin des libellés des graduations
      labelY = axisSizingBounds.getBottom();
      paint.setColor(options.getAxisLabelColor().getArgb());
      ((FontPaintStyle) options.getAxisLabelFont()).applyTo(paint);
      int fntHeight = ChartUtils.getTextHeight(paint);

      for (i=0; i < nbLabels; i++)
      {
        String sLabel = labels[i];
        if (!StringUtils.isNullOrEmpty(sLabel))
        {
          // Centred labels sit half a step above their tick.
          int labelPosY = centerAxis ? (labelY - stepSize/2) : labelY;
          if (rotateLabels)
          {
            // Rotated labels sit one text height plus the margin left of the axis, or one margin
            // to its right when opposite.
            x = axis.isOpposite() ? x0 + LABEL_MARGIN : (x0 - fntHeight - LABEL_MARGIN);
            labelAlign = Paint.Align.CENTER;
            TextDrawUtils.drawRotatedText(canvas, sLabel, x, labelPosY, labelAlign, paint);
          }
          else
          {
            if (axis.isOpposite())
            {
              labelAlign = Paint.Align.LEFT;
              x = x0 + LABEL_MARGIN;
            }
            else
            {
              labelAlign = Paint.Align.RIGHT;
              x = x0 - LABEL_MARGIN;
            }
            TextDrawUtils.drawText(canvas, sLabel, x, labelPosY - fntHeight/2,labelAlign, paint);
          }
        }
        // Advances for every label, empty or not, so positions stay tied to the ticks.
        labelY -= stepSize;
      } 
    }
  }

  /**
   * Must run before drawAxis and before the size getters are read; fillPaint receives the label
   * font and is used for measuring. animationProgress only matters for a continuous X axis with a
   * scale range.
   */
  void prepare(ChartAxis axis, ChartOptions options, Rectangle sizingBounds,
      TextPaint fillPaint, float animationProgress)
  {
    this.axis = axis;
    ((FontPaintStyle) options.getAxisLabelFont()).applyTo(fillPaint);
    
    int nbTicks;
    
    // Only the X axis with the continuous option gets a time scale.
    boolean forceContinuousScale = axis.getId() == ChartAxis.AxisId.X && options.isContinuousXAxis();
    double axisMin, axisMax;
    TimeAxisScale tmpTimeScale = timeScale;
    long continuousScaleOffset = 0;
    
    if (forceContinuousScale)
    {
      if (tmpTimeScale == null)
        timeScale = tmpTimeScale = new TimeAxisScale();
      continuousScaleOffset = options.getContinuousScaleRange();
    }
    else if (tmpTimeScale != null)
    {
      tmpTimeScale.release();
      timeScale = tmpTimeScale = null;
    }
    
    int axisLength = getAxisLength(sizingBounds); 
    
    if (forceContinuousScale)
    {
      ChartData data = axis.getModel().getData();
      if (data.getNbValues()>0)
      {
        // With a positive range, the window ends at ChartUtils.interpolate of the data values at
        // indexes max−1 and max by animationProgress, and starts continuousScaleOffset earlier.
        // Without a range it spans the data values at the min and max indexes.
        if (continuousScaleOffset > 0)
        {
          double offset = ChartUtils.interpolate(data.getValue((int)axis.getMax()-1), data.getValue((int)axis.getMax()), animationProgress);
          axisMax = offset;
          axisMin = offset - continuousScaleOffset;
        }
        else
        {
          axisMax = data.getValue((int)axis.getMax());
          axisMin = data.getValue((int)axis.getMin());
        }
      }
      else
      {
        axisMin = 0;
        axisMax = 0;
      }
    }
    else
    {
      axisMin = axis.getMin();
      axisMax = axis.getMax();
    }
    
    // Définition des bornes de l'axe sur base des extremes globaux
    // On s'assure que les valeurs minimales et maximales du gradient sont valides par rapport à cet axe
    double axisRange = axisMax - axisMin;
    Logger.assertNotLess((long) axisRange, 0L, "Valeurs de l'axe invalide.");
    // Pixels per value unit. It stays 0 for an empty range, and computeStep then returns a step of
    // 1.
    double unitScale = 0;

    // Calcul de l'echelle si bornes Max et Min sont valides
    if (axisRange > 0)
      unitScale = axisLength / axisRange;

    double minGradient;

    // Minimum pixel gap between ticks. It is larger when labels are shown, and uses the rotated
    // minimum when label sizing is 4096, a value that also forces rotation below.
    if (axis.hasGraduationLabels())
    {
      if (options.getLabelSizing(axis) == 4096)
        minGradient = MIN_ROTATED_LABEL_STEP_SPACING;
      else
        minGradient = MIN_LABEL_STEP_SPACING;
    }
    else
      minGradient = MIN_STEP_SPACING;
    
    // Passed negated to computeStep, and also used to decide label rounding when formatting.
    boolean roundLabels = axis.hasDecimals(options);
    
    // Determination du pas sur base de l'espace horizontal disponible et des valeurs min et max du graphe.
    double simpleStep = options.getGraduationStep(axis);
    
    // -2E09 : pas non défini, calcul automatique
    if (simpleStep != -2E09 && tmpTimeScale==null)
      step = simpleStep;
    else
      step = computeStep(unitScale, minGradient, !roundLabels);
    
    // The time scale may replace the step, and its labels are never rounded.
    if (tmpTimeScale!=null)
    {
      tmpTimeScale.update(axis, axisMin, axisMax, unitScale, step , fillPaint, options);
      step = tmpTimeScale.getStep();
      roundLabels = false;
    }
    
    boolean centerAxis = isCentered();
    
    double startTickValue;
    
    boolean categoryAxis = axis.isCategoryAxis();

    if (step != 0)
    {
      double leftValue, rightValue;
      if (categoryAxis)
      {
        leftValue = axisMin;
        rightValue = axisMax;
      }
      else
      {
        // Value axes snap outward to step multiples. Min 3, max 47, step 10 gives 0 to 50, so 1 +
        // 5 = 6 ticks. Category axes keep their raw bounds.
        leftValue = Math.floor(axisMin / step) * step;
        rightValue = Math.ceil(axisMax / step) * step;
      }
      startTickValue = leftValue;

      // Calcul du nombre d'incréments à partir de zero (dessous)
      if (leftValue < 0)
      {
        // With a negative start, ticks are counted on each side of zero and the origin is 0. Min
        // −15, max 25, step 10 gives −20 to 30: 2 negative ticks and 3 + 1 = 4 positive ones.
        double diff = Math.abs(leftValue);
        negativeCount = (int)(diff / step);
        // A range that is entirely negative still counts one tick, for zero.
        positiveCount = rightValue < 0 ? 1 : ((int) Math.ceil(rightValue / step) + 1);
        axis.setOrigin(0);
      }
      else
      {
        positiveCount = 1 + (int) Math.ceil((rightValue - leftValue) / step);
        negativeCount = 0;
        axis.setOrigin(startTickValue);
      }

      // Centred labels fill the gaps between ticks, so one more tick closes the last gap.
      if (centerAxis)
        positiveCount++;
    }
    else
    {
      // A zero step leaves no ticks and an empty label array.
      negativeCount = 0;
      positiveCount = 0;
      startTickValue = 0;
      axis.setOrigin(0);
    }

    nbTicks = getTickCount();

    labels = new String[nbTicks];
    if (categoryAxis)
    {
      ChartModel model = axis.getModel();
      if (tmpTimeScale != null)
      {
        // Time labels start at the window start when a range is set, otherwise at axisMin.
        long t0 = continuousScaleOffset > 0 ? (long)(axisMax - continuousScaleOffset) : (long)axisMin;
        boolean useLongFormat = options.isLongFormat();
        for (int i=0;i<nbTicks;i++)
        {
          if (useLongFormat)
            labels[i] = tmpTimeScale.formatTick(i, t0, options);
          else
            labels[i] = tmpTimeScale.formatTick(i, t0, options);
        }
      }
      else
      {
        // Tick i shows the category at floor(startIndex) + i·step.
        int leftIndex = (int)Math.floor(axis.getStartIndex());
        for (int i=0;i<nbTicks;i++)
          labels[i] = model.getCategoryLabel((int)(leftIndex+i*step));
      }
    }
    else
    {
      // Conversion des valeurs en libellé
      double value = startTickValue;
      // Value i is startTickValue + i·step, formatted with the value mask only when the axis is
      // masked.
      Mask mask = axis.isMasked() ? options.getValueMask() : null;
      for (int i = 0; i < nbTicks; i++)
      {
        labels[i] = ChartUtils.formatValue(value, mask, roundLabels);
        value += step;
      }
    }

    if (nbTicks > 0)
    {
      double[] lblDim = new double[nbTicks];
      // labelWidth holds the font's text height. It is the label extent across the axis, or along
      // the axis when labels are rotated.
      double labelWidth = ChartUtils.getTextHeight(fillPaint);
      double maxTextWidth = 0;
      double textWidth;
      double totalTextWidth = 0;
      
      // Dimensionnement des libellés
      for (int i = 0; i < nbTicks; i++)
      {
        String sLabel = labels[i];
        if (!StringUtils.isNullOrEmpty(sLabel))
        {
          textWidth = fillPaint.measureText(sLabel);
          if (textWidth > maxTextWidth)
            maxTextWidth = textWidth;
        }
        else
          textWidth = 0;
        // lblDim keeps each label's width (0 when empty); totalTextWidth adds LABEL_SPACING
        // between consecutive labels.
        lblDim[i] = textWidth;
        if (i>0)
          totalTextWidth += LABEL_SPACING;
        totalTextWidth += textWidth;
      }
      
      int labelSizing = options.getLabelSizing(axis);
      
      // A non-compat time scale forces sizing 8192, which leads to the non-rotated branch.
      if (tmpTimeScale!=null && !tmpTimeScale.isCompatMode())
        labelSizing = 8192;
      
      if (labelSizing == 0) // Dimensionnement automatique
      {
        if (axis.getDirection() == ChartAxis.AxisDirection.HORIZONTAL)
        {
          double spaceWidth = tickSpacing(axisLength);
          // Labels rotate when the widest label plus 10% exceeds the tick spacing, or when all
          // labels laid end to end exceed the axis. A widest label of 50 gives 55 > spacing 50.
          rotateLabels = (maxTextWidth+(maxTextWidth*10)/100 > spaceWidth) || totalTextWidth > axisLength;
        }
        else // Axe vertical
          rotateLabels = false;
      }
      else if (labelSizing == 4096 || labelSizing == 16384)
        rotateLabels = true;
      else // Libellés non pivotés
        rotateLabels = false;
      
      if (options.isAxisLabelIncluded(axis)) // Inclusion des libellés d'axes ?
      {
        if (axis.getDirection() == ChartAxis.AxisDirection.HORIZONTAL)
        {
          // The ends need half the first and last label widths, or half a text height when
          // rotated; the last real label is nbTicks−2 when centred. The space below the axis is
          // the margin plus the text height, or the widest label when rotated.
          startInset = rotateLabels ? labelWidth / 2 : lblDim[0] / 2;
          endInset = rotateLabels ? labelWidth / 2 : lblDim[Math.max(0, nbTicks-(centerAxis?2:1))] / 2;
          labelSpace = LABEL_MARGIN + (rotateLabels ? maxTextWidth : labelWidth);
          startOffset = 0;
          // For an opposite axis the label space moves into startOffset and labelSpace becomes 0.
          if (axis.isOpposite())
          {
            double tmp =  labelSpace;
            labelSpace = startOffset;
            startOffset = tmp;
          }
        }
        else if (axis.getDirection() == ChartAxis.AxisDirection.VERTICAL)
        {
          // Half the top and bottom label extents go to startOffset and labelSpace. The width
          // beside the axis is the widest label, or one text height when rotated.
          startOffset = rotateLabels ? lblDim[Math.max(0, nbTicks-(centerAxis?2:1))] / 2 : labelWidth / 2;
          labelSpace = rotateLabels ? lblDim[0] / 2 : labelWidth / 2;

          startInset = rotateLabels ? labelWidth : maxTextWidth;
          endInset = 0;
          labelSpace += LABEL_MARGIN;
          // Opposite vertical axes put that width into endInset instead.
          if (axis.isOpposite())
          {
            double tmp = startInset;
            startInset = endInset;
            endInset = tmp;
          }
        }
      }
      else
      {
        // Excluded labels reserve no space.
        labelSpace = 0;
        endInset = 0;
        startOffset = 0;
        startInset = 0;
      }

      // Each extra time level adds one row of the base height beside the axis, and the time scale
      // receives that row height. labelSpace 20 with 3 levels becomes 60.
      if (tmpTimeScale!=null)
      {
        int rowHeight;
        int nbAdditionallabels = tmpTimeScale.getLevelCount() - 1;
        if (axis.getDirection() == ChartAxis.AxisDirection.HORIZONTAL)
        {
          rowHeight = ((int)labelSpace);
          labelSpace += nbAdditionallabels * rowHeight;
        }
        else // vertical
        {
          rowHeight = ((int)startInset);
          startInset += nbAdditionallabels * rowHeight;
        }
        tmpTimeScale.setRowHeight(rowHeight);
      }
    }
    else
    {
      labelSpace = 0;
      startInset = 0;
      startOffset = 0;
      endInset = 0;
    }
  }

  final int tickSpacing(double axisLength)
  {
    return spacingFor(axisLength, getTickCount());
  }

  /**
   * Floored pixels between count ticks, or the whole length when there are fewer than two. Length
   * 500 with 6 ticks gives 100.
   */
  final int spacingFor(double axisLength, int count)
  {
    return (int)Math.floor(count>1 ? (axisLength / (count - 1)) : axisLength);
  }

  public final double getLabelSpace()
  {
    return labelSpace;
  }

  public final double getStartInset()
  {
    return startInset;
  }

  public final double getUnitScale(Rectangle rctPlot)
  {
    if (step == 0)
      return 0;
    // Pixels per unit from the integer tick spacing: spacing 100 with step 10 gives 10. The result
    // is 0 when there is no step.
    return tickSpacing(getAxisLength(rctPlot)) / step;
  }

  public final int getTickCount()
  {
    int nb = getPositiveCount() + getNegativeCount();
    // Clamped so a negative sum reports zero ticks.
    return nb<0 ? 0 : nb;
  }

  public final int getNegativeCount()
  {
    return negativeCount;
  }

  public final int getPositiveCount()
  {
    return positiveCount;
  }

  public final double getEndInset()
  {
    return endInset;
  }
  
  public final double getStep()
  {
    return step;
  }

  public abstract boolean isCentered();

  public final TimeAxisScale getTimeScale()
  {
    return timeScale;
  }

  public final double getStartOffset()
  {
    return startOffset;
  }

  /**
   * After a reset, prepare must run again before drawAxis can draw.
   */
  public void reset()
  {
    axis = null;
    labels = null;
    TimeAxisScale tmpTimeScale = timeScale;
    if (tmpTimeScale != null)
    {
      tmpTimeScale.release();
      timeScale = null;
    }
  }

  /**
   * Shrinks plotArea so its length divides evenly into the tick gaps used by tickSpacing. 503 px
   * with 6 ticks gives space 100 and residual 3, so the right edge (horizontal) or top edge
   * (vertical) moves in by 3. Fewer than two ticks leave the area unchanged.
   */
  final void alignToTicks(Rectangle plotArea)
  {
    int nSteps = getTickCount();
    int nSlots = nSteps - 1;
    if (nSteps > 1)
    {
      int axisLen = getAxisLength(plotArea);
      int space = (int) Math.floor((double)axisLen / nSlots);

      int residual = axisLen - (space * nSlots);
      if (residual != 0)
      {
        if (axis.getDirection() == ChartAxis.AxisDirection.HORIZONTAL)
          plotArea.setRight(plotArea.getRight() - residual);
        else
          plotArea.setTop(plotArea.getTop() + residual);
      }
    }
  }
}
