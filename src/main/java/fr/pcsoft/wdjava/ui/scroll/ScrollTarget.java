package fr.pcsoft.wdjava.ui.scroll;

/** The scroll side of a list's data source: told of the rows shown as the list scrolls. */
public interface ScrollTarget
{
	/** The list shows its rows from this index (0-based) to that one. */
	void onScroll(int premier, int dernier);

	/** The first row shown is now this index (0-based); update: refresh the rows shown. */
	void setFirstVisibleIndex(int indice, boolean update);
}
