package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/** A font value: name, size, attributes (bold 1, italic 2, underlined 4, struck 8), colour. */
public class WDPoliceWL extends WDTypeBase
{
	private String nom = "";
	private double taille;
	private int attributs;
	private int couleur;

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
		WDObjet source = v.getValeur();
		if (source instanceof WDPoliceWL)
		{
			WDPoliceWL p = (WDPoliceWL) source;
			nom = p.nom;
			taille = p.taille;
			attributs = p.attributs;
			couleur = p.couleur;
		}
		else
		{
			nom = source.getString();
		}
	}

	@Override
	public void razVariable()
	{
		nom = "";
		taille = 0;
		attributs = 0;
		couleur = 0;
	}

	@Override
	public WDObjet getClone()
	{
		WDPoliceWL copie = new WDPoliceWL();
		copie.setValeur(this);
		return copie;
	}
}
