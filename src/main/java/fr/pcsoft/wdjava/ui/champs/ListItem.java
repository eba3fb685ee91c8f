/*
 * Records which element of the data source a list row shows, starting unbound.
 */
package fr.pcsoft.wdjava.ui.champs;

/** A row of a list filled through a data source: the index (0-based) of the source's element it shows. */
public class ListItem
{
	/**
	 * -1 until bindToIndex is called.
	 */
	private int indice = -1;

	/** The row now shows the source's element of this index (notifier: tell the list). */
	public void bindToIndex(int indice, boolean notifier)
	{
		this.indice = indice;
	}
}
