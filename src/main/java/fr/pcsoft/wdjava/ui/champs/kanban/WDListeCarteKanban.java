/*
 * Names one list of a Kanban and holds its title. WDChampKanban.ajouterListe links it to its model
 * list, from which the card count in its title is taken. Its string value is its name, not its
 * title.
 */
package fr.pcsoft.wdjava.ui.champs.kanban;

import fr.pcsoft.wdjava.ui.FenetreInterne;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.kanban.KanbanModel.KanbanCardList;

/**
 * A list of a Kanban: its name and its title ("%NbCartes%" in it shows the number of its cards);
 * its cards are in the Kanban's model.
 */
public class WDListeCarteKanban extends FenetreInterne
{
	private String titre = "";
	private KanbanCardList cardList;

	public void setFenetre(WDFenetre fenetre)
	{
		pere = fenetre;
	}

	/** The list's title and its colour. */
	public void setParamListe(String titre, int couleur)
	{
		this.titre = titre;
	}

	void setCardList(KanbanCardList cardList)
	{
		this.cardList = cardList;
	}

	public KanbanCardList getCardList()
	{
		return cardList;
	}

	/** The title shown, its number of cards in it. */
	public String getTitre()
	{
		// Example: the title "To do (%NbCartes%)" on a list of 4 cards reads "To do (4)". Before
		// the list is linked to the model, the count reads 0.
		return titre.replace("%NbCartes%", String.valueOf(cardList == null ? 0 : cardList.size()));
	}

	@Override
	public String getNomType()
	{
		return "kbListe";
	}

	@Override
	public String getString()
	{
		return nom;
	}
}
