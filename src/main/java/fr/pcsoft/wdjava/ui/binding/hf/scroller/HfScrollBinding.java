package fr.pcsoft.wdjava.ui.binding.hf.scroller;

import fr.pcsoft.wdjava.core.application.ApplicationPlatform;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.utils.PeriodicTask;
import fr.pcsoft.wdjava.core.utils.PlatformUtils;
import fr.pcsoft.wdjava.database.hf.HfPosition;
import fr.pcsoft.wdjava.database.hf.HfRecord;
import fr.pcsoft.wdjava.database.hf.WDHF_Manager;
import fr.pcsoft.wdjava.jni.WDJNIException;
import fr.pcsoft.wdjava.ui.binding.hf.HfBinding;
import fr.pcsoft.wdjava.ui.champs.BindingItem;
import fr.pcsoft.wdjava.ui.champs.ControlItem;
import fr.pcsoft.wdjava.ui.champs.ScrollerControl;
import fr.pcsoft.wdjava.ui.utils.UIThreadUtils;
import ui.scroll.ScrollBinding;

/**
 * A scrollable binding over an HyperFile source.<br/>
 * <br/>
 * The record count {@link #recordCount} is updated by background tasks as records are browsed, so that
 * the scrolling extent can be shown before all records have been counted.<br/>
 */
