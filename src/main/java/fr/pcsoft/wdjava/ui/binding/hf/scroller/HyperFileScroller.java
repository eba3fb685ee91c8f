package fr.pcsoft.wdjava.ui.binding.hf.scroller;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.ApplicationPlatform;
import fr.pcsoft.wdjava.core.binding.DataSource;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.utils.PlatformUtils;
import fr.pcsoft.wdjava.database.hf.HfPosition;
import fr.pcsoft.wdjava.database.hf.WDHF_Manager;
import fr.pcsoft.wdjava.ui.FenetreInterne;
import fr.pcsoft.wdjava.ui.champs.BindingItem;
import fr.pcsoft.wdjava.ui.champs.ScrollerControl;
import fr.pcsoft.wdjava.ui.champs.ListField;
import fr.pcsoft.wdjava.ui.champs.ListItem;

/**
 * Scroller for a list bound directly to a data file: only the rows on screen are held in the
 * model, and scrolling rereads records through the cursor starting from the saved position of the
 * first or last shown item.
 */
public abstract class HyperFileScroller extends ListScrollerBase {

	boolean				 forceRefresh 	= false;
	protected boolean	 scrollEnabled = true;
	private boolean offsetAdjusted = false;


	public HyperFileScroller(ScrollerControl pControl) {
		super(pControl);
	}


	/**
	 * Brings count rows' worth of items in at the bottom. When the last shown record can no longer
	 * be found, the list is emptied and rebuilt from the first record, skipping getFirstIndex()
	 * records.
	 */
	private void scrollDown(int count) {
		// Décalage vers le bas
		int toInsert = count * control.getMaxItemCountPerRow();
		boolean rebuildNeeded = control.getModelItemCount() > 0;
		if (rebuildNeeded) {
			// Est ce qu'on peut récupérer les éléments restant à la fin?
			boolean gotItems = false;
			int lastItemPos = lastItemPosition();
			if (lastItemPos >= 0) {
				gotItems = WDHF_Manager.restaurerPosition(lastItemPos, 2);
			}
			if (gotItems) {
				// Items that are removed also count against what must be read, so only the
				// shortfall is read past the last kept record.
				toInsert -= removeItems(toInsert, true);
				// Insertion à la fin
				source.lireSuivantPrecedent(keyRub, ascending, toInsert + 1);
			} else {
				// Si l'élément n'est pas retrouvé on réinitialise
				// On vide la liste et on se positionne sur le premier élément
				removeItems(control.getModelItemCount(), true);
				source.lirePremierDernier(keyRub, ascending);
				if (source.getHEnDehors()) {
					// The file has no records left, so the scroller resets to empty.
					this.init();
				} else if (getFirstIndex() > 0) {
					source.lireSuivantPrecedent(keyRub, ascending, getFirstIndex());
				}
			}

		}
		updateLayout(true, true);
	}


