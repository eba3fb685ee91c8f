/*
 * Binds a Kanban control to an HF data file or query cursor obtained by name. Each card stores a
 * saved HF position in its HfCardItem; a position of 0 means the card has none, and a negative
 * position means saving failed. Most methods that touch the file open a call context on the Kanban
 * and save the cursor's current position. They then restore the card's record (locked when it will
 * be changed), do the work, restore the old position unlocked, and close the context in a finally
 * block. reinitialiserModele must run first to obtain the cursor; liberer drops it.
 */
package fr.pcsoft.wdjava.ui.champs.kanban.binding;

import debug.Logger;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.binding.Bindable;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.database.hf.HfCursor;
import fr.pcsoft.wdjava.database.hf.HfPosition;
import fr.pcsoft.wdjava.database.hf.WDHF_Manager;
import fr.pcsoft.wdjava.database.hf.requete.HFQuery;
import fr.pcsoft.wdjava.ui.champs.kanban.KanbanModel.KanbanCard;
import fr.pcsoft.wdjava.ui.champs.kanban.KanbanModel.KanbanCardList;
import fr.pcsoft.wdjava.ui.champs.kanban.WDChampKanban;
import fr.pcsoft.wdjava.ui.champs.kanban.WDKBCarte;

import java.util.List;

public class KanbanHfBinding extends KanbanBinding
{
	/**
	 * While this is null, every edit and load method returns without doing anything.
	 */
	private HfCursor hfCursor = null;
	
	public KanbanHfBinding(WDChampKanban pKanban, String pBinding, boolean pAutoMapping)
	{
		super(pKanban,pBinding,pAutoMapping);
	}
	

	/**
	 * position stays 0 until chargerCartes or insertCard stores a saved position.
	 */
	protected static class HfCardItem extends SortKey
	{
		private int position=0;
		
		public HfCardItem(String pText, int pIndex)
		{
			super(pText,pIndex);
		}

		public HfCardItem(String pText, int pIndex, int pPosition)
		{
			super(pText,pIndex);
			position=pPosition;
		}
	}

	/**
	 * Returns -1 when there is no cursor, which restorePosition treats as nothing to restore.
	 */
	public int savePosition(HfPosition pHFPosition)
	{
		if (hfCursor!=null)
		{
			return hfCursor._HSauvePosition(pHFPosition,0);
		}
		return -1;
	}
	
	
	@Override
	public WDObjet appelerPCode(int pId, WDObjet...pParametres)
	{
		for(WDObjet parametre : pParametres)
		{
			if (parametre instanceof WDKBCarte)
			{
				int position = getCardPosition(((WDKBCarte) parametre).getCarte());
				// For a card with a position, the procedure runs with the cursor on that card's
				// record, and the finally block puts the previous record back even if the call
				// throws.
				if (position != 0)
				{
					// Positionné, on le sauve
					WDAppelContexte contexte = WDAppelContexte.getContexte();
					contexte.ouvrir(1159, kanban);
					int hfOldPosition = savePosition(null);
					try
					{
						// true requests a locked restore, which adds mode bit 2 in
						// restorePosition.
						restorePosition(position,true);
						return super.appelerPCode(pId, pParametres);
					}
					finally
					{
						restorePosition(hfOldPosition, false);
						contexte.fermer();
					}
				}
			}
		}		
		return super.appelerPCode(pId,pParametres);
	}

	@Override
	protected SortKey creerCarte(String pID, int pIndice)
	{
		return new HfCardItem(pID,pIndice);
	}	

	
	@Override
	public void moveCard(KanbanCard pCarte, int pPositionX, int pPositionY)
	{
		if (readOnly || hfCursor==null)
		{
			return;
		}
		
		// On sauve le contexte
		// Puis on appelle l'implementation de la classe mère
		// Et on restaure le contexte HF
		WDAppelContexte contexte = WDAppelContexte.getContexte();
		contexte.ouvrir(1159, kanban);
		try
		{
			// The old position is saved inside the context, so the parent's moves can change the
			// current record.
			int hfOldPosition = savePosition(null);
			super.moveCard(pCarte, pPositionX, pPositionY);
			restorePosition(hfOldPosition,false);
		}
		finally
		{
			contexte.fermer();
		}
	}
	
