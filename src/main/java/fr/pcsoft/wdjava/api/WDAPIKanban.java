/*
 * Kanban functions that resolve their arguments to the Kanban control, a card list and a card.
 * Each one changes the control's model and then calls rafraichir so the display shows the change.
 * Every resolver raises a parameter type error when its argument is null or of another type.
 */
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.ui.champs.kanban.KanbanModel.KanbanCard;
import fr.pcsoft.wdjava.ui.champs.kanban.WDChampKanban;
import fr.pcsoft.wdjava.ui.champs.kanban.WDKBCarte;
import fr.pcsoft.wdjava.ui.champs.kanban.WDListeCarteKanban;

/** The Kanban functions: KanbanAjouteCarte, KanbanDéplaceCarte, KanbanSupprimeToutCarte. */
public class WDAPIKanban
{
	/** Adds a copy of the card at the end of the list; the card stays free to be filled again. */
	public static void kanbanAjouteCarte(WDObjet kanban, WDObjet liste, WDObjet carte)
	{
		WDChampKanban k = kanban(kanban);
		liste(liste).getCardList().addCard(carte(carte).copier());
		k.rafraichir();
	}

	/** Moves the Kanban's card to this place (from 1) of the list. */
	public static void kanbanDeplaceCarte(WDObjet kanban, WDObjet carte, WDObjet liste, int position)
	{
		WDChampKanban k = kanban(kanban);
		// The language counts from 1 and the model from 0, so position 1 becomes index 0, the head
		// of the list.
		k.getModel().moveCard(carte(carte), liste(liste).getCardList(), position - 1);
		k.rafraichir();
	}

	/** Removes every card of every list of the Kanban. */
	public static void kanbanSupprimeToutCarte(WDObjet kanban)
	{
		WDChampKanban k = kanban(kanban);
		// clear acts on the whole model, so every list loses its cards.
		k.getModel().clear();
		k.rafraichir();
	}

	private static WDChampKanban kanban(WDObjet o)
	{
		WDChampKanban k = o == null ? null : o.checkType(WDChampKanban.class);
		if (k == null)
		{
			WDErreurManager.raiseError(Messages.getErrorMessage("PARAMETRE_TYPE_INCORRECT", "1", "Kanban"));
		}
		return k;
	}

	private static WDListeCarteKanban liste(WDObjet o)
	{
		WDListeCarteKanban l = o == null ? null : o.checkType(WDListeCarteKanban.class);
		if (l == null)
		{
			WDErreurManager.raiseError(Messages.getErrorMessage("PARAMETRE_TYPE_INCORRECT", "2", "kbListe"));
		}
		return l;
	}

	private static KanbanCard carte(WDObjet o)
	{
		WDKBCarte c = o == null ? null : o.checkType(WDKBCarte.class);
		if (c == null)
		{
			WDErreurManager.raiseError(Messages.getErrorMessage("PARAMETRE_TYPE_INCORRECT", "", "kbCarte"));
		}
		// The model works with KanbanCard, so the wrapper is unwrapped here.
		return c.getCarte();
	}
}
