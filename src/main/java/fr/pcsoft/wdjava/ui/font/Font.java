/*
 * Tells whether a style's font is fixed or must first be resolved from the style; FontInfo always
 * answers false.
 */
package fr.pcsoft.wdjava.ui.font;

/** A font as a style keeps it: a given one, or one resolved from the style (dynamic). */
public interface Font
{
	boolean isDynamic();
}
