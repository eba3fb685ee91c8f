/*
 * Drives record-by-record reading of an HfCursor. The first turn reads the first record on the
 * item, or the first one matching the searched value, and later turns read the next record. The
 * cursor itself serves as loop variable, current element and source. Once activerSansDoublon has
 * been called, a set of item values already seen makes a turn skip records whose value repeats.
 */
package fr.pcsoft.wdjava.core.parcours.hf;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.database.hf.HfCursor;
import fr.pcsoft.wdjava.database.hf.HfPosition;

import java.util.HashSet;
import java.util.Set;

/**
 * FOR EACH over a data file or query, on an item (the best one by default): each turn reads the
 * next record into the file's record buffer; with a value, only the records whose item equals it.
 */
public class WDParcoursFichier implements IWDParcours
{
	private final HfCursor fichier;
	private final HfPosition rubrique;
	private final WDObjet recherche;
	/**
	 * Stays true until the first read. reset sets it back, so the next turn starts from the first
	 * record again.
	 */
	private boolean premier = true;
	private int index;
	private Set<String> vus;

	private WDParcoursFichier(HfCursor fichier, HfPosition rubrique, WDObjet recherche)
	{
		this.fichier = fichier;
		this.rubrique = rubrique;
		this.recherche = recherche;
	}

	public static WDParcoursFichier pourTout(HfCursor fichier, HfPosition rubrique, boolean filtre)
	{
		return new WDParcoursFichier(fichier, rubrique, null);
	}

	public static WDParcoursFichier pourTout(HfCursor fichier, HfPosition rubrique, WDObjet recherche, int options, boolean filtre)
	{
		return new WDParcoursFichier(fichier, rubrique, recherche);
	}

	/** Each value of the browsed item is given once. */
	public void activerSansDoublon()
	{
		vus = new HashSet<>();
	}

	@Override
	public boolean testParcours()
	{
		boolean lu;
		do
		{
			if (premier)
			{
				lu = recherche != null ? fichier.lireRecherchePremier(rubrique, recherche) : fichier.lirePremier(rubrique);
				premier = false;
			}
			else
			{
				lu = fichier.lireSuivant(rubrique);
			}
		}
		while (lu && vus != null && rubrique != null && !vus.add(rubrique.getString()));
		if (lu)
		{
			// index counts only the turns that read a record, so it is 1 on the first one and
			// stays put at the end.
			index++;
		}
		return lu;
	}

	@Override
	public WDObjet getVariableParcours()
	{
		return fichier;
	}

	@Override
	public Object getElementCourant()
	{
		return fichier;
	}

	@Override
	public int getIndex()
	{
		return index;
	}

	@Override
	public WDObjet getSource()
	{
		return fichier;
	}

	@Override
	public void reset()
	{
		premier = true;
		index = 0;
		if (vus != null)
		{
			vus.clear();
		}
	}

	@Override
	public void finParcours()
	{
	}

	@Override
	public void release()
	{
	}
}
