/*
 * Ties an internal window's life to its host control. The window is looked up by name in the
 * project the first time it is needed. It is opened when the host loads or builds its view, and it
 * is closed and dropped when the host unloads. The inherited fenetreInterne field keeps the window
 * between those calls.
 */
package fr.pcsoft.wdjava.ui.champs.fenetreinterne;

import android.content.Context;
import android.view.View;

import fr.pcsoft.wdjava.core.application.AppContext;
import fr.pcsoft.wdjava.ui.champs.ChampBase;

/** The control that shows an internal window of the project (its fenetreInterne) in a window. */
public class WDChampFenetreInterne extends ChampBase
{
	/**
	 * While this is empty, no window is looked up in the project.
	 */
	private String nomFenetreInterne = "";

	/** The internal window shown (its name in the project). */
	public void setFenetreInterne(String nom)
	{
		nomFenetreInterne = nom;
	}

	public void setCouleurTexteAutomatique(int couleur)
	{
	}

	protected boolean isAvecAscenseurAuto()
	{
		return false;
	}

	protected boolean isBalayageVertical()
	{
		return false;
	}

	/** The internal window is opened (its declarations and initialisation) with its host window. */
	@Override
	public void charger()
	{
		getFenetreInterneAffichee();
	}

	@Override
	public void decharger()
	{
		if (fenetreInterne != null)
		{
			// Closing passes no returned value; the field is then cleared, so the next load looks
			// the window up again.
			fenetreInterne.fermer(null);
			fenetreInterne = null;
		}
	}

	/** The internal window shown, opened the first time it is asked for. */
	public WDFenetreInterne getFenetreInterneAffichee()
	{
		if (fenetreInterne == null && !nomFenetreInterne.isEmpty())
		{
			fenetreInterne = (WDFenetreInterne) AppContext.getInstance().getProjet().getElementProjet(nomFenetreInterne);
		}
		// A window that is already open is not reopened, so charger and creerVue may both call
		// this without running the initialisation twice.
		if (fenetreInterne != null && !fenetreInterne.isOuverte())
		{
			// The parent is set before opening, so the window's code sees its host.
			fenetreInterne.setPere(this);
			fenetreInterne.ouvrir(null);
		}
		return fenetreInterne;
	}

	@Override
	protected View creerVue(Context context)
	{
		// Opens the window before the view is built, in case the view is made before charger has
		// run.
		getFenetreInterneAffichee();
		return super.creerVue(context);
	}
}
