/*
 * Draws a radar chart on an Android canvas, with one axis per point index spaced evenly around a
 * center and each value placed along its axis at a distance proportional to its offset from the
 * range minimum. drawBody first runs prepareLayout, which fills the shared fields (center, radius,
 * angle step, ring range and scale) that xAt, yAt and packPoint read, so those methods give
 * meaningful positions only after a successful layout. It then fills and outlines each series
 * polygon, draws the ring grid, and draws the axes, ticks, values and category labels over them.
 * For hit testing, a screen position is mapped to the axis nearest in angle, and then to the
 * series whose point on that axis is closest.
 */
package fr.pcsoft.wdjava.ui.champs.chart.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;

import app.color.Color;
import app.color.ColorUtils;
import fr.pcsoft.wdjava.core.utils.ArrayUtils;
import fr.pcsoft.wdjava.core.utils.IntArrays;
import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.ui.champs.chart.ChartConstants;
import fr.pcsoft.wdjava.ui.champs.chart.ChartUtils;
import fr.pcsoft.wdjava.ui.champs.chart.model.ChartAxis;
import fr.pcsoft.wdjava.ui.champs.chart.model.ChartModel;
import fr.pcsoft.wdjava.ui.champs.chart.model.ChartOptions;
import fr.pcsoft.wdjava.ui.champs.chart.model.WDChartSeries;
import fr.pcsoft.wdjava.ui.font.FontPaintStyle;
import fr.pcsoft.wdjava.ui.utils.LayoutUtils;
import fr.pcsoft.wdjava.ui.utils.TextDrawUtils;
import fr.pcsoft.wdjava.ui.utils.UiConstants;

public class RadarChartRenderer extends ChartRenderer {
	
	/**
	 * In degrees; because canvas y grows downward, -90 places axis 0 straight above the center and
	 * the following axes clockwise.
	 */
	private final static double START_ANGLE = -90;
	
	/**
	 * Degrees between neighbouring axes (360 / pointCount); radius, center, ring range and scale2
	 * are likewise recomputed by each prepareLayout call.
	 */
	private double angleStep = 0;
	private int radius = 0;
	private int centerX = 0;
	private int centerY = 0;
	
	private int pointCount = 0;
	private double minValue = 0;
	private double maxValue = 0;
	
	private int firstRing = 0;
	private int lastRing = 0;
	private double ringStep = 0;
	
	/**
	 * Pixels per unit of value: radius / (maxValue - minValue), computed after the radius has been
	 * shrunk to leave room for labels.
	 */
	protected double scale2 = 0;
	private Rect[] labelBounds = null;
	private int firstIndex = 0;
	
	public RadarChartRenderer(ChartModel pModel) {
		super(pModel);
	}

	/**
	 * Angle in radians of the axis for the given point index, starting at the top.
	 */
	private final double angleOf(int pValue) {
		return Math.toRadians(angleStep*pValue+START_ANGLE);
	}
	
	public final int xAt(double pValue, double pAngle) {
		// Distance from the center is (value - minValue) * scale2, so minValue sits at the center
		// and maxValue at the radius.
		int x = centerX+(int)Math.round((pValue-minValue)*scale2*Math.cos(pAngle));
		if (pAngle == 90 || pAngle == 270 || pAngle == -90) {
			x = centerX;
		}
		return x;
	}
	
	public final int yAt(double pValue, double pAngle) {
		int y = centerY+(int)Math.round((pValue-minValue)*scale2*Math.sin(pAngle));
		if (pAngle == 0 || pAngle == 180) {
			y = centerY;
		}
		return y;
	}
	
	@Override
	protected int getSeriesCount() {
		return chartModel.getSeriesCount();
	}
	
	@Override
	protected String getCategoryLabel(int pCategoryIndex) {
		return chartModel.getSeries(pCategoryIndex, false).getLabel();
	}
	
