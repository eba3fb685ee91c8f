/*
 * Splits the source text once, at construction, into an array of pieces, which is reversed for a
 * backwards loop. Each testParcours then moves a cursor one step, writes the piece into the loop
 * variable and writes its rank from 1 into the index variable. reset only rewinds the cursor, so a
 * restarted loop gives the same pieces again.
 */
package fr.pcsoft.wdjava.core.parcours.chaine;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.types.WDChaineU;

/** FOR EACH STRING: the pieces of a text between separators. */
public class WDParcoursSousChaine implements IWDParcours
{
	private final WDObjet variable;
	private final WDObjet indice;
	private final WDObjet source;
	private final String[] morceaux;
	/**
	 * -1 stands before the first piece, because testParcours increments the cursor before it
	 * reads.
	 */
	private int position = -1;

	private WDParcoursSousChaine(WDObjet variable, WDObjet indice, WDObjet source, String separateur, boolean arriere)
	{
		// Without a loop variable, a fresh Unicode string receives the pieces, so testParcours can
		// always assign.
		this.variable = variable == null ? new WDChaineU() : variable;
		this.indice = indice;
		this.source = source;
		String texte = source == null ? "" : source.getString();
		// Pattern.quote makes the separator literal, and the limit -1 keeps empty pieces. So
		// "a;;b" cut at ";" gives three pieces, "a;" gives two, and "" gives none.
		String[] m = texte.isEmpty() ? new String[0] : texte.split(java.util.regex.Pattern.quote(separateur), -1);
		if (arriere)
		{
			// Arrays.asList is backed by m, so reversing the list reverses the array in place.
			java.util.Collections.reverse(java.util.Arrays.asList(m));
		}
		morceaux = m;
	}

	/**
	 * variable gets each piece of chaine cut at separateur, indice (may be null) its rank;
	 * options bit 1 browses from the end.
	 */
	public static IWDParcours pourTout(WDObjet variable, WDObjet indice, WDObjet reserve, WDObjet chaine, String separateur, int options)
	{
		return new WDParcoursSousChaine(variable, indice, chaine, separateur, (options & 1) != 0);
	}

	@Override
	public boolean testParcours()
	{
		if (position + 1 >= morceaux.length)
		{
			return false;
		}
		position++;
		variable.setValeur(morceaux[position]);
		if (indice != null)
		{
			// The rank counts from 1, so the first piece reports 1, as getIndex does.
			indice.setValeur(position + 1);
		}
		return true;
	}

	@Override
	public WDObjet getVariableParcours()
	{
		return variable;
	}

	@Override
	public Object getElementCourant()
	{
		return position >= 0 && position < morceaux.length ? morceaux[position] : null;
	}

	@Override
	public int getIndex()
	{
		return position + 1;
	}

	@Override
	public WDObjet getSource()
	{
		return source;
	}

	@Override
	public void reset()
	{
		position = -1;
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
