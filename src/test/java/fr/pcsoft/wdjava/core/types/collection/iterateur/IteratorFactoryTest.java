/*
 * Checks IteratorFactory's filter, map and chain combinators and Traversals.aggregate over small
 * integer arrays. One helper wraps an array as an IWDIterable, another turns a lambda into a
 * procedure, and a third drains any iterable into its elements' strings, in order, ending the
 * traversal afterwards.
 */
package fr.pcsoft.wdjava.core.types.collection.iterateur;

import static org.junit.Assert.assertEquals;

import fr.pcsoft.wdjava.core.ProcedureReference;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.WDParcoursFactory;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import org.junit.Test;
import traversal.IWDIterable;
import traversal.Traversals;

public class IteratorFactoryTest
{
	/** An array of integers browsed as an iterable source. */
	private static IWDIterable tableau(int... valeurs)
	{
		// A one-dimensional array that starts empty and grows with each ajouter.
		final WDTableauSimple t = new WDTableauSimple(1, new int[] { 0 }, 0, 8, 0);
		for (int v : valeurs)
		{
			t.ajouter(new WDEntier4(v));
		}
		return new IWDIterable()
		{
			public WDObjet getSource()
			{
				return t;
			}

			// Ignores the variables it is given and honours only the direction: 0 for ascending, 1
			// otherwise.
			public IWDParcours traverse(WDObjet cible, WDObjet index, WDObjet indexS, WDObjet no, boolean ascendant, boolean pasCharger)
			{
				return WDParcoursFactory.pourTout(t, null, null, null, null, ascendant ? 0 : 1, 0);
			}

			public WDObjet getResult()
			{
				return t;
			}
		};
	}

	private static ProcedureReference procedure(final Function<WDObjet, WDObjet> corps)
	{
		return new ProcedureReference()
		{
			public WDObjet executer(WDObjet... p)
			{
				// Only the first argument reaches the lambda, so callers must pass the element
				// there.
				return corps.apply(p[0]);
			}

			public String getNom()
			{
				return "Proc";
			}
		};
	}

	private static List<String> parcourir(IWDIterable source)
	{
		List<String> vus = new ArrayList<>();
		// Always traverses ascending with no target or index variables, reading each element from
		// getVariableParcours.
		IWDParcours p = source.traverse(source.getSource(), null, null, null, true, false);
		while (p.testParcours())
		{
			vus.add(p.getVariableParcours().getString());
		}
		p.finParcours();
		return vus;
	}

	@Test
	public void filterThenMapKeepsTheAcceptedElementsTransformed()
	{
		// The filter keeps 2 and 4, where the predicate is true, and the map multiplies each by
		// 10, giving 20 and 40.
		IWDIterable pairs = IteratorFactory.createFilterIterator(tableau(1, 2, 3, 4), procedure(v -> new fr.pcsoft.wdjava.core.types.WDBooleen(v.getInt() % 2 == 0)));
		IWDIterable doubles = IteratorFactory.createMapIterator(pairs, procedure(v -> v.opMult(10)));
		assertEquals(List.of("20", "40"), parcourir(doubles));
	}

	@Test
	public void chainWithUniqueSkipsValuesAlreadySeen()
	{
		// With the unique flag set, the second source's 2 and 1 are skipped as already seen, so
		// only 3 follows 1 and 2.
		assertEquals(List.of("1", "2", "3"), parcourir(IteratorFactory.createChainIterator(tableau(1, 2), tableau(2, 3, 1), true)));
	}

	@Test
	public void aggregateKeepsTheMaximum()
	{
		// Folding 2, 6 and 4 with MODE_MAX gives 6.
		assertEquals(6, Traversals.aggregate(tableau(2, 6, 4), IWDIterable.MODE_MAX).getInt());
	}
}
