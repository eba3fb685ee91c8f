package com.fendenex.prepa_devis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fendenex.prepa_devis.wdgen.GWDPTechnisol_Commerciaux;
import com.fendenex.prepa_devis.wdgen.ListeRequetes;

import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.Reglages;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.database.hf.WDHF_Connexion;
import fr.pcsoft.wdjava.database.hf.WDHF_Contexte;
import fr.pcsoft.wdjava.database.hf.WDHF_Manager;
import fr.pcsoft.wdjava.ui.champs.kanban.KanbanModel.KanbanCardList;
import fr.pcsoft.wdjava.ui.champs.kanban.WDChampKanban;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import serveur.BaseServeur;
import technisol.ServeurServicesWeb;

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

	/** Quote 7 of user 12: two interventions today, and lines for each list of the Kanban. */
	private static final String DONNEES = "[Clients]\nIDClients;CL_Nom\n1;Dupont\n"
		+ "[Devis]\nIDDevis;DV_IDClients;DV_IDCommercial;DV_RefChantier;DV_Adresse;DV_Ville\n7;1;12;CH-07;3 rue des Lilas;Lyon\n8;1;13;CH-08;;\n"
		+ "[Conducteurs]\nIDConducteurs;CD_Nom;CD_Prenom\n1;Martin;Jean\n2;Bernard;Luc\n3;Petit;Anne\n"
		+ "[Machines]\nIDMachines;MA_Membre1;MA_Membre2;MA_Membre3\n4;1;2;0\n"
		+ "[Interventions]\nIDInterventions;IV_IDDevis;IV_IDMachines;IV_IDPreparationCh;IV_Date;IV_Periode;IV_Produits;IV_NbGaPrevision;IV_ValRespExp;IV_OKRespExp\n"
		+ "50;7;4;30;" + AUJOURDHUI + ";2;Chape ciment;6;1;1\n51;7;4;30;" + AUJOURDHUI + ";3;Chape anhydrite;4;0;1\n52;8;4;0;" + AUJOURDHUI + ";2;Autre;1;0;0\n"
		+ "[LgnDevis]\nIDLgnDevis;LD_IDDevis;LD_NumLigne;LD_Designation;LD_Commentaires;LD_Surface;LD_Epaisseur;LD_NbGachees\n"
		+ "1;7;1;Chape RDC;Niveau 0;120;5;10\n2;7;2;Chape étage;;80;4;6\n3;7;3;Chape garage;Garage;30;6;3\n4;7;4;Chape cave;Cave;40;5;4\n5;7;5;Chape atelier;Atelier;20;5;2\n"
		+ "[PreparationCh]\nIDPreparationCh;PCH_IDDevis;PCH_IDEvenements;PCH_DateIntervention\n30;7;0;20250310\n31;7;0;20250320\n32;7;0;20250301\n33;7;2;20250305\n"
		+ "[LgnPrepaCh]\nIDLgnPrepaCh;LPC_IDPreparationCh;LPC_IDLgnDevis;LPC_SurfaceARealiser;LPC_SurfaceRealisee;LPC_NbGacheesACouler;LPC_NbGacheesCoulees;LPC_Reste\n"
		+ "40;30;1;70;0;6;2;50\n41;31;3;30;0;3;0;0\n42;32;4;40;40;4;4;0\n43;33;5;20;0;2;0;0\n"
		+ "[RelanceDevis]\nDevisID;commercial_id;Notes_Chantier;archiver\n7;12;Accès par la cour;0\n7;12;Ancienne;0\n";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private final ByteArrayOutputStream ecran = new ByteArrayOutputStream();
	private ServeurServicesWeb serveur;

	@Before
	public void demarrer() throws Exception
	{
		File dossier = tmp.newFolder("serveur");
		try (InputStream a = RuntimeEnvironment.getApplication().getResources().openRawResource(R.raw.analyse))
		{
			BaseServeur.creer(dossier, a, new StringReader(DONNEES));
		}
		System.setProperty(Reglages.SERVEUR_DB, dossier.getPath());
		WDHF_Manager.init(RuntimeEnvironment.getApplication(), R.raw.analyse);
		WDHF_Manager.ajouterRequetes(ListeRequetes.creer());
		serveur = ServeurServicesWeb.demarrer(0, new File(dossier, ServeurServicesWeb.FICHIER_BASE));
		System.setProperty(Reglages.WS_URL, "http://127.0.0.1:" + serveur.getPort());
		GWDPTechnisol_Commerciaux.getInstance().vWD_gnVarUserID.setValeur(12);
	}

	@After
	public void arreter()
	{
		System.clearProperty(Reglages.WS_URL);
		System.clearProperty(Reglages.SERVEUR_DB);
		serveur.arreter();
		for (WDHF_Connexion c : WDHF_Contexte.getInstance().getConnexions())
		{
			c.fermer();
		}
	}

	private Hote hote(String... actions)
	{
		Hote hote = new Hote(Arrays.asList(actions), new PrintStream(ecran, true), null).demarrer();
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
		assertTrue(s, s.contains("· Matin\n") && s.contains("· CH-07 / Dupont") && !s.contains("Autre"));
		assertEquals("CH-07 / Dupont", hote.champ("LIB_Client").getString());
		assertEquals("Chape ciment / Gachées : 6\r\n\r\n3 rue des Lilas\r\nLyon", hote.champ("LIB_Article").getString());
		assertEquals("50", hote.champ("LIB_Intervention_ID").getString());
		// The members are numbers: "+" adds them (1 + ";" + 2 + ";" + 0 is 3), so the team query gets "3".
		assertEquals("Anne / ", hote.champ("LIB_Equipe").getString());
	}

	@Test
	public void preparationKanbanFromThePlanningOpensACardToDoAndMovesCards()
	{
		Hote hote = hote("tap BTN_Planning", "select PLN_Planning 1", "tap BTN_Preparation_Chantier", "select KANBAN_PrepaChantier 1",
			"tap BTN_Fermer", "answer OK", "drag KANBAN_PrepaChantier 100 60 500 60", "drag KANBAN_PrepaChantier 900 60 100 60");
		String s = ecran.toString();
		assertTrue(s, s.contains("fenêtre FI_CARTE_KANBAN_Edit") && s.contains("LIB_ID [WDLibelle] valeur=\"Ligne de devis n° 2\""));
		// "Chape étage" (no preparation) was in "A Réaliser" before the user dragged it; a realised card does not move
		assertEquals("LISTE_Devis: Chape RDC | LISTE_Planfier: Chape étage, Chape garage"
			+ " | LISTE_Deja_Realise: Chape RDC, Chape cave, Chape atelier", cartes((WDChampKanban) hote.champ("KANBAN_PrepaChantier")));
	}

	/** The earlier follow-ups of quote 7 are archived and the new one calls back after the state's delay. */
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
			assertTrue(WDAPIHF.hExecuteRequete(q, new WDEntier4(0), new WDEntier4(7), new WDEntier4(0)).getBoolean());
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
