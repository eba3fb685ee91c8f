/*
 * Keeps one record position per list row as an int, which stays -1 until setRecordPosition stores
 * one.
 */
package fr.pcsoft.wdjava.ui.champs;

/** A row of a list bound to a data file: the saved position (WDHF_Manager's id) of its record. */
public class BindingItem extends ListItem
{
	private int positionEnregistrement = -1;

	public void setRecordPosition(int position)
	{
		positionEnregistrement = position;
	}

	public int getRecordPosition()
	{
		return positionEnregistrement;
	}
}
