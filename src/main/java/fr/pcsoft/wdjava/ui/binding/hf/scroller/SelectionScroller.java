/*
 * Extends HyperFileScroller for a selection control showing a window of records: moving the first
 * visible index, scrolling to an item, tryMoveTo and the end-of-fill step all go through
 * setFirstVisibleIndex. refreshScroll saves the HF position, grows or shrinks the control's loaded
 * items to the count the view needs, then restores both the position and the control's
 * programmatic-selection flag. A move made without update turns scrolling off until a step posted
 * to the UI handler turns it back on and notifies the control.
 */
package fr.pcsoft.wdjava.ui.binding.hf.scroller;

import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.database.hf.WDHF_Manager;
import fr.pcsoft.wdjava.thread.ThreadUtils;
import fr.pcsoft.wdjava.ui.champs.ScrollerControl;
import fr.pcsoft.wdjava.ui.utils.UiUtils;

/**
 * Binding d'extension entre les classes de champ de saisie (WDListe) et le
 * module HyperFile.
 */
public class SelectionScroller extends HyperFileScroller
{
	/*********************************************************************************************************************
	 * CONFIGURATION																					 *
	 *********************************************************************************************************************/

	/**
	 * {@inheritDoc }
	 */
	public SelectionScroller(ScrollerControl champ)
	{
		super(champ);
	}

	/*********************************************************************************************************************
	 * GESTION DES DONNEES																				 *
	 *********************************************************************************************************************/

	/**
	 * {@inheritDoc }
	 */
	@Override
	protected int getTailCount()
	{
		// Rows from the first visible one to the end; e.g. size 50 and first index 12 gives 38.
		return getSize() - getFirstIndex();
	}

	/**
	 * {@inheritDoc }
	 */
	@Override
	public void setFirstVisibleIndex(int index, boolean update)
	{
		if (update)
		{
			super.setFirstVisibleIndex(index, update);
			// The UI refresh and the data-change notice are skipped while the call context reports
			// context 1138.
			if (!WDAppelContexte.getContexte().hasContext(1138, null))
			{
				UiUtils.refreshUi();
				control.notifyDataSetChanged();
			}
		}
		else
		{
			// scrollEnabled stays false from before the move until the posted runnable runs on the
			// handler, which restores it and then notifies the control.
			scrollEnabled = false;
			super.setFirstVisibleIndex(index, update);
			ThreadUtils.getHandler().post(new Runnable()
			{
				@Override
				public void run()
				{
					scrollEnabled = true;
					control.notifyDataSetChanged();
				}
			});
		}
	}

	/**
	 * {@inheritDoc }
	 */
	@Override
	public void setFlags(int index)
	{
		super.setFlags(index);
		UiUtils.refreshUi();
		control.onValueChanged();
	}

	/*********************************************************************************************************************
	 * GESTION DES ELEMENTS SELECTIONNES																 *
	 *********************************************************************************************************************/

	/**
	 * {@inheritDoc }
	 */
	@Override
	public void scrollToItem(int index, boolean resize, boolean exefielfc)
	{
		int size = getCount();
		// Out-of-range indices are ignored; e.g. with 10 rows, -1 and 10 both do nothing.
		if (index < 0 || index >= size)
		{
			return;
		}

		int cursor = getFirstIndex();
		if (exefielfc && index == cursor)
		{
			return;
		}

		// With exefielfc set, any index other than the first visible one is moved to the top;
		// otherwise only indices outside [cursor, cursor + loaded items) move, e.g. cursor 20 with
		// 8 items leaves 25 in place but moves 28.
		if (exefielfc || (index < cursor || index >= cursor + control.getModelItemCount()))
		{
			setFirstVisibleIndex(index, true);
		}

	}

	/*********************************************************************************************************************
	 * GESTION DE L'AFFICHAGE																			 *
	 *********************************************************************************************************************/

	/**
	 * {@inheritDoc }
	 */
	@Override
	public void refreshScroll()
	{
		if (!isLoaded())
		{
			return;
		}

		control.invalidateDrawCache();

		boolean selState = control.isSelectionParProgrammation();
		// Programmatic selection is forced on during the rebuild; the finally block puts the
		// previous state back and returns to the saved position when _HSauvePosition gave a
		// positive value.
		control.setSelectionParProgrammation(true);
		int resetPos = source._HSauvePosition(keyRub, 0);
		try
		{
			int current = control.getModelItemCount();
			int needed = getVisibleCount(isReversed());
			if (current < needed)
			{
				// Too few items: the last shown item's record is restored (mode 2), then one
				// record is read in the ascending or descending direction before the layout is
				// rebuilt.
				int lastPos = lastItemPosition();
				if (lastPos >= 0)
				{
					WDHF_Manager.restaurerPosition(lastPos, 2);
					source.lireSuivantPrecedent(keyRub, ascending, 1);
				}

				updateLayout(true, true);
				refreshBinding();
			}
			else if (current > needed)
			{
				// Too many items: they are removed one at a time, always keeping at least one.
				while (current > needed && control.getModelItemCount() > 1)
				{
					removeItems(1, false);
					current = control.getModelItemCount();
				}
			}
		}
		finally
		{
			if (resetPos > 0)
			{
				WDHF_Manager.retourPosition(resetPos, 0);
			}

			control.setSelectionParProgrammation(selState);
		}
	}

	/**
	 * {@inheritDoc }
	 */
	@Override
	public void onFillRows(boolean delta)
	{
		if (!isReversed() || delta)
		{
			// Scrolls to the last row unless the view is already reversed and the fill is not a
			// delta; Math.max keeps index 0 when there are no rows.
			setFirstVisibleIndex(Math.max(0, getCount() - 1), true);
		}
	}

	/**
	 * {@inheritDoc }
	 */
	@Override
	public boolean tryMoveTo(int index)
	{
		// Returns whether a move was requested; an index that is already first visible changes
		// nothing.
		if (index != control.getFirstVisibleElement())
		{
			setFirstVisibleIndex(index, true);
			return true;
		}

		return false;
	}

}
