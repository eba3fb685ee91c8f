package fr.pcsoft.wdjava.ui.binding.hf.scroller;

import fr.pcsoft.wdjava.core.ErrorCodes;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.binding.DataSource;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.database.hf.HfPosition;
import fr.pcsoft.wdjava.database.hf.WDHF_Manager;
import fr.pcsoft.wdjava.ui.FenetreInterne;
import fr.pcsoft.wdjava.ui.champs.ScrollerControl;
import fr.pcsoft.wdjava.ui.champs.ListField;

/**
 * Scroller that reads every record into the model in batches, instead of keeping only the rows on
 * screen.
 */
public abstract class MemoryScroller extends ListScrollerBase {

	/**
	 * Caching is off and cannot be switched on at run time.
	 */
	protected static final boolean enableCache = false;

	protected int timeBudgetMs = 50;
	/**
	 * Batch size: the loop runs maxRounds + 1 times, and -1 means no limit. A starting value of 0
	 * doubles to 0, so it never grows unless set to above 0 or -1.
	 */
	protected int maxRounds = 0;

	public MemoryScroller(ScrollerControl pControl) {
		super(pControl);
	}
	

	/**
	 * Cette méthode permet de se réplacer sur le dernier élément qui match avec la liste<br/>
	 * Lors de lajout de nouveau element, il est donc possible de se replacer à la précédente position
	 */
	protected void findLastMatch() {
		// Si la liste n'est pas prête, on quitte
		if (!isReady()) {
			return;
		}
		// Init la position si nécessaire
		boolean hasReadData = source.getEnregCourant() != null;
		
		if(!hasReadData) {
			source.lirePremierDernier(keyRub, ascending);
		}
		
		// On va mémorise la position en cours
		int posSaved = getSource()._HSauvePosition(keyRub, 0);
		int i = control.getModelItemCount() - 1;
		while (i >= 0) {
			int currentPos = getItemPosition(i);
			// Mode 2 only tests whether the record can be found. Items that cannot be found are
			// skipped, searching backward.
			if (currentPos >= 0 && WDHF_Manager.restaurerPosition(currentPos, 2)) {
				break;
			}
			i--;
		}
		
		// Si un élément est retrouvé, on se place sur le suivant
		// Sinon on relit le premier élément si des données avaient été lues
		if(i < 0) {
			if(hasReadData) {
				source.lirePremierDernier(keyRub, ascending);
			}
		} else {
			source.lireSuivantPrecedent(keyRub, ascending, 1);
		}
		updateLayout(true, true);
		
		if(posSaved >= 0) {
			WDHF_Manager.retourPosition(posSaved, 0);
		}
	}
	
		
	protected abstract void loadModel();
	protected abstract void refreshView();
	protected abstract void fillRows();
	
	protected void onFilled() {
	}

	
	@Override
	public int search(HfPosition pRecord, String pStrToFind, int posType, int pOccurrence) {
		return 0;
	}


	@Override
	public int computeRowIndex(boolean invalidate, boolean posOnRecord) {
		control.invalidateDrawCache();
		int result = getRecordIndex(invalidate);
		if (result < 0) {
			((ListField) control).listeAffiche(1);
		} else {
			// setFlags with the found index reloads the model around that row.
			setFlags(result);
		}
		return result;
	}


	/**
	 * Retourne l'object associé à l'indice passé.
	 * 
	 * @param index
	 *            , indice dans la liste.
	 * @return La linge à l'indice.
	 */
	@Override
	public Object getValueAt(int index) {
		int itemCount = control.getModelItemCount();
		if (index >= 0 && index < itemCount) {
			return control.getItemAt(index);
		}
		// Si l'on a rien à traiter => erreur
		if(control.getModelItemCount() == 0) {
			// An empty list raises the empty-list error first, and the out-of-range error follows
			// if raiseError returns.
			WDErreurManager.raiseError(Messages.getMessage("#LISTE_VIDE") + "\n" + Messages.getMessage("#INDICE_INVALIDE_CHAMP", control.getName(), String.valueOf(ErrorCodes.indexToNumber(index))));
		}
		// Renvoi de l'erreur
		WDErreurManager.raiseError(Messages.getMessage("#APPEL_OPERATEUR_CROCHET", control.getName()) + "\n" + Messages.getMessage("#VALEUR_VALIDE_CHAMP_2", ""+ErrorCodes.indexToNumber(index), control.getName(), "1", String.valueOf(itemCount)));
		return null;
	}
	