public abstract class HfScrollBinding extends HfBinding implements ScrollBinding<HfRecord>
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
	private PeriodicTask currentTask = null;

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
		return (int)Math.ceil((double)getTotalItemCount()/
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
		int mod = getTotalItemCount()%nbItemsPerRow;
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
			if(pos >= 0 && cursor != null)
				cursor._HRetourPosition(pos,2);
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
			goToPosition(pos, false);
			if(nb != 0)
				cursor._HLitSuivantPrecedent(keyItem,nb>0,true,Math.abs(nb),0);
			if(cursor.getHTrouve())
			{
				HfPosition posVisible = cursor.getDerniereRubrique();
				// The delete uses the key item as its current item, and the visible item is put
				// back afterwards so the display reads the same item.
				cursor.setDerniereRubrique(keyItem);
				// Effacement
				cursor._HSupprime(0,0);
				// Restauration de la dernière rubrique
				cursor.setDerniereRubrique(posVisible);

				recordCount--;
				bRes = true;
			}
		}
		return bRes;
	}


	@Override
	public boolean setValue(String sXmlValue)
	{
		boolean isValueChanged = super.setValue(sXmlValue);
		if(isValueChanged)
		{
			if(control.isExecPCodeInit())
				executePCode("I");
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
					removePosition(pos);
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
				UIThreadUtils.processEvents(-1);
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
			return Math.min((getRowCount()-1)*maxItemPerRow+lastRowItemCount(), getTotalItemCount());
		return Math.min(getRowCount()*maxItemPerRow, getTotalItemCount());
	}

	@Override
	public boolean initFromString(String binding) throws WDException
	{
		boolean bres = super.initFromString(binding);
		if(bres)
		{
			control.initLiaisonsBinding();
			if(control.isExecPCodeInit())
				executePCode("I");
		}
		return bres;
	}

	@Override
	public boolean isIndexVisible(int conventionIndice)
	{
		return canScrollRange(conventionIndice,0);
	}

	@Override
	public boolean loadString(String chaineXML)
	{
		boolean isContentLoaded = super.loadString(chaineXML);
		if(isContentLoaded)
		{
			if(control.isExecPCodeInit())
				executePCode("I");
		}
		return isContentLoaded;
	}

	protected int getItemPosition(int index)
	{
		ControlItem associatedItem = control.getItemAt(index);
		// -1 marks an index whose item is not bound to a record.
		return associatedItem instanceof BindingItem ? ((BindingItem)associatedItem).getRecordPosition() : -1;
	}

	@Override
	public boolean applyStoredValues(String chaineXML)
	{
		boolean isContentLoaded = super.applyStoredValues(chaineXML);
		if(isContentLoaded && control.isExecPCodeInit() && valueItem != null)
		{
			for(int i=0; i < control.getModelItemCount(); i++)
			{
				int itemPosition = getItemPosition(i);
				if(itemPosition != -1)
				{
					cursor._HRetourPosition(itemPosition,2);
					control.setItemStoredValue(i, valueItem.getValeur());
				}
			}
		}
		return isContentLoaded;
	}


	public abstract void setScrollExtent(int extentSize);

	@Override
	public boolean onStringRefresh(String chaineXMLOptions)
	{
		boolean isOptionRefreshed = super.onStringRefresh(chaineXMLOptions);
		onRefresh();
		return isOptionRefreshed;
	}
	@Override
	public void validate() throws WDException
	{
		super.validate();
		if(cursor != null)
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
	protected long computeRecordCount()
	{
		if(cursor == null)
			return 0;
		if(cursor.isHyperFile())
		{
			// Any previous counting task is stopped before recordCount is reset; otherwise it
			// would keep adding to the new count.
			releaseTask();
			recordCount = 0;
			long nb = 0;
			try
			{
				if(cursor.isRequete())
				{
					// Dans le cas d'une requête, on demande le nombre de résultats de la requête
					// ou on lance une tâche de récupération en tâche de fond, qui mettra à jour le nombre au fur et à mesure
					if(cursor.getAccesHF().isCountSupported(cursor.getIdFichierHF()))
					{
						// Est-ce que le serveur a déjà fait le count ou non ?
						nb = cursor.getAccesHF().getCountResult(cursor.getIdFichierHF());
						// A positive result means the server has finished counting, so the exact
						// count is read at once; zero or a negative value leaves the count to a
						// background task polling every 300 ms.
						if( nb > 0 )
						{
							nb = cursor.getNbEnreg(1,"",null,true);
							recordCount = (int)nb;
						}
						else
						{
							// On lance la récupération du nombre en tâche de fond
							currentTask = new RowCountRefreshTask(300);
							currentTask.startDelayed(300);
						}
						// A negative partial count from the server is shown as its magnitude until
						// the final count arrives.
						nb = Math.abs(nb);
					}
					else
					{
						// On lance le calcul du nombre de résultats de la requête en tâche de fond
						currentTask = new BatchFetchTask(BATCH_SIZE);
						currentTask.start();
						nb = recordCount;
					}
				}
				else
				{
					// Dans le cas d'un fichier HyperFile :
					if(cursor.getAccesHF().isBufferingEnabled(cursor.getIdFichierHF(),keyItem.getIdentifier()))
					{
						// On récupère les premiers enregistrements ;
						// si 1000 enregistrements ou plus ont été lus : la lecture continue en tâche de fond
						nb = cursor.getAccesHF().prefetch(cursor.getIdFichierHF(),keyItem.getIdentifier(),1000,2);
						// Fewer than 1000 prefetched records means the whole key was read, so no
						// read-ahead task is needed.
						if(nb < 1000)
						{
							// Zero prefetched records does not prove the file is empty, so one
							// positioned read decides between 0 and 1.
							if(nb == 0)
							{
								// Aucun enregistrement lu : on vérifie s'il existe au moins un enregistrement
								cursor._HLitPremierDernier(keyItem,true,true,0x4000);
								if(cursor.getHEndehors())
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
							currentTask.startDelayed(300);
							// With 1000 or more records the count keeps growing in the background;
							// the extra one lets the content extend past what is already counted.
							nb++;
						}
					}
					else
					{
						// Sinon on demande directement le nombre d'enregistrements
						nb = cursor.getNbEnreg(0,"",null,true);
					}
				}
			}
			catch(WDJNIException e)
			{
				WDHF_Manager.handleJNIException(e,cursor.getAccesHF());
				return 0;
			}
			return nb;
		}
		return super.computeRecordCount();
	}

	class BatchFetchTask extends PeriodicTask
	{
		int position = -1;

		public BatchFetchTask(int ms)
		{
			super(ms);
		}

		@Override
		public void execute()
		{
			int iCurrentPos = getCurrentPosition();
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
					if(!cursor._HLitPremierDernier(keyItem,true,false,0x4000))
					{
						recordCount = 0;
						releaseTask();
						setScrollExtent(0);
						return;
					}
					// 1 élément déjà trouvé
					recordCount = 1;
					// Position de départ : l'enregistrement courant
					iBasePos = getCurrentPosition();
					nbLu = 1000;
				}
				else
				{
					// On se repositionne sur le dernier enregistrement lu
					goToPosition(iBasePos,true);
					// On va lire 1.5x le dernier compte
					nbLu = (long)(Math.max(1000,recordCount)*1.5);
				}
				// On cherche à lire tous les éléments
				cursor._HLitSuivantPrecedent(keyItem,true,false,nbLu,0);

				// Si on atteint la fin du fichier, on ne peut qu'indiquer que le nombre d'éléments
				// correspond à ce qui a été lu.
				if(cursor.getHEndehors())
				{
					// On repositionne au début
					goToPosition(iBasePos,false);
					// On lit tous les éléments suivants
					int nbElements = 0;
					while(true)
					{
						if(cursor._HLitSuivantPrecedent(keyItem,true,false,1,0))
							nbElements++;
						if(cursor.getHEndehors())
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
					freePosition(position);
					position = getCurrentPosition();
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
					goToPosition(iCurrentPos, false);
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
					freePosition(position);
				}
				catch(WDException imposieblecarpositionpossibleetcoherente)
				{
				}
			}
		}
	}

	class ReadAheadTask extends PeriodicTask
	{
		public ReadAheadTask(int ms)
		{
			super(ms);
		}

		@Override
		public void execute()
		{
			// On va lire 1.5x le dernier compte
			long nbLu = (long)(Math.max(1000,recordCount)*1.5);
			try
			{
				long nbObtenu = cursor.getAccesHF().prefetch(cursor.getIdFichierHF(),keyItem.getIdentifier(),nbLu,0);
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
						refreshFrom(getFirstIndex());
					}
				}
			}
			catch(WDJNIException imposieblecarpositionpossibleetcoherente)
			{
				WDHF_Manager.handleJNIException(imposieblecarpositionpossibleetcoherente,cursor.getAccesHF());
			}
		}
	}

	class RowCountRefreshTask extends PeriodicTask
	{
		public RowCountRefreshTask(int ms)
		{
			super(ms);
		}

		@Override
		public void execute()
		{
			long nb = 0;
			try
			{
				// Est-ce que le serveur a déjà fait le count ou non ?
				nb = cursor.getAccesHF().getCountResult(cursor.getIdFichierHF());
				// A non-negative result means the server count is complete, so the exact count is
				// read and polling stops; a negative result is a partial count.
				if(nb >= 0)
				{
					nb = cursor.getNbEnreg(1,"",null,true);
					releaseTask();
				}
				// On stocke le nombre, en valeur absolue
				recordCount = Math.abs((int)nb);
				// On met à jour la scrollbar et on indique que le champ doit être réactualisé
				setScrollExtent(computeTotalHeight());
				if(recordCount > control.getModelItemCount() && control.getModelItemCount() < getVisibleCount(false))
				{
					refreshFrom(getFirstIndex());
				}
				else
					control.notifyDataSetChanged();
			}
			catch(WDJNIException e)
			{
				WDHF_Manager.handleJNIException(e,cursor.getAccesHF());
			}
		}
	}
}
