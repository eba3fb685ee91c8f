/*
 * Robolectric UI tests that drive the app through a Hote, which replays text actions such as
 * "tap", "type", "select", "tapat", "drag", "wait" and "back" against named controls. The data
 * comes from Serveurs, built from an example file. Before each test that file is loaded with
 * today's date put in place of its placeholder, and after each test the servers are closed. Each
 * test starts with faire, which must come first because it creates the Hote that puis, lignes and
 * the checks use. It then checks the screen, the captured output and the server files read through
 * lire.
 */
package com.fendenex.prepa_devis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fendenex.prepa_devis.wdgen.GWDPTechnisol_Commerciaux;

import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.ui.champs.ListField;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The company CRM on TechnisolPerso (the card, its contacts, activities and tags, the reference
 * tables) and the calls to return, through the start on the example server rows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class ProspectionTest
{
	/**
	 * Collects everything the Hote prints. Tests pass it as an assertion message so a failure
	 * shows the screen, and the calls test searches it for control values. JUnit makes a new
	 * instance for each test, so it starts empty each time.
	 */
	private final ByteArrayOutputStream ecran = new ByteArrayOutputStream();
	private Serveurs serveurs;
	/**
	 * Null until faire runs.
	 */
	private Hote hote;

	@Before
	public void demarrer() throws Exception
	{
		// BASIC_ISO_DATE writes eight digits, year then month then day, the same length as the
		// placeholder it replaces, so rows dated with it fall on the day the test runs.
		String aujourdhui = LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE);
		// Every occurrence of the placeholder in the file, read as UTF-8, is replaced before
		// Serveurs sees it. The calls test relies on this when it expects today's date on screen.
		serveurs = new Serveurs(new String(Files.readAllBytes(Paths.get("exemple/serveur_prospection.txt")), StandardCharsets.UTF_8).replace("AAAAMMJJ", aujourdhui));
	}

	@After
	public void arreter()
	{
		// Runs after every test, failing ones included, so the servers of one test are not left
		// open into the next.
		serveurs.close();
	}

	/** Starts the app, logs in as the example user (PIN 1234, id 7), then performs the actions. */
	private void faire(String... actions)
	{
		// Autoflush keeps ecran current whenever a test reads it. The actions are only queued
		// here.
		hote = new Hote(Arrays.asList(actions), new PrintStream(ecran, true), null).demarrer();
		// The PIN is typed before executerTout runs the queued actions, so every action happens
		// after login.
		hote.composer("1234");
		hote.executerTout();
	}

	private void puis(String... actions)
	{
		// The actions run in order on the same Hote, so window and selection state carry over from
		// faire and from earlier calls.
		for (String a : actions)
		{
			hote.executer(a);
		}
	}

	private String lignes(String liste)
	{
		// Each row becomes one line: a two-character marker ("> " on the selected table row, two
		// spaces otherwise), then its columns joined by " | ", as the expected strings show.
		return String.join("\n", ((ListField) hote.champ(liste)).getTextesLignes());
	}

	/** The value of an item of the record of a server file found by its key. */
	private static String lire(String fichier, String cle, int id, String rubrique)
	{
		// Positions the file on the first record whose key equals id. The value read next comes
		// from whatever record the file then holds, so a caller that must know whether the record
		// was found checks hTrouve, as the tag test does.
		WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent(fichier), WDAPIHF.getRubriqueSansCasseNiAccent(cle), new WDEntier4(id));
		return WDAPIHF.getFichierSansCasseNiAccent(fichier).getRubriqueSansCasseNiAccent(rubrique).getString();
	}

	@Test
	public void aNewCompanyIsSavedWithItsContactAndACompanyShowsItsTimeLine()
	{
		faire("tap BTN_Prospection", "type SAI_Nom Carrelages du Lyonnais", "select COMBO_Etiquette 4",
				"tap BTN_Nouveau", "type SAI_Nom Garnier", "type SAI_Prenom Luc", "select COMBO_Fonction 2", "tap BTN_Enregistrer");
		// The new card is expected to get key 4, which the lire calls below use.
		assertEquals("4", hote.champ("LIB_ID").getString());
		assertEquals("  Garnier Luc |  | Gérant |  | ", lignes("ZR_Contact"));
		assertTrue("la liste des contacts se montre", hote.champ("ZR_Contact").getCompPrincipal().isShown());
		// Combo position 4 is stored as the tag's text, not as its position.
		assertEquals("CARRELEUR", lire("prospection_compagnie", "idprospection_compagnie", 4, "etiquettes"));
		// The creator is stored as the logged-in user's id.
		assertEquals("7", lire("prospection_compagnie", "idprospection_compagnie", 4, "cree_par_id"));
		// Opens company 1 as a child window directly rather than through the list. The wait gives
		// it time to fill its time line.
		WDAPIFenetre.ouvreFille(GWDPTechnisol_Commerciaux.getInstance().mWD_FEN_Prospection_Detail, new WDEntier4(1));
		puis("wait 10");
		assertEquals("BÂTI RHÔNE", hote.champ("SAI_Nom").getString());
		assertEquals(ecran.toString(), 2, ((ListField) hote.champ("ZR_TimeLine")).getNbLignes());
		assertTrue(lignes("ZR_TimeLine"), lignes("ZR_TimeLine").contains("Visite | A faire"));
		// Rows count from 1, so this picks the second activity, whose summary then fills
		// SAI_Resume.
		puis("select ZR_TimeLine 2");
		assertEquals("Visite du chantier", hote.champ("SAI_Resume").getString());
	}

	@Test
	public void theListShowsTheUsersCompaniesNarrowedByPartOfANameAndARowOpensItsCard()
	{
		faire("tap BTN_Prospection_Liste");
		assertEquals("  BÂTI RHÔNE | 69003 | LYON\n  CHAPES DU BEAUJOLAIS | 69400 | VILLEFRANCHE-SUR-SAÔNE", lignes("ZR_Compagnie"));
		// Lower-case "beau" matches CHAPES DU BEAUJOLAIS, so the search matches part of the name
		// without regard to case.
		puis("type SAI_Compagnie_Nom beau", "tap BTN_Parcourir");
		assertEquals("  CHAPES DU BEAUJOLAIS | 69400 | VILLEFRANCHE-SUR-SAÔNE", lignes("ZR_Compagnie"));
		puis("select ZR_Compagnie 1");
		assertEquals("3 CHEMIN DES VIGNES", hote.champ("SAI_Adresse_1").getString());
		assertEquals(2, ((ListField) hote.champ("ZR_Contact")).getNbLignes());
		assertEquals(3, ((ListField) hote.champ("ZR_TimeLine")).getNbLignes());
	}

	@Test
	public void theTagsSwitchedOnAreSavedIntoTheCompanyWhichIsThenDeleted()
	{
		// Combo position 2 is ARCHITECTE, which the tag list then shows switched on (1).
		faire("tap BTN_Prospection", "type SAI_Nom Plomberie Martin", "select COMBO_Etiquette 2", "tap BTN_Etiquettes");
		assertEquals("  ARCHITECTE | 1\n  MAÇON | 0\n  PLOMBIER | 0", lignes("ZR_Etiquette"));
		// The tap at pixel 280,160 lands on the PLOMBIER row and switches it on, as the stored
		// value shows.
		puis("tapat ZR_Etiquette 280 160", "tap BTN_Valider");
		// Switched-on tags are stored as their names joined by CRLF.
		assertEquals("ARCHITECTE\r\nPLOMBIER", lire("prospection_compagnie", "idprospection_compagnie", 4, "etiquettes"));
		puis("tap BTN_Etiquettes");
		assertEquals("  ARCHITECTE | 1\n  MAÇON | 0\n  PLOMBIER | 1", lignes("ZR_Etiquette"));
		puis("back");
		puis("tap BTN_Supprime");
		// Runs only for its search. Its return value is ignored, and hTrouve below tells whether
		// record 4 still exists.
		lire("prospection_compagnie", "idprospection_compagnie", 4, "nom");
		assertFalse("la fiche supprimée ne revient pas", WDAPIHF.hTrouve(WDAPIHF.getFichierSansCasseNiAccent("prospection_compagnie")).getBoolean());
	}

	@Test
	public void aReferenceTableGetsARowAndARowIsEdited()
	{
		// Moving to another row commits the row being typed, as the file reads below confirm.
		faire("tap BTN_Outils", "tap BTN_Tables", "tap BTN_Etats",
				"select TABLE_Prospection_etiquette 1", "type COL_Etiquettes A planifier", "select TABLE_Prospection_etiquette 2",
				"select TABLE_Prospection_etiquette 3", "type COL_Etiquettes En attente", "select TABLE_Prospection_etiquette 1");
		// The trailing "0 | " row is the empty row for a new entry.
		assertEquals("> 1 | A planifier\n  2 | Terminé\n  3 | En attente\n  0 | ", lignes("TABLE_Prospection_etiquette"));
		assertEquals("A planifier", lire("prospection_etat", "idprospection_etat", 1, "etat"));
		assertEquals("En attente", lire("prospection_etat", "idprospection_etat", 3, "etat"));
		// Row 1 is edited again and committed by moving to row 2, and the marker follows the
		// selection.
		puis("type COL_Etiquettes A faire", "select TABLE_Prospection_etiquette 2");
		assertEquals("  1 | A faire\n> 2 | Terminé\n  3 | En attente\n  0 | ", lignes("TABLE_Prospection_etiquette"));
	}

	@Test
	public void theCallsAreListedWithTheirStateAndTheListRefreshesAfterACallIsOpened()
	{
		faire("tap BTN_Appel_Suivi", "select ZR_Appel_Suivi 2", "wait 1", "tap BTN_Fermer");
		// The opened call's controls were printed to ecran, so its client name is checked there
		// after its window has closed.
		assertTrue(ecran.toString(), ecran.toString().contains("LIB_Client_Nom [WDLibelle] valeur=\"MOREAU\""));
		assertTrue(ecran.toString(), ecran.toString().contains("valeur=\"Appel du " + LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy")) + "\""));
		assertEquals("FEN_Appel_Suivi", hote.fenetreCourante().getName());
		String[] appels = lignes("ZR_Appel_Suivi").split("\n");
		assertEquals(2, appels.length);
		assertTrue(appels[0], appels[0].startsWith("  ROUX | 05/01/2024 |") && appels[0].contains("picto_rouge.png | 14:30:00 |"));
		assertTrue(appels[1], appels[1].startsWith("  MOREAU |") && appels[1].contains("picto_vert.png"));
		puis("tap OPT_Voir_Archivés");
		assertTrue(lignes("ZR_Appel_Suivi").startsWith("  FAURE |"));
		// Drags down 380 pixels from near the top of the list. Afterwards the list is expected to
		// hold two rows.
		puis("drag ZR_Appel_Suivi 100 20 100 400");
		assertEquals(2, ((ListField) hote.champ("ZR_Appel_Suivi")).getNbLignes());
	}
}
