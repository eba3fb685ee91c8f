/*
 * Holds, as shared static values, the SQL state that the SQL functions publish. Callers read and
 * change these values in place, because the fields themselves are final.
 */
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;

/**
 * The SQL variables, the state the SQL functions publish after each call: the current query's
 * position, size and column titles, and the current connection's error and database.
 */
public final class WDAPISQL
{
	/** True when no row of the query is current. */
	public static final WDBooleen EnDehors = new WDBooleen(true);
	/** The current row's number (from 1), 0 when none. */
	public static final WDEntier4 EnCours = new WDEntier4(0);
	public static final WDEntier4 NbCol = new WDEntier4(0);
	public static final WDEntier4 NbLig = new WDEntier4(0);
	/** The query's number. */
	public static final WDEntier4 Requete = new WDEntier4(0);
	/** The columns' titles, from 1: writing the title of a column past the last adds it. */
	public static final WDTableauSimple TitreCol = new WDTableauSimple(1, new int[] {0}, 0, 16, 0)
	{
		// Reading an index past the end first grows the array, so writing the title of a new
		// column needs no separate add. For example, with 2 titles, get(4) appends 2 null elements
		// and then returns element 4.
		@Override
		public WDObjet get(int indice)
		{
			// The loop stops as soon as the total count reaches indice, so an index already in
			// range adds nothing.
			while (getNbElementTotal() < indice)
			{
				ajouter(null);
			}
			return super.get(indice);
		}
	};
	public static final WDChaine MesErreur = new WDChaine();
	/** The code of the connection's last error ("" when none). */
	public static final WDChaine Erreur = new WDChaine();
	/** The connection's database. */
	public static final WDChaine Base = new WDChaine();
	/** The connection's number. */
	public static final WDEntier4 Connexion = new WDEntier4(0);

	/**
	 * Only static fields are shared, so the class is never instantiated.
	 */
	private WDAPISQL()
	{
	}
}
