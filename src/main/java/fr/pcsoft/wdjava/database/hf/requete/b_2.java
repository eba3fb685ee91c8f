package fr.pcsoft.wdjava.database.hf.requete;

import fr.pcsoft.wdjava.database.hf.requete.parsing.DescRequete;

/** A query of the project as the generated windows declare it: an HFQuery made from its description. */
public class b_2 extends HFQuery
{
	public b_2(DescRequete description)
	{
		super(description);
	}
}