	@Override
	public boolean positionTooltip(final LayoutUtils.Rectangle pTooltipBounds, int pValue, int pSeries, ChartOptions pOptions) {
		// NEGATIVE_INFINITY marks a missing value, which gets no tooltip.
		double v = chartModel.getSeries(pSeries, false).getValueAtWithNull(pValue);
		if (v==Double.NEGATIVE_INFINITY) {
			return false;
		}
		long xy = packPoint(v, pValue);
		int x = (int)(xy >> 32);
		int y = (int)xy;
		// Centers the tooltip horizontally on the point and places its bottom TOOLTIP_OFFSET above
		// it.
		pTooltipBounds.setPosition(x-pTooltipBounds.getWidth()/2, y-ChartConstants.TOOLTIP_OFFSET-pTooltipBounds.getHeight(),true);
		return true;
	}

	@Override
	protected ChartConstants.CrosshairMode getTooltipMode(ChartOptions pOptions) {
		return ChartConstants.CrosshairMode.SIMPLE;
	}

	protected boolean prepareLayout(ChartOptions pOptions) {
		ChartAxis aAxis=chartModel.getAxis(ChartAxis.AxisId.RADAR);

		centerX=plotRect.getCenterX();
		centerY=plotRect.getCenterY();
		radius=Math.min(plotRect.getWidth()/2, plotRect.getHeight()/2);

		pointCount=chartModel.getMaxPointCount();
		// At least one axis is needed, and no more than 360 of them, so the angle step is never
		// below one degree.
		if (pointCount<=0||pointCount>360) {
			return false;
		}
		angleStep=360d/pointCount;
		// The range always includes zero, and it must be non-empty because scale2 divides by it.
		minValue=Math.min(0, aAxis.getMin());
		maxValue=aAxis.getMax();
		if (maxValue-minValue==0) {
			return false;
		}

		// -2E9 in the options means no explicit bound, and a given bound can only widen the axis
		// range.
		if (pOptions.getMinValue()!=-2E9) {
			minValue = Math.min(minValue, pOptions.getMinValue());
		}
		if (pOptions.getMaxValue()!=-2E9) {
			maxValue = Math.max(maxValue, pOptions.getMaxValue());
		}

		ringStep=ChartAxisLayout.computeStep((double)radius/(maxValue-minValue), ChartConstants.MIN_STEP_SIZE, !aAxis.isStepFixed(pOptions));
		// Snaps the range outward to whole rings; for example, with min 0, max 95 and step 20, the
		// rings are 0 to 5 and maxValue becomes 100.
		firstRing=(int)Math.floor(minValue/ringStep);
		lastRing=(int)Math.ceil(maxValue/ringStep);
		minValue=firstRing*ringStep;
		maxValue=lastRing*ringStep;

		firstIndex = (int)Math.floor(aAxis.getStartIndex());

		/**
		 * Dimension des labels
		 */
		if (pOptions.isShowLabels()) {
			int nMax = chartModel.getMaxPointCount();
			labelBounds = labelBounds==null?new Rect[nMax]:ArrayUtils.resize(labelBounds, nMax, false);

			((FontPaintStyle) pOptions.getFont()).applyTo(textPaint);
			int h = (int)Math.ceil(ChartUtils.getTextHeight(textPaint));
			for (int i=0; i < nMax; ++i) {
				double pi=angleOf(i);
				String szLabel=chartModel.getCategoryLabel(i);
				if (!StringUtils.isEmpty(szLabel)) {
					int w = (int)Math.ceil(textPaint.measureText(szLabel));
					int r = radius;
					// Shrinks the radius so that the label at this axis angle still fits inside
					// the plot rectangle. When both the vertical and horizontal limits apply, the
					// width-based value overwrites the height-based one.
					if (Math.abs(Math.sin(pi))>0.01) {
						r=(int)Math.ceil((plotRect.getHeight()/2-h-ChartConstants.LABEL_MARGIN)/Math.abs(Math.sin(pi)));
					}
					if (Math.abs(Math.cos(pi))>0.01) {
						r=(int)Math.ceil((plotRect.getWidth()/2-w-ChartConstants.LABEL_MARGIN)/Math.abs(Math.cos(pi)));
					}
					if (r<radius) {
						radius=r;
					}

					// Each box is stored at the origin with the text size; drawLabels moves it to
					// the label's position.
					Rect labelDim = labelBounds[i];
					if (labelDim==null) {
						(labelDim = new Rect()).set(0,0,w,h);
						labelBounds[i]=labelDim;
					} else {
						labelDim.set(0,0,w,h);
					}
				}
			}
		}

		scale2=(double)radius/(maxValue-minValue);

		return true;
	}
	
