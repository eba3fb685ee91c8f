/*
 * Gives the language's planning functions. Each one checks its first argument through the shared
 * planning helper, which raises a type error for anything that is not a planning control, and then
 * hands the call to WDChampPlanning. Adding an appointment also checks the second argument, which
 * must be a WDRendezVous.
 */
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.rdv.WDRendezVous;
import fr.pcsoft.wdjava.ui.champs.time.scheduler.WDChampPlanning;

/**
 * The planning functions: PlanningAjouteRessource, PlanningAjouteRendezVous, PlanningSupprimeTout,
 * PlanningHeureAffichée.
 */
public class WDAPIPlanning
{
	/** Adds a resource (a text; with gLien, the text shown and the value appointments give). */
	public static void planningAjouteRessource(WDObjet planning, String ressource)
	{
		planning(planning).ajouterRessource(ressource);
	}

	/** Adds a copy of the appointment; the appointment stays free to be filled again. */
	public static void planningAjouteRendezVous(WDObjet planning, WDObjet rendezVous)
	{
		// A null argument gets the same type error as a value of another type, and the error names
		// parameter 2.
		WDRendezVous rdv = rendezVous == null ? null : rendezVous.checkType(WDRendezVous.class);
		if (rdv == null)
		{
			WDErreurManager.raiseError(Messages.getErrorMessage("PARAMETRE_TYPE_INCORRECT", "2", "RendezVous"));
		}
		// The planning receives a clone, so refilling the caller's appointment variable afterwards
		// leaves the added appointment unchanged.
		planning(planning).ajouterRendezVous((WDRendezVous) rdv.getClone());
	}

	/** Removes every appointment and every resource. */
	public static void planningSupprimeTout(WDObjet planning)
	{
		planning(planning).supprimerTout();
	}

	/** The hours the planning shows (HHMM). */
	public static void planningHeureAffichee(WDObjet planning, String debut, String fin)
	{
		planning(planning).setPlageHoraireVisible(debut, fin);
	}

	/**
	 * The single check all four functions share: a null value or a value that is not a planning
	 * control raises an error that names parameter 1 and the expected type.
	 */
	private static WDChampPlanning planning(WDObjet o)
	{
		WDChampPlanning p = o == null ? null : o.checkType(WDChampPlanning.class);
		if (p == null)
		{
			WDErreurManager.raiseError(Messages.getErrorMessage("PARAMETRE_TYPE_INCORRECT", "1", "Planning"));
		}
		return p;
	}
}
