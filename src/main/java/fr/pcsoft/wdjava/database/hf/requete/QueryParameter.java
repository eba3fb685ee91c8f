/*
 * Holds one named query parameter and its value; setting a value tells the owning query it
 * changed, and an unset parameter reads as NULL.
 */
package fr.pcsoft.wdjava.database.hf.requete;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.database.DbField;

/** A parameter of a query: its name and the value it was given (none until set). */
public class QueryParameter extends DbField
{
	private final String nom;
	private HFQuery requete;
	private WDObjet valeur;

	public QueryParameter(String nom, HFQuery requete)
	{
		this.nom = nom;
		this.requete = requete;
	}

	public String getName()
	{
		return nom;
	}

	public boolean hasValue()
	{
		return valeur != null;
	}

	@Override
	public WDObjet getValeur()
	{
		// Callers get the NULL value rather than a Java null.
		return valeur != null ? valeur : NULL;
	}

	@Override
	public void setValeur(WDObjet v)
	{
		// null clears the value; any other object is stored as v.getValeur().getClone(), and the
		// owning query is told in both cases.
		valeur = v == null ? null : v.getValeur().getClone();
		if (requete != null)
		{
			requete.markModified();
		}
	}

	@Override
	public String getString()
	{
		return getValeur().getString();
	}

	@Override
	public boolean isNull()
	{
		// Both an unset parameter and a set value that is itself null count as null.
		return valeur == null || valeur.isNull();
	}

	/** The same parameter for another query. */
	public QueryParameter copyFor(HFQuery autre)
	{
		QueryParameter p = new QueryParameter(nom, autre);
		// The copy shares the same value object instead of cloning it again.
		p.valeur = valeur;
		return p;
	}

	@Override
	public void release()
	{
		valeur = null;
		// After release, setValeur no longer notifies any query.
		requete = null;
	}
}
