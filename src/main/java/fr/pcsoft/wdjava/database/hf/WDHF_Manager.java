/*
 * Loads the HF layer at start-up and answers the engine's calls about saved positions and
 * failures. init records the Android context, opens the analysis resource and hands it to
 * chargerAnalyse, which parses the XML into a new HF context through AnalysisXmlHandler; only
 * after that does creerFichiersLocaux create the missing files of local connections. Saved
 * positions share one static map from id to a Runnable that goes back there; every method touching
 * it holds the class lock.
 */
package fr.pcsoft.wdjava.database.hf;

import analysis.AnalysisXmlHandler;
import android.content.Context;
import fr.pcsoft.wdjava.core.application.AppContext;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.database.hf.requete.WDRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.jni.WDJNIException;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.SAXParserFactory;

/**
 * Starts the HF layer: loads the analysis into the HF context, creates the local data files that
 * do not exist, registers the project's queries; and turns the engine's failures into errors.
 */
public final class WDHF_Manager
{
	private WDHF_Manager()
	{
	}

	/**
	 * At the application's start: loads the analysis (raw resource rawAnalyse) and creates the
	 * data files of the local connection that do not exist yet.
	 */
	public static void init(Context context, int rawAnalyse)
	{
		AppContext.getInstance().setContext(context);
		// Only closing the stream can raise the IOException caught here: parse failures already
		// leave chargerAnalyse as a WDException, which passes through unchanged.
		try (InputStream in = context.getResources().openRawResource(rawAnalyse))
		{
			chargerAnalyse(in);
		}
		catch (java.io.IOException e)
		{
			throw new WDException(e.getMessage(), e);
		}
		// Reached only when the analysis loaded without an exception, so no file is created from a
		// partly read analysis.
		creerFichiersLocaux();
	}

	/** Reads an analysis (its XML) into a new HF context. */
	public static WDHF_Contexte chargerAnalyse(InputStream in)
	{
		WDHF_Contexte contexte = WDHF_Contexte.nouveau();
		AnalysisXmlHandler handler = new AnalysisXmlHandler(contexte);
		try
		{
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// With namespace awareness the handler receives local names and namespace URIs in its
			// element callbacks.
			factory.setNamespaceAware(true);
			factory.newSAXParser().parse(in, handler);
		}
		catch (Exception e)
		{
			// Parser configuration, SAX and I/O failures all become one WDException with the same
			// message, the original kept as cause.
			throw new WDException(e.getMessage(), e);
		}
		// Runs only after a complete parse; on failure the exception skips it.
		handler.reset();
		return contexte;
	}

	/** Creates the data files of the local connections that their database does not hold. */
	public static void creerFichiersLocaux()
	{
		WDHF_Contexte contexte = WDHF_Contexte.getInstance();
		for (HfCursor f : contexte.getFichiers())
		{
			WDHF_Connexion c = contexte.getConnexion(f.connexionName);
			// A file whose connection name is unknown gets null and is skipped; since existing
			// files are left alone, calling this again only creates what is still missing.
			if (c != null && c.getType() == WDHF_Connexion.TYPE_LOCALE && !f.existe())
			{
				f.creation();
			}
		}
	}

	/** Registers the project's queries, each under its WDR file name (and its logical name). */
	public static void ajouterRequetes(WDDescRequeteWDR... descriptions)
	{
		WDHF_Contexte contexte = WDHF_Contexte.getInstance();
		for (WDDescRequeteWDR d : descriptions)
		{
			WDRequete requete = new WDRequete(d);
			contexte.ajouterRequete(d.getNomFichierWDR(), requete);
			// The same WDRequete object is registered under both names; when getNomLogique is not
			// overridden, the two names are equal.
			contexte.ajouterRequete(d.getNomLogique(), requete);
		}
	}

	/**
	 * Id to the action that returns to a saved position; restaurerPosition keeps the entry,
	 * retourPosition and libererPosition remove it.
	 */
	private static final Map<Integer, Runnable> positions = new HashMap<>();
	/**
	 * Ids start at 1 and grow by one per save, so a freed id is not handed out again until the
	 * counter wraps past Integer.MAX_VALUE.
	 */
	private static int prochainePosition = 1;

	/** Keeps a saved position: its id. */
	static synchronized int sauverPosition(Runnable retour)
	{
		positions.put(prochainePosition, retour);
		// Post-increment returns the id just stored, then advances the counter.
		return prochainePosition++;
	}

	static synchronized boolean estSauvee(int id)
	{
		return positions.containsKey(id);
	}

	/** Goes back to a saved position and keeps it (options: 2 asks for the record locked; the local files have no locks). */
	public static synchronized boolean restaurerPosition(int id, int options)
	{
		Runnable retour = positions.get(id);
		if (retour != null)
		{
			// Runs while the class lock is held, so other threads saving or restoring positions
			// wait until it returns.
			retour.run();
		}
		return retour != null;
	}

	/** The lock a saved position's record is read with (2 locked, 0 free): the local files have no locks, so the record stays as it is; false for an unknown position. */
	public static boolean setRecordMode(int id, int mode)
	{
		// The answer only tells whether the id is still saved.
		return estSauvee(id);
	}

	/** Forgets a saved position. */
	public static synchronized void libererPosition(int id)
	{
		positions.remove(id);
	}

	/** The data file or query of this name (null when the analysis has none). */
	public static HfCursor getCursor(String nom)
	{
		return WDHF_Contexte.getInstance().getFile(nom);
	}

	/** Goes back to a saved position (and forgets it). */
	public static synchronized boolean retourPosition(int id, int options)
	{
		// remove both fetches and forgets the entry, so a second call with the same id returns
		// false.
		Runnable retour = positions.remove(id);
		if (retour != null)
		{
			retour.run();
		}
		return retour != null;
	}

	/** The native engine reported a failure. */
	public static void handleError(AccesHF acces)
	{
		// Always records the same message with code 0.
		WDErreurManager.setDerniereErreur("Moteur HF natif indisponible.", 0);
	}

	/** A call to the native engine failed. */
	public static void handleJNIException(WDJNIException e, AccesHF acces)
	{
		// The engine's own message and code are passed on as the last error.
		WDErreurManager.setDerniereErreur(e.getMessage(), e.getCode());
	}
}
