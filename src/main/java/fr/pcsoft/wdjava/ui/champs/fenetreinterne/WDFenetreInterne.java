package fr.pcsoft.wdjava.ui.champs.fenetreinterne;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * An internal window: a window shown inside a control of another window
 * (WDChampFenetreInterne). It has a value, and runs affectationProprieteValeur after each
 * assignment of it.
 */
public abstract class WDFenetreInterne extends WDFenetre
{
	private final WDObjet valeur = new WDChaineU();

	public WDFenetreInterne getWDFenetreInterneThis()
	{
		return this;
	}

	/** After each assignment of the value (overridden by the generated class). */
	public void affectationProprieteValeur()
	{
	}

	@Override
	public WDObjet getValeur()
	{
		return valeur;
	}

	@Override
	public String getString()
	{
		return valeur.getString();
	}

	@Override
	public void setValeur(WDObjet v)
	{
		valeur.setValeur(v);
		executerEvenement("affectation", this::affectationProprieteValeur);
	}

	/** Closing an internal window hides the control that shows it. */
	@Override
	public void fermer(WDObjet valeur)
	{
		super.fermer(valeur);
		if (pere instanceof WDChampFenetreInterne)
		{
			pere.setProp(EWDPropriete.PROP_VISIBLE, new WDBooleen(false));
		}
	}

	@Override
	public WDObjet getProp(EWDPropriete propriete)
	{
		return propriete == EWDPropriete.PROP_VALEUR ? valeur : super.getProp(propriete);
	}
}