	@Override
	public void scrollToItem(int where, boolean anim, boolean force) {
	}


	/**
	 * Aucune recherche en mode mémoire.
	 * 
	 * @return false
	 */
	@Override
	public boolean acceptsItem(WDObjet pItem) {
		return false;
	}
	

	@Override
	protected void updateLayout(boolean reset, boolean moveForward) {
		WDAppelContexte l_ctx = WDAppelContexte.getContexte();
		l_ctx.ouvrir(1159, (FenetreInterne) control);
		try {
			
			boolean outOfBound = source.getHEnDehors();
			
			if(!outOfBound) {
				// On positionne sur l'élément à ajouter
				long tick = System.currentTimeMillis();
				// Each pass adds the current record and then reads the next one, so the loop stops
				// on the first read that falls outside the file.
				for (int i = 0; i <= maxRounds || maxRounds == -1; i++) {
					if (source.getHEnDehors()) {
						outOfBound = true;
						break;
					}
					int sav = savePosition();
					addItemWithValue(control.getModelItemCount(), sav);
					source.lireSuivantPrecedent(keyRub, ascending, 1);
				}
				long duration = System.currentTimeMillis() - tick;
				// Si le chargement a été rapide, on double le nombre de lectures
				if(duration < timeBudgetMs / 2 && maxRounds != -1) {
					maxRounds *= 2;
				}
			}
			
			// Rows are built only once the whole file has been read.
			if(outOfBound) {
				fillRows();
				onFilled();
				return;
			}
		} finally {
			l_ctx.fermer();
		}
	}

	
	@Override
	public void setExpression(String type) {
		if(type.equalsIgnoreCase("P")){
			setFlags(getFirstIndex());
		} else if(type.equalsIgnoreCase("*")) {
			computeRowIndex(true, true);
		} else {
			super.setExpression(type);
		}
	}
	

	@Override
	public void setFlags(int index) {
		if (source != null && keyRub != null) {
			control.invalidateDrawCache();
			fillRows();
			close();

			// On retire les éléments puis on recharge
			if (index >= 0) {
				// Keeps the first index items and removes the rest before flush reloads the model.
				removeItems(control.getModelItemCount() - index, false);
				
				flush();
				
				// permet de mettre à jour à l'identique
				if(index >= 0 && index < control.getItemCount()) {
					((ListField) control).getPosition(index + 1);
				} 
			}
		}
	}


	@Override
	public void refreshScroll() {
	}
	

	@Override
	public void init() {
		fillRows();
		offset = 0;
	}
	

	@Override
	public void flush() {
		loadModel();
		refreshView();
	}
	

	@Override
	public DataSource.StorageMode getMode() {
		return DataSource.StorageMode.MEMORY;
	}


	@Override
	protected void onStateChanged() {
		
	}
	
	
	@Override
	public boolean isScrolling() {
		return true;
	}


	@Override
	public void onScroll(int from, int to) {
		// Not implemented here
	}


	@Override
	public boolean openSource(String string) throws WDException {
		if(!super.openSource(string)) {
			removeItems(control.getModelItemCount(), true);
			return false;
		}
		return true;
	}


	@Override
	public boolean setKeyName(String strToScan) {
		if(!super.setKeyName(strToScan)) {
			removeItems(control.getModelItemCount(), true);
			return false;
		}
		return true;
	}
}
