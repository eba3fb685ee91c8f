/*
 * Fills the area under one chart series, closing each run of points down to the horizontal origin
 * line. The values array holds x,y pairs, and a single Integer.MIN_VALUE slot in an x position
 * marks a gap. Each run is drawn as its own closed polygon. Smoothing draws curves through the
 * inherited control-point state, which is reset at every run start. The paint's alpha and shader
 * are restored before returning.
 */
package fr.pcsoft.wdjava.ui.champs.chart.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import app.color.ColorUtils;
import fr.pcsoft.wdjava.core.utils.IntArrays.ChartValueArray;
import fr.pcsoft.wdjava.ui.champs.chart.ChartType;
import fr.pcsoft.wdjava.ui.champs.chart.model.ChartOptions;
import fr.pcsoft.wdjava.ui.champs.chart.model.WDChartSeries;
import fr.pcsoft.wdjava.ui.style.degrade.IWDDegrade;
import fr.pcsoft.wdjava.ui.style.degrade.WDDegradeFactory;
import fr.pcsoft.wdjava.ui.utils.LayoutUtils.Rectangle;

public class AreaChartRenderer extends ChartSeriesRenderer {

	public AreaChartRenderer(AxisChartRenderer axisRenderer) {
		super(axisRenderer);
	}

	@Override
	protected ChartType getChartType() {
		return ChartType.AREA;
	}

	@Override
	protected final boolean drawSpecialSegments(Canvas canvas, WDChartSeries serie, ChartValueArray values, ChartOptions chartOptions, Path path) {
		int iValue;
		int alpha;
		IWDDegrade degrades = null;
		Paint p = owner.getPaint();
		int ly = owner.getOriginY();
		
		int color = serie.getColor().getArgb();
		boolean smooth = serie.isLineSmoothingEnabled();
		int fill = ColorUtils.lighter(color).getArgb();
		int fillAlpha;

		p.setColor(fill);
		p.setStyle(Paint.Style.FILL);
		
		alpha = serie.getAlpha();
		// A fully transparent series color forces the fill alpha to 0, whatever the series alpha
		// is.
		if(ColorUtils.getAlpha(color)==0)
			alpha = 0;
		
		fillAlpha = p.getAlpha();
		if(alpha!=fillAlpha)
			p.setAlpha(alpha);
		
		if(smooth) {
			previousControlX = Integer.MIN_VALUE;
			previousControlY = Integer.MIN_VALUE;
		}

		int deg = chartOptions.getGradientMode();
		// Two gradient modes replace the flat fill with a gradient from the series color to its
		// lighter shade, spanning the plot rectangle. One mode uses angle 90 and the other angle
		// 0.
		if(deg==1048576 || deg==2097152) {
			degrades = WDDegradeFactory.create(new int[]{color,fill}, deg==1048576?90:0, null);
			final Rectangle r = owner.getPlotRect();
			p.setShader(degrades.createShader(r.getLeft(), r.getTop(), r.getWidth(), r.getHeight()));
		}
			
		iValue = values.get(0);
		// If the series starts with a gap, the path starts at the origin X.
		float tempX = iValue != Integer.MIN_VALUE ? iValue : owner.getOriginX();
		path.moveTo(tempX, ly);
		final int COUNT = values.size();
		for(int i=0;i<COUNT;i++) {
			iValue = values.get(i);
			// At a gap, the previous x sits two slots back. With values 10,50,20,40,MIN,40,30 the
			// first run closes down to the baseline at x=20 and the next run starts at x=40.
			if(iValue == Integer.MIN_VALUE) {
				if (i >= 2) {
					path.lineTo(values.get(i - 2), ly);
					path.close();
				}

				canvas.drawPath(path, p);

				path.rewind();
				if(smooth) {
					previousControlX = Integer.MIN_VALUE;
					previousControlY = Integer.MIN_VALUE;
				}
				// A trailing gap ends the loop without starting a new run.
				if(i+1<COUNT)
					path.moveTo(values.get(i + 1), ly);
				else
					break;

			} else {
				int iValueY = values.get(i + 1);

				// A curve is used only when a previous point exists in the same run. The next
				// point, if present and not a gap, serves as a look-ahead. Otherwise the end point
				// is repeated.
				if(smooth && i>0 && values.get(i - 1) != Integer.MIN_VALUE) {
					int xEnd = iValue;
					int yEnd = iValueY;
					boolean hasNext = i + 3 < values.size() && values.get(i + 2) != Integer.MIN_VALUE;
					int xStart = hasNext ? values.get(i + 2): xEnd;
					int yStart = hasNext ? values.get(i + 3) : yEnd;

					addSmoothCurveSegment(path, values.get(i - 2), values.get(i - 1), iValue, iValueY, xStart, yStart);
				} else {
					path.lineTo(iValue, iValueY);
				}

				// Skips the y slot so that the next iteration reads an x.
				i = i + 1;
			}
		}
		
		// After the loop, iValue holds the last x read, and the final run is closed down to the
		// baseline at that x.
		path.lineTo(iValue, ly);
		path.close();
		canvas.drawPath(path, p);
		
		if(alpha!=fillAlpha)
			p.setAlpha(fillAlpha);
		
		if(degrades!=null)
			p.setShader(null);

		return true;
	}
}
