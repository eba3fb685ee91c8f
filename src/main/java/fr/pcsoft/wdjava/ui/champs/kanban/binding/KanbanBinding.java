/*
 * Links a kanban field to a data source through a map of property bindings. The constructor
 * registers the binding as a listener on both the field's model and its view. Card moves call the
 * subclass's ajouterListe for each affected list unless the binding is read-only. rafraichir
 * clears the model, has the subclass fill a list of cards, sorts them by list name and then index,
 * and adds each card to the list with that name. lireDonneesCarte builds a card from the bound
 * values, and remplirProprietes writes a card's values back to them.
 */
package fr.pcsoft.wdjava.ui.champs.kanban.binding;

import android.view.View;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.binding.Bindable;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.ui.champs.kanban.KanbanModel.KanbanCard;
import fr.pcsoft.wdjava.ui.champs.kanban.KanbanModel.KanbanCardList;
import fr.pcsoft.wdjava.ui.champs.kanban.KanbanModel.KanbanModelListener;
import fr.pcsoft.wdjava.ui.champs.kanban.KanbanView.KanbanViewListener;
import fr.pcsoft.wdjava.ui.champs.kanban.WDChampKanban;
import fr.pcsoft.wdjava.ui.champs.kanban.WDListeCarteKanban;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class KanbanBinding implements KanbanModelListener, KanbanViewListener
{
	/**
	 * Stored as a card's item, so getCardListName and getCardIndex can read the list name and
	 * index back for sorting.
	 */
	protected abstract static class SortKey
	{
		private String nomListe;
		private int index;
		
		public SortKey(String pNomListe, int pIndex)
		{
			nomListe = pNomListe;
			index = pIndex;
		}
		
		/**
		 * Clears only the list name; the index is kept.
		 */
		public void vider()
		{
			nomListe = null;
		}		
	}

	/**
	 * True only while rafraichir runs; it is reset in a finally block, even when loading the cards
	 * throws.
	 */
	protected boolean refreshing = false;
	protected WDChampKanban kanban;
	protected String nom;
	protected boolean readOnly;
	protected Map<EWDPropriete, Bindable> bindings;
	
	public KanbanBinding(WDChampKanban pKanban, String pNom, boolean pReadOnly)
	{
		kanban = pKanban;
		nom = pNom;
		readOnly = pReadOnly;
		
		bindings = new HashMap<EWDPropriete, Bindable>();
		kanban.getModel().addListener(this);
		kanban.getView().addListener(this);		
	}
	
	@Override
	public void moveCard(KanbanCard pCard, int pOriginalIndex, int pTargetIndex)
	{
		// A read-only binding ignores moves; a move inside one list reports only that list.
		if (!readOnly)
		{
			ajouterListe(pCard.getCardList());
		}		
	}

	@Override
	public void moveCardBetweenColumns(KanbanCard pCard, KanbanCardList pOriginalList, KanbanCardList pTargetList)
	{
		// Both lists are reported because each has lost or gained a card.
		if (!readOnly)
		{
			ajouterListe(pOriginalList);
			ajouterListe(pTargetList);
		}		
	}

	/**
	 * Reads each bound property whose value is not null and leaves the other card fields at their
	 * defaults. The list name stays null and the index stays 0 when they are not bound. creerCarte
	 * then builds the sort key that is stored as the card's item.
	 */
	protected KanbanCard lireDonneesCarte()
	{
		KanbanCard lCard = new KanbanCard();
		Bindable lBind;
		WDObjet lRes;
		String lNomListe = null;
		int lIdx = 0;
		
		lBind = bindings.get(EWDPropriete.PROP_TITRE);
		if (lBind != null)
		{
			lRes = lBind.getValue();
			if (lRes != null)
			{
				lCard.setTitre(lRes.getString());
			}
		}
		
		lBind = bindings.get(EWDPropriete.PROP_TEXTE);
		if (lBind != null)
		{
			lRes = lBind.getValue();
			if (lRes != null)
			{
				lCard.setTexte(lRes.getString());
			}
		}
		
		lBind = bindings.get(EWDPropriete.PROP_INTERVENANT);
		if (lBind != null)
		{
			lRes = lBind.getValue();
			if (lRes != null)
			{
				lCard.setIntervenant(lRes.getString());
			}
		}
		
		lBind = bindings.get(EWDPropriete.PROP_DATE);
		if (lBind != null)
		{
			lRes = lBind.getValue();
			if (lRes != null)
			{
				lCard.setDate(lRes);
			}
		}
		
		lBind = bindings.get(EWDPropriete.PROP_EXTRA);
		if (lBind != null)
		{
			lRes = lBind.getValue();
			if (lRes != null)
			{
				lCard.getExtra().setValeur(lRes);
			}
		}
		
		lBind = bindings.get(EWDPropriete.PROP_NOMLISTE);
		if (lBind != null)
		{
			lRes = lBind.getValue();
			if (lRes != null)
			{
				lNomListe = lRes.getString();
			}
		}
		
		lBind = bindings.get(EWDPropriete.PROP_INDICE);
		if (lBind != null)
		{			
			lRes = lBind.getValue();
			if (lRes != null)
			{
				// The index is taken as read, whereas remplirProprietes writes getIndex()+1.
				lIdx = lRes.getInt();
			}
		}
		lCard.setItem(creerCarte(lNomListe, lIdx));
		
		return lCard;
	}
	
	protected abstract SortKey creerCarte(String pListe, int pIndice);
	
	public abstract void ajouterCarte(KanbanCard pCard);

	protected abstract void chargerCartes(List<KanbanCard> pCartes);
	
	protected abstract void ajouterListe(KanbanCardList pList);
	
	public String getCardListName(KanbanCard pCard)
	{
		Object lSortKey = pCard.getItem();
		// A card whose item is not a SortKey counts as list "" with index 0.
		return (lSortKey instanceof SortKey)?(((SortKey)lSortKey).nomListe):("");
	}
	
	public int getCardIndex(KanbanCard pCard)
	{
		Object lSortKey = pCard.getItem();
		return (lSortKey instanceof SortKey)?(((SortKey)lSortKey).index):(0);
	}
	
	public void rafraichir()
	{
		refreshing = true;
		// The model is emptied first so the reloaded cards replace the old ones.
		reinitialiserModele();
		
		try
		{
			List<KanbanCard> lCartes = new ArrayList<KanbanCard>();
			
			chargerCartes(lCartes);
			
			// Tri par nom de liste puis par indice
			Collections.sort(lCartes, new Comparator<KanbanCard>()
			{
				@Override
				public int compare(KanbanCard a, KanbanCard b)
				{
					// For example, cards (A,2), (B,1) and (A,1) sort to A1, A2, B1, so each list's
					// cards are contiguous and in index order.
					int lRes =  getCardListName(a).compareTo(getCardListName(b));
					return (lRes==0)?(getCardIndex(a)-getCardIndex(b)):(lRes);
				}
			});
			
			String lNomListeEnCours;
			WDListeCarteKanban lList;
			KanbanCardList lListeEnCours = null;
			for (KanbanCard lCard:lCartes)
			{
				lNomListeEnCours = getCardListName(lCard);
				// After sorting, the list is looked up only when the name differs from the
				// previous card's list.
				if (lListeEnCours == null || !lNomListeEnCours.equals(lListeEnCours.getNom()))
				{
					lList = kanban.getCardListByName(lNomListeEnCours, false);
					if (lList == null)
					{
						// Liste introuvable : la carte est ignorée
						lListeEnCours = null;
						continue;
					}
					lListeEnCours = lList.getCardList();
				}
				lListeEnCours.addCard(lCard);
			}
		}
		finally
		{
			refreshing = false;
		}
	}
	
	/**
	 * This callback and the ones below do nothing here; subclasses can override them.
	 */
	@Override 
	public void onCardListAdded(KanbanCardList list)
	{
	}
	
	@Override 
	public void onCardListScrolled(KanbanCardList cardList, int offset)
	{
	}
	
	@Override 
	public void onCardListPositionChanged(KanbanCardList cardList, int position)
	{
	}
	
	@Override 
	public void onSizeChanged(int w, int h)
	{	
		
	}
	
	@Override 
	public void onCardListStateChanged(KanbanCardList list, boolean empty)
	{
	}
	
	@Override 
	public void onBindCardList(View view, KanbanCardList list)
	{
	}
		
	@Override 
	public void onCardListHeightChanged(KanbanCardList list, int heigth)
	{
	}
	
	@Override
	public void onCardListLocked(KanbanCardList list, boolean locked)
	{
	}

	@Override
	public void onCardListCollapsed(KanbanCardList list, boolean collapsed)
	{
	}

	@Override
	public void onCardAdded(KanbanCardList list, KanbanCard card)
	{
	}

	@Override
	public void onCardRemoved(KanbanCardList list, KanbanCard card)
	{
	}

	@Override
	public void onCardSelectionChanged(KanbanCard card, boolean selected)
	{
	}
	
	@Override
	public void onCardMovedByDND(KanbanCard card, KanbanCardList originalColumn, KanbanCardList newColumn)
	{
	}
	
	
	public void liberer()
	{
		// Releases every non-null binding, then clears and drops the map.
		kanban = null;		
		if (bindings != null)
		{
			for (Bindable b:bindings.values())
			{
				if (b != null)
				{
					b.release();
				}
			}
			bindings.clear();
			bindings = null;
		}
	}
	
	public WDObjet appelerPCode(int pIndicePrc, WDObjet ... pParametres)
	{
		return kanban.appelPCode(pIndicePrc, pParametres);
	}
	
	public void lierPropriete(EWDPropriete pProp, Bindable pBind)
	{
		// A second binding for the same property replaces the first.
		bindings.put(pProp, pBind);
	}
	
	protected void reinitialiserModele()
	{
		kanban.getModel().clear();
	}
	
	protected void remplirProprietes(KanbanCard pCard)
	{
		Bindable lBind;
		
		lBind = bindings.get(EWDPropriete.PROP_TITRE);
		if (lBind != null)
		{
			lBind.pullValue(new WDChaine(pCard.getTitre()));
		}
		
		lBind = bindings.get(EWDPropriete.PROP_TEXTE);
		if (lBind != null)
		{
			lBind.pullValue(new WDChaine(pCard.getTexte()));
		}
		
		lBind = bindings.get(EWDPropriete.PROP_INTERVENANT);
		if (lBind != null)
		{
			lBind.pullValue(new WDChaine(pCard.getIntervenant()));
		}
		
		lBind = bindings.get(EWDPropriete.PROP_DATE);
		if (lBind != null)
		{
			lBind.pullValue(pCard.getDate());
		}
		
		lBind = bindings.get(EWDPropriete.PROP_EXTRA);
		// Extra is pushed only when it is not null, so the bound value otherwise keeps what it
		// held.
		if (lBind != null && !pCard.getExtra().isNull())
		{
			lBind.pullValue(pCard.getExtra());
		}
		
		lBind = bindings.get(EWDPropriete.PROP_NOMLISTE);
		if (lBind != null)
		{
			lBind.pullValue(new WDChaine(pCard.getNomListe()));
		}
		
		lBind = bindings.get(EWDPropriete.PROP_INDICE);
		if (lBind != null)
		{
			// Written one-based: a card at index 0 is pushed as 1.
			lBind.pullValue(new WDEntier4(pCard.getIndex()+1));
		}
	}	
}
