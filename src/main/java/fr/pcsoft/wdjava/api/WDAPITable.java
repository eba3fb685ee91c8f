/*
 * Adds rows to a table control and empties it. Both functions go through one helper that checks
 * the argument is a WDTable.
 */
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.ui.champs.table.WDTable;

/** The table functions: TableAjouteLigne, TableSupprimeTout. */
public class WDAPITable
{
	/** Adds a row of these values (one per column, in order); returns its number. */
	public static WDObjet tableAjouteLigne(WDObjet table, Object... valeurs)
	{
		// The row number that ajouterLigne returns is wrapped as a language integer.
		return new WDEntier4(table(table).ajouterLigne(valeurs));
	}

	public static void tableSupprimeTout(WDObjet table)
	{
		table(table).supprimerTout();
	}

	/**
	 * A null or non-table value raises an error with the value's text and type name; both are
	 * empty when the value is null.
	 */
	private static WDTable table(WDObjet table)
	{
		WDTable t = table == null ? null : table.checkType(WDTable.class);
		if (t == null)
		{
			WDErreurManager.raiseError(Messages.getErrorMessage("COMMANDE_INVALIDE_TABLE", table == null ? "" : table.getString(), table == null ? "" : table.getNomType()));
		}
		return t;
	}
}
