/*
 * Entry points of the language's HF functions. Each one resolves its file, query, item or
 * connection and then delegates to the cursor or connection classes. An object of the right type
 * is used directly; otherwise it is looked up by name through WDHF_Contexte. Reads go through lu,
 * which runs a query that has not been run yet before reading it. Most functions run inside faire,
 * which records a WDErreur as the last error and returns false. hEnDehors, hTrouve and hRAZ call
 * the cursor directly instead.
 */
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreur;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.database.hf.HfCursor;
import fr.pcsoft.wdjava.database.hf.HfPosition;
import fr.pcsoft.wdjava.database.hf.WDHF_Connexion;
import fr.pcsoft.wdjava.database.hf.WDHF_Contexte;
import fr.pcsoft.wdjava.database.hf.requete.HFQuery;
import fr.pcsoft.wdjava.database.hf.requete.WDRequete;

import java.util.function.BooleanSupplier;

/**
 * The HF functions of the language on data files, queries and connections. A function that
 * fails records its error (hErreurInfo gives it) and returns false.
 */
public final class WDAPIHF
{
	private WDAPIHF()
	{
	}

	/** The data file or query of this name. */
	public static HfCursor getFichierSansCasseNiAccent(String nom)
	{
		return WDHF_Contexte.getInstance().getFile(nom);
	}

	/** The query of this name. */
	public static WDRequete getRequeteSansCasseNiAccent(String nom)
	{
		HFQuery q = WDHF_Contexte.getInstance().getRequete(nom);
		if (!(q instanceof WDRequete))
		{
			// Also raised when the name belongs to a data file rather than to a WDRequete.
			WDErreurManager.raiseError(Messages.getErrorMessage("#REQUETE_INEXISTANTE", nom));
		}
		return (WDRequete) q;
	}

	/** An item named without its file: the file it is used with resolves it. */
	public static WDObjet getRubriqueSansCasseNiAccent(String nom)
	{
		// Only the name is kept; rubrique later looks it up on the file of the call that uses it.
		return new WDChaine(nom);
	}

	/** The connection of this name. */
	public static WDHF_Connexion getConnexion(String nom)
	{
		WDHF_Connexion c = WDHF_Contexte.getInstance().getConnexion(nom);
		if (c == null)
		{
			WDErreurManager.raiseError(Messages.getErrorMessage("#ERREUR_HF_CONNEXION_BASE", nom, ""));
		}
		return c;
	}

	private static WDBooleen faire(BooleanSupplier operation)
	{
		try
		{
			// A WDErreur thrown during the operation is recorded with its message and code for
			// hErreurInfo, and the result becomes false. Any other exception passes through.
			return new WDBooleen(operation.getAsBoolean());
		}
		catch (WDErreur e)
		{
			WDErreurManager.setDerniereErreur(e.getMessage(), e.getCode());
			return new WDBooleen(false);
		}
	}

	private static HfCursor fichier(WDObjet f)
	{
		// An object already of cursor type is used as it is; otherwise its text is taken as the
		// name of a file or query.
		HfCursor c = f.checkType(HfCursor.class);
		return c != null ? c : WDHF_Contexte.getInstance().getFile(f.getString());
	}

	private static HfPosition rubrique(HfCursor c, WDObjet r)
	{
		// When no item is given, null is passed unchanged to the cursor's read calls.
		if (r == null)
		{
			return null;
		}
		// Accepts either an HfPosition or any object whose text names an item. An unknown item
		// raises an error that names both the item and the file.
		String nom = r instanceof HfPosition ? ((HfPosition) r).getName() : r.getString();
		HfPosition p = c.getRubriqueByName(nom);
		if (p == null)
		{
			WDErreurManager.raiseError(Messages.getErrorMessage("#ERREUR_HF_RUBRIQUE_INCONNUE", nom, c.getNomLogiqueFichier()));
		}
		return p;
	}

	/** A query not run yet is run (without parameters) before it is read. */
	private static HfCursor lu(WDObjet f)
	{
		HfCursor c = fichier(f);
		// Guarded by isInit, so a query that has already run keeps its result and position. The
		// implicit run uses an empty text, mode 0 and no parameters.
		if (c.isRequete() && !((HFQuery) c).isInit())
		{
			((HFQuery) c).executer("", 0, null, true);
		}
		return c;
	}

