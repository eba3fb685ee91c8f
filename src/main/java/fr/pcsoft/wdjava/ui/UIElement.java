package fr.pcsoft.wdjava.ui;

/** An element of the user interface (window, control), as the runtime names it. */
public interface UIElement
{
	String getName();
}
