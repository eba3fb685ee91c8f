/*
 * Groups two interfaces with no methods under a class that cannot be instantiated; a type
 * implements one of them to be recognised as a shape or a line end.
 */
package fr.pcsoft.wdjava.ui.dessin.peintre;

/** What the drawing and printing devices draw with: the kinds of shapes and of line ends. */
public final class DrawingShapes
{
	private DrawingShapes()
	{
	}

	/** A shape (rectangle, ellipse, arc...). */
	public interface Shape
	{
	}

	/** A line end's mark. */
	public interface LineEnd
	{
	}
}
