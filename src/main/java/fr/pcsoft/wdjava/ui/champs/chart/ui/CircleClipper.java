/*
 * Builds a circle at the pie's center whose radius is the donut-hole percentage of the pie radius;
 * returned with the DIFFERENCE operation, it makes a clip remove that inner disc.
 */
package fr.pcsoft.wdjava.ui.champs.chart.ui;

import android.graphics.Path;
import android.graphics.Region;

import fr.pcsoft.wdjava.ui.champs.chart.model.ChartModel;
import fr.pcsoft.wdjava.ui.champs.chart.model.ChartOptions;

/**
 * Cache au centre du graphique une partie du donut, lorsque cela est nécéssaire.<br>
 */
public class CircleClipper extends PieRenderer {
	private Path	circlePath;

	public CircleClipper(ChartModel pModel) {
		super(pModel);
		circlePath = new Path();
	}

	@Override
	protected Path getClipPath(ChartOptions pOptions) {
		int vPercent = pOptions.getDonutHolePercent();
		// A zero or negative percentage gives null, meaning no hole.
		if (vPercent <= 0) {
			return null;
		}
		// The path is reused, so it is cleared to avoid stacking circles from earlier calls.
		circlePath.reset();
		// Example: radius 120 and 35 percent give floor(42.0) = 42 pixels.
		circlePath.addCircle(centerX, centerY, (int) Math.floor((double) radius * vPercent / 100d), Path.Direction.CW);
		return circlePath;
	}

	@Override
	protected Region.Op getClipOp() {
		return Region.Op.DIFFERENCE;
	}
}
