package fr.pcsoft.wdjava.ui.font;

import fr.pcsoft.wdjava.ui.style.Style;

/** A font that depends on the style it is drawn with. */
public interface DynamicFont extends Font
{
	/** The font for that style. */
	Font resolve(Style style);
}
