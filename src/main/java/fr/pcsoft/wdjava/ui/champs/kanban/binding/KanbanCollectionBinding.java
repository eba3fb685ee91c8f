/*
 * Binds a Kanban control to a collection variable that is found by the name of the binding. Each
 * card keeps a weak reference to its element. A card's position is found by searching the
 * collection for that element. The field currentIndex is shared state: reinitialiserModele plugs
 * an accessor into every field binding path that resolves to the element at currentIndex. Because
 * of this, locateCard, insertCard or the loading loop must set currentIndex before
 * remplirProprietes, lireDonneesCarte or pullValue run, so that they read or write the right
 * element. Until reinitialiserModele has set collection, every edit method does nothing.
 */
package fr.pcsoft.wdjava.ui.champs.kanban.binding;

import debug.Logger;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.ErrorCodes;
import fr.pcsoft.wdjava.core.WDIndirection;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.binding.Bindable;
import fr.pcsoft.wdjava.core.binding.BindingPath;
import fr.pcsoft.wdjava.core.binding.PathBinding;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.collection.IWDCollection;
import fr.pcsoft.wdjava.core.utils.CollectionUtils;
import fr.pcsoft.wdjava.ui.champs.kanban.KanbanModel.KanbanCard;
import fr.pcsoft.wdjava.ui.champs.kanban.KanbanModel.KanbanCardList;
import fr.pcsoft.wdjava.ui.champs.kanban.WDChampKanban;

import java.lang.ref.WeakReference;
import java.util.List;

public class KanbanCollectionBinding extends KanbanBinding
{

	/**
	 * Stays null until reinitialiserModele resolves the variable; removeCard, insertCard,
	 * ajouterListe, getCardPosition and onCardMovedByDND all stop early while it is null.
	 */
	private IWDCollection collection;
	/**
	 * The index the plugged-in accessors resolve to, so it must point at the target element before
	 * any property is read or written.
	 */
	private int currentIndex = 0;
	
	public KanbanCollectionBinding(WDChampKanban pKanban, String pBinding, boolean pAutoMapping)
	{
		super(pKanban,pBinding,pAutoMapping);
	}
	
	/**
	 * getObject returns null for a card built without an element, or once the element is no longer
	 * strongly reachable.
	 */
	protected static class CollectionCardItem extends SortKey
	{
		private WeakReference<WDObjet> objectRef = null;
		public CollectionCardItem(String pText, int pIndex)
		{
			super(pText,pIndex);
		}

		public CollectionCardItem(String pText, int pIndex, WDObjet pObjet)
		{
			super(pText,pIndex);
			objectRef = new WeakReference<>(pObjet);
		}
		public final WDObjet getObject()
		{
			return objectRef!=null ? objectRef.get() : null;
		}
	}

	@Override
	protected SortKey creerCarte(String pID, int pIndice)
	{
		return new CollectionCardItem(pID,pIndice);
	}	

	
	@Override
	public void removeCard(KanbanCardList pColonne, KanbanCard pCarte)
	{
		if (refreshing )
		{
			return;
		}
		
		if (readOnly || collection == null)
		{
			return;
		}

		
		// The result is -1 when the card has no live element or that element is no longer in the
		// collection.
		int position = getCardPosition(pCarte);
		if (position<0)
		{
			return;
		}
				
		
		// On supprime l'élement
		collection.supprimer(new WDEntier4(ErrorCodes.indexToNumber(position)));
		// On met à jour l'index si necessaire
		if (pColonne.indexOf(pCarte)<pColonne.size()-1)
		{
			// When the removed card was not the last one in its column, the cards after it change
			// rank, so the whole column's index property is rewritten.
			ajouterListe(pColonne);
		}
	}
	
	@Override
	public void insertCard(KanbanCardList pColonne, KanbanCard pCarte, int pInsertIndex)
	{
		if (refreshing)
		{
			return;
		}
		if (readOnly || collection == null)
		{
			return;
		}

		try
		{			
			WDObjet newObject = collection.creerElement();
			// A negative converted position means the add gave no usable element, and the card is
			// left unlinked.
			int position = ErrorCodes.toListIndex(collection.ajouter(newObject,1).getInt());
			if (position<0)
			{
				return;
			}
			// The accessors now resolve to the new element, so remplirProprietes copies the card's
			// values into it.
			currentIndex = position;
			// The weak reference lets later getCardPosition calls find this card's element.
			pCarte.setItem(new CollectionCardItem("",0,newObject));
			remplirProprietes(pCarte);
			if (pInsertIndex<pColonne.size()-1)
			{
				ajouterListe(pColonne);
			}
		}
		catch(UnsupportedOperationException e)
		{
			Logger.logException(e);
		}
	}

	
	@Override
	protected void chargerCartes(List<KanbanCard> pMap)
	{
		if (collection != null)
		{
			// The loop uses the field as its counter so that lireDonneesCarte reads element
			// currentIndex through the accessors; with 3 elements it reads 0, 1 and 2 and leaves
			// currentIndex at 3.
			int totalCount = (int) collection.getNbElementTotal();
			for(currentIndex=0; currentIndex<totalCount; currentIndex++)
			{
				KanbanCard pCarte = lireDonneesCarte();
				if (pCarte != null)
				{
					Object item = pCarte.getItem();
					if (item instanceof CollectionCardItem)
					{
						((CollectionCardItem) item).objectRef = new WeakReference<>(collection.getElementByIndice(currentIndex));
					}
					pMap.add(pCarte);
				}
			}
		}
	}
	
