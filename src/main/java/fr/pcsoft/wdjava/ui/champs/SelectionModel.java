/*
 * Keeps the selected rows as bits in a BitSet, with a fixed selection mode that the class stores
 * but never checks.
 */
package fr.pcsoft.wdjava.ui.champs;

import java.util.BitSet;

/** The selected rows (0-based) of a list, and its selection mode. */
public class SelectionModel
{
	private final BitSet selection = new BitSet();
	private final int mode;

	public SelectionModel(int mode)
	{
		this.mode = mode;
	}

	public int getSelectionMode()
	{
		return mode;
	}

	/** Only the rows from debut to fin (inclusive) are selected. */
	public void setSelectionInterval(int debut, int fin)
	{
		selection.clear();
		// The bounds may be given in either order: (5, 2) selects rows 2 to 5, since the BitSet's
		// upper bound is exclusive.
		selection.set(Math.min(debut, fin), Math.max(debut, fin) + 1);
	}

	public void removeSelectionInterval(int debut, int fin)
	{
		selection.clear(Math.min(debut, fin), Math.max(debut, fin) + 1);
	}

	public void clearSelection()
	{
		selection.clear();
	}

	public boolean isSelectionEmpty()
	{
		return selection.isEmpty();
	}

	/** The last selected row, -1 for none. */
	public int getMaxSelectedIndex()
	{
		// BitSet.length is one past the highest set bit, so an empty set gives -1.
		return selection.length() - 1;
	}

	public boolean isSelected(int indice)
	{
		return indice >= 0 && selection.get(indice);
	}
}
