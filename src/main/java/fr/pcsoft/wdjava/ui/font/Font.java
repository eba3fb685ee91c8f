package fr.pcsoft.wdjava.ui.font;

/** A font of a style: fixed, or dynamic (it depends on the style it is drawn with). */
public interface Font
{
	boolean isDynamic();
}
