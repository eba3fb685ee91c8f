/*
 * Describes one connection and opens, closes and reports its database access. Every access-related
 * call first resolves the shared connection, meaning the connection of the same name registered in
 * WDHF_Contexte, and acts on that object's fields. As a result, a variable named like an analysis
 * connection opens and closes the analysis connection, using that connection's description rather
 * than its own. Type 1 opens an AndroidSqliteConnection. Any other type looks for a database file
 * in the folder named by the setting and opens it through SqliteJdbcConnector.
 */
package fr.pcsoft.wdjava.database.hf;

import db.sql.AndroidSqliteConnection;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.Reglages;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.database.relational.jdbc.SqliteJdbcConnector;

import java.io.File;

/**
 * A connection of the analysis (or a Connexion variable): its name, type, source, user, password
 * and database. Type 1 is the local database on the device (Android SQLite, the file under the
 * app's files); type 2 the company's server database, reached here through JDBC to the SQLite
 * file named after its database in the folder of the setting Reglages.SERVEUR_DB: with no
 * setting or no file, the connection cannot open. Connections of the same name share one access.
 */
public class WDHF_Connexion extends WDObjet
{
	/** Local database on the device. */
	public static final int TYPE_LOCALE = 1;
	/** Server database. */
	public static final int TYPE_SERVEUR = 2;

	private String nom = "";
	private int type = TYPE_LOCALE;
	private String source = "";
	private String utilisateur = "";
	private String motDePasse = "";
	private String baseDeDonnees = "";
	/**
	 * Only the shared connection's field matters here; it is null while the connection is closed.
	 */
	private DatabaseAccess acces;

	public WDHF_Connexion()
	{
	}

	public WDHF_Connexion(String nom, int type)
	{
		this.nom = nom == null ? "" : nom;
		this.type = type;
	}

	public String getNom()
	{
		return nom;
	}

	public int getType()
	{
		return type;
	}

	public void setSource(String source)
	{
		this.source = source;
	}

	public void setUtilisateur(String utilisateur)
	{
		this.utilisateur = utilisateur;
	}

	public void setMotDePasse(String motDePasse)
	{
		this.motDePasse = motDePasse;
	}

	public void setBaseDeDonnees(String baseDeDonnees)
	{
		this.baseDeDonnees = baseDeDonnees;
	}

	public String getBaseDeDonnees()
	{
		return baseDeDonnees;
	}

	/** The connection that holds the access: the one of this name in the analysis, else this one. */
	private WDHF_Connexion getPartagee()
	{
		// With an empty name, the context returns its first local connection, so an unnamed
		// connection shares that one's access.
		WDHF_Connexion c = WDHF_Contexte.getInstance().getConnexion(nom);
		return c != null ? c : this;
	}

	public boolean isOuverte()
	{
		WDHF_Connexion c = getPartagee();
		return c.acces != null && c.acces.isOpen();
	}

	/** Opens the connection; false, with the error recorded, if it cannot. */
	public boolean ouvrir()
	{
		// Connection uses the shared object's type, source, user, password and database, not
		// necessarily this object's.
		return getPartagee().connecter();
	}

	private boolean connecter()
	{
		// An access that is already open is reused, so calling ouvrir twice connects only once.
		if (acces != null && acces.isOpen())
		{
			return true;
		}
		if (type == TYPE_LOCALE)
		{
			AndroidSqliteConnection a = new AndroidSqliteConnection();
			if (a.connect(source, "", utilisateur, baseDeDonnees, motDePasse))
			{
				acces = a;
			}
			return acces != null;
		}
		String dossier = Reglages.get(Reglages.SERVEUR_DB);
		// The file is baseDeDonnees, or nom plus ".db" when that is empty. For example, nom
		// "Ventes" with no database gives Ventes.db in the setting's folder.
		File f = dossier == null ? null : new File(dossier, baseDeDonnees.isEmpty() ? nom + ".db" : baseDeDonnees);
		if (f == null || !f.isFile())
		{
			// The error message receives the name and the path, or an empty path when the setting
			// is missing, and is recorded with code 70018.
			WDErreurManager.setDerniereErreur(Messages.getErrorMessage("#ERREUR_HF_CONNEXION_BASE", nom, f == null ? "" : f.getPath()), 70018);
			return false;
		}
		SqliteJdbcConnector j = new SqliteJdbcConnector();
		// The JDBC URL is built from the file's absolute path, and the driver class is named
		// explicitly.
		if (j.connect("jdbc:sqlite:" + f.getAbsolutePath(), utilisateur, motDePasse, nom, "org.sqlite.JDBC"))
		{
			acces = j;
		}
		return acces != null;
	}

	/** Closes the connection. */
	public boolean fermer()
	{
		WDHF_Connexion c = getPartagee();
		if (c.acces != null)
		{
			// The access is released and then cleared, so isOuverte turns false and the next
			// ouvrir connects again.
			c.acces.release();
			c.acces = null;
		}
		// The result is always true, even when nothing was open.
		return true;
	}

	/** The access to the database (null while closed). */
	public DatabaseAccess getDBAccess()
	{
		return getPartagee().acces;
	}

	public int getHandle()
	{
		// Connections that resolve to the same shared object get the same handle.
		return System.identityHashCode(getPartagee());
	}

	private void copier(WDHF_Connexion c)
	{
		// The name and the access are not copied; setValeur sets the name itself, and the access
		// comes through the shared connection.
		type = c.type;
		source = c.source;
		utilisateur = c.utilisateur;
		motDePasse = c.motDePasse;
		baseDeDonnees = c.baseDeDonnees;
	}

	@Override
	public String getString()
	{
		return nom;
	}

	/** Takes another connection's description (a Connexion variable assigned a connection). */
	@Override
	public void setValeur(WDObjet v)
	{
		WDObjet source = v == null ? NULL : v.getValeur();
		if (source instanceof WDHF_Connexion)
		{
			nom = ((WDHF_Connexion) source).nom;
			copier((WDHF_Connexion) source);
		}
		else
		{
			// A value that is not a connection changes only the name, so the current description
			// is kept.
			nom = source.getString();
		}
	}
}
