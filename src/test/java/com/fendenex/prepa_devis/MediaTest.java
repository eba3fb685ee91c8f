/*
 * Tests the media features end to end through Hote. Windows are opened directly with ouvreFille,
 * records are written with WDAPIHF, and gestures and replies are played as host actions. Actions
 * passed to demarrer are taken by modal waits, such as a dialog or an outside activity request, in
 * the order listed. Results are checked in saved records, files in storage, map markers, widget
 * views or the server database. Helpers add prospect rows and count dark pixels to tell whether a
 * stroke was drawn.
 */
package com.fendenex.prepa_devis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.fendenex.prepa_devis.wdgen.GWDFFEN_Wdg_Info;
import com.fendenex.prepa_devis.wdgen.GWDPTechnisol_Commerciaux;

import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPIStorage;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.Reglages;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.geo.map.WDMarqueur;
import fr.pcsoft.wdjava.ui.champs.ListField;
import fr.pcsoft.wdjava.ui.champs.carte.WDChampCarteV2;
import fr.pcsoft.wdjava.ui.champs.image.WDChampImage;
import fr.pcsoft.wdjava.ui.dessin.WDImage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppWidgetManager;

import serveur.BaseServeur;
import technisol.ServeurServicesWeb;

import static org.robolectric.Shadows.shadowOf;

