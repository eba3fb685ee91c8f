/*
 * Exercises the runtime's execution machinery under Robolectric: error reporting through a
 * pluggable display callback and the global ErreurDetectee flag, internal procedures that keep the
 * call-context frame active when they were declared, arrays of structures filled from lists of
 * values and cloned, and FOR EACH traversals over arrays and substrings. Each test sets up the
 * global state it reads, such as the error display or the call-context stack, before acting on it.
 */
package fr.pcsoft.wdjava.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.application.WDProcedureInterne;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.erreur.WDErreurNonFatale;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.WDParcoursFactory;
import fr.pcsoft.wdjava.core.parcours.chaine.WDParcoursSousChaine;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDStructure;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.WDPoint;
import fr.pcsoft.wdjava.core.types.WDProcedure;
import fr.pcsoft.wdjava.core.types.collection.WDSerie;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;
import fr.pcsoft.wdjava.core.allocation.IWDAllocateur;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExecutionTest
{
	/** A structure as the generated code writes one: two text members. */
	public static class STImage extends WDStructure
	{
		/**
		 * Members are WDObjet fields, and the lookups below return the field itself, so a write
		 * through a looked-up member changes this structure.
		 */
		public WDObjet mWD_sChemin = new WDChaineU();
		public WDObjet mWD_sLegende = new WDChaineU();

		@Override
		protected boolean getMembreByIndex(int i, WDClasse.Membre membre)
		{
			// Indexes 0 and 1 are this structure's own members; any higher index is shifted down
			// by two before reaching the parent, so the parent's numbering starts again at zero.
			switch (i)
			{
				case 0: membre.m_refMembre = mWD_sChemin; return true;
				case 1: membre.m_refMembre = mWD_sLegende; return true;
				default: return super.getMembreByIndex(i - 2, membre);
			}
		}

		@Override
		protected WDObjet getMembreByName(String nom)
		{
			// Names are matched case-sensitively against lowercase strings; any other name falls
			// through to the parent.
			return nom.equals("schemin") ? mWD_sChemin : nom.equals("slegende") ? mWD_sLegende : super.getMembreByName(nom);
		}

		public int getModeContexteHF() { return 1; }
		public WDProjet getProjet() { return null; }
		public IWDEnsembleElement getEnsemble() { return null; }
	}

	@Test
	public void anErrorCaughtByCatchGenIsReportedAndDetected()
	{
		List<String> vus = new ArrayList<>();
		// Routes each displayed error message into the list so the test can count it and compare
		// it with the last error; the display is set back to null at the end.
		WDErreurManager.setAfficheur(vus::add);
		// The flag is global, so it is cleared first in case earlier code left it set.
		WDObjet.ErreurDetectee.setValeur(false);
		try
		{
			new WDEntier4(1).opDiv(0);
		}
		catch (WDErreurNonFatale | WDException e)
		{
			// The test expects catch_GEN to give a void return value, set ErreurDetectee, and pass
			// exactly one non-empty message to the display, the same text getDerniereErreur then
			// returns.
			e.catch_GEN();
			assertTrue(e.getValeurRetour().isVoid());
		}
		assertTrue(WDObjet.ErreurDetectee.getBoolean());
		assertEquals(1, vus.size());
		assertEquals(vus.get(0), WDErreurManager.getDerniereErreur());
		assertFalse(vus.get(0).isEmpty());
		WDErreurManager.setAfficheur(null);
	}

	@Test
	public void anInternalProcedureRunsInTheFrameThatDeclaredIt()
	{
		WDObjet champ = new WDChaineU("SAI_MotDePasse");
		final List<WDObjet> recus = new ArrayList<>();
		WDProcedureInterne proc = new WDProcedureInterne()
		{
			public String getNom() { return "aChaqueModification"; }

			public void executer_void(WDObjet... p)
			{
				// Checks that exactly one parameter was passed before the procedure's frame is
				// entered.
				verifNbParametres(p.length, 1);
				// initExecProcInterne and finExecProcInterne must pair up; the finally leaves the
				// frame even if the body throws, and the final assertNull checks that no current
				// object remains once the call returns.
				initExecProcInterne();
				try
				{
					recus.add(p[0]);
					recus.add(WDContexte.getMoiMeme());
				}
				finally
				{
					finExecProcInterne();
				}
			}
		};
		// Pushes a frame whose current object is the control, declares the procedure while that
		// frame is on top, then pops it; the procedure must still see that control as MoiMeme when
		// it runs later.
		WDAppelContexte.getContexte().empiler("init", champ, null);
		WDAppelContexte.getContexte().declarerProcedureInterne(proc);
		WDAppelContexte.getContexte().depiler();

		// Wraps the procedure as a procedure-typed value and passes it through parameter
		// processing; executing the resulting variable runs executer_void and yields a void
		// result.
		WDObjet variable = WDParametre.traiterParametre(new WDProcedure(proc), 1, false, 61);
		assertTrue(variable.executer(new WDChaineU("1234")).isVoid());
		assertEquals("1234", recus.get(0).getString());
		assertSame(champ, recus.get(1));
		assertNull(WDContexte.getMoiMeme());
	}

	@Test
	public void structuresFillFromListsAndCopyMemberByMember()
	{
		// Gives the array its element type: each list added below is expected to become an
		// STImage.
		IWDAllocateur allocateur = new IWDAllocateur()
		{
			public WDObjet creerInstance() { return new STImage(); }
			public Class getClasseWD() { return STImage.class; }
			public int getTypeWL() { return 36; }
			public boolean isDynamique() { return false; }
		};
		WDTableauSimple tab = new WDTableauSimple(1, new int[]{0}, 0, allocateur, 0);
		// A list's values go to the structure's members in order: the first into sChemin, the
		// second into sLegende.
		tab.ajouter(new WDSerie(new WDObjet[]{new WDChaineU("a.jpg"), new WDChaineU("Grèce")}));
		tab.ajouter(new WDSerie(new WDObjet[]{new WDChaineU("b.jpg"), new WDChaineU("Italie")}));
		assertEquals(2, tab.getProp(EWDPropriete.PROP_OCCURRENCE).getInt());
		// Elements are numbered from 1, so index 2 is the second row added.
		assertEquals("Italie", tab.get(2).checkType(STImage.class).mWD_sLegende.getString());
		assertEquals("a.jpg", tab.get(1).get("sChemin").getString());

		// getClone copies member by member: changing the copy's legend leaves the array element's
		// legend unchanged.
		STImage copie = (STImage) tab.get(1).getClone();
		copie.mWD_sLegende.setValeur("Crète");
		assertEquals("Grèce", tab.get(1).get("sLegende").getString());
	}

	@Test
	public void forEachGivesEachElementAndItsIndex()
	{
		// Three points, indexes 1 to 3; only the second gets X = 40, and the first keeps a default
		// X that must not exceed 10 for the loop to reach the second.
		WDTableauSimple points = new WDTableauSimple(1, new int[]{3}, 0, 150, 0);
		points.get(2).setProp(EWDPropriete.PROP_X, 40);
		WDObjet trouve = new WDPoint();
		WDObjet indice = new WDEntier4();
		// At each step the traversal writes the element into trouve and its index into indice.
		IWDParcours p = WDParcoursFactory.pourTout(points, trouve, indice, null, null, 0, 2);
		int vus = 0;
		while (p.testParcours())
		{
			vus++;
			// Breaking on the second point leaves both variables on it: vus is 2, indice is 2 and
			// trouve's X is 40.
			if (p.getVariableParcours().getProp(EWDPropriete.PROP_X).opSup(10))
			{
				break;
			}
		}
		// finParcours ends the traversal and is called after the loop, including after a break.
		p.finParcours();
		assertEquals(2, vus);
		assertEquals(2, indice.getInt());
		assertEquals(40, trouve.getProp(EWDPropriete.PROP_X).getInt());

		// Splits on CRLF: "A\r\nB" gives "A" then "B" with no trailing empty piece, and an empty
		// string gives no step at all.
		IWDParcours lignes = WDParcoursSousChaine.pourTout(new WDChaineU(), null, null, new WDChaineU("A\r\nB"), "\r\n", 2);
		StringBuilder sb = new StringBuilder();
		while (lignes.testParcours())
		{
			sb.append(lignes.getVariableParcours().getString()).append('|');
		}
		assertEquals("A|B|", sb.toString());
		assertFalse(WDParcoursSousChaine.pourTout(new WDChaineU(), null, null, new WDChaineU(""), "\r\n", 2).testParcours());
	}
}
