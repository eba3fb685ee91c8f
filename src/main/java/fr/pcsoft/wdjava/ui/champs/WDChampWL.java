/*
 * Wraps an internal window as a value that stands for a control. Once a control is designated, the
 * value, the text and the properties are forwarded to it; until then, the wrapper answers for
 * itself.
 */
package fr.pcsoft.wdjava.ui.champs;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.ui.FenetreInterne;

/** A value of type Champ: it designates a control, whose value and properties it gives. */
public class WDChampWL extends WDObjet
{
	private FenetreInterne champ;

	public WDChampWL()
	{
	}

	public WDChampWL(FenetreInterne champ)
	{
		this.champ = champ;
	}

	@Override
	public WDObjet getValeur()
	{
		// With no control designated, the wrapper is its own value.
		return champ != null ? champ : this;
	}

	/** Designates the control the value gives. */
	@Override
	public void setValeur(WDObjet valeur)
	{
		// When the value does not give a FenetreInterne, the control designated before is kept.
		FenetreInterne c = valeur.checkType(FenetreInterne.class);
		if (c != null)
		{
			champ = c;
		}
	}

	@Override
	public String getString()
	{
		return champ == null ? "" : champ.getString();
	}

	@Override
	public WDObjet getProp(EWDPropriete propriete)
	{
		return champ == null ? super.getProp(propriete) : champ.getProp(propriete);
	}

	@Override
	public void setProp(EWDPropriete propriete, WDObjet v)
	{
		if (champ == null)
		{
			super.setProp(propriete, v);
		}
		else
		{
			champ.setProp(propriete, v);
		}
	}

	@Override
	public String getNomType()
	{
		return "Champ";
	}
}
