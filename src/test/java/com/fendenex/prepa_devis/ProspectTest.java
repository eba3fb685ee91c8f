/*
 * Drives the app end to end through a host that replays scripted actions (taps, typing,
 * selections, swipes, answers to dialogs) on the study screens, and checks the resulting list
 * rows, fields and data files. Before each test, fresh servers are built from the example files,
 * and they are closed after it. The faire helper then starts the host, logs in with the PIN and
 * writes three studies straight into the local file before the scripted actions run, so every
 * screen sees the same starting data. Later steps go through hote.executer on the same host. Some
 * assertions read the data files directly through the data API rather than through the screens.
 */
package com.fendenex.prepa_devis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Switch;

import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPIStorage;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.ui.champs.ListField;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The prospects (studies): their list, their card, their floor levels and the tools, through the start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class ProspectTest
{
	/**
	 * Collects everything the host prints while it runs; the tools test searches it for rows that
	 * the final reset has since removed from the screen.
	 */
	private final ByteArrayOutputStream ecran = new ByteArrayOutputStream();
	private Serveurs serveurs;
	private Hote hote;

	@Before
	public void demarrer() throws Exception
	{
		// The extra prospection rows are appended to the shared example data; unlike the CRM
		// tests, this setup leaves their date placeholder as it is.
		serveurs = new Serveurs(new String(Files.readAllBytes(Paths.get("exemple/serveur_prospection.txt")), StandardCharsets.UTF_8));
	}

	/** Starts the app, logs in as the example user (PIN 1234, id 7), adds its studies, then performs the actions. */
	private void faire(String... actions)
	{
		// The actions are only queued here and nothing runs until executerTout, so the records
		// added below exist before the first tap.
		hote = new Hote(Arrays.asList(actions), new PrintStream(ecran, true), null).demarrer();
		hote.composer("1234");
		// Of the three studies, only this one is both current and owned by user 7, so it is the
		// single row of the first list; the second is archived, and the third belongs to user 8
		// and has no creation date.
		ajouter("prospect_entete", "nom", "Martin", "ville", "Lyon", "date_creation", "20240102", "archiver", 0, "user_id", 7);
		ajouter("prospect_entete", "nom", "Bernard", "ville", "Vienne", "date_creation", "20240103", "archiver", 1, "user_id", 7);
		ajouter("prospect_entete", "nom", "Petit", "ville", "Bron", "archiver", 0, "user_id", 8);
		// Runs the queued actions in order; tests then continue with hote.executer on the same
		// screens.
		hote.executerTout();
	}

	@After
	public void arreter()
	{
		// Stops the web services and clears the server settings, so the next test starts from its
		// own servers.
		serveurs.close();
	}

	/** Adds a record to a local data file: items and values in turn. */
	private static void ajouter(String fichier, Object... valeurs)
	{
		// Clearing the record buffer first keeps values of the previous record out of the new one;
		// without it, the third study would take the second one's creation date.
		WDAPIHF.hRAZ(WDAPIHF.getFichierSansCasseNiAccent(fichier));
		// Arguments come as an item name followed by its value, so an odd count fails on the
		// missing last value.
		for (int i = 0; i < valeurs.length; i += 2)
		{
			WDAPIHF.getFichierSansCasseNiAccent(fichier).getRubriqueSansCasseNiAccent((String) valeurs[i]).setValeur(valeurs[i + 1]);
		}
		WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent(fichier));
	}

	private String lignes(String liste)
	{
		// Joins the visible text of every row with line breaks; each row starts with two spaces
		// before its first column.
		return String.join("\n", ((ListField) hote.champ(liste)).getTextesLignes());
	}

	@Test
	public void theListShowsTheUsersCurrentOrArchivedStudiesAndOpensTheirCard()
	{
		faire("tap BTN_Prospect");
		assertEquals("  Martin |  | Lyon | 02/01/2024", lignes("ZR_Prospect"));
		// The option swaps the list to archived studies only, so the current one disappears.
		hote.executer("tap OPT_Voir_Archivées");
		assertEquals("  Bernard  |  | Vienne | 03/01/2024", lignes("ZR_Prospect"));
		hote.executer("type SAI_Prospect_Nom Mar");
		// After browsing by part of its name, the current study is the row shown again.
		hote.executer("tap BTN_Parcourir");
		assertEquals("  Martin  |  | Lyon | 02/01/2024", lignes("ZR_Prospect"));
		hote.executer("select ZR_Prospect 1");
		// Selecting a row opens that study's card, filled from its record.
		assertEquals("FEN_Prospect_Detail_3", hote.fenetreCourante().getName());
		assertEquals("Lyon", hote.champ("SAI_Ville").getString());
		hote.executer("tap INT_Archiver");
		// Tapping the switch changes its label to the archived text.
		assertEquals("Archivée", ((Switch) hote.champ("INT_Archiver").getCompPrincipal()).getText().toString());
	}

	@Test
	public void theCardShowsAndSavesTheStudyAndReachesItsLevels()
	{
		// The edited city is saved, and going back shows it in the list row.
		faire("tap BTN_Prospect", "select ZR_Prospect 1", "type SAI_Ville Villeurbanne", "tap BTN_Enregistrer", "back");
		assertEquals("  Martin |  | Villeurbanne | 02/01/2024", lignes("ZR_Prospect"));
		// Adds a second study from the list's option, saves it, then opens the level entry from
		// its card.
		for (String a : new String[]{"tap OPT_Ajouter", "type SAI_Nom Durand", "tap BTN_Enregistrer", "tap BTN_Niveau"})
		{
			hote.executer(a);
		}
		assertEquals("FEN_Niveau_Entete_Ajout", hote.fenetreCourante().getName());
		hote.executer("back");
		hote.executer("back");
		// The list has two rows, the edited study and the new one; the archived study and the
		// other user's study stay hidden.
		assertEquals(2, ((ListField) hote.champ("ZR_Prospect")).getNbLignes());
	}

	@Test
	public void aLevelIsNamedFromTheRoomsItsPointsGiveItsTotalsAndAnArticleIsDeletedBySweeping()
	{
		// Choosing the third room names the new level after it, and the two typed heights become
		// its points.
		faire("tap BTN_Prospect", "select ZR_Prospect 1", "tap BTN_Niveau", "select ZR_Piece 3",
				"tap BTN_Points", "type SAI_Point_Hauteur 120", "tap BTN_Ajouter", "type SAI_Point_Hauteur 131", "tap BTN_Ajouter", "back");
		// Once a room is chosen, its choice control is hidden.
		assertFalse(hote.champ("CFI_Piece").isVisible());
		// The average of the two heights is (120 + 131) / 2 = 125.5 mm, over 2 points.
		assertEquals("Epaisseur moyenne : 125.5 mm   Points : 2", hote.champ("LIB_Totaux").getString());
		// The level's id is cloned from the current record, so later reads of the file cannot
		// change the value used below.
		WDObjet niveau = WDAPIHF.getFichierSansCasseNiAccent("niveau_entete").getRubriqueSansCasseNiAccent("idniveau_entete").getValeur().getClone();
		assertEquals("Chambre 1", WDAPIHF.getFichierSansCasseNiAccent("niveau_entete").getRubriqueSansCasseNiAccent("nom").getString());
		// Two articles are written straight into the level's article file so the article list has
		// rows to act on.
		ajouter("niveau_entete_article", "idniveau_entete", niveau, "article_nom", "Chape fluide", "article_qte", 40);
		ajouter("niveau_entete_article", "idniveau_entete", niveau, "article_nom", "Isolant", "article_qte", 40);
		hote.executer("tap BTN_Articles");
		// Swiping the first row left offers its delete button; the tap below removes that article
		// and leaves one row.
		hote.executer("swipe ZR_Article 1 left");
		hote.executer("tap BTN_Supprimer");
		assertEquals("  Isolant | 40 | 0 | 0", lignes("ZR_Article"));
		// The same query, run directly with the level id, confirms the deletion in the data: the
		// first row is the remaining article and the next read is past the end.
		WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent("req_articles_complementaire_niveau_entete"), new WDEntier4(0), niveau, WDObjet.NULL);
		WDAPIHF.hLitPremier(WDAPIHF.getRequeteSansCasseNiAccent("req_articles_complementaire_niveau_entete"));
		assertEquals("Isolant", WDAPIHF.getFichierSansCasseNiAccent("req_articles_complementaire_niveau_entete").getRubriqueSansCasseNiAccent("article_nom").getString());
		WDAPIHF.hLitSuivant(WDAPIHF.getRequeteSansCasseNiAccent("req_articles_complementaire_niveau_entete"));
		assertEquals(true, WDAPIHF.hEnDehors(WDAPIHF.getRequeteSansCasseNiAccent("req_articles_complementaire_niveau_entete")).getBoolean());
	}

	@Test
	public void theLastPointIsTakenFromTheLevelItself()
	{
		// On a new level, "answer OK" closes the error "Point non trouvé.": the last point of the other level is not taken up.
		faire("tap BTN_Prospect", "select ZR_Prospect 1", "tap BTN_Niveau", "select ZR_Piece 3",
				"tap BTN_Points", "type SAI_Point_Hauteur 120", "tap BTN_Ajouter", "back", "back",
				"tap BTN_Niveau", "select ZR_Piece 2", "tap BTN_Points", "tap BTN_Dernier_Point", "answer OK", "back");
		// The failed fetch adds nothing, so the new level has no points and its average is 0.
		assertEquals("Epaisseur moyenne : 0 mm   Points : 0", hote.champ("LIB_Totaux").getString());
	}

	@Test
	public void theToolsImportTheServersStudiesCopyTheDataNotifyAndResetTheStudies()
	{
		// The tools are used in order: import from the server (confirm, then acknowledge), show
		// the app path, copy to the SD card and reindex. A study is then opened and closed.
		// Finally the reset asks twice for confirmation before its acknowledgement.
		faire("tap BTN_Outils", "tap BTN_Database_Import", "answer Oui", "answer OK", "tap BTN_Chemin_application", "tap BTN_Transfert_Carte_SD",
				"tap BTN_Reindex", "back", "tap BTN_Prospect", "select ZR_Prospect 1", "wait 1", "back", "back",
				"tap BTN_Outils", "tap BTN_Database_RAZ", "answer Oui", "answer Oui", "answer OK", "back", "tap BTN_Prospect");
		// The imported rows are checked in the printed screens because the reset at the end
		// empties the list.
		String ecrans = ecran.toString();
		// An imported study row and one of its level rows both appeared while the script ran.
		assertTrue(ecrans, ecrans.contains("|  LEROY |  | ÉCULLY | 01/02/2024"));
		assertTrue(ecrans, ecrans.contains("|  Salon | 60 | 2"));
		assertEquals(0, ((ListField) hote.champ("ZR_Prospect")).getNbLignes());
		NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		// One of the tool steps posts a notification; the first posted one carries this text, read
		// back through the Robolectric shadow.
		assertEquals("Notification de test", shadowOf(notifications).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TEXT));
		// The copy was made before the reset, so this file in external storage still holds the
		// imported data.
		File copie = new File(WDAPIStorage.sysRepStockageExterne(2, 12).getString(), "PrepaDevis/prepa_devis.db");
		try (SQLiteDatabase base = SQLiteDatabase.openDatabase(copie.getPath(), null, SQLiteDatabase.OPEN_READONLY);
				Cursor etudes = base.rawQuery("SELECT nom FROM prospect_entete", null))
		{
			assertTrue(etudes.moveToFirst());
			assertEquals("LEROY", etudes.getString(0));
		}
		// A second read joins the copied GPS points to their study, showing that they were copied
		// with it.
		try (SQLiteDatabase base = SQLiteDatabase.openDatabase(copie.getPath(), null, SQLiteDatabase.OPEN_READONLY);
				Cursor points = base.rawQuery("SELECT nom FROM gps_coordonnees JOIN prospect_entete USING (idprospect_entete)", null))
		{
			assertTrue(points.moveToFirst());
			assertEquals("LEROY", points.getString(0));
		}
	}
}
