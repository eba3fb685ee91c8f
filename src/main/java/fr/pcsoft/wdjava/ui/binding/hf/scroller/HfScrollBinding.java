package fr.pcsoft.wdjava.ui.binding.hf.scroller;

import fr.pcsoft.wdjava.core.application.ApplicationPlatform;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.utils.RepeatTimer;
import fr.pcsoft.wdjava.core.utils.PlatformUtils;
import fr.pcsoft.wdjava.database.hf.HfPosition;
import fr.pcsoft.wdjava.database.hf.HfCursor;
import fr.pcsoft.wdjava.database.hf.WDHF_Manager;
import fr.pcsoft.wdjava.jni.WDJNIException;
import fr.pcsoft.wdjava.ui.binding.hf.AbstractHFBinding;
import fr.pcsoft.wdjava.ui.champs.BindingItem;
import fr.pcsoft.wdjava.ui.champs.ListItem;
import fr.pcsoft.wdjava.ui.champs.ScrollerControl;
import fr.pcsoft.wdjava.ui.utils.UiUtils;
import ui.scroll.ScrollBinding;

/**
 * A scrollable binding over an HyperFile source.<br/>
 * <br/>
 * The record count {@link #recordCount} is updated by background tasks as records are browsed, so that
 * the scrolling extent can be shown before all records have been counted.<br/>
 */
public abstract class HfScrollBinding extends AbstractHFBinding implements ScrollBinding<HfCursor>
{
	/**
	 * Period of the background task that counts the records of a query by reading them.
	 */
	protected static final int BATCH_SIZE = 100;

	protected static final int IS_ANDROID = PlatformUtils.getPlatform() == ApplicationPlatform.ANDROID ? 1 : 0;

	protected boolean busy = false;
	/**
	 * The parent scroller control.
	 */
	protected ScrollerControl control;
	/**
	 * The current background record-count task.
	 */
	private RepeatTimer currentTask = null;

	/**
	 * @param control the parent scroller
	 */
	public HfScrollBinding(ScrollerControl control)
	{
		this.control = control;
	}

	/**
	 * Release the current background task if any.
	 */
	private void releaseTask()
	{
		if(currentTask != null)
		{
			if(currentTask.isRunning())
				currentTask.stop();
			currentTask = null;
		}
	}

	/**
	 * Compute and return the total pixel height required to display all available rows.
	 * @return the total height in pixels of the scrollable content
	 */
	protected int computeTotalHeight()
	{
		// Rows are rounded up so that a partly filled last row still takes a full element height;
		// for example 25 items at 4 per row give 7 rows.
		return (int)Math.ceil((double)getCount()/
				((double)control.getMaxItemCountPerRow()))*
				control.getElementHeight();
	}

	/**
	 * Return the position number in the source of the last element of the array
	 * @return un entier correspondant a la dernière position
	 */
	protected int lastItemPosition()
	{
		return getItemPosition(control.getModelItemCount()-1);
	}

	/**
	 * Return the number of items in the last row.
	 * @return the item count of the last row
	 */
	protected int lastRowItemCount()
	{
		int nbItemsPerRow = control.getMaxItemCountPerRow();
		int mod = getCount()%nbItemsPerRow;
		// A zero remainder means the last row is full, not empty; for example 8 items at 4 per row
		// give 4, not 0.
		return mod==0?nbItemsPerRow:mod;
	}


	public abstract int getRowCount();

	public abstract int getFirstIndex();

	/**
	 * Return the item position of the first item in the source
	 * @return an integer corresponding to the position
	 * 	  of an element in the source.
	 */
	protected int firstItemPosition()
	{
		return getItemPosition(0);
	}

	protected abstract void onStateChanged();

	protected abstract void onRefresh();

	protected abstract boolean isReversed();

	protected abstract void refreshBinding();

	protected abstract void onDataChanged();

	public abstract int computeRowIndex(boolean init, boolean isReloading);


	@Override
	public void setScrollPosition(int valeur, int extent, boolean saveScrollState)
	{
		if(control.isChangeSourcePositionOnSelection())
		{
			int pos = getItemPosition(valeur);
			if(pos >= 0 && source != null)
				WDHF_Manager.restaurerPosition(pos, 2);
		}
	}

	@Override
	public void setScrollEnabled(boolean bEnabled)
	{
		busy = bEnabled;
	}

