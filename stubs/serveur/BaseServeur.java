package serveur;

import fr.pcsoft.wdjava.core.application.Reglages;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.database.hf.HfCursor;
import fr.pcsoft.wdjava.database.hf.HfPosition;
import fr.pcsoft.wdjava.database.hf.WDHF_Connexion;
import fr.pcsoft.wdjava.database.hf.WDHF_Contexte;
import fr.pcsoft.wdjava.database.hf.WDHF_Manager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the company's database server (not part of the app): creates, in a folder, the
 * SQLite files of the analysis's server connections (type 2: one file per connection, named by
 * its database) with the tables of their data files, then adds the rows of a plain data file.
 * The app reaches that folder through the setting prepa_devis.serveur.db.
 * <p>
 * Usage: {@code BaseServeur <folder> [data file] [analysis, default src/main/res/raw/analyse.xml]}.
 * Data file (UTF-8): a line {@code [File]} starts a data file's rows, the next line names its
 * items separated by ';', each following line gives a record's values in that order (';' between
 * them; dates YYYYMMDD, booleans 0/1; an item left out keeps its default; an automatic id given is
 * kept, else one is assigned). Blank lines and lines starting with '#' are skipped.
 */
public final class BaseServeur
{
	private BaseServeur()
	{
	}

	public static void main(String[] args) throws IOException
	{
		if (args.length < 1)
		{
			System.err.println("BaseServeur <dossier> [données.txt] [analyse.xml]");
			System.exit(2);
		}
		File analyse = new File(args.length > 2 ? args[2] : "src/main/res/raw/analyse.xml");
		try (InputStream a = new FileInputStream(analyse);
				Reader d = args.length > 1 ? new InputStreamReader(new FileInputStream(args[1]), StandardCharsets.UTF_8) : null)
		{
			int n = creer(new File(args[0]), a, d);
			System.out.println(n + " enregistrement(s) ajouté(s) dans " + new File(args[0]).getAbsolutePath());
		}
		catch (WDException e)
		{
			System.err.println(e.getMessage());
			System.exit(1);
		}
	}

	/** Creates the server database files in dossier from the analysis and loads the data (may be null): the records added. */
	public static int creer(File dossier, InputStream analyse, Reader donnees) throws IOException
	{
		String avant = System.getProperty(Reglages.SERVEUR_DB);
		System.setProperty(Reglages.SERVEUR_DB, dossier.getAbsolutePath());
		WDHF_Contexte contexte = WDHF_Manager.chargerAnalyse(analyse);
		try
		{
			dossier.mkdirs();
			for (WDHF_Connexion c : contexte.getConnexions())
			{
				if (c.getType() == WDHF_Connexion.TYPE_SERVEUR)
				{
					File f = new File(dossier, c.getBaseDeDonnees());
					f.delete();
					f.createNewFile();
				}
			}
			for (HfCursor f : contexte.getFichiers())
			{
				WDHF_Connexion c = contexte.getConnexion(f.getConnexion().getString());
				if (c != null && c.getType() == WDHF_Connexion.TYPE_SERVEUR && !f.creation())
				{
					throw new WDException(WDErreurManager.getDerniereErreur());
				}
			}
			return donnees == null ? 0 : charger(contexte, new BufferedReader(donnees));
		}
		finally
		{
			for (WDHF_Connexion c : contexte.getConnexions())
			{
				c.fermer();
			}
			if (avant == null)
			{
				System.clearProperty(Reglages.SERVEUR_DB);
			}
			else
			{
				System.setProperty(Reglages.SERVEUR_DB, avant);
			}
		}
	}

	private static int charger(WDHF_Contexte contexte, BufferedReader lecteur) throws IOException
	{
		HfCursor fichier = null;
		String[] rubriques = null;
		int n = 0;
		String ligne;
		while ((ligne = lecteur.readLine()) != null)
		{
			String l = ligne.trim();
			if (l.isEmpty() || l.startsWith("#"))
			{
				continue;
			}
			if (l.startsWith("[") && l.endsWith("]"))
			{
				fichier = contexte.getFile(l.substring(1, l.length() - 1).trim());
				rubriques = null;
			}
			else if (fichier != null && rubriques == null)
			{
				rubriques = l.split(";", -1);
			}
			else if (fichier != null)
			{
				String[] valeurs = ligne.split(";", -1);
				fichier.razEnregistrement();
				boolean idDonne = false;
				for (int i = 0; i < rubriques.length && i < valeurs.length; i++)
				{
					HfPosition p = fichier.getRubriqueByName(rubriques[i].trim());
					if (p == null)
					{
						throw new WDException("Rubrique inconnue : " + fichier.getNomLogiqueFichier() + "." + rubriques[i].trim());
					}
					p.setValeur(valeurs[i]);
					idDonne |= p.isAutoId();
				}
				if (!fichier.ajoute(idDonne))
				{
					throw new WDException(WDErreurManager.getDerniereErreur());
				}
				n++;
			}
		}
		return n;
	}
}
