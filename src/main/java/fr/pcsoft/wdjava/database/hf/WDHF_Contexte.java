/*
 * Keeps one context at a time for the whole application, reached through getInstance and replaced
 * by nouveau. Connections, data files and queries each sit in their own map, keyed by the cleaned,
 * normalised name. Insertion order is kept, which decides which local connection an empty name
 * returns. The lookups layer on each other: a data file is tried before a query, lookupFile adds
 * the unknown-name error, and the remaining finders are aliases or narrower searches.
 */
package fr.pcsoft.wdjava.database.hf;

import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.database.hf.requete.HFQuery;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The HF context of the application: the connections and data files the analysis describes and
 * the queries the project registers, looked up by name (case and accents ignored).
 */
public class WDHF_Contexte
{
	private static WDHF_Contexte instance = new WDHF_Contexte();

	private final Map<String, WDHF_Connexion> connexions = new LinkedHashMap<>();
	private final Map<String, HfCursor> fichiers = new LinkedHashMap<>();
	private final Map<String, HFQuery> requetes = new LinkedHashMap<>();
	private String repertoireDefaut = "";

	public static WDHF_Contexte getInstance()
	{
		return instance;
	}

	/** Starts an empty context (the previous one's connections are closed). */
	static WDHF_Contexte nouveau()
	{
		// The old connections are closed before the instance is replaced, because fermer resolves
		// shared connections through getInstance and must still find the old context.
		for (WDHF_Connexion c : instance.connexions.values())
		{
			c.fermer();
		}
		instance = new WDHF_Contexte();
		return instance;
	}

	private static String cle(String nom)
	{
		// Names that differ only by case or accents map to the same key, and registering an item
		// with an existing key replaces the earlier one.
		return StringUtils.normalizeName(StringUtils.cleanName(nom));
	}

	public void ajouterConnexion(WDHF_Connexion connexion)
	{
		connexions.put(cle(connexion.getNom()), connexion);
	}

	public void ajouterFichier(HfCursor fichier)
	{
		fichiers.put(cle(fichier.getNomLogiqueFichier()), fichier);
	}

	/** Registers a query under a name (its WDR file name). */
	public void ajouterRequete(String nom, HFQuery requete)
	{
		requetes.put(cle(nom), requete);
	}

	/** The folder of the HF data files, from the analysis. */
	public void setRepertoireDefaut(String repertoire)
	{
		repertoireDefaut = repertoire == null ? "" : repertoire;
	}

	public String getRepertoireDefaut()
	{
		return repertoireDefaut;
	}

	/** The connection of this name ("" is the first local one), or null. */
	public WDHF_Connexion getConnexion(String nom)
	{
		if (StringUtils.isEmpty(nom))
		{
			// Connections are scanned in registration order, and null is returned when none is
			// local.
			for (WDHF_Connexion c : connexions.values())
			{
				if (c.getType() == WDHF_Connexion.TYPE_LOCALE)
				{
					return c;
				}
			}
			return null;
		}
		return connexions.get(cle(nom));
	}

	public Collection<WDHF_Connexion> getConnexions()
	{
		return connexions.values();
	}

	public Collection<HfCursor> getFichiers()
	{
		return fichiers.values();
	}

	/** The data file of this name, or null. */
	public HfCursor getFichier(String nom)
	{
		return nom == null ? null : fichiers.get(cle(nom));
	}

	public HfCursor findFichier(String nom, boolean erreur)
	{
		return lookupFile(nom, erreur);
	}

	/** The query of this name, or null. */
	public HFQuery getRequete(String nom)
	{
		return nom == null ? null : requetes.get(cle(nom));
	}

	/** The data file or query of this name, or null. */
	public HfCursor findFile(String nom)
	{
		HfCursor f = getFichier(nom);
		// When a data file and a query share a name, the data file is returned.
		return f != null ? f : getRequete(nom);
	}

	/** As findFile; an unknown name is an error if erreur. */
	public HfCursor lookupFile(String nom, boolean erreur)
	{
		HfCursor f = findFile(nom);
		if (f == null && erreur)
		{
			// The message includes the unknown name.
			WDErreurManager.raiseError(Messages.getErrorMessage("#ERREUR_HF_FICHIER_INCONNU", nom));
		}
		return f;
	}

	public HfCursor getFile(String nom)
	{
		return lookupFile(nom, true);
	}

	/** The data file whose abbreviation is this name, or null. */
	public HfCursor findFileFallback(String nom)
	{
		for (HfCursor f : fichiers.values())
		{
			// Both abbreviations go through the same cleaning as the map keys, so differences of
			// case or accents still match; files without an abbreviation are skipped.
			if (f.getAbreviationFichier() != null && cle(f.getAbreviationFichier()).equals(cle(nom)))
			{
				return f;
			}
		}
		return null;
	}

	public HfCursor resolveFile(String nom)
	{
		return findFile(nom);
	}

	/** The data file or query of this name if it is open, else null. */
	public HfCursor findOpenFile(String nom)
	{
		HfCursor f = findFile(nom);
		// A known but closed file or query gives null, exactly as an unknown name does.
		return f != null && f.isOuvert() ? f : null;
	}
}
