/*
 * Builds the CREATE INDEX text for one item, using the parent file's physical names. It gives null
 * for items that are not keys and for automatic ids. A unique key adds UNIQUE, and a composite key
 * lists its components instead of its own column.
 */
package fr.pcsoft.wdjava.database.hf;

import java.util.Iterator;

/** The CREATE INDEX statement of a key item (none for the automatic id, already the primary key). */
public final class IndexQueryBuilder
{
	private IndexQueryBuilder()
	{
	}

	public static String buildCreateIndexQuery(HfCursor fichier, HfPosition rubrique)
	{
		if (!rubrique.isKey() || rubrique.isAutoId())
		{
			return null;
		}
		String table = fichier.getNomPhysiqueFichier(false, null);
		StringBuilder sb = new StringBuilder("CREATE ");
		if (rubrique.isUniqueKey())
		{
			sb.append("UNIQUE ");
		}
		// The index name joins the unquoted table name with the item's nom, not its label. For
		// example, table CLIENT and item Nom give "IDX_CLIENT_Nom", and the quoted table name
		// follows ON.
		sb.append("INDEX \"IDX_").append(table).append('_').append(rubrique.getNom()).append("\" ON ")
				.append(fichier.getNomPhysiqueFichier(true, null)).append(" (");
		if (rubrique.isCompositeKey())
		{
			Iterator<String> it = rubrique.getComponents().keySet().iterator();
			while (it.hasNext())
			{
				// Components are double-quoted and separated by commas, in the order they were
				// added.
				sb.append('"').append(it.next()).append('"').append(it.hasNext() ? ", " : "");
			}
		}
		else
		{
			sb.append(rubrique.getNomPhysiqueRubrique(true, null));
		}
		return sb.append(')').toString();
	}
}
