/*
 * Lets ChampListener objects be added to a control and removed from it.
 */
package fr.pcsoft.wdjava.ui.champs;

/** A control whose changes listeners are told of (ChampListener). */
public interface ObservableChamp
{
	void addChampListener(ChampListener ecouteur);

	void removeChampLister(ChampListener ecouteur);
}
