/*
 * Draws charts offscreen at 400 by 300 pixels with Robolectric's native graphics and checks pixel
 * colours. The pie and donut test samples points at given angles and fractions of the radius from
 * the renderer's centre. The bar test counts the series colour down each pixel column to measure
 * bar heights. Both read the renderer's centre, radius or plot area after drawing.
 */
package fr.pcsoft.wdjava.ui.champs.chart.ui;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import fr.pcsoft.wdjava.ui.champs.chart.ChartType;
import fr.pcsoft.wdjava.ui.champs.chart.model.ChartModel;
import fr.pcsoft.wdjava.ui.champs.chart.model.ChartOptions;
import fr.pcsoft.wdjava.ui.champs.chart.model.WDChartSeries;
import fr.pcsoft.wdjava.ui.couleur.WDCouleur;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChartViewTest
{
	private static final int ROUGE = 0xFFFF0000, VERT = 0xFF00FF00, BLEU = 0xFF0000FF;

	private static Bitmap draw(ChartView view)
	{
		// Exact measure specs force the view to the size of the bitmap, so renderer coordinates
		// are bitmap pixel coordinates.
		view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 400, 300);
		Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	private static int at(Bitmap b, PieRenderer pie, double degres, double part)
	{
		double a = Math.toRadians(degres);
		// Angle 0 points right, and because y grows downward, positive angles turn clockwise: -45
		// is up and to the right, 180 is straight left. part scales the radius, so 0.75 lies well
		// inside a slice's ring.
		return b.getPixel((int) Math.round(pie.centerX + Math.cos(a) * pie.radius * part), (int) Math.round(pie.centerY + Math.sin(a) * pie.radius * part));
	}

	@Test
	public void aPieShowsEachCategoryInItsSliceAndADonutLeavesItsHoleEmpty()
	{
		for (ChartType type : new ChartType[] {ChartType.PIE, ChartType.DONUT})
		{
			ChartModel model = new ChartModel(new ChartOptions(type), "A", "B", "C");
			// Values 1, 1 and 2 out of 4 give shares of a quarter, a quarter and a half, and each
			// slice takes its category's colour, not the grey series colour.
			model.addSeries(new WDChartSeries(type, "Ventes", new WDCouleur(0xFF808080), 1, 1, 2));
			model.getCategoryColors().setColorAt(0, new WDCouleur(ROUGE));
			model.getCategoryColors().setColorAt(1, new WDCouleur(VERT));
			model.getCategoryColors().setColorAt(2, new WDCouleur(BLEU));
			ChartView view = new ChartView(RuntimeEnvironment.getApplication());
			view.setModel(model);
			Bitmap b = draw(view);
			PieRenderer pie = (PieRenderer) view.getRenderer();
			// Slices start at the top and go clockwise: A a quarter, B a quarter, C a half.
			assertEquals(type.name(), ROUGE, at(b, pie, -45, 0.75));
			assertEquals(type.name(), VERT, at(b, pie, 45, 0.75));
			// Starting at the top (-90), A spans -90 to 0, B 0 to 90 and C 90 to 270, so -45, 45
			// and 180 fall in A, B and C.
			assertEquals(type.name(), BLEU, at(b, pie, 180, 0.75));
			// At a fifth of the radius a donut leaves the bitmap's initial transparent 0, while
			// the pie fills that point with C's blue.
			assertEquals(type.name(), type == ChartType.DONUT ? 0 : BLEU, at(b, pie, 180, 0.2));
		}
	}

	@Test
	public void barsRiseFromTheAxisInProportionToTheirValues()
	{
		ChartModel model = new ChartModel(new ChartOptions(ChartType.BAR), "a", "b", "c");
		model.addSeries(new WDChartSeries(ChartType.BAR, "Surface", new WDCouleur(BLEU), 10, 20, 40));
		ChartView view = new ChartView(RuntimeEnvironment.getApplication());
		view.setModel(model);
		view.setUpdateAxisDataBeforeDrawing(true);
		Bitmap b = draw(view);
		int[] heights = new int[3];
		int bar = -1;
		boolean inBar = false;
		// Within the plot: the legend's swatch has the series' colour too.
		for (int x = 0; x < ((AxisChartRenderer) view.getRenderer()).getPlotArea().getRight(); x++)
		{
			int n = 0;
			for (int y = 0; y < b.getHeight(); y++)
				if (b.getPixel(x, y) == BLEU)
					n++;
			if (n > 0 && !inBar)
				bar++;
			inBar = n > 0;
			if (n > 0)
				heights[bar] = Math.max(heights[bar], n);
		}
		assertEquals(2, bar);
		// The one-pixel borders are not counted.
		assertEquals(2.0 * heights[0], heights[1], heights[0] / 8.0);
		// Values 10, 20 and 40 give heights in a ratio of 1 to 2 to 4, allowing a margin of an
		// eighth of the first bar's height.
		assertEquals(4.0 * heights[0], heights[2], heights[0] / 8.0);
	}
}