	@Override
	public boolean canScrollRange(int debut, int nb)
	{
		boolean bRes = false;

		int pos = getItemPosition(debut);
		// Only positions above zero are acted on; a missing binding item yields -1.
		if(pos > 0)
		{
			WDHF_Manager.restaurerPosition(pos, 0);
			if(nb != 0)
				source.lireSuivantPrecedent(keyRub, nb>0, Math.abs(nb));
			if(source.getHTrouve())
			{
				HfPosition posVisible = source.getDerniereRubrique();
				// The delete uses the key item as its current item, and the visible item is put
				// back afterwards so the display reads the same item.
				source.setDerniereRubrique(keyRub);
				// Effacement
				source.supprime();
				// Restauration de la dernière rubrique
				source.setDerniereRubrique(posVisible);

				recordCount--;
				bRes = true;
			}
		}
		return bRes;
	}


	@Override
	public boolean setTitleRub(String sXmlValue)
	{
		boolean isValueChanged = super.setTitleRub(sXmlValue);
		if(isValueChanged)
		{
			if(control.isExecPCodeInit())
				setExpression("I");
		}
		return isValueChanged;
	}

	protected void addItemWithValue(int position, int item)
	{
		BindingItem binding = (BindingItem)control.addBindingItem(position);
		if(binding != null)
			binding.setRecordPosition(item);
	}

	protected abstract void updateLayout(boolean init, boolean isReloading);


	public int removeItems(int nb, boolean bStart)
	{
		int nbReellementSupprime = 0;
		// Programmatic selection is forced while items are removed and the previous mode is
		// restored in the finally block, even on failure.
		boolean actionUtilisateur = control.isSelectionParProgrammation();
		control.setSelectionParProgrammation(true);
		try
		{
			while(nbReellementSupprime<nb && control.getModelItemCount() > 0)
			{
				int index = 0;
				if(!bStart)
					index = control.getModelItemCount()-1;
				Integer pos = new Integer(getItemPosition(index));
				// Items without a record position are still removed from the control, but no
				// source position is released.
				if(pos.intValue() >= 0)
					deleteRow(pos);
				control.removeBindingItemAt(index);
				nbReellementSupprime++;
			}
		}
		finally
		{
			control.setSelectionParProgrammation(actionUtilisateur);
		}
		return nbReellementSupprime;
	}

	@Override
	public int cancelPendingAndGetCount(boolean bWait)
	{
		if(bWait && currentTask != null)
		{
			// Attente de la fin de la tâche en cours
			while(currentTask != null && currentTask.isRunning())
			{
				UiUtils.refreshUi();
			}
		}
		return getCount();
	}

	@Override
	public boolean canSelect(int item)
	{
		int first = getFirstIndex();
		int len = getVisibleCount(isReversed());
		// An item is selectable only inside the half-open range from the first visible index up to
		// that index plus the visible count.
		return item >= first && (item < (first+len));
	}

	public int getVisibleCount(boolean boRenverse)
	{
		int maxItemPerRow = control.getMaxItemCountPerRow();
		if(boRenverse)
			return Math.min((getRowCount()-1)*maxItemPerRow+lastRowItemCount(), getCount());
		return Math.min(getRowCount()*maxItemPerRow, getCount());
	}

	@Override
	public boolean openSource(String binding) throws WDException
	{
		boolean bres = super.openSource(binding);
		if(bres)
		{
			control.initLiaisonsBinding();
			if(control.isExecPCodeInit())
				setExpression("I");
		}
		return bres;
	}

	@Override
	public boolean isIndexVisible(int conventionIndice)
	{
		return canScrollRange(conventionIndice,0);
	}

	@Override
	public boolean setKeyName(String chaineXML)
	{
		boolean isContentLoaded = super.setKeyName(chaineXML);
		if(isContentLoaded)
		{
			if(control.isExecPCodeInit())
				setExpression("I");
		}
		return isContentLoaded;
	}

	protected int getItemPosition(int index)
	{
		ListItem associatedItem = control.getItemAt(index);
		// -1 marks an index whose item is not bound to a record.
		return associatedItem instanceof BindingItem ? ((BindingItem)associatedItem).getRecordPosition() : -1;
	}

	@Override
	public boolean setValueRub(String chaineXML)
	{
		boolean isContentLoaded = super.setValueRub(chaineXML);
		if(isContentLoaded && control.isExecPCodeInit() && valueRub != null)
		{
			for(int i=0; i < control.getModelItemCount(); i++)
			{
				int itemPosition = getItemPosition(i);
				if(itemPosition != -1)
				{
					WDHF_Manager.restaurerPosition(itemPosition, 2);
					control.setItemStoredValue(i, valueRub.getValeur());
				}
			}
		}
		return isContentLoaded;
	}


	public abstract void setScrollExtent(int extentSize);

