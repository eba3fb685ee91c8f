/*
 * Gives code access to a Kanban card as a kbCarte. Every property reads from or writes to the
 * wrapped KanbanCard directly, so changes made by event code reach the card that the Kanban shows.
 * The no-argument constructor wraps a new, free card. ActionAutorisée returns an inner object that
 * reads and sets the card's permission flags.
 */
package fr.pcsoft.wdjava.ui.champs.kanban;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.ui.champs.kanban.KanbanModel.KanbanCard;

/**
 * A Kanban card as the code sees it (kbCarte): a card of a Kanban, or a new card the code fills
 * before adding it to a list.
 */
public class WDKBCarte extends WDObjet
{
	/**
	 * This is the reference the constructor was given, shared with the model, so two wrappers of
	 * the same card see each other's changes.
	 */
	private final KanbanCard carte;

	public WDKBCarte()
	{
		this(new KanbanCard());
	}

	public WDKBCarte(KanbanCard carte)
	{
		this.carte = carte;
	}

	public KanbanCard getCarte()
	{
		return carte;
	}

	@Override
	public String getNomType()
	{
		return "kbCarte";
	}

	@Override
	public String getString()
	{
		return carte.getTitre();
	}

	@Override
	public WDObjet getProp(EWDPropriete propriete)
	{
		switch (propriete)
		{
			case PROP_TITRE:
				// Text properties return a new string object each time, so changing the returned
				// value leaves the card unchanged; writes must go through setProp.
				return new WDChaineU(carte.getTitre());
			case PROP_TEXTE:
				return new WDChaineU(carte.getTexte());
			case PROP_INTERVENANT:
				return new WDChaineU(carte.getIntervenant());
			case PROP_DATE:
				return carte.getDate();
			case PROP_EXTRA:
				return carte.getExtra();
			case PROP_ACTIONAUTORISEE:
				// A new object is returned on each read, but it reads and writes the outer card's
				// flags, so a chained write such as ..ActionAutorisée..Déplacer reaches the card.
				return new ActionsAutorisees();
			case PROP_NOMLISTE:
				return new WDChaineU(carte.getNomListe());
			case PROP_INDICE:
				// Converts the model's index from 0 into the code's numbering from 1, so the first
				// card reads 1.
				return new WDEntier4(carte.getIndex() + 1);
			default:
				return super.getProp(propriete);
		}
	}

	@Override
	public void setProp(EWDPropriete propriete, WDObjet v)
	{
		switch (propriete)
		{
			case PROP_TITRE:
				carte.setTitre(v.getString());
				break;
			case PROP_TEXTE:
				carte.setTexte(v.getString());
				break;
			case PROP_INTERVENANT:
				carte.setIntervenant(v.getString());
				break;
			case PROP_DATE:
				carte.setDate(v);
				break;
			case PROP_EXTRA:
				// The new value is copied into the card's existing extra object through setValeur,
				// so the card keeps the same object.
				carte.getExtra().setValeur(v);
				break;
			// Properties such as Indice and NomListe have no case here, so writing them goes to
			// the base class.
			default:
				super.setProp(propriete, v);
		}
	}

	/** ..ActionAutorisée: what the user may do with the card. */
	private class ActionsAutorisees extends WDObjet
	{
		@Override
		public WDObjet getProp(EWDPropriete propriete)
		{
			switch (propriete)
			{
				case PROP_CHANGERLISTE:
					return new WDBooleen(carte.changerListe);
				case PROP_DEPLACER:
					return new WDBooleen(carte.deplacer);
				case PROP_SUPPRIMER:
					return new WDBooleen(carte.supprimer);
				case PROP_AFFICHERDETAIL:
					return new WDBooleen(carte.afficherDetail);
				default:
					return super.getProp(propriete);
			}
		}

		@Override
		public void setProp(EWDPropriete propriete, WDObjet v)
		{
			switch (propriete)
			{
				case PROP_CHANGERLISTE:
					// These flags are the ones the Kanban checks: deplacer in debutDeplacement,
					// changerListe in finDeplacement and afficherDetail in demandeDetail.
					carte.changerListe = v.getBoolean();
					break;
				case PROP_DEPLACER:
					carte.deplacer = v.getBoolean();
					break;
				case PROP_SUPPRIMER:
					carte.supprimer = v.getBoolean();
					break;
				case PROP_AFFICHERDETAIL:
					carte.afficherDetail = v.getBoolean();
					break;
				default:
					super.setProp(propriete, v);
			}
		}
	}
}