	/**
	 * Brings count rows' worth of items in at the top, reading backward from the first shown
	 * record.
	 */
	private void scrollUp(int count) {
		// Décalage vers le haut
		int toInsert = count * control.getMaxItemCountPerRow();
		int toRemove = toInsert;

		if(isForceRefresh()) {
			// When a refresh is forced, no more than the rows present are removed, and the slots
			// left empty in the last row are subtracted. Example: 3 per row, 4 rows, last row
			// holding 1, count 5 gives min(15, 12) - (3 - 1) = 10.
			toRemove = Math.min(toInsert, getRowCount() * control.getMaxItemCountPerRow()) - (control.getMaxItemCountPerRow() - lastRowItemCount());
		}

		boolean rebuildNeeded = control.getModelItemCount() > 0;
		if (rebuildNeeded) {
			// Est ce qu'on peut récupérer les éléments restant avant ?
			boolean gotItems = false;
			int firstItemPos = firstItemPosition();
			if (firstItemPos >= 0) {
				gotItems = WDHF_Manager.restaurerPosition(firstItemPos, 2);
			}
			if (gotItems) {
				if(offsetAdjusted) {
					if(isForceRefresh()) {
						// After a reversed scroll, one extra row (or the partial last row) is
						// already off by the offset, so fewer items are removed. The subtraction
						// is skipped when IS_ANDROID is 0.
						toRemove -= HfScrollBinding.IS_ANDROID * lastRowItemCount();
					} else {
						toRemove -= HfScrollBinding.IS_ANDROID * control.getMaxItemCountPerRow();
					}
				}
				// Insertion au début
				removeItems(toRemove, false);
				// Reads in the opposite direction so the new items come before the first shown
				// record.
				source.lireSuivantPrecedent(keyRub, !ascending, toInsert);
			}
			// Si l'élément n'est pas retrouvé on réinitialise
			if (!gotItems) {
				// On vide la liste et on se positionne sur le premier élément
				removeItems(control.getModelItemCount(), true);
				source.lirePremierDernier(keyRub, ascending);
				if (getFirstIndex() > 0) {
					source.lireSuivantPrecedent(keyRub, ascending, getFirstIndex());
				}
				updateLayout(true, true);
				return;
			}
		}
		updateLayout(false, true);
	}


	@Override
	public int search(HfPosition pRecord, String text, int status, int occurrence) {
		// Si la liste n'est pas prête, on quitte
		if (!isReady()) {
			return -1;
		}
		HfPosition record = null;
		if (pRecord == null) {
			// Si la position n'est pas initialisée, on quitte
			if (keyRub == null) {
				return -1;
			} else {
				record = this.keyRub;
			}
		} else {
			record = pRecord;
		}

		// Status 2 and any occurrence above 1 raise an error in direct access. Execution still
		// goes on if raiseError returns.
		if (status == 2 || occurrence > 1) {
			// Fonctionnalité non supportée en accès fichier direct
			WDErreurManager.raiseError(Messages.getMessage("#FONCTIONNALITE_NON_SUPPORTEE_ACCES_FICHIER_DIRECT", control.getName()));
		}
		int flags = status == 0 ? 4096 : 0;

		// La rubrique de recherche doit exister
		if (source.getRubriqueExacte(record.getName()) == null) {
			return -1;
		}

		flags |= 16384;
		int saved = -1;
		HfPosition position = (HfPosition) record;
		// The current position is saved so the search does not move the list's read position. It
		// is restored at the end unless the save returned -1.
		saved = source._HSauvePosition(position, 0);
		// On lance la recherche
		source._HLitRecherche(position, new WDChaine(text), ascending, true, flags);
		// On avance jusqu'à l'occurrence demandée
		while (occurrence > 1) {
			if (source.getHTrouve()) {
				source.lireSuivantPrecedent(position, ascending, 1);
			} else {
				break;
			}
			occurrence--;
		}
		source.annulerRecherche(position);
		if (!source.getHTrouve()) {
			occurrence = -1;
		} else {
			// On se positionne sur l'élément
			occurrence = computeRowIndex(position != this.keyRub, false);
			if (occurrence >= 0) {
				occurrence += 1;
			}
		}
		if (saved != -1) {
			WDHF_Manager.retourPosition(saved, 0);
		}
		return occurrence;
	}


