/*
 * Lets a data source fill and read a list control's rows by 0-based index. The source adds or
 * removes binding items that record their element index, sets their stored values, and then calls
 * notifyDataSetChanged so the view shows them. The row counts relate items to the view's layout:
 * with getMaxItemCountPerRow at 3, seven items fill three rows. The selection is kept in a
 * SelectionModel. While isSelectionParProgrammation is true, selecting a row runs no event.
 */
package fr.pcsoft.wdjava.ui.champs;

import fr.pcsoft.wdjava.core.WDObjet;

/** A list control filled through a data source (a collection or a data file): its rows by index (0-based). */
public interface ScrollerControl extends ChampComponent
{
	int getModelItemCount();

	/**
	 * The row held at this index.
	 */
	ListItem getItemAt(int indice);

	/** Adds at this index the row of the source's element of the same rank: the row. */
	ListItem addBindingItem(int indice);

	/**
	 * Drops every row built for the source.
	 */
	void removeAllBindingItem();

	/** Prepares the bindings of its columns to the source, before the rows are added. */
	void initLiaisonsBinding();

	/** A row for the source's element outside the rows held (not added to them). */
	ListItem createBindingItem();

	void removeBindingItemAt(int indice);

	/** The row's stored value (what the list gives for it) is now this one. */
	void setItemStoredValue(int indice, WDObjet valeur);

	/** The number of rows the source has, as the list knows it. */
	int getItemCount();

	/** Items shown side by side in one row of the view (1 for a simple list). */
	int getMaxItemCountPerRow();

	/** Height of a row of the view (pixels). */
	int getElementHeight();

	/** Rows the view can show at once. */
	int getMaxVisibleRowCount();

	/** Rows of the view the held items fill. */
	int getRowCount();

	/** Rows of the view the held items, plus this many more, fill. */
	int getRowCount(int plus);

	/** The source's index of the first row shown. */
	int getFirstVisibleElement();

	/**
	 * Scrolls the view so that the source's element at this index is the first one shown.
	 */
	void setFirstVisibleElement(int indice);

	/**
	 * The selected rows and the selection mode.
	 */
	SelectionModel getSelectionModel();

	/** True while the rows change by program (selecting then runs no event). */
	boolean isSelectionParProgrammation();

	void setSelectionParProgrammation(boolean parProgrammation);

	/** True when selecting a row makes its record the source's current record. */
	boolean isChangeSourcePositionOnSelection();

	/** True when the list is filled again ("I") as soon as its source or its rubrics change. */
	boolean isExecPCodeInit();

	/** The rows changed: the view shows them again. */
	void notifyDataSetChanged();

	/** The list's value (its selected row) changed. */
	void onValueChanged();

	/** The rows drawn earlier are drawn again. */
	void invalidateDrawCache();
}
