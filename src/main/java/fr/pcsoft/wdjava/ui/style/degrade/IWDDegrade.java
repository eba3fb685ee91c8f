package fr.pcsoft.wdjava.ui.style.degrade;

import android.graphics.Shader;

/**
 * A gradient, which gives the shader that paints it over a rectangle.
 */
public interface IWDDegrade
{
	/** The shader painting the gradient over the rectangle at (x, y) of this width and height. */
	Shader createShader(int x, int y, int width, int height);
}
