/*
 * Keeps only a font name as text. Assignment takes the text of any value, and the clone copies the
 * name through setValeur.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/** A font value: its name (nothing in the app gives it a size, attributes or a colour). */
public class WDPoliceWL extends WDTypeBase
{
	private String nom = "";

	public WDPoliceWL()
	{
	}

	@Override
	public String getString()
	{
		return nom;
	}

	@Override
	public int getTypeVar()
	{
		return 65;
	}

	@Override
	public void setValeur(WDObjet v)
	{
		// Goes through getValeur, so a wrapper gives the text of the value it holds.
		nom = v.getValeur().getString();
	}

	@Override
	public void razVariable()
	{
		nom = "";
	}

	@Override
	public WDObjet getClone()
	{
		WDPoliceWL copie = new WDPoliceWL();
		copie.setValeur(this);
		return copie;
	}
}
