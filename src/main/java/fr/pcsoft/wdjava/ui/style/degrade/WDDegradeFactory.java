/*
 * Builds gradients on demand: create captures the colours, angle and positions, and each
 * createShader call lays a LinearGradient across the given rectangle.
 */
package fr.pcsoft.wdjava.ui.style.degrade;

import android.graphics.LinearGradient;
import android.graphics.Shader;

/**
 * Makes gradients: colours spread evenly along a direction (degrees: 0 left to right, 90 bottom to
 * top).
 */
public final class WDDegradeFactory
{
	private WDDegradeFactory()
	{
	}

	/** A linear gradient through these colours at this angle; positions (may be null): where each colour stands, 0 to 1. */
	public static IWDDegrade create(final int[] couleurs, final int angle, final Object positions)
	{
		return new IWDDegrade()
		{
			@Override
			public Shader createShader(int x, int y, int width, int height)
			{
				double a = Math.toRadians(angle);
				float cx = x + width / 2f, cy = y + height / 2f;
				// Half-extents along the angle, with the sine negated because screen y grows
				// downwards: 90 degrees on a height of 50 gives dy -25, so the line runs from the
				// bottom up.
				float dx = (float) (Math.cos(a) * width / 2), dy = (float) (-Math.sin(a) * height / 2);
				// Positions are used only when given as a float array; otherwise null spreads the
				// colours evenly. CLAMP repeats the end colours past the ends of the line.
				return new LinearGradient(cx - dx, cy - dy, cx + dx, cy + dy, couleurs, positions instanceof float[] ? (float[]) positions : null, Shader.TileMode.CLAMP);
			}
		};
	}
}
