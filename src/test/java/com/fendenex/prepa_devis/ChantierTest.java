package com.fendenex.prepa_devis;

import static org.junit.Assert.assertEquals;

import com.fendenex.prepa_devis.wdgen.GWDPTechnisol_Commerciaux;

import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.core.application.AppContext;
import fr.pcsoft.wdjava.core.application.Reglages;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.ui.champs.kanban.KanbanModel.KanbanCardList;
import fr.pcsoft.wdjava.ui.champs.kanban.WDChampKanban;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import technisol.ServeurServicesWeb;

/** The planning, site-preparation and site-state jobs through the start, on the stand-in services. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class ChantierTest
{
	private final ByteArrayOutputStream ecran = new ByteArrayOutputStream();
	private File base;
	private ServeurServicesWeb serveur;

	@Before
	public void demarrer() throws Exception
	{
		AppContext.getInstance().setContext(RuntimeEnvironment.getApplication());
		Class.forName("org.sqlite.JDBC");
		base = File.createTempFile("serveur", ".db");
		try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + base); Statement st = c.createStatement())
		{
			for (String sql : new String[] {
					"CREATE TABLE LgnDevis (IDLgnDevis INTEGER PRIMARY KEY, LD_IDDevis INTEGER, LD_NumLigne INTEGER, LD_Designation TEXT,"
							+ " LD_Commentaires TEXT, LD_Surface REAL, LD_Epaisseur REAL, LD_NbGachees REAL)",
					"INSERT INTO LgnDevis VALUES (1, 7, 1, 'Chape RDC', 'Niveau 0', 120, 5, 10), (2, 7, 2, 'Chape étage', '', 80, 4, 6),"
							+ " (3, 7, 3, 'Chape garage', 'Garage', 30, 6, 3)",
					"CREATE TABLE PreparationCh (IDPreparationCh INTEGER PRIMARY KEY, PCH_IDDevis INTEGER, PCH_IDEvenements INTEGER, PCH_DateIntervention TEXT)",
					"INSERT INTO PreparationCh VALUES (30, 7, 0, '20250310'), (31, 7, 0, '20250320')",
					"CREATE TABLE LgnPrepaCh (IDLgnPrepaCh INTEGER PRIMARY KEY, LPC_IDPreparationCh INTEGER, LPC_IDLgnDevis INTEGER,"
							+ " LPC_SurfaceARealiser REAL, LPC_SurfaceRealisee REAL, LPC_NbGacheesACouler REAL, LPC_NbGacheesCoulees REAL, LPC_Reste REAL)",
					"INSERT INTO LgnPrepaCh VALUES (40, 30, 1, 70, 0, 6, 2, 50), (41, 31, 3, 30, 0, 3, 0, 0)",
					"CREATE TABLE Interventions (IDInterventions INTEGER PRIMARY KEY, IV_IDPreparationCh INTEGER, IV_ValRespExp INTEGER, IV_OKRespExp INTEGER)",
					"INSERT INTO Interventions VALUES (50, 30, 1, 1), (51, 30, 0, 1)"})
			{
				st.execute(sql);
			}
		}
		serveur = ServeurServicesWeb.demarrer(0, base);
		System.setProperty(Reglages.WS_URL, "http://127.0.0.1:" + serveur.getPort());
	}

	@After
	public void arreter()
	{
		System.clearProperty(Reglages.WS_URL);
		serveur.arreter();
		base.delete();
	}

	private Hote hote(String... actions)
	{
		return new Hote(Arrays.asList(actions), new PrintStream(ecran, true), null).demarrer();
	}

	/** The cards of each list: "title" a card, the lists joined by " | ". */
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
	public void preparationKanbanShowsTheQuoteLinesAndOpensACardOfTheListToDo()
	{
		Hote hote = hote("select KANBAN_PrepaChantier 1", "tap BTN_Fermer", "answer OK",
				"drag KANBAN_PrepaChantier 100 60 500 60", "drag KANBAN_PrepaChantier 900 60 100 60");
		WDAPIFenetre.ouvreFille(GWDPTechnisol_Commerciaux.getInstance().mWD_FEN_Preparation_Chantier, new WDEntier4(7));
		hote.stabiliser();
		WDChampKanban kanban = (WDChampKanban) hote.champ("KANBAN_PrepaChantier");
		assertEquals("LISTE_Devis: Chape étage, Chape RDC | LISTE_Planfier: Chape garage | LISTE_Deja_Realise: Chape RDC", cartes(kanban));
		hote.executerTout();
		System.out.println(ecran);
		assertEquals("LISTE_Devis: Chape RDC | LISTE_Planfier: Chape étage, Chape garage | LISTE_Deja_Realise: Chape RDC", cartes(kanban));
	}
}
