package fr.pcsoft.wdjava.ui.font;

import fr.pcsoft.wdjava.ui.style.Style;

/** A font that depends on the style it is used in. */
public interface DynamicFont extends Font
{
	/** The font it stands for in this style. */
	Font resolve(Style style);
}