	/** The row index of the current record (countBefore), -1 when there is none. */
	@Override
	public int getRecordIndex(boolean filterDownward)
	{
		return countBefore(filterDownward);
	}

	@Override
	public boolean setExtraRub(String chaineXMLOptions)
	{
		boolean isOptionRefreshed = super.setExtraRub(chaineXMLOptions);
		onRefresh();
		return isOptionRefreshed;
	}
	@Override
	public void validate() throws WDException
	{
		super.validate();
		if(source != null)
		{
			control.initLiaisonsBinding();
			refreshBinding();
		}
	}

	@Override
	public boolean isAtEnd()
	{
		return busy;
	}

	@Override
	public void release()
	{
		super.release();

		releaseTask();
		// The task is released before the control is dropped, because the tasks read the control
		// when they run.
		control = null;
	}

	@Override
	public void close()
	{
		super.close();
		onRefresh();
	}

	@Override
	protected long computeCount()
	{
		if(source == null)
			return 0;
		if(source.isHyperFile())
		{
			// Any previous counting task is stopped before recordCount is reset; otherwise it
			// would keep adding to the new count.
			releaseTask();
			recordCount = 0;
			long nb = 0;
			try
			{
				if(source.isRequete())
				{
					// Dans le cas d'une requête, on demande le nombre de résultats de la requête
					// ou on lance une tâche de récupération en tâche de fond, qui mettra à jour le nombre au fur et à mesure
					if(source.getAccesHF().isCountSupported(source.getIdFichierHF()))
					{
						// Est-ce que le serveur a déjà fait le count ou non ?
						nb = source.getAccesHF().getCountResult(source.getIdFichierHF());
						// A positive result means the server has finished counting, so the exact
						// count is read at once; zero or a negative value leaves the count to a
						// background task polling every 300 ms.
						if( nb > 0 )
						{
							nb = source.getNbEnreg(1,"",null,true);
							recordCount = (int)nb;
						}
						else
						{
							// On lance la récupération du nombre en tâche de fond
							currentTask = new RowCountRefreshTask(300);
							currentTask.start(300);
						}
						// A negative partial count from the server is shown as its magnitude until
						// the final count arrives.
						nb = Math.abs(nb);
					}
					else
					{
						// On lance le calcul du nombre de résultats de la requête en tâche de fond
						currentTask = new BatchFetchTask(BATCH_SIZE);
						currentTask.start(0);
						nb = recordCount;
					}
				}
				else
				{
					// Dans le cas d'un fichier HyperFile :
					if(source.getAccesHF().isBufferingEnabled(source.getIdFichierHF(),keyRub.getName()))
					{
						// On récupère les premiers enregistrements ;
						// si 1000 enregistrements ou plus ont été lus : la lecture continue en tâche de fond
						nb = source.getAccesHF().prefetch(source.getIdFichierHF(),keyRub.getName(),1000,2);
						// Fewer than 1000 prefetched records means the whole key was read, so no
						// read-ahead task is needed.
						if(nb < 1000)
						{
							// Zero prefetched records does not prove the file is empty, so one
							// positioned read decides between 0 and 1.
							if(nb == 0)
							{
								// Aucun enregistrement lu : on vérifie s'il existe au moins un enregistrement
								source.lirePremierDernier(keyRub, true);
								if(source.getHEnDehors())
									nb = 0;
								else
									nb = 1;
							}
							else
								nb = Math.max(0,nb+1);
						}
						else
						{
							currentTask = new ReadAheadTask(300);
							currentTask.start(300);
							// With 1000 or more records the count keeps growing in the background;
							// the extra one lets the content extend past what is already counted.
							nb++;
						}
					}
					else
					{
						// Sinon on demande directement le nombre d'enregistrements
						nb = source.getNbEnreg(0,"",null,true);
					}
				}
			}
			catch(WDJNIException e)
			{
				WDHF_Manager.handleJNIException(e,source.getAccesHF());
				return 0;
			}
			return nb;
		}
		return super.computeCount();
	}

	class BatchFetchTask extends RepeatTimer
	{
		int position = -1;

		public BatchFetchTask(int ms)
		{
			super(ms);
		}

