/*
 * Exercises the data API directly, without screens. The analysis loads the file descriptions,
 * local files take adds, reads, changes and deletes, and the listed queries run on local and
 * server files. Before each test, a server database is built in a temporary folder from the
 * analysis and a few rows, its path is set as the server setting, and the manager is initialised
 * with the analysis and the query list. After each test, the setting is cleared and every open
 * connection is closed, so the next initialisation starts fresh. The helpers f and r only look up
 * a file and an item by name.
 */
package fr.pcsoft.wdjava.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fendenex.prepa_devis.R;
import com.fendenex.prepa_devis.wdgen.ListeRequetes;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.Reglages;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.database.hf.HfCursor;
import fr.pcsoft.wdjava.database.hf.WDHF_Contexte;
import fr.pcsoft.wdjava.database.hf.WDHF_Manager;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import serveur.BaseServeur;

import java.io.File;
import java.io.InputStream;
import java.io.StringReader;

/** The data jobs: the analysis, local files, queries on both connections, the server's offline path. */
@RunWith(RobolectricTestRunner.class)
public class WDAPIHFTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Folder of the server database built for each test; the connection test later points the
	 * setting at its parent so that opening fails.
	 */
	private File serveur;

	@Before
	public void demarrer() throws Exception
	{
		serveur = tmp.newFolder("serveur");
		String donnees = "# server rows\n[Conducteurs]\nIDConducteurs;CD_Nom\n1;Martin\n2;Bernard\n3;Petit\n"
				+ "[prospection_etat]\nEtat;Delai\nA relancer;7\n";
		try (InputStream a = RuntimeEnvironment.getApplication().getResources().openRawResource(R.raw.analyse))
		{
			// Four is the number of data rows given: three in the first section and one in the
			// second.
			assertEquals(4, BaseServeur.creer(serveur, a, new StringReader(donnees)));
		}
		System.setProperty(Reglages.SERVEUR_DB, serveur.getPath());
		WDHF_Manager.init(RuntimeEnvironment.getApplication(), R.raw.analyse);
		WDHF_Manager.ajouterRequetes(ListeRequetes.creer());
	}

	@After
	public void arreter()
	{
		System.clearProperty(Reglages.SERVEUR_DB);
		for (fr.pcsoft.wdjava.database.hf.WDHF_Connexion c : WDHF_Contexte.getInstance().getConnexions())
		{
			c.fermer();
		}
	}

	private static WDObjet f(String nom)
	{
		return WDAPIHF.getFichierSansCasseNiAccent(nom);
	}

	private static WDObjet r(String fichier, String rubrique)
	{
		return WDAPIHF.getFichierSansCasseNiAccent(fichier).getRubriqueSansCasseNiAccent(rubrique);
	}

	private static boolean executer(String requete, WDObjet... parametres)
	{
		// Runs the named query in mode 0 with the given parameters and returns whether it
		// succeeded.
		return WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent(requete), new WDEntier4(0), parametres).getBoolean();
	}

	private static int compter(String requete)
	{
		int n = 0;
		// Counts rows by reading from the first until past the end, which leaves the query
		// positioned past its last row.
		for (WDAPIHF.hLitPremier(f(requete)); !WDAPIHF.hEnDehors(f(requete)).getBoolean(); WDAPIHF.hLitSuivant(f(requete)))
		{
			n++;
		}
		return n;
	}

	private static void ajouterProspect(String nom, String date, int utilisateur)
	{
		r("prospect_entete", "nom").setValeur(nom);
		r("prospect_entete", "date_creation").setValeur(date);
		r("prospect_entete", "user_id").setValeur(utilisateur);
		assertTrue(WDAPIHF.hAjoute(f("prospect_entete")).getBoolean());
	}

	@Test
	public void analyseChargeeEtFichiersLocauxCrees()
	{
		WDHF_Contexte c = WDHF_Contexte.getInstance();
		assertEquals(49, c.getFichiers().size());
		HfCursor p = c.getFichier("prospect_entete");
		assertTrue(p.getRubriqueByName("IDprospect_entete").isAutoId());
		assertEquals(14, p.getRubriqueByName("date_creation").getType());
		assertEquals(2, c.getFichier("Utilisateurs").getRubriqueByName("ut_login").getIndexType());
		assertEquals("ConnexionLocale", p.getConnexion().getString());
		assertTrue(p.existe());
	}

	@Test
	public void ajoutLectureModificationSuppressionSurUnFichierLocal()
	{
		r("niveau_detail", "nom").setValeur("P1");
		r("niveau_detail", "niveau").setValeur(12.5);
		assertTrue(WDAPIHF.hAjoute(f("niveau_detail")).getBoolean());
		// Cloned so that later changes to the buffer do not change the id searched for.
		WDObjet id = r("niveau_detail", "idniveau_detail").getClone();
		// The add fills in the automatic id.
		assertTrue(id.getLong() > 0);

		// Blanking the name first shows that the search below reloads the stored values into the
		// buffer.
		r("niveau_detail", "nom").setValeur("");
		assertTrue(WDAPIHF.hLitRecherchePremier(f("niveau_detail"), WDAPIHF.getRubriqueSansCasseNiAccent("idniveau_detail"), id).getBoolean());
		assertEquals("P1", r("niveau_detail", "nom").getString());
		assertEquals(12.5, r("niveau_detail", "niveau").getDouble(), 0);

		r("niveau_detail", "nom").setValeur("P2");
		assertTrue(WDAPIHF.hModifie(f("niveau_detail")).getBoolean());
		// With only one record, the last by id is the one just changed.
		WDAPIHF.hLitDernier(f("niveau_detail"), WDAPIHF.getRubriqueSansCasseNiAccent("idniveau_detail"));
		assertEquals("P2", r("niveau_detail", "nom").getString());

		assertTrue(WDAPIHF.hSupprime(f("niveau_detail")).getBoolean());
		assertFalse(WDAPIHF.hLitRecherchePremier(f("niveau_detail"), WDAPIHF.getRubriqueSansCasseNiAccent("idniveau_detail"), id).getBoolean());
		assertFalse(WDAPIHF.hTrouve(f("niveau_detail")).getBoolean());
	}

	@Test
	public void requeteSansSesConditionsNullAvecLikeEtTri()
	{
		ajouterProspect("Durand", "20240105", 7);
		ajouterProspect("Martin", "20240110", 7);
		ajouterProspect("Durandal", "20240101", 8);
		// Null parameters drop their conditions; with owner 7 and 0 as the second parameter, two
		// of the three studies match, and the later-dated one is read first.
		assertTrue(executer("req_prospect_entete_cherche", WDObjet.NULL, new WDEntier4(0), WDObjet.NULL, new WDEntier4(7)));
		assertEquals(2, compter("req_prospect_entete_cherche"));
		WDAPIHF.hLitPremier(f("req_prospect_entete_cherche"));
		assertEquals("Martin", r("req_prospect_entete_cherche", "nom").getString());

		// The name search matches the text anywhere in the name regardless of case, so both names
		// containing it match across owners once the owner condition is dropped.
		assertTrue(executer("req_prospect_entete_cherche", WDObjet.NULL, WDObjet.NULL, new WDChaine("uRa"), WDObjet.NULL));
		assertEquals(2, compter("req_prospect_entete_cherche"));
		// A lone percent sign returns no rows, so it does not act as a wildcard in the search
		// text.
		assertTrue(executer("req_prospect_entete_cherche", WDObjet.NULL, WDObjet.NULL, new WDChaine("%"), WDObjet.NULL));
		assertEquals(0, compter("req_prospect_entete_cherche"));
	}

	@Test
	public void jointureEtRegroupement()
	{
		// Two levels of study 5 are added; the detail rows below take the id still in the level
		// buffer, which is the second level's.
		for (String nom : new String[] {"Salon", "Garage"})
		{
			r("niveau_entete", "nom").setValeur(nom);
			r("niveau_entete", "prospect_id").setValeur(5);
			assertTrue(WDAPIHF.hAjoute(f("niveau_entete")).getBoolean());
		}
		for (int niveau : new int[] {10, 20})
		{
			r("niveau_detail", "idniveau_entete").setValeur(r("niveau_entete", "idniveau_entete"));
			r("niveau_detail", "niveau").setValeur(niveau);
			assertTrue(WDAPIHF.hAjoute(f("niveau_detail")).getBoolean());
		}
		// The first row read is the level that got both details: its average is (10 + 20) / 2 =
		// 15, over 2 rows.
		assertTrue(executer("req_niveau_entete_cherche_avec_detail", WDObjet.NULL, new WDEntier4(5)));
		assertEquals(2, compter("req_niveau_entete_cherche_avec_detail"));
		WDAPIHF.hLitPremier(f("req_niveau_entete_cherche_avec_detail"));
		assertEquals("Garage", r("req_niveau_entete_cherche_avec_detail", "nom").getString());
		assertEquals(15, r("req_niveau_entete_cherche_avec_detail", "la_moyenne_niveau").getInt());
		assertEquals(2, r("req_niveau_entete_cherche_avec_detail", "comptage_1").getInt());
	}

	@Test
	public void modificationParUneRequeteEnMode8192()
	{
		r("parametre", "user_password").setValeur("1234");
		r("parametre", "nom").setValeur("Dupont");
		assertTrue(WDAPIHF.hAjoute(f("parametre")).getBoolean());
		WDObjet q = WDAPIHF.getRequeteSansCasseNiAccent("req_parametre_lit");
		// The query is run in mode 8192 with the password as its third parameter; changing its
		// current row then writes through to the parameter file, as the read below shows.
		assertTrue(WDAPIHF.hExecuteRequete(q, new WDEntier4(8192), WDObjet.NULL, WDObjet.NULL, new WDChaine("1234")).getBoolean());
		assertTrue(WDAPIHF.hLitPremier(q).getBoolean());
		r("req_parametre_lit", "nom").setValeur("Durand");
		assertTrue(WDAPIHF.hModifie(q).getBoolean());
		WDAPIHF.hLitPremier(f("parametre"));
		assertEquals("Durand", r("parametre", "nom").getString());
	}

	@Test
	public void listeInEtTopSurLaBaseServeur()
	{
		// The list parameter holds ids separated by a semicolon, so ids 1 and 3 give two members.
		assertTrue(executer("req_membre_cherche", new WDChaine("1;3")));
		assertEquals(2, compter("req_membre_cherche"));
		for (int i = 0; i < 55; i++)
		{
			r("prospection_compagnie", "nom").setValeur("Société " + i);
			assertTrue(WDAPIHF.hAjoute(f("prospection_compagnie")).getBoolean());
		}
		assertTrue(executer("req_prospection_compagnie_liste_cherche", WDObjet.NULL, WDObjet.NULL));
		// Fifty-five companies are added, but the list query returns at most 50 rows.
		assertEquals(50, compter("req_prospection_compagnie_liste_cherche"));
	}

	@Test
	public void chaqueRequeteSExecuteSurLaBaseVide()
	{
		for (WDDescRequeteWDR d : ListeRequetes.creer())
		{
			// The last error is cleared first, so a message left by an earlier query cannot be
			// blamed on this one.
			WDErreurManager.setDerniereErreur("", 0);
			executer(d.getNomFichierWDR());
			// Delete queries give no rows to read, so only the other queries are also read once.
			if (!d.getCodeSQLOriginal().trim().toUpperCase().startsWith("DELETE"))
			{
				WDAPIHF.hLitPremier(f(d.getNomFichierWDR()));
			}
			// The query's name is the failure message, pointing at the query that failed.
			assertEquals(d.getNomFichierWDR(), "", WDErreurManager.getDerniereErreur());
		}
	}

	@Test
	public void connexionServeurOuverteAvecLeReglageEtSonFichier()
	{
		// This connection opens from the server setting and reads the state row given in the setup
		// data.
		WDObjet perso = WDAPIHF.getConnexion("TechnisolPerso");
		assertTrue(WDAPIHF.hOuvreConnexion(perso).getBoolean());
		assertTrue(WDAPIHF.hLitPremier(f("prospection_etat")).getBoolean());
		assertEquals("A relancer", r("prospection_etat", "etat").getString());
		assertTrue(WDAPIHF.hFermeConnexion(perso).getBoolean());

		// Without the setting, the server connection cannot open and leaves an error message.
		System.clearProperty(Reglages.SERVEUR_DB);
		assertFalse(WDAPIHF.hOuvreConnexion(WDAPIHF.getConnexion("ConnexionServeur")).getBoolean());
		assertFalse(WDAPIHF.hErreurInfo().getString().isEmpty());
		// The temporary root holds only the server folder, not the database files, so opening
		// fails again and no state row can be read.
		System.setProperty(Reglages.SERVEUR_DB, tmp.getRoot().getPath());
		assertFalse(WDAPIHF.hOuvreConnexion(perso).getBoolean());
		assertFalse(WDAPIHF.hLitPremier(f("prospection_etat")).getBoolean());
	}
}
