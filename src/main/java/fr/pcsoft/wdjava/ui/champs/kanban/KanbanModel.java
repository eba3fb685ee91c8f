package fr.pcsoft.wdjava.ui.champs.kanban;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDVariant;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The Kanban's data: its lists of cards, in order. Each change (a card added, removed, moved in
 * its list or to another list) is told to the listeners.
 */
public class KanbanModel
{
	/** Told of the changes of the model. */
	public interface KanbanModelListener
	{
		void moveCard(KanbanCard card, int originalIndex, int targetIndex);

		void moveCardBetweenColumns(KanbanCard card, KanbanCardList originalList, KanbanCardList targetList);

		void insertCard(KanbanCardList list, KanbanCard card, int index);

		void removeCard(KanbanCardList list, KanbanCard card);

		void onCardAdded(KanbanCardList list, KanbanCard card);

		void onCardRemoved(KanbanCardList list, KanbanCard card);

		void onCardListAdded(KanbanCardList list);

		void onCardListStateChanged(KanbanCardList list, boolean empty);

		void onCardListLocked(KanbanCardList list, boolean locked);

		void onCardListCollapsed(KanbanCardList list, boolean collapsed);

		void onCardSelectionChanged(KanbanCard card, boolean selected);
	}

	/**
	 * A card: title, text, person, date, extra values (named), what the user may do with it, and
	 * the list it is in.
	 */
	public static class KanbanCard
	{
		private String titre = "";
		private String texte = "";
		private String intervenant = "";
		private WDObjet date = new WDChaineU();
		private final Extra extra = new Extra();
		private Object item;
		private KanbanCardList cardList;
		boolean changerListe = true, deplacer = true, supprimer = true, afficherDetail = true;

		public String getTitre()
		{
			return titre;
		}

		public void setTitre(String titre)
		{
			this.titre = titre;
		}

		public String getTexte()
		{
			return texte;
		}

		public void setTexte(String texte)
		{
			this.texte = texte;
		}

		public String getIntervenant()
		{
			return intervenant;
		}

		public void setIntervenant(String intervenant)
		{
			this.intervenant = intervenant;
		}

		public WDObjet getDate()
		{
			return date;
		}

		public void setDate(WDObjet date)
		{
			this.date = date.getValeur().getClone();
		}

		/** The card's extra values, each reached by its name. */
		public Extra getExtra()
		{
			return extra;
		}

		/** What the data source keeps for the card (its record, its element). */
		public Object getItem()
		{
			return item;
		}

		public void setItem(Object item)
		{
			this.item = item;
		}

		public KanbanCardList getCardList()
		{
			return cardList;
		}

		/** The name of the card's list ("" outside any list). */
		public String getNomListe()
		{
			return cardList == null ? "" : cardList.getNom();
		}

		/** The card's place in its list, from 0 (-1 outside any list). */
		public int getIndex()
		{
			return cardList == null ? -1 : cardList.indexOf(this);
		}

		/** A card like this one, in no list. */
		public KanbanCard copier()
		{
			KanbanCard c = new KanbanCard();
			c.titre = titre;
			c.texte = texte;
			c.intervenant = intervenant;
			c.date = date.getClone();
			c.extra.setValeur(extra);
			c.item = item;
			c.changerListe = changerListe;
			c.deplacer = deplacer;
			c.supprimer = supprimer;
			c.afficherDetail = afficherDetail;
			return c;
		}
	}

	/** The extra values of a card: members (variants) created by their name on first use. */
	public static class Extra extends WDObjet
	{
		private final Map<String, WDVariant> membres = new LinkedHashMap<>();

		@Override
		public WDObjet getElement(String nom, boolean verifierSousElement)
		{
			return membres.computeIfAbsent(nom, n -> new WDVariant());
		}

		@Override
		public boolean isNull()
		{
			return membres.isEmpty();
		}

		@Override
		public String getString()
		{
			StringBuilder sb = new StringBuilder();
			for (Map.Entry<String, WDVariant> m : membres.entrySet())
			{
				sb.append(sb.length() == 0 ? "" : "\r\n").append(m.getKey()).append('=').append(m.getValue().getString());
			}
			return sb.toString();
		}