	@Override
	public int findSeriesAt(int x, int y) {
		return (int)findSeriesAndPointAt(x,y,true);
	}
	
	/**
	 * Screen position of a value on the axis of the given point index:
	 * x in the high 32 bits, y in the low 32 bits.
	 */
	protected long packPoint(double pValue, int pI) {
		final double a = angleOf(pI);
		// The mask keeps a negative y from sign-extending into the x half.
		return ((long)xAt(pValue,a)<<32)|(yAt(pValue,a)&0xffffffffL);
	}
	
	/**
	 * Index of the axis closest in angle to the given position.
	 */
	@Override
	public int hitTestIndex(int pX, int pY) {
		final double dx = pX-centerX;
		final double dy = pY-centerY;
		// Adding 90 degrees makes the top of the chart angle 0. A point directly above the center
		// (dx 0, dy -10) gives atan2 -90°, hence angle 0 and axis 0; with 4 axes, a point to the
		// right gives 90°, hence axis 1.
		double angle = Math.toDegrees(Math.atan2(dy, dx))-START_ANGLE;
		if (angle<0) {
			angle+=360;
		}
		int ix=(int)Math.round(angle/angleStep);
		// Angles just below 360 round up to pointCount, which is the same direction as axis 0.
		if (ix>=chartModel.getMaxPointCount()) {
			ix=0;
		}
		return ix;
	}
	
	/**
	 * Axis index in the high 32 bits, nearest series index (or -1) in the low 32 bits.
	 */
	@Override
	public long findSeriesAndPointAt(int pX, int pY, boolean pNearest) {
		int nSeries=-1;
		int nSector=hitTestIndex(pX, pY);

		if (nSector>=0) {
			/**
			 * On calcule la distance entre le x,y et la coordonnée du polygone.
			 * Si la distance est inférieur au mini, alors on tombe sur la série 
			 * le long de laquelle on a cliqué.
			 */
			double dist = Double.MAX_VALUE;
			int nSeriesMax = chartModel.getSeriesCount();
			WDChartSeries serie;
			for (int s=0;s<nSeriesMax;s++) {
				serie = chartModel.getSeries(s, false);
				// Series with no value at this axis are skipped.
				if (nSector < serie.getNbValues()) {
					long nMask = packPoint(serie.getValueAt(nSector),nSector);
					final int _x = (int)(nMask>>32);
					final int _y = (int)nMask;
					double _dist = Math.sqrt( Math.pow(_x-pX,2) + Math.pow(_y-pY,2) );
					if (_dist < dist) {
						dist = _dist;
						nSeries = s;
					}
				}
			}
			// When only a near hit counts, the closest point must lie within the larger of the
			// minimum hit radius and half the point size, otherwise no series is reported.
			if (nSeries>=0 && pNearest && dist > Math.max(UiConstants.MIN_HIT_RADIUS, chartModel.getSeries(nSeries, false).getPointSize(nSector, 1)/2)) {
				nSeries = -1;
			}
		}
		
		// Masking keeps a series of -1 from overwriting the axis index; findSeriesAt casts to int,
		// so it recovers just the low half.
		return ((long)nSector<<32)|(((long)nSeries)&0xffffffffL); 
	}
	
	@Override
	protected Color getSeriesColor(int pSerie) {
		return chartModel.getSeries(pSerie, false).getColor();
	}
	