	@Override
	public void moveCardBetweenColumns(KanbanCard pCarte, KanbanCardList pColonneSource, KanbanCardList pColonneCible)
	{
		if (readOnly || hfCursor==null)
		{
			return;
		}
		// On sauve le contexte
		// Puis on appelle l'implementation de la classe mère
		// Et on restaure le contexte HF
		WDAppelContexte contexte = WDAppelContexte.getContexte();
		contexte.ouvrir(1159, kanban);
		try
		{
			int hfOldPosition = savePosition(null);
			super.moveCardBetweenColumns(pCarte, pColonneSource, pColonneCible);
			restorePosition(hfOldPosition,false);
		}
		finally
		{
			contexte.fermer();
		}
	}
	
	
	@Override
	public void removeCard(KanbanCardList pColonne, KanbanCard pCarte)
	{
		if (refreshing )
		{
			return;
		}
		
		if (readOnly || hfCursor==null)
		{
			return;
		}
		
		WDAppelContexte contexte = WDAppelContexte.getContexte();
		contexte.ouvrir(1159, kanban);
		try
		{
			// restorePosition returns true only for a position of 0 or more that HF could restore,
			// so the delete only ever hits this card's own record.
			int hfPosition = getCardPosition(pCarte);
			int hfOldPosition = savePosition(null);
			if (restorePosition(hfPosition,true))
			{
				// The card's saved position is released before its record is deleted.
				WDHF_Manager.libererPosition(hfPosition);
				hfCursor.supprime();
				
				// On met à jour l'index si necessaire
				if (pColonne.indexOf(pCarte)<pColonne.size()-1)
				{
					ajouterListe(pColonne);
				}
				restorePosition(hfOldPosition,false);
			}
		}
		finally
		{
			contexte.fermer();
		}
	}
	
	@Override
	public void insertCard(KanbanCardList pColonne, KanbanCard pCarte, int pInsertIndex)
	{
		if (refreshing)
		{
			return;
		}
		if (readOnly || hfCursor==null)
		{
			return;
		}
		
		WDAppelContexte contexte = WDAppelContexte.getContexte();
		contexte.ouvrir(1159, kanban);
		try
		{
			int hfOldPosition = savePosition(null);
			// The record buffer is cleared, filled from the card, then written as a new record.
			// The card then gets the position saved right after the add.
			hfCursor.razEnregistrement();
			remplirProprietes(pCarte);
			if (hfCursor.ajoute())
			{
				pCarte.setItem(new HfCardItem("",0,savePosition(null)));
				if (pInsertIndex<pColonne.size()-1)
				{
					ajouterListe(pColonne);
				}
			}
			restorePosition(hfOldPosition, false);
		}
		finally
		{
			contexte.fermer();
		}
	}

	
	@Override
	protected void chargerCartes(List<KanbanCard> pMap)
	{
		if (hfCursor==null)
		{
			return;
		}
		
		WDAppelContexte contexte = WDAppelContexte.getContexte();
		contexte.ouvrir(1159, kanban);
		try
		{
			// The same key is used both to browse the file and to save each position.
			HfPosition position = hfCursor.getBestRub();
			int hfOldPosition = savePosition(position);
			// Lecture de tous les enregistrements jusqu'à sortir du fichier
			for(int sens = 0; ; sens++)
			{
				if (sens==0)
				{
					hfCursor.lirePremier(position);
				}
				else
				{
					hfCursor.lireSuivant(position);
				}
				if (hfCursor.getHEnDehors())
				{
					// The old position is put back only if it was saved successfully.
					if (hfOldPosition>=0)
					{
						restorePosition(hfOldPosition,false);
					}
					return;
				}
				
				
				// Each record's position is saved before the card is built, so the card can come
				// back to that record later.
				int hfPosition = savePosition(position);
				KanbanCard pCarte = lireDonneesCarte();
				Object item = pCarte.getItem();
				if (item instanceof HfCardItem)
				{
					((HfCardItem) item).position=hfPosition;
				}
				pMap.add(pCarte);
			}
		}
		finally
		{
			contexte.fermer();
		}
	}
	