		@Override
		public void onTick()
		{
			int iCurrentPos = savePosition();
			try
			{
				// position is -1 only on the first run; later runs resume from the position saved
				// after the previous batch.
				int iBasePos = position;
				long nbLu;
				if(position == -1)
				{
					// On lit le premier enregistrement, si ce n'est pas possible, on sort
					// et on indique que le nombre de record est 0
					if(!source.lirePremierDernier(keyRub, true))
					{
						recordCount = 0;
						releaseTask();
						setScrollExtent(0);
						return;
					}
					// 1 élément déjà trouvé
					recordCount = 1;
					// Position de départ : l'enregistrement courant
					iBasePos = savePosition();
					nbLu = 1000;
				}
				else
				{
					// On se repositionne sur le dernier enregistrement lu
					WDHF_Manager.restaurerPosition(iBasePos, 0);
					// On va lire 1.5x le dernier compte
					nbLu = (long)(Math.max(1000,recordCount)*1.5);
				}
				// On cherche à lire tous les éléments
				source.lireSuivantPrecedent(keyRub, true, nbLu);

				// Si on atteint la fin du fichier, on ne peut qu'indiquer que le nombre d'éléments
				// correspond à ce qui a été lu.
				if(source.getHEnDehors())
				{
					// On repositionne au début
					WDHF_Manager.restaurerPosition(iBasePos, 0);
					// On lit tous les éléments suivants
					int nbElements = 0;
					while(true)
					{
						if(source.lireSuivantPrecedent(keyRub, true, 1))
							nbElements++;
						if(source.getHEnDehors())
							break;
					}
					releaseTask();
					// On indique le nombre correspondant
					recordCount += nbElements;
				}
				else
				{
					// A batch that did not reach the end is counted as fully read, and its end
					// position replaces the previous saved one, which is freed.
					recordCount += nbLu;
					WDHF_Manager.libererPosition(position);
					position = savePosition();
				}
				// On met à jour la scrollbar
				setScrollExtent(computeTotalHeight());
			}
			finally
			{
				// The user's current record is restored even if counting fails, so background
				// counting never moves the visible position.
				if(iCurrentPos != -1)
				{
					WDHF_Manager.restaurerPosition(iCurrentPos, 0);
				}
			}
		}

		@Override
		protected void onCancel()
		{
			super.onCancel();
			// A saved batch position is freed on cancel so that it is not held after the task
			// stops.
			if(position >= 0)
			{
				try
				{
					WDHF_Manager.libererPosition(position);
				}
				catch(WDException imposieblecarpositionpossibleetcoherente)
				{
				}
			}
		}
	}

	class ReadAheadTask extends RepeatTimer
	{
		public ReadAheadTask(int ms)
		{
			super(ms);
		}

		@Override
		public void onTick()
		{
			// On va lire 1.5x le dernier compte
			long nbLu = (long)(Math.max(1000,recordCount)*1.5);
			try
			{
				long nbObtenu = source.getAccesHF().prefetch(source.getIdFichierHF(),keyRub.getName(),nbLu,0);
				// A short prefetch means the end of the key was reached, so this is the last run.
				if( nbObtenu < nbLu )
					releaseTask();
				recordCount += nbObtenu;
				// On met à jour la scrollbar
				setScrollExtent(computeTotalHeight());
				// Rafraîchissement à partir du premier élément affiché
				if(recordCount > control.getRowCount())
				{
					// Rows are reloaded only when more records now exist than the scroller shows
					// and the model still holds fewer items than fit on screen.
					if(control.getModelItemCount() < getVisibleCount(false))
					{
						setFlags(getFirstIndex());
					}
				}
			}
			catch(WDJNIException imposieblecarpositionpossibleetcoherente)
			{
				WDHF_Manager.handleJNIException(imposieblecarpositionpossibleetcoherente,source.getAccesHF());
			}
		}
	}

	class RowCountRefreshTask extends RepeatTimer
	{
		public RowCountRefreshTask(int ms)
		{
			super(ms);
		}

		@Override
		public void onTick()
		{
			long nb = 0;
			try
			{
				// Est-ce que le serveur a déjà fait le count ou non ?
				nb = source.getAccesHF().getCountResult(source.getIdFichierHF());
				// A non-negative result means the server count is complete, so the exact count is
				// read and polling stops; a negative result is a partial count.
				if(nb >= 0)
				{
					nb = source.getNbEnreg(1,"",null,true);
					releaseTask();
				}
				// On stocke le nombre, en valeur absolue
				recordCount = Math.abs((int)nb);
				// On met à jour la scrollbar et on indique que le champ doit être réactualisé
				setScrollExtent(computeTotalHeight());
				if(recordCount > control.getModelItemCount() && control.getModelItemCount() < getVisibleCount(false))
				{
					setFlags(getFirstIndex());
				}
				else
					control.notifyDataSetChanged();
			}
			catch(WDJNIException e)
			{
				WDHF_Manager.handleJNIException(e,source.getAccesHF());
			}
		}
	}
}
