package fr.pcsoft.wdjava.ui.champs;

import fr.pcsoft.wdjava.ui.FenetreInterne;

/**
 * A control that holds other controls (a list's row controls, a layout's cells, a super-control's
 * controls), for the code that looks controls up by name.
 */
public interface ChampConteneur
{
	/** The controls (and internal windows) this one holds. */
	Iterable<? extends FenetreInterne> getChampsFils();
}
