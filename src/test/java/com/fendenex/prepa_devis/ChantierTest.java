package com.fendenex.prepa_devis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.ui.champs.kanban.KanbanModel.KanbanCardList;
import fr.pcsoft.wdjava.ui.champs.kanban.WDChampKanban;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The planning, site-preparation, site-state and demo windows through the start, on the server
 * database and the stand-in services; with the rules they rest on (the list a quote line goes to,
 * the call-back date of each site state).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class ChantierTest
{
	private static final String AUJOURDHUI = LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE);

	private final ByteArrayOutputStream ecran = new ByteArrayOutputStream();
	private Serveurs serveurs;

	/** The example rows and those of the planning's example, its interventions today. */
	@Before
	public void demarrer() throws Exception
	{
		serveurs = new Serveurs(new String(Files.readAllBytes(Paths.get("exemple/serveur_planning.txt")), StandardCharsets.UTF_8).replace("AAAAMMJJ", AUJOURDHUI));
	}

	@After
	public void arreter()
	{
		serveurs.close();
	}

	/** Starts the app, logs in as the example user (PIN 1234, id 7), then performs the actions. */
	private Hote hote(String... actions)
	{
		Hote hote = new Hote(Arrays.asList(actions), new PrintStream(ecran, true), null).demarrer();
		hote.composer("1234");
		hote.executerTout();
		return hote;
	}

	/** The cards of each list: the lists joined by " | ". */
	private static String cartes(WDChampKanban kanban)
	{
		List<String> listes = new ArrayList<>();
		for (KanbanCardList l : kanban.getModel().getLists())
		{
			List<String> titres = new ArrayList<>();
			for (int i = 0; i < l.size(); i++)
			{
				titres.add(l.get(i).getTitre());
			}
			listes.add(l.getNom() + ": " + String.join(", ", titres));
		}
		return String.join(" | ", listes);
	}

	@Test
	public void planningShowsTheUsersInterventionsAndTheChosenOnesDetail()
	{
		Hote hote = hote("tap BTN_Planning", "select PLN_Planning 1");
		String s = ecran.toString();
		assertTrue(s, s.contains("· Matin\n") && s.contains("· CH-70 / Dupont") && !s.contains("CH-80"));
		assertEquals("CH-70 / Dupont", hote.champ("LIB_Client").getString());
		assertEquals("Chape ciment / Gachées : 6\r\n\r\n3 rue des Lilas\r\nLyon", hote.champ("LIB_Article").getString());
		assertEquals("50", hote.champ("LIB_Intervention_ID").getString());
		assertEquals("Paul / Luc / ", hote.champ("LIB_Equipe").getString());
	}

	/** The planning, 320x500 in its design and anchored to grow both ways, fills the landscape window. */
	@Test
	public void planningFillsTheWindowItFollows()
	{
		Hote hote = hote("tap BTN_Planning");
		View fenetre = hote.fenetreCourante().getCompPrincipal();
		View planning = hote.champ("PLN_Planning").getCompPrincipal();
		assertTrue(fenetre.getWidth() > 320 && fenetre.getHeight() > 500);
		assertEquals(fenetre.getWidth() + "x" + fenetre.getHeight(), planning.getWidth() + "x" + planning.getHeight());
	}

	@Test
	public void preparationKanbanFromThePlanningOpensACardToDoAndMovesCards()
	{
		Hote hote = hote("tap BTN_Planning", "select PLN_Planning 1", "tap BTN_Preparation_Chantier", "select KANBAN_PrepaChantier 1",
			"tap BTN_Fermer", "answer OK", "drag KANBAN_PrepaChantier 100 60 500 60", "drag KANBAN_PrepaChantier 900 60 100 60",
			"drag KANBAN_PrepaChantier 500 60 900 60");
		String s = ecran.toString();
		assertTrue(s, s.contains("fenêtre FI_CARTE_KANBAN_Edit") && s.contains("LIB_ID [WDLibelle] valeur=\"Ligne de devis n° 2\"")
				&& s.contains("LIB_Niveau [WDLibelle] valeur=\"Niveau : \""));
		// "Chape étage" (no preparation) was in "A Réaliser" before the user dragged it; a realised card does not move,
		// and no card may be dropped among the realised ones
		assertTrue(s, s.contains("toast : Action non autorisée. !"));
		assertEquals("LISTE_Devis: Chape RDC | LISTE_Planfier: Chape étage, Chape garage"
			+ " | LISTE_Deja_Realise: Chape RDC, Chape cave, Chape atelier", cartes((WDChampKanban) hote.champ("KANBAN_PrepaChantier")));
	}

	/** The earlier follow-ups of quote 70 are archived and the new one calls back after the state's delay. */
	@Test
	public void siteStateAddsAFollowUpCalledBackAfterTheStatesDelay()
	{
		int[][] etats = {{1, 0, 3}, {2, 21, 0}, {3, 7, 0}, {4, 2, 0}};
		Hote hote = hote("tap BTN_Planning", "select PLN_Planning 1");
		for (int[] etat : etats)
		{
			hote.executer("tap BTN_Etat_Chantier");
			hote.executer("select SEL_Sélecteur " + etat[0]);
			hote.executer("tap BTN_Valider");
			WDObjet q = WDAPIHF.getRequeteSansCasseNiAccent("req_relance_devis_cherche");
			assertTrue(WDAPIHF.hExecuteRequete(q, new WDEntier4(0), new WDEntier4(70), new WDEntier4(0)).getBoolean());
			assertTrue(WDAPIHF.hLitPremier(q).getBoolean());
			assertEquals(String.valueOf(etat[0]), WDAPIHF.getFichierSansCasseNiAccent("req_relance_devis_cherche").getRubriqueSansCasseNiAccent("etat_chantier_id").getString());
			assertEquals("Accès par la cour", WDAPIHF.getFichierSansCasseNiAccent("req_relance_devis_cherche").getRubriqueSansCasseNiAccent("notes_chantier").getString());
			assertEquals(LocalDate.now().plusMonths(etat[2]).plusDays(etat[1]).format(DateTimeFormatter.BASIC_ISO_DATE),
				WDAPIHF.getFichierSansCasseNiAccent("req_relance_devis_cherche").getRubriqueSansCasseNiAccent("a_rappeler_le").getString());
			WDAPIHF.hLitSuivant(q);
			assertTrue(WDAPIHF.hEnDehors(q).getBoolean());
		}
		assertTrue(ecran.toString().contains("toast : Etat Chantier Enregistré"));
	}

	@Test
	public void demoPlanningAndNewQuoteWindowsOpen()
	{
		Hote hote = hote("tap BTN_ChampPlanning");
		String s = ecran.toString();
		assertTrue(s, s.contains("· Anne Moreau") && s.contains("· 09:00 Projet SYL-1005") && s.contains("· 14:00 Projet SYL-1005")
			&& s.contains("· 10:00 Projet LTR-007"));
		hote.executer("back");
		hote.executer("tap BTN_Devis_Creation");
		assertEquals("Nouveau Devis", hote.fenetreCourante().getTitre());
	}
}