/** The media jobs through their windows and Android entry points: signature, photos, map, widget, push. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class MediaTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Autoflushing, so the output can be searched right after each action.
	 */
	private final ByteArrayOutputStream sortie = new ByteArrayOutputStream();
	private GWDPTechnisol_Commerciaux projet;

	private Hote demarrer(String... actions)
	{
		Hote hote = new Hote(Arrays.asList(actions), new PrintStream(sortie, true), null).demarrer();
		// Read after demarrer, which resets the project singleton, so this field refers to the
		// current run's project.
		projet = GWDPTechnisol_Commerciaux.getInstance();
		return hote;
	}

	private static WDObjet rubrique(String fichier, String nom)
	{
		return WDAPIHF.getFichierSansCasseNiAccent(fichier).getRubriqueSansCasseNiAccent(nom);
	}

	private static int prospect(String nom)
	{
		// Sets the name in the file's current record, adds that record, then reads its id from the
		// same buffer.
		rubrique("prospect_entete", "nom").setValeur(nom);
		WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("prospect_entete"));
		return rubrique("prospect_entete", "idprospect_entete").getInt();
	}

	private static int pixelsSombres(Bitmap b)
	{
		int n = 0;
		for (int y = 0; y < b.getHeight(); y++)
		{
			for (int x = 0; x < b.getWidth(); x++)
			{
				int p = b.getPixel(x, y);
				// A pixel counts as dark when it is mostly opaque (alpha above 128) with red and
				// green under 100. Blue is not checked, so dark blue strokes count too; white or
				// transparent pixels never do.
				n += Color.alpha(p) > 128 && Color.red(p) < 100 && Color.green(p) < 100 ? 1 : 0;
			}
		}
		return n;
	}

	@Test
	public void laSignatureDessineeAuDoigtEstEnregistreeDansLeProspect()
	{
		// The queued "answer Oui" is used by the first modal dialog the test reaches, clicking its
		// Oui button.
		Hote hote = demarrer("answer Oui");
		int id = prospect("Durand");
		WDAPIFenetre.ouvreFille(projet.mWD_FEN_Signature_Client, new WDEntier4(id));
		hote.stabiliser();
		// A horizontal stroke 180 pixels long; more than 100 dark pixels shows it was drawn.
		hote.executer("drag IMG_SignatureClient 20 20 200 20");
		WDChampImage image = (WDChampImage) hote.champ("IMG_SignatureClient");
		assertTrue(pixelsSombres(image.getImageDessin(false)) > 100);
		hote.executer("tap BTN_EFFACER");
		assertEquals(0, pixelsSombres(image.getImageDessin(false)));
		hote.executer("drag IMG_SignatureClient 20 40 120 140");
		// After BTN_FLOTTANT the window must be closed. The prospect record is then read again to
		// check the stored signature image.
		hote.executer("tap BTN_FLOTTANT");
		assertFalse(projet.mWD_FEN_Signature_Client.isOuverte());
		WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("prospect_entete"), WDAPIHF.getRubriqueSansCasseNiAccent("idprospect_entete"), new WDEntier4(id));
		Bitmap enregistree = WDImage.lire(rubrique("prospect_entete", "signature_client"));
		assertTrue(pixelsSombres(enregistree) > 50);
	}

	@Test
	public void laPhotoChargeeDeLAlbumEtAnnoteeEstEnregistreeALaFermeture() throws Exception
	{
		// A 100×80 plain blue PNG in the cache folder. The queued reply hands its path back when
		// the window asks the album for an image.
		File fichier = new File(RuntimeEnvironment.getApplication().getCacheDir(), "chantier.png");
		Bitmap bleu = Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888);
		bleu.eraseColor(Color.BLUE);
		try (FileOutputStream out = new FileOutputStream(fichier))
		{
			bleu.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		Hote hote = demarrer("reply " + fichier.getPath());
		projet.vWD_gnVarUserID.setValeur(5);
		WDAPIFenetre.ouvreFille(projet.mWD_FEN_Photo_Prospect, new WDEntier4(12), new WDChaineU("Durand"));
		hote.stabiliser();
		// the white bar's title is in its text colour (0x391005: dark blue)
		Spanned titre = (Spanned) hote.activiteCourante().getActionBar().getTitle();
		assertEquals(0xFF051039, titre.getSpans(0, titre.length(), ForegroundColorSpan.class)[0].getForegroundColor());
		hote.executer("tap BTN_Charger");
		hote.executer("tap BTN_Crayon");
		hote.executer("drag IMG_Image 10 10 300 10");
		hote.executer("back");
		// The photo is expected under PhotoDossier/12_5: the window argument 12, then user id 5.
		File dossier = new File(WDAPIStorage.sysRepStockageExterne(2, 10).getString(), "PhotoDossier/12_5");
		File[] photos = dossier.listFiles();
		assertEquals(1, photos.length);
		// The file name is the prospect id, then the date and time, with a .jpg extension.
		assertTrue(photos[0].getName().matches("12_\\d{4}-\\d{2}-\\d{2}_\\d{2}-\\d{2}-\\d{2}\\.jpg"));
		Bitmap photo = BitmapFactory.decodeFile(photos[0].getPath());
		int centre = photo.getPixel(photo.getWidth() / 2, photo.getHeight() / 2);
		assertTrue(Color.blue(centre) > 200 && Color.red(centre) < 50);
		// The stroke was drawn from (10,10) to (300,10). A pixel on that line whose red is well
		// above its green shows the pen stroke was saved in the file.
		int trait = photo.getPixel(150, 10);
		assertTrue(Color.red(trait) > Color.green(trait) + 50);
		// the album lists the prospect's photos
		rubrique("prospect_detail", "idprospect_entete").setValeur(12);
		rubrique("prospect_detail", "nom").setValeur("Façade");
		rubrique("prospect_detail", "photo").setValeur(new WDImage(photo));
		WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("prospect_detail"));
		WDAPIFenetre.ouvreFille(projet.mWD_FEN_Photos_Album2, new WDEntier4(12));
		hote.stabiliser();
		// The album shows the single photo record as one row, whose text is "  [image]".
		assertEquals(Arrays.asList("  [image]"), ((ListField) hote.champ("ZR_GalerieColonne")).getTextesLignes());
	}

	@Test
	public void laCarteMontreUnMarqueurParPointDuProspect()
	{
		Hote hote = demarrer();
		int id = prospect("Martin");
		// The first two points belong to the prospect and the third to id+1, so the map must show
		// exactly two markers, in insertion order.
		double[][] points = {{45.764, 4.8357}, {45.7602, 4.8421}, {48.8566, 2.3522}};
		for (int i = 0; i < points.length; i++)
		{
			rubrique("gps_coordonnees", "idprospect_entete").setValeur(i < 2 ? id : id + 1);
			rubrique("gps_coordonnees", "latitude").setValeur(points[i][0]);
			rubrique("gps_coordonnees", "longitude").setValeur(points[i][1]);
			WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("gps_coordonnees"));
		}
		WDAPIFenetre.ouvreFille(projet.mWD_FEN_Maps_Google, new WDEntier4(id));
		hote.stabiliser();
		List<WDMarqueur> marqueurs = ((WDChampCarteV2) hote.champ("CARTE_Google")).getMarqueurs();
		assertEquals(2, marqueurs.size());
		assertEquals(45.764, marqueurs.get(0).getPosition().getLatitude(), 1e-9);
		assertEquals(4.8421, marqueurs.get(1).getPosition().getLongitude(), 1e-9);
	}

	/** Runs the services the app started (as the system does), in order. */
	private static void executerServices()
	{
		Intent intent;
		while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null)
		{
			// Every started service is run as the widget's service, with create and one
			// startCommand, which is what updates the widget views.
			Robolectric.buildService(GWDFFEN_Wdg_Info.ServiceWidget.class, intent).create().startCommand(0, 1);
		}
	}

	@Test
	public void leWidgetCompteLesClientsARappelerEtSActualiseQuandOnLeTouche() throws Exception
	{
		File serveur = tmp.newFolder("serveur");
		try (InputStream analyse = RuntimeEnvironment.getApplication().getResources().openRawResource(R.raw.analyse))
		{
			// Server calls: for recipient 5, calls 1 and 2 are not archived and call 3 is, while
			// call 4 belongs to recipient 6. So user 5 has 2 calls to return and user 7 has none.
			BaseServeur.creer(serveur, analyse, new StringReader("[Appel_Suivi]\nIDAppel_Suivi;ID_Destinataire;Appel_Archiver;Email_Envoyer\n1;5;0;0\n2;5;0;0\n3;5;1;0\n4;6;0;0\n"));
		}
		System.setProperty(Reglages.SERVEUR_DB, serveur.getPath());
		try
		{
			demarrer();
			projet.vWD_gnVarUserID.setValeur(5);
			ShadowAppWidgetManager ecran = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
			int widget = ecran.createWidget(GWDFFEN_Wdg_Info.WidgetProvider.class, R.layout.layoutgwdffen_wdg_info_103);
			executerServices();
			TextView libelle = ecran.getViewFor(widget).findViewById(R.id.FEN_Wdg_Info_LIB_Client_A_Appeler_id1);
			assertEquals("2 Clients à rappeler", libelle.getText().toString());
			projet.vWD_gnVarUserID.setValeur(7);
			// Tapping refresh posts work, the looper idle runs it, and executerServices then runs
			// the service it started.
			ecran.getViewFor(widget).findViewById(R.id.FEN_Wdg_Info_IMG_Actualiser_id2).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			executerServices();
			libelle = ecran.getViewFor(widget).findViewById(R.id.FEN_Wdg_Info_LIB_Client_A_Appeler_id1);
			assertEquals("Pas de Client à rappeler", libelle.getText().toString());
		}
		finally
		{
			// Cleared in finally, so later tests do not point at this temporary server.
			System.clearProperty(Reglages.SERVEUR_DB);
		}
	}

	@Test
	public void laFicheSocieteComposeLeNumeroOuvreLeSiteEtRemplitLaDictee()
	{
		// offline: saving the card filled by the dictation says the company's server cannot be reached
		Hote hote = demarrer("reply DUPONT adresse 12 rue des Lilas code postal 69001 Lyon téléphone 0600000001", "answer OK");
		WDAPIFenetre.ouvreFille(projet.mWD_FEN_Prospection_Detail, new WDEntier4(0));
		hote.stabiliser();
		// Each field gets a value, then two taps on the same spot 100 ms apart. The dial and web
		// intents they start are printed by creer as activities outside the app, which the next
		// two assertions look for.
		for (String a : new String[] {"type SAI_Telephone 06.00 00 00 01", "tapat SAI_Telephone 10 10", "wait 100", "tapat SAI_Telephone 10 10",
				"type SAI_Site_Web www.societe.example", "tapat SAI_Site_Web 10 10", "wait 100", "tapat SAI_Site_Web 10 10"})
		{
			hote.executer(a);
		}
		assertTrue(sortie.toString().contains("act=android.intent.action.DIAL dat=tel:xxxxxxxxxx"));
		assertTrue(sortie.toString().contains("act=android.intent.action.VIEW dat=http://www.societe.example"));
		// After this tap, the dictated reply's name, postal code and city (in upper case) must be
		// in the fields.
		hote.executer("tap OPT_Suivre");
		assertEquals("DUPONT", hote.champ("SAI_Nom").getString());
		assertEquals("69001", hote.champ("SAI_Code_Postal").getString());
		assertEquals("LYON", hote.champ("SAI_Ville").getString());
	}

	@Test
	public void lAppareilEnregistreSonIdentifiantPushEtUneNotificationOuvreLAppel() throws Exception
	{
		// The server holds call 3 for user 7.
		try (Serveurs serveurs = new Serveurs("[Appel_Suivi]\nIDAppel_Suivi;ID_User;ID_Destinataire;Client_Nom\n3;7;7;Dupont\n"))
		{
			// the provider gives the identifier before the login: it is sent once the user (7) is known
			Hote hote = demarrer();
			// "push" with no words broadcasts a new identifier, before anyone is logged in.
			hote.executer("push");
			hote.composer("1234");
			// Reads the server's SQLite database directly to check there is a non-empty identifier
			// row for user 7.
			File base = new File(System.getProperty(Reglages.SERVEUR_DB), ServeurServicesWeb.FICHIER_BASE);
			try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + base);
					ResultSet rs = c.createStatement().executeQuery("SELECT Identifiant FROM IdentifiantsAndroid WHERE IDUtilisateurs = 7"))
			{
				assertTrue(rs.next());
				assertFalse(rs.getString(1).isEmpty());
			}
			// Title "Appel" and content "3": the notification must open the detail window of call
			// 3.
			hote.executer("push Appel 3");
			assertEquals("FEN_Appel_Detail", hote.fenetreCourante().getName());
			assertEquals("Dupont", hote.champ("LIB_Client_Nom").getString());
			// a second one while the call is open shows it again; closing it leaves the window under it
			hote.executer("push Appel 3");
			hote.executer("back");
			assertEquals("FEN_Menu", hote.fenetreCourante().getName());
		}
	}
}
