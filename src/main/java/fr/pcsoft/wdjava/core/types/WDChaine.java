/*
 * Text held as a Java string that is never null: null assignments become "". A clone is always a
 * Unicode string, and the occurrence count gives characters, or bytes for a binary subclass.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;

/** A text value. */
public class WDChaine extends WDTypeBase
{
	protected String valeur = "";

	public WDChaine()
	{
	}

	public WDChaine(String valeur)
	{
		this.valeur = valeur == null ? "" : valeur;
	}

	/** A boolean as text: "1" or "0". */
	public WDChaine(boolean valeur)
	{
		this(valeur ? "1" : "0");
	}

	public WDChaine(WDObjet valeur)
	{
		setValeur(valeur);
	}

	@Override
	public String getString()
	{
		return valeur;
	}

	@Override
	public boolean isChaine()
	{
		return true;
	}

	@Override
	public int getTypeVar()
	{
		return 16;
	}

	@Override
	public void setValeur(WDObjet v)
	{
		// getValeur resolves a reference before its text is read.
		valeur = v == null ? "" : v.getValeur().getString();
	}

	@Override
	public void setValeur(String v)
	{
		valeur = v == null ? "" : v;
	}

	@Override
	public void razVariable()
	{
		valeur = "";
	}

	@Override
	public WDObjet getClone()
	{
		return new WDChaineU(valeur);
	}

	@Override
	public WDObjet getProp(EWDPropriete propriete)
	{
		if (propriete == EWDPropriete.PROP_OCCURRENCE)
		{
			// In a WDBuffer, isMemoBinaire is true, so "é" counts 2 (its UTF-8 bytes) where a text
			// counts 1.
			return new WDEntier4(isMemoBinaire() ? getDonneeBinaire().length : valeur.length());
		}
		return super.getProp(propriete);
	}
}