		/** Takes the members of other extra values (a copy of each). */
		@Override
		public void setValeur(WDObjet v)
		{
			membres.clear();
			if (v.getValeur() instanceof Extra)
			{
				for (Map.Entry<String, WDVariant> m : ((Extra) v.getValeur()).membres.entrySet())
				{
					get(m.getKey()).setValeur(m.getValue());
				}
			}
		}

		@Override
		public WDObjet getClone()
		{
			Extra e = new Extra();
			e.setValeur(this);
			return e;
		}
	}

	/** A list of cards. */
	public static class KanbanCardList
	{
		private final String nom;
		private final List<KanbanCard> cartes = new ArrayList<>();
		private final KanbanModel model;

		KanbanCardList(KanbanModel model, String nom)
		{
			this.model = model;
			this.nom = nom;
		}

		public String getNom()
		{
			return nom;
		}

		/** Adds the card at the end of the list. */
		public void addCard(KanbanCard card)
		{
			addCard(card, cartes.size());
		}

		/** Adds the card at this place (from 0). */
		public void addCard(KanbanCard card, int index)
		{
			model.ajouter(this, card, index);
		}

		public int indexOf(KanbanCard card)
		{
			return cartes.indexOf(card);
		}

		public int size()
		{
			return cartes.size();
		}

		public KanbanCard get(int index)
		{
			return index >= 0 && index < cartes.size() ? cartes.get(index) : null;
		}
	}

	private final List<KanbanCardList> listes = new ArrayList<>();
	private final List<KanbanModelListener> listeners = new ArrayList<>();
	/** The moves made so far, to tell whether code moved a card, even to its own place. */
	private int nbDeplacements;

	public void addListener(KanbanModelListener listener)
	{
		listeners.add(listener);
	}

	/** Adds a list of this name. */
	public KanbanCardList addList(String nom)
	{
		KanbanCardList l = new KanbanCardList(this, nom);
		listes.add(l);
		for (KanbanModelListener m : new ArrayList<>(listeners))
		{
			m.onCardListAdded(l);
		}
		return l;
	}

	public List<KanbanCardList> getLists()
	{
		return listes;
	}

	/** Removes every card of every list. */
	public void clear()
	{
		for (KanbanCardList l : listes)
		{
			while (l.size() > 0)
			{
				removeCard(l.get(l.size() - 1));
			}
		}
	}

	void ajouter(KanbanCardList liste, KanbanCard card, int index)
	{
		card.cardList = liste;
		liste.cartes.add(Math.max(0, Math.min(index, liste.cartes.size())), card);
		for (KanbanModelListener m : new ArrayList<>(listeners))
		{
			m.insertCard(liste, card, liste.indexOf(card));
			m.onCardAdded(liste, card);
			if (liste.size() == 1)
			{
				m.onCardListStateChanged(liste, false);
			}
		}
	}

	/** Removes the card from its list. */
	public void removeCard(KanbanCard card)
	{
		KanbanCardList liste = card.cardList;
		if (liste == null)
		{
			return;
		}
		for (KanbanModelListener m : new ArrayList<>(listeners))
		{
			m.removeCard(liste, card);
		}
		liste.cartes.remove(card);
		card.cardList = null;
		for (KanbanModelListener m : new ArrayList<>(listeners))
		{
			m.onCardRemoved(liste, card);
			if (liste.size() == 0)
			{
				m.onCardListStateChanged(liste, true);
			}
		}
	}

	public int getNbDeplacements()
	{
		return nbDeplacements;
	}

	/** Moves the card to this place (from 0) of the list, its own or another. */
	public void moveCard(KanbanCard card, KanbanCardList cible, int index)
	{
		nbDeplacements++;
		KanbanCardList origine = card.cardList;
		int depart = origine == null ? -1 : origine.cartes.indexOf(card);
		if (origine != null)
		{
			origine.cartes.remove(card);
		}
		card.cardList = cible;
		int arrivee = Math.max(0, Math.min(index, cible.cartes.size()));
		cible.cartes.add(arrivee, card);
		for (KanbanModelListener m : new ArrayList<>(listeners))
		{
			if (origine == cible)
			{
				m.moveCard(card, depart, arrivee);
			}
			else
			{
				m.moveCardBetweenColumns(card, origine, cible);
			}
		}
	}
}