	@Override
	public int computeRowIndex(boolean invalidate, boolean posOnRecord) {
		control.invalidateDrawCache();
		int hPos = -1;

		if (invalidate) {
			source._HChangeCle(keyRub, 16384);
		}

		if (source.isHyperFile() || source.getEnregCourant() != null || source.lirePremierDernier(keyRub, ascending)) {
			try {
				hPos = source._HPositionCourante(keyRub, 1041);
			} catch (WDException e) {
				// Error 70019 on a data file is handled by rereading the first record. If that
				// read also fails, the list is shown empty.
				if(source.isHyperFile() && e.getCode() == 70019) {
					// On relit le premier enregistrement
					if(!source.lirePremierDernier(keyRub, ascending)) {
						((ListField) control).listeAffiche(1);
						return -1;
					}
					hPos = source._HPositionCourante(keyRub, 1041);
				} else {
					throw e;
				}
			}

			// Position en millièmes, inversée selon le sens de parcours
			hPos = ascending || hPos < 0 ? hPos : 1000 - hPos;
			if (hPos > -1) {
				int index = hPos * getSize() / 1000;
				// Correction en fonction de l'offset
				index = index + (ascending ? -1 : 1);

				// Près du début, on compte exactement les éléments précédents
				boolean rbp = false;
				// Below 1000 the estimate is replaced by an exact count of the records that come
				// before, and the position is restored afterward.
				if (index < 1000) {
					int posSaved = savePosition();
					index = 0;
					while (true) {
						source.lireSuivantPrecedent(keyRub, !ascending, 1);
						if (source.getHEnDehors()) {
							break;
						}
						index++;
					}
					WDHF_Manager.retourPosition(posSaved, 0);
					rbp = true;
				}
				
				int s = getCount();
				
				// If the window would run past the end, the index is clamped. When it comes from
				// an estimate, it is corrected by counting the records remaining after it.
				if (control.getModelItemCount() + index > s) {
					int newIndex = s - 1;
					if (index >= 1000) {
						// on est allé trop loin
						int posSaved = savePosition();
						index = newIndex;
						while (true) {
							source.lireSuivantPrecedent(keyRub, ascending, 1);
							if (source.getHEnDehors()) {
								break;
							}
							index--;
						}
						WDHF_Manager.retourPosition(posSaved, 0);
					}
					// Everything fits on one screen, so the list is rebuilt from the first record
					// instead of being scrolled.
					if(s <= getVisibleCount(true)) {
						removeItems(control.getModelItemCount(), true);
						source.lirePremierDernier(keyRub, ascending);
						if(source.getHEnDehors()) {
							init();
						} else {
							updateLayout(true, true);
						}
					} else {
						onFillRows(true);
						control.notifyDataSetChanged();
					}
					return index;
				}
				
				// On doit alors se positionner sur le bon élément
				// En fonction de la position
				if (rbp) {
					// Steps back to the start of the row so that multi-column rows stay aligned.
					int remainder = index % control.getMaxItemCountPerRow();
					if (remainder > 0) {
						source.lireSuivantPrecedent(keyRub, !ascending, remainder);
					}
				}
				
				
				removeItems(control.getModelItemCount(), true);
				updateLayout(true, true);
				// Outside Android the scroll value is in pixels, computed as row number times
				// element height. On Android it is the item index.
				int newScroll = PlatformUtils.getPlatform() != ApplicationPlatform.ANDROID ? (int) Math.floor(index / (double) control.getMaxItemCountPerRow()) * control.getElementHeight() : index;
									
				setFirstVisibleIndex(newScroll, false);
				return index;
			}
		}
		((ListField) control).listeAffiche(1);
		return -1;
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
		int itemCount = getCount();
		// An empty or unready list raises the error before any bounds check.
		if (itemCount == 0 || !isReady()) {
			// Renvoi de l'erreur de liste vide
			WDErreurManager.raiseError(Messages.getMessage("#LISTE_VIDE") + "\n" + Messages.getMessage("#INDICE_INVALIDE_CHAMP", control.getName(), String.valueOf(index + 1)));
		}
		ListItem result = null;
		
		if (index >= 0 && index < itemCount) {
			int firstIndex = getFirstIndex();
			if (index >= firstIndex && index < firstIndex + control.getModelItemCount()) {
				// Item is inside visible part
				result = control.getItemAt(index - firstIndex);
			} else {
				source.lirePremierDernier(keyRub, ascending);
				if(index > 0) {
					source.lireSuivantPrecedent(keyRub, ascending, index);
				}
				if (!source.getHEnDehors()) {
					// line exist
					result = control.createBindingItem();
					result.bindToIndex(index, false);
					((BindingItem) result).setRecordPosition(this.savePosition());
				}
			}
		}
		// Si on a pas de valeur on renvoi une erreur
		if (result == null) {
			WDErreurManager.raiseError(Messages.getMessage("#INDICE_INVALIDE_LISTE_FICHIER", String.valueOf(index + 1), control.getName()));
		}
		return result;
	}