	/** Runs a query with its parameters in order (NULL: the condition is left out); mode 8192: hModifie writes its file. */
	public static WDBooleen hExecuteRequete(WDObjet requete, WDObjet mode, WDObjet... parametres)
	{
		return faire(() -> {
			HfCursor c = fichier(requete);
			if (!c.isRequete())
			{
				WDErreurManager.raiseError(Messages.getErrorMessage("#REQUETE_INEXISTANTE", c.getNomLogiqueFichier()));
			}
			// The same mode goes both to setModeExecution, which keeps it on the cursor, and to
			// executer for this run.
			c.setModeExecution(mode.getInt());
			return ((HFQuery) c).executer("", mode.getInt(), parametres, true);
		});
	}

	public static WDBooleen hLitPremier(WDObjet f)
	{
		return hLitPremier(f, null);
	}

	public static WDBooleen hLitPremier(WDObjet f, WDObjet rub)
	{
		return faire(() -> {
			HfCursor c = lu(f);
			return c.lirePremier(rubrique(c, rub));
		});
	}

	public static WDBooleen hLitDernier(WDObjet f, WDObjet rub)
	{
		return faire(() -> {
			HfCursor c = lu(f);
			return c.lireDernier(rubrique(c, rub));
		});
	}

	public static WDBooleen hLitSuivant(WDObjet f)
	{
		return hLitSuivant(f, null);
	}

	public static WDBooleen hLitSuivant(WDObjet f, WDObjet rub)
	{
		return faire(() -> {
			HfCursor c = lu(f);
			return c.lireSuivant(rubrique(c, rub));
		});
	}

	public static WDBooleen hLitPrecedent(WDObjet f)
	{
		return faire(() -> {
			HfCursor c = lu(f);
			// There is no item overload, so lireSuivantPrecedent always receives a null item.
			return c.lireSuivantPrecedent(null, false, 1);
		});
	}

	/** Reads the first record whose item rub equals valeur. */
	public static WDBooleen hLitRecherchePremier(WDObjet f, WDObjet rub, WDObjet valeur)
	{
		return faire(() -> {
			HfCursor c = lu(f);
			return c.lireRecherchePremier(rubrique(c, rub), valeur);
		});
	}

	public static WDBooleen hEnDehors(WDObjet f)
	{
		// Not wrapped in faire, so an error raised while resolving the file is not caught here.
		return new WDBooleen(fichier(f).getHEnDehors());
	}

	public static WDBooleen hTrouve(WDObjet f)
	{
		return new WDBooleen(fichier(f).getHTrouve());
	}

	public static WDBooleen hAjoute(WDObjet f)
	{
		return faire(() -> fichier(f).ajoute());
	}

	public static WDBooleen hModifie(WDObjet f)
	{
		return faire(() -> fichier(f).modifie());
	}

	public static WDBooleen hSupprime(WDObjet f)
	{
		return faire(() -> fichier(f).supprime());
	}

	/** Clears the record buffer of the file (the values of a new record). */
	public static WDBooleen hRAZ(WDObjet f)
	{
		// Always returns true; the call is not wrapped in faire.
		fichier(f).razEnregistrement();
		return new WDBooleen(true);
	}

	public static WDBooleen hSupprimeTout(WDObjet f)
	{
		return faire(() -> fichier(f).supprimeTout());
	}

	/** Creates the data file empty. */
	public static WDBooleen hCreation(WDObjet f)
	{
		return faire(() -> fichier(f).creation());
	}

	public static WDBooleen hReindexe(WDObjet f)
	{
		return faire(() -> fichier(f).reindexe());
	}

	public static WDBooleen hReindexe(WDObjet f, int mode)
	{
		// The mode does not change the call: both overloads run reindexe alone.
		return hReindexe(f);
	}

	/** The message of the last error. */
	public static WDChaine hErreurInfo()
	{
		return new WDChaine(WDErreurManager.getDerniereErreur());
	}

	/** A piece of the last HF error: the runtime records only its message, which every piece gives. */
	public static WDChaine hErreurInfo(int info)
	{
		// Every info number gives the same message.
		return hErreurInfo();
	}

	private static WDHF_Connexion connexion(WDObjet c)
	{
		WDHF_Connexion x = c.checkType(WDHF_Connexion.class);
		// Follows the same rule as fichier: an object of connection type is used first, otherwise
		// getConnexion looks it up by name and raises an error when none exists.
		return x != null ? x : getConnexion(c.getString());
	}

	/** Opens a connection: false (the error recorded) when its database cannot be reached. */
	public static WDBooleen hOuvreConnexion(WDObjet c)
	{
		return faire(() -> connexion(c).ouvrir());
	}

	public static WDBooleen hFermeConnexion(WDObjet c)
	{
		return faire(() -> connexion(c).fermer());
	}
}
