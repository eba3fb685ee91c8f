/*
 * Opens, replaces and closes windows, each WDFenetre shown in its own activity. ouvre, ouvreFille
 * and utilise all go through demarrer, which opens the window and starts its nested activity class
 * only while the window is still open and has no activity yet. ouvre then waits for the window to
 * close and returns its value. fichierVersEcran and ecranVersFichier collect the bound controls
 * with champsLies and push or pull each value through its binding.
 */
package fr.pcsoft.wdjava.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.ui.AttenteModale;
import fr.pcsoft.wdjava.ui.activite.ActiviteCourante;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.database.hf.HfCursor;
import fr.pcsoft.wdjava.ui.FenetreInterne;
import fr.pcsoft.wdjava.ui.champs.ChampBase;
import fr.pcsoft.wdjava.ui.champs.ChampConteneur;
import fr.pcsoft.wdjava.ui.champs.ListField;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.slidingmenu.WDSlidingMenu;

/** The window functions: Ouvre, OuvreFille, Utilise, Ferme. */
public class WDAPIFenetre
{
	/** Opens the window and returns, once it is closed, the value it returned (modal). */
	public static WDObjet ouvre(WDFenetre fenetre, WDObjet... parametres)
	{
		demarrer(fenetre, parametres);
		// Waits until the window is no longer open, so the value read next is the one that was
		// passed to ferme.
		AttenteModale.attendre(() -> !fenetre.isOuverte());
		return fenetre.getValeurRenvoyee();
	}

	/** Opens the window beside the current one, which stays open. */
	public static void ouvreFille(WDFenetre fenetre, WDObjet... parametres)
	{
		Activity courante = ActiviteCourante.getActivite();
		// Set before demarrer so the new window knows which window opened it. It is null when the
		// current activity is not a WDActivite.
		fenetre.setFenetreMere(courante instanceof WDActivite ? ((WDActivite) courante).getFenetreAffichee() : null);
		demarrer(fenetre, parametres);
	}

	/** Opens the window in place of the current one, which closes. */
	public static void utilise(WDFenetre fenetre, WDObjet... parametres)
	{
		// Read before demarrer, so it refers to the window being replaced and not to the one just
		// started.
		Activity courante = ActiviteCourante.getActivite();
		demarrer(fenetre, parametres);
		// The old window is closed only when it is both a different activity and a different
		// window. For example, utilise on the window already shown comes back from demarrer with
		// that same activity, so nothing is closed.
		if (courante instanceof WDActivite && courante != fenetre.getActivite())
		{
			WDFenetre ancienne = ((WDActivite) courante).getFenetreAffichee();
			if (ancienne != null && ancienne != fenetre)
			{
				ancienne.fermer(null);
			}
		}
	}

	/** Slides the sliding window of that side (0 left, 1 right) of the running code's window open or closed. */
	public static void fenCoulissanteVisible(int cote, int visible)
	{
		WDObjet f = WDContexte.getMaFenetre();
		// The side number is passed on unchanged. Code not running in a WDFenetre, or a window
		// with no sliding window on that side, leads to the error.
		WDSlidingMenu menu = f instanceof WDFenetre ? ((WDFenetre) f).getFenetreCoulissante(cote) : null;
		if (menu == null)
		{
			WDErreurManager.raiseError(Messages.getErrorMessage("PAS_DE_FENETRE_COULISSANTE"));
		}
		menu.setOuvert(visible != 0);
	}

	/** Closes the window. */
	public static void ferme(WDObjet fenetre)
	{
		ferme(fenetre, null);
	}

	/** Closes the window, which returns valeur to the code that opened it. */
	public static void ferme(WDObjet fenetre, WDObjet valeur)
	{
		if (!(fenetre instanceof WDFenetre))
		{
			// The error names the object's type, and an empty type when the object is null.
			WDErreurManager.raiseError("Ferme : " + (fenetre == null ? "" : fenetre.getNomType()) + " n'est pas une fenêtre.");
		}
		((WDFenetre) fenetre).fermer(valeur);
	}

	/** Shows in the window's controls bound to the data file the values of its current record (FichierVersEcran). */
	public static void fichierVersEcran(WDFenetre fenetre, WDObjet fichier)
	{
		for (ChampBase champ : champsLies(fenetre.getChamps(), fichier, new ArrayList<>()))
		{
			champ.getLiaison().pushValue(champ);
		}
	}

	/** Copies into the data file's current record the values of the window's controls bound to it (EcranVersFichier). */
	public static void ecranVersFichier(WDFenetre fenetre, WDObjet fichier)
	{
		for (ChampBase champ : champsLies(fenetre.getChamps(), fichier, new ArrayList<>()))
		{
			champ.getLiaison().pullValue(champ);
		}
	}

	/** The controls (those in other controls too) bound to an item of the data file. */
	private static List<ChampBase> champsLies(Iterable<? extends FenetreInterne> champs, WDObjet fichier, List<ChampBase> lies)
	{
		// A cursor is matched by its logical file name and any other object by its text. The name
		// is worked out again at every level of the recursion.
		String nomFichier = fichier instanceof HfCursor ? ((HfCursor) fichier).getNomLogiqueFichier() : fichier.getString();
		for (FenetreInterne e : champs)
		{
			if (e instanceof ChampBase && ((ChampBase) e).getLiaison() != null && ((ChampBase) e).getLiaison().isSameTable(nomFichier))
			{
				lies.add((ChampBase) e);
			}
			// Containers are searched recursively, but a ListField's children are not, so controls
			// inside a list are never collected.
			if (e instanceof ChampConteneur && !(e instanceof ListField))
			{
				champsLies(((ChampConteneur) e).getChampsFils(), fichier, lies);
			}
		}
		// Every level fills and returns the same list, so the caller gets one flat list.
		return lies;
	}

	/** Opens the window and shows its activity, unless its opening closed it. */
	private static void demarrer(WDFenetre fenetre, WDObjet[] parametres)
	{
		// ouvrir can leave the window closed, and in that case no activity is started.
		fenetre.ouvrir(parametres);
		// a window already open shows again in its activity: a second one would share its controls,
		// which its closing takes away from the first
		if (!fenetre.isOuverte() || fenetre.getActivite() != null)
		{
			return;
		}
		Context context = ActiviteCourante.getContexte();
		try
		{
			// The activity is the window class's nested WDActiviteFenetre class, loaded by name. A
			// window class without one leads to the error below.
			Intent intent = new Intent(context, Class.forName(fenetre.getClass().getName() + "$WDActiviteFenetre"));
			// Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context
			// that is not an activity.
			if (!(context instanceof Activity))
			{
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			context.startActivity(intent);
		}
		catch (ClassNotFoundException e)
		{
			WDErreurManager.raiseError("La fenêtre " + fenetre.getName() + " n'a pas d'activité.");
		}
	}
}
