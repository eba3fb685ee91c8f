package fr.pcsoft.wdjava.ui.champs;

/** A list control filled through a data source (a collection or a data file): its rows by index (0-based). */
public interface ScrollerControl extends ChampComponent
{
	int getModelItemCount();

	Object getItemAt(int indice);

	/** Adds at this index the row of the source's element of the same rank. */
	void addBindingItem(int indice);

	void removeAllBindingItem();

	/** Prepares the bindings of its columns to the source, before the rows are added. */
	void initLiaisonsBinding();
}