	private final void drawGrid(Canvas pCanvas, ChartOptions pOptions) {
		if (pOptions.isShowGrid()) {
			int no;
			textPaint.setColor(pOptions.getGridColor().getArgb());
			textPaint.setStyle(Paint.Style.STROKE);
			textPaint.setStrokeWidth(UiConstants.STROKE_WIDTH);

			Path aPath=new Path();
			// Each ring above the innermost one is a closed polygon through every axis at that
			// ring's value. The path is rewound between rings and reused.
			for (int no2=firstRing+1;no2<=lastRing;no2++) {
				for (no=0;no<pointCount;no++) {
					double angle=angleOf(no);
					int x=xAt(no2*ringStep, angle), y=yAt(no2*ringStep, angle);
					if (no==0) {
						aPath.moveTo(x,y);
					} else {
						aPath.lineTo(x,y);
					}
				}
				aPath.close();
				pCanvas.drawPath(aPath,textPaint);
				if (no2<lastRing) {
					aPath.rewind();
				}
			}
		}
	}
	
	private final void drawLabels(Canvas pCanvas, ChartOptions pOptions) {
		int no,x2,y2;
		Rect lastRect=null;
		boolean bHasLabel=pOptions.isShowLabels();
		((FontPaintStyle) pOptions.getFont()).applyTo(textPaint);
		int fontH=ChartUtils.getTextHeight(textPaint);
		// Ticks are drawn only when the grid is hidden, since ring lines already mark the values.
		boolean bDrawTicks = !pOptions.isShowGrid();
		
		Color linesColor=pOptions.getAxisColor();
		textPaint.setColor(linesColor.getArgb());
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setStrokeWidth(UiConstants.STROKE_WIDTH);
		for (no=0;no<pointCount;no++) {
			double angle=angleOf(no);
			int x = xAt(lastRing*ringStep, angle);
			int y = yAt(lastRing*ringStep, angle);
			
			pCanvas.drawLine(centerX, centerY, x, y, textPaint);
			for (int no2=firstRing+1;no2<=lastRing;no2++) {
				x2=xAt(no2*ringStep,angle);
				y2=yAt(no2*ringStep,angle);
				final double tickHeight = ChartConstants.TICK_LENGTH;

				// Offsets the end of the tick by TICK_LENGTH perpendicular to the axis, at angle
				// plus 90 degrees.
				x2 += tickHeight*Math.cos(angle+Math.PI/2);
				y2 += tickHeight*Math.sin(angle+Math.PI/2);

				if (bDrawTicks) {
					pCanvas.drawLine(
							xAt(no2*ringStep,angle),
							yAt(no2*ringStep,angle),
							x2, y2,
							textPaint);
				}
		
				// Ring values are written only beside axis 0, raised half a font height. On the
				// outermost ring, a category label at axis 0 cancels that raise.
				if (no==0) {
					double value=no2*ringStep;
					y2-=(fontH/2);
					if (bHasLabel && no2==lastRing) {
						if (!StringUtils.isEmpty(chartModel.getCategoryLabel(no))) {
							y2+=(fontH/2);
						}
					}
					TextDrawUtils.drawText(pCanvas, ChartUtils.formatValue(value, null, true),x2, y2, Paint.Align.LEFT,textPaint);
				}
			}
			if (bHasLabel) {
				String szLabel = chartModel.getCategoryLabel(no);
				if (!StringUtils.isEmpty(szLabel)) {
					Rect rect = labelBounds[no];
					// Moves the box so that a label left of or above the center extends away from
					// the chart rather than over it.
					if (x<centerX) {
						x-=rect.width();
					}
					if (y<centerY) {
						y-=rect.height();
					}
					rect.offset(x,y);
					// A label is skipped when its box overlaps the previous label's box. The
					// previous box is kept whether or not that label was drawn.
					if (lastRect==null || !(rect.intersect(lastRect))) {
						TextDrawUtils.drawText(pCanvas, szLabel, x, y, Paint.Align.LEFT, textPaint);
					}
					lastRect=rect;
				}
			}
		}
	}
	
