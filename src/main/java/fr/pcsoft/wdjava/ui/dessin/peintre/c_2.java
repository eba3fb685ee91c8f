package fr.pcsoft.wdjava.ui.dessin.peintre;

/** What the drawing and printing devices draw with: the kinds of shapes and of line ends. */
public final class c_2
{
	private c_2()
	{
	}

	/** A shape (rectangle, ellipse, arc...). */
	public interface f_2
	{
	}

	/** A line end's mark. */
	public interface d_2
	{
	}
}