	@Override
	protected void ajouterListe(KanbanCardList pColonne)
	{
		if (readOnly || collection == null)
		{
			return;
		}
		
		// Without an index binding, ranks are not stored.
		Bindable indice = bindings.get(EWDPropriete.PROP_INDICE);
		if (indice!=null)
		{
			final int nbElement = pColonne.size();
			KanbanCard pCarte;
			for(int i=0;i<nbElement;i++)
			{
				if ((pCarte = pColonne.get(i))!=null)
				{
					if (locateCard(pCarte))
					{
						// Ranks are 1-based: the card in slot 0 gets 1. locateCard has already
						// pointed the accessor at that card's element.
						indice.pullValue(new WDEntier4(i+1));
					}
				}
			}
		}
	}
	
	@Override
	public void reinitialiserModele()
	{
		super.reinitialiserModele();
		
		if (collection==null)
		{
			String nomObj = nom.trim();
			// On remplace :var par var
			if (nomObj.startsWith(":"))
			{
				nomObj = nomObj.substring(1);
			}
			// On tente d'obtenir la variable correspondante au binding commun
			WDObjet obj = WDIndirection.get(nomObj,5);
			if (obj!=null)
			{
				if ((collection = obj.checkType(IWDCollection.class))==null)
				{
					WDErreurManager.declencherErreur(Messages.getErrorMessage("OBJET_INVALIDE_BINDING_VARIABLE", nomObj, kanban.getName()));
				}

				for(Bindable binding : bindings.values())
				{
					// Each binding is treated as a PathBinding.
					PathBinding pathBinding = (PathBinding) binding;
					BindingPath pathBase = pathBinding.getBinding(0);
					if (pathBase!=null)
					{
						WDObjet baseObject = pathBase.getTarget();
						// On parcourt le chemin du binding jusqu'à la collection
						// pour y brancher l'élément courant
						int pos=0;
						// The loop walks the path one step at a time from its base target until it
						// reaches the object that is this collection; pos counts the steps taken.
						while(baseObject!=null && baseObject.checkType(IWDCollection.class)!=collection)
						{
							baseObject = pathBase.resolveAt(baseObject, pos);
							pos++;
						}


						if (baseObject!=null && baseObject.checkType(IWDCollection.class)==collection)
						{
							// The accessor is inserted at that step, so resolving the path lands
							// on the element at currentIndex instead of on the whole collection.
							pathBase.addAccessor(pos, new BindingPath.Accessor()
							{
								@Override
								public WDObjet resolve(WDObjet pValue)
								{
									return collection.getElementByIndice(currentIndex);
								}
								@Override
								public void release()
								{
								}
							});
						}
					}
				}
			}
		}
	}
	
	@Override
	public void ajouterCarte(KanbanCard pCarte)
	{
		// Properties are filled only when the card's element is still found, because locateCard
		// moves currentIndex to it.
		if (locateCard(pCarte))
		{
			remplirProprietes(pCarte);
		}
	}
	
	public int getCardPosition(KanbanCard pCarte)
	{
		if (collection == null)
		{
			return -1;
		}
		WDObjet objectCarte = null;
		Object item = pCarte.getItem();
		// Cards whose item is not a CollectionCardItem have no element and get -1.
		WeakReference<WDObjet> objectRef = item instanceof CollectionCardItem ? ((CollectionCardItem) item).objectRef : null;
		if (objectRef != null)
		{
			objectCarte = objectRef.get();
			if (objectCarte != null)
			{
				int position = CollectionUtils.indexOf( collection, objectCarte);
				if (position>=0)
				{
					return position;
				}
			}
		}
		return -1;
	}
	
	public boolean locateCard(KanbanCard pCarte)
	{
		int position = getCardPosition(pCarte);
		if (position>=0)
		{
			currentIndex = position;
			return true;
		}
		return false;
	}
	
	@Override
	public void onCardMovedByDND(KanbanCard pCarte, KanbanCardList srcCol, KanbanCardList destCol)
	{
		if (readOnly || collection == null)
		{
			return;
		}
		
		// The destination column is always renumbered. When the card changed column, the source
		// column is renumbered too, and the new list name is written to the card's element.
		ajouterListe(destCol);
		if (srcCol!=destCol)
		{
			ajouterListe(srcCol);
			if (locateCard(pCarte))
			{
				Bindable dest = bindings.get(EWDPropriete.PROP_NOMLISTE);
				if (dest!=null)
				{
					dest.pullValue(new WDChaine(destCol.getNom()));
				}
			}
		}
	}
}