	public boolean restorePosition(int pHfPosition, boolean pLocked)
	{
		// A position of 0 trips the assertion. Negative positions return false without calling HF,
		// and a WDException is logged and also returns false.
		Logger.assertNotEquals(pHfPosition,0,"Restauration d'une position HF invalide");
		if (pHfPosition>=0)
		{
			int pModeOuverture = 0;
			if (pLocked)
			{
				pModeOuverture |= 2;
			}
			try
			{
				return WDHF_Manager.restaurerPosition(pHfPosition, pModeOuverture);
			}
			catch (WDException e)
			{
				Logger.logException(e);
			}
		}
		return false;
	}
	
	
	
	@Override
	protected void ajouterListe(KanbanCardList pColonne)
	{
		if (readOnly || hfCursor==null)
		{
			return;
		}
		
		Bindable indice = bindings.get(EWDPropriete.PROP_INDICE);
		if (indice!=null)
		{
			final int nbElement = pColonne.size();
			KanbanCard pCarte;
			for(int i=0;i<nbElement;i++)
			{
				if ((pCarte = pColonne.get(i))!=null)
				{
					// Each card's record is locked and restored, its 1-based rank is written
					// through the index binding, and modifie stores it; for example, the third
					// card gets 3.
					if (restorePosition(getCardPosition(pCarte),true))
					{
						indice.pullValue(new WDEntier4(i+1));
						hfCursor.modifie();
					}
				}
			}
		}
	}
	
	@Override
	public void reinitialiserModele()
	{
		super.reinitialiserModele();
		
		// The cursor is looked up only once; it is kept until liberer clears it.
		if (hfCursor==null && !StringUtils.isEmpty(nom))
		{
			hfCursor = WDHF_Manager.getCursor(nom);
		}

		// on execute les requetes
		if (hfCursor!=null && hfCursor.isRequete() && !((HFQuery) hfCursor).isInit())
		{
			if (!((HFQuery) hfCursor).executer("",0,null,false))
			{
				// erreur HF
				WDErreurManager.raiseError(WDAPIHF.hErreurInfo(1089).getString(),new String[]{WDAPIHF.hErreurInfo(1070).getString()});
			}
		}				
	}
	
	@Override
	public void ajouterCarte(KanbanCard pCarte)
	{
		if (hfCursor == null)
		{
			return;
		}
		
		WDAppelContexte contexte = WDAppelContexte.getContexte();
		contexte.ouvrir(1159, kanban);
		try
		{
			int hfOldPosition = savePosition(null);
			remplirProprietes(pCarte);
			restorePosition(hfOldPosition,false);
		}
		finally
		{
			contexte.fermer();
		}
	}
	
	@Override
	public void liberer()
	{
		super.liberer();
		hfCursor=null;
	}
	
	public int getCardPosition(KanbanCard pCarte)
	{
		Object item = pCarte.getItem();
		if (item instanceof HfCardItem)
		{
			return ((HfCardItem) item).position;
		}
		// Cards without an HfCardItem report 0, which callers such as appelerPCode treat as having
		// no position.
		return 0;
	}
	@Override
	public void onCardMovedByDND(KanbanCard pCarte, KanbanCardList srcCol, KanbanCardList destCol)
	{
		if (readOnly || hfCursor==null)
		{
			return;
		}
		
		WDAppelContexte contexte = WDAppelContexte.getContexte();
		contexte.ouvrir(1159, kanban);
		try
		{
			int hfOldPosition = savePosition(null);
			// Columns are renumbered first. When the card changed column, its record is then
			// restored locked and the new list name is saved into it, before the old position is
			// put back.
			ajouterListe(destCol);
			if (srcCol!=destCol)
			{
				ajouterListe(srcCol);
				if (restorePosition(getCardPosition(pCarte), true))
				{
					Bindable dest = bindings.get(EWDPropriete.PROP_NOMLISTE);
					if (dest!=null)
					{
						dest.pullValue(new WDChaine(destCol.getNom()));
						hfCursor.modifie();
					}
				}
			}
			restorePosition(hfOldPosition, false);
		}
		finally
		{
			contexte.fermer();
		}
	}

}