	/**
	 * Recherche l'élément et positionne la liste dessus.
	 * 
	 * @return true si l'élément a été trouvé
	 */
	@Override
	public boolean acceptsItem(WDObjet pItem) {
		// On vérifie qu'on à une position définie
		if (valueRub == null || !isReady()) {
			return false;
		}
		int savedPos = source._HSauvePosition(valueRub, 0);
		source._HLitRecherche(valueRub, pItem, ascending, true, 0);
		// This cancels the search on position, which is not searchPosition, the record that was
		// searched.
		source.annulerRecherche(keyRub);
		if (source.getHTrouve()) {
			// on positionne la liste sur l'élément trouvé
			computeRowIndex(keyRub != valueRub, true);
			// On replace la position à la fin
			WDHF_Manager.retourPosition(savedPos, 0);
			return true;
		} else {
			return false;
		}
	}


	@Override
	public boolean setFilterValue(WDObjet itemToFind, boolean greater) {
		boolean result = super.setFilterValue(itemToFind, greater);
		if(result) {
			// A successful find switches the expression to "I".
			setExpression("I");
		}
		return result;
	}


	protected abstract int getTailCount();


	protected boolean isForceRefresh() {
		return forceRefresh;
	}
	


	/**
	 * Adds up to one screen of items from the cursor, stopping when the row limit is reached or
	 * the cursor leaves the file. The call is wrapped in a context call so the control is set
	 * during reads.
	 */
	@Override
	protected void updateLayout(boolean reset, boolean moveForward) {
		if(!isReady()) {
			return;
		}
		WDAppelContexte l_ctx = WDAppelContexte.getContexte();
		l_ctx.ouvrir(1159, (FenetreInterne) control);
		try {
			if (source.getHEnDehors()) {
				positionAtEdge(reset);
				return;
			}
			
			// Sens de lecture : inversé si on ne va pas vers l'avant
			boolean direction = moveForward ? ascending : !ascending;
			int visibleCount = getVisibleCount(isReversed());
			int maxRowCount = getRowCount();
			if(offsetAdjusted && isReversed()) {
				visibleCount -= (HfScrollBinding.IS_ANDROID * control.getMaxItemCountPerRow()); 
			}
			int sav = 0;
			// On positionne sur l'élément à ajouter
			for (int i = 0; control.getRowCount(1) <= maxRowCount && i < visibleCount; i++) {
				if (i > 0) {
					source.lireSuivantPrecedent(keyRub, direction, 1);
				}
				if (source.getHEnDehors()) {
					break;
				}
				sav = savePosition();
				// Going forward, a reset appends at the end and a non-reset inserts at i. Going
				// backward, every item is inserted at 0, so the reverse reads come out in order.
				addItemWithValue(moveForward ? (reset ? control.getModelItemCount() : i) : 0, sav);
			}
		} finally {
			l_ctx.fermer();
		}
	}


	@Override
	public int getVisibleCount(boolean scrollDown) {
		// As a side effect, this records the direction as forceRefresh, which scrollUp then reads.
		forceRefresh = scrollDown;
		return super.getVisibleCount(scrollDown);
	}
	

