/*
 * Builds a project query from its description; all its behaviour comes from HFQuery.
 */
package fr.pcsoft.wdjava.database.hf.requete;

import fr.pcsoft.wdjava.database.hf.requete.parsing.DescRequete;

/** A query of the project as the generated windows declare it: an HFQuery made from its description. */
public class WDRequete extends HFQuery
{
	public WDRequete(DescRequete description)
	{
		super(description);
	}
}
