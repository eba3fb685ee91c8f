package fr.pcsoft.wdjava.ui.dessin;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDTypeBase;

/** A colour of the language (Couleur): 0xBBGGRR as RVB gives it. */
public class WDCouleurWL extends WDTypeBase
{
	private int couleur;

	@Override
	public int getInt()
	{
		return couleur;
	}

	@Override
	public long getLong()
	{
		return couleur;
	}

	@Override
	public double getDouble()
	{
		return couleur;
	}

	@Override
	public String getString()
	{
		return String.valueOf(couleur);
	}

	@Override
	public boolean isNumerique()
	{
		return true;
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		couleur = valeur.getInt();
	}

	@Override
	public void razVariable()
	{
		couleur = 0;
	}
}