	@Override
	public void setFlags(int index) {
		control.invalidateDrawCache();
		control.setSelectionParProgrammation(true);
		if (source != null && keyRub != null) {
			close();

			// On vide la liste et on se positionne sur le premier élément
			if (index >= 0) {
				removeItems(control.getModelItemCount(), true);
				source.lirePremierDernier(keyRub, ascending);
				// Rounds the index down to a row boundary. Example: index 7 with 3 per row gives
				// 6.
				int nbLine = index - (index % control.getMaxItemCountPerRow());
				if (nbLine > 0) {
					source.lireSuivantPrecedent(keyRub, ascending, nbLine);
				}
				if (!tryMoveTo(nbLine)) {
					updateLayout(true, true);
					refreshBinding();
					control.notifyDataSetChanged();
				}
				onStateChanged();
			}
		}
		control.setSelectionParProgrammation(false);
	}


	/**
	 * Called when the cursor is outside the file. isTop refills an empty list from the end minus
	 * getTailCount(), and the bottom case reloads backward from the item before the first one
	 * shown. Falling off the file resets the list.
	 */
	protected void positionAtEdge(boolean isTop) {
		boolean prog = control.isSelectionParProgrammation();
		control.setSelectionParProgrammation(true);
		try {
			boolean outOfBound = false;
			if (control.getModelItemCount() == 0 && isTop) {
				int extraMove = getTailCount();
				source.lirePremierDernier(keyRub, !ascending);
				if (source.getHEnDehors()) {
					outOfBound = true;
				} else {
					if(extraMove > 0) {
						source.lireSuivantPrecedent(keyRub, !ascending, extraMove);
						if(!source.getHEnDehors()) {
							updateLayout(true, true);
							return;
						}
						outOfBound = true;
					} else {
						updateLayout(true, true);
						return;
					}
				}
			} else if (!isTop) {

				// On se positionne sur l'élément précédant le premier affiché
				int nbLine = getFirstIndex() - 1;
				source.lirePremierDernier(keyRub, ascending);
				if (!source.getHEnDehors()) {
					if (nbLine > 0) {
						source.lireSuivantPrecedent(keyRub, ascending, nbLine);
					}
					updateLayout(false, false);
					return;
				} else {
					outOfBound = true;
				}
			} else {
				return;
			}
			if (outOfBound) {
				this.init();
			}
		} finally {
			control.setSelectionParProgrammation(prog);
		}
	}


	public abstract void onFillRows(boolean isForceRefresh);


	public abstract boolean tryMoveTo(int index);
	

	@Override
	public void update() {
		// Rien à faire si l'on est en mode direct
	}


	@Override
	public void init() {
		removeItems(control.getModelItemCount(), true);
		offset = 0;
	}


	@Override
	public void flush() {
		source.lirePremierDernier(keyRub, ascending);
		updateLayout(true, true);
	}


	@Override
	public DataSource.StorageMode getMode() {
		return DataSource.StorageMode.DIRECT_ACCESS;
	}
	

	@Override
	public boolean isScrolling() {
		return scrollEnabled;
	}
	
	
	@Override
	public void onScroll(int from, int to) {
		if(!isReady()) {
			return;
		}
		// Selection is flagged as programmatic while scrolling, and the previous flag is restored
		// in finally.
		boolean prog = control.isSelectionParProgrammation();
		control.setSelectionParProgrammation(true);
		try {
			if (to == from) {
				return;
			} else if (from == 0) {
				removeItems(control.getModelItemCount(), true);
				// Scrolling back to 0 or in reversed mode reloads the whole list from its edge
				// instead of shifting it.
				source.lirePremierDernier(keyRub, ascending);
				updateLayout(true, true);
				offsetAdjusted = false;
			} else if(isReversed()) {
				offsetAdjusted = true;
				removeItems(control.getModelItemCount(), false);
				source.lirePremierDernier(keyRub, !ascending);
				updateLayout(false, false);
			} else {
				// A smaller to means scrolling down.
				if (to < from) {
					scrollDown(from - to);
				} else if (to > from) {
					scrollUp(to - from);
				}
				offsetAdjusted = false;
			}
			refreshBinding();
		} finally {
			control.setSelectionParProgrammation(prog);
		}
	}
}