	public void drawSeries(Canvas pCanvas, int pSerie, ChartOptions pOptions) {
		WDChartSeries serie = chartModel.getSeries(pSerie, false);
		int nbSerie = serie.getNbValues();
		if (nbSerie==0) {
			return;
		}
		int cColor,cColor2;
		RadialGradient grad = null;
		cColor=serie.getColor().getArgb();
		cColor2=ColorUtils.lighter(cColor).getArgb();
		int scol = pOptions.getGradientMode();
		// For these two gradient modes, the fill shades from the lighter color at the center to
		// the series color at the radius.
		if (scol == 1048576 || scol == 2097152) {
			final int[] colors={cColor2,cColor};
			grad = 
				new RadialGradient(
						centerX, centerY,
						radius,
						colors,
						null,
						Shader.TileMode.CLAMP);
			textPaint.setShader(grad);
		}

		/**
		 * Calcul du polygon à dessiner
		 */
		IntArrays.ChartValueArray points = new IntArrays.ChartValueArray(nbSerie*2);
		IntArrays.ChartValueArray last = new IntArrays.ChartValueArray(nbSerie);
		// Collects x,y pairs in points and the matching axis index in last, starting at the axis
		// start index. Negative indexes are ignored, and collection stops at the first index past
		// the series' values.
		for (int i=firstIndex;i<pointCount;i++) {
			if (i>=0) {
				if (i<nbSerie) {
					double v = serie.getValueAtWithNull(i);
					if (v==Double.NEGATIVE_INFINITY) {
						// Missing values are drawn at the center.
						v=minValue;
					} else if (getScale()<1) {
						// While the scale is below 1, the plotted value lies between the previous
						// value and the current one, in proportion to the scale.
						v=ChartUtils.interpolate(serie.getPreviousValueAt(i), v, getScale());
					}
					long n = packPoint(v,i);
					points.append((int)(n>>32));
					points.append((int)n);
					last.append(i);
				} else {
					break;
				}
			}
		}
		// points holds two ints per vertex, so at least one vertex is needed to draw.
		if ((nbSerie=points.size())>=2) {
			int key,key2;
			final Path aPath = new Path();
			aPath.moveTo(points.get(0), points.get(1));
			for (int i = 2; i<nbSerie; i+=2){
				key=points.get(i);
				key2=points.get(i+1);
				aPath.lineTo(key,key2);
			}
			aPath.close();
			
			/**
			 * Dessin de la surface
			 */
			textPaint.setColor(cColor2);
			textPaint.setStyle(Paint.Style.FILL);
			int opacity = serie.getAlpha();
			int n=textPaint.getAlpha();
			// A fully transparent series color forces an invisible fill and outline, whatever the
			// series alpha.
			if (ColorUtils.getAlpha(cColor)==0) {
				opacity = 0;
			}
			if (opacity!=n) {
				textPaint.setAlpha(opacity);
			}

			pCanvas.drawPath(aPath, textPaint);
			// The shader is removed after the fill so that the outline uses the plain series
			// color.
			if (grad!=null) {
				textPaint.setShader(null);
			}

			setLineStyle(serie.getLineStyle(), false);
			textPaint.setStyle(Paint.Style.STROKE);
			textPaint.setColor(cColor);
			if (opacity!=n) {
				textPaint.setAlpha(opacity);
			}
			textPaint.setStrokeWidth(serie.getLineThickness());
			pCanvas.drawPath(aPath, textPaint);
			// The paint is shared with the grid and labels, so its alpha and path effect are
			// restored before returning.
			if (opacity!=n) {
				textPaint.setAlpha(n);
			}
			if (textPaint.getPathEffect()!=null) {
				textPaint.setPathEffect(null);
			}
			// The emptied path is passed on for drawing the point markers.
			aPath.reset();

			drawSeriesPoints(pCanvas, serie, last, points, pOptions,aPath);
		}
	}

	@Override
	protected void drawBody(Canvas pCanvas, ChartOptions pOptions) {
		if (!prepareLayout(pOptions)) {
			return;
		}
		int nSeries = chartModel.getSeriesCount();
		// Series are drawn before the grid and labels, so rings, axes and text appear on top of
		// the filled polygons.
		for (int sno=0; sno<nSeries; sno++) {
			drawSeries(pCanvas, sno, pOptions);
		}
		drawGrid(pCanvas, pOptions);
		drawLabels(pCanvas, pOptions);
	}
}
