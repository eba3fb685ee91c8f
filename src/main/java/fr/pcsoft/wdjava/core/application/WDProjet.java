/*
 * Base of the generated project class. Its constructor registers the instance with AppContext's
 * singleton, and lancer runs initialiser at most once before opening the first window. Collections
 * and elements are found by name through reflection. It also answers ApplicationConfig with the
 * FRANCAIS locale, empty project information and a locale-change callback that does nothing.
 */
package fr.pcsoft.wdjava.core.application;

import fr.pcsoft.wdjava.database.hf.WDHF_Contexte;
import fr.pcsoft.wdjava.database.hf.requete.HFQuery;
import fr.pcsoft.wdjava.database.hf.requete.parsing.DescRequete;

import java.lang.reflect.Field;

/**
 * Base of the project class: the set of elements that make the application (its windows,
 * internal windows and globals are fields "mWD_<name>" and "vWD_<name>" of the generated
 * subclass). Starting the application initialises the project (initialiser) and opens its first
 * window (ouvrirPremiereFenetre).
 */
public abstract class WDProjet implements IWDEnsembleElement, ApplicationConfig
{
	private static final int FRANCAIS = 5;
	/**
	 * Set before initialiser runs, so a re-entrant call from inside initialiser does nothing, and
	 * an initialiser that fails is never run again.
	 */
	private boolean initialise;

	protected WDProjet()
	{
		// Registration happens during construction, so AppContext already holds the project before
		// the generated subclass's field initialisers and constructor body run.
		AppContext.getInstance().setProjet(this);
	}

	public abstract String getNomProjet();

	/** Loads what the application needs (analysis, connections, queries, globals). */
	protected abstract void initialiser();

	/** Opens the first window. */
	protected abstract void ouvrirPremiereFenetre();

	/** The application starts: initialises the project the first time, then opens its first window. */
	public final void lancer()
	{
		initialiserProjet();
		ouvrirPremiereFenetre();
	}

	/** Initialises the project the first time (the app started by its widget opens no window). */
	public final void initialiserProjet()
	{
		if (!initialise)
		{
			initialise = true;
			initialiser();
		}
	}

	/** The project's collection of procedures of this name (its generated class GWDCP<nom>), or null. */
	public WDCollProc getCollectionByName(String nom)
	{
		try
		{
			// For a project in package p and nom "Outils", this loads p.GWDCPOutils and calls its
			// static getInstance. A missing class or method gives null, and so does an instance
			// that is not a WDCollProc.
			Object c = Class.forName(getClass().getPackage().getName() + ".GWDCP" + nom).getMethod("getInstance").invoke(null);
			return c instanceof WDCollProc ? (WDCollProc) c : null;
		}
		catch (ReflectiveOperationException e)
		{
			return null;
		}
	}

	/** The project's element (window, internal window) of this name, or null. */
	public Object getElementProjet(String nom)
	{
		try
		{
			// getField finds only public fields, inherited ones included; for example nom
			// "Accueil" reads mWD_Accueil.
			Field f = getClass().getField("mWD_" + nom);
			return f.get(this);
		}
		catch (ReflectiveOperationException e)
		{
			return null;
		}
	}

	/** The project's windows use the Material Design themes (an Android project's do). */
	public boolean isActiveThemeMaterialDesign()
	{
		return true;
	}

	/** The description of the project's query of this name (its WDR file's or logical name), or null. */
	public DescRequete getRequeteWDR(String nom)
	{
		HFQuery requete = WDHF_Contexte.getInstance().getRequete(nom);
		return requete != null ? requete.getDescRequete() : null;
	}

	@Override
	public int getLocaleCode()
	{
		return FRANCAIS;
	}

	@Override
	public ProjectInfo getProjectInfo()
	{
		return () -> "";
	}

	@Override
	public void onLocaleChanged(int codeLocale)
	{
	}
}
