/*
 * Extends a window with a value of its own, listeners and a queue of procedure calls. creer builds
 * a subclass by name through reflection. charger opens the window, replays the queued
 * invoquerMethode calls in order, then sends onLoad and onFinInit; liberer sends onRelease.
 * invoquerMethode maps a procedure name to an fWD_ method with the same number of parameters.
 * Assigning the value runs affectationProprieteValeur, and closing hides a host
 * WDChampFenetreInterne.
 */
package fr.pcsoft.wdjava.ui.champs.fenetreinterne;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.application.AppContext;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDVoid;
import fr.pcsoft.wdjava.ui.FenetreInterne;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * An internal window: a window shown inside a control of another window
 * (WDChampFenetreInterne), or the internal window a control is made of (the image editor). It has
 * a value, and runs affectationProprieteValeur after each assignment of it.
 */
public abstract class WDFenetreInterne extends WDFenetre
{
	/**
	 * Its content changes through setValeur but the object itself is kept, so a reference taken
	 * from getValeur or ..Valeur stays current.
	 */
	private final WDObjet valeur = new WDChaineU();
	private final List<FenetreInterneAdapter> ecouteurs = new ArrayList<>();
	/**
	 * invoquerMethode calls made before loading; they are replayed once, in call order, and then
	 * cleared.
	 */
	private final List<Runnable> appelsEnAttente = new ArrayList<>();
	/**
	 * Set by charger and cleared by liberer, so a repeated call of either does nothing.
	 */
	private boolean charge;

	/** The internal window of this class (in the project's package) a control is made of. */
	public static WDFenetreInterne creer(String nomClasse, FenetreInterne champ)
	{
		// The class is looked up in the package of the project's own class, so nomClasse is a
		// simple name.
		String paquet = AppContext.getInstance().getProjet().getClass().getPackage().getName();
		try
		{
			// Needs a no-argument constructor; any reflection failure, a missing class included,
			// gives null.
			WDFenetreInterne fi = (WDFenetreInterne) Class.forName(paquet + "." + nomClasse).getDeclaredConstructor().newInstance();
			fi.setPere(champ);
			return fi;
		}
		catch (ReflectiveOperationException e)
		{
			return null;
		}
	}

	public void addListener(FenetreInterneAdapter ecouteur)
	{
		ecouteurs.add(ecouteur);
	}

	public boolean isLoaded()
	{
		return charge;
	}

	/**
	 * Loads the internal window a control is made of: opens it, then runs the methods invoked
	 * before, then tells its listeners it is loaded and initialised.
	 */
	public void charger()
	{
		if (charge)
		{
			return;
		}
		// ouvrir runs before charge is set, so calls made during the initialisation are still
		// queued and are replayed just after.
		ouvrir(null);
		charge = true;
		// Replayed calls see charge as true and run directly; their results are dropped.
		for (Runnable appel : appelsEnAttente)
		{
			appel.run();
		}
		appelsEnAttente.clear();
		FenetreInterneEvent evenement = new FenetreInterneEvent(this);
		for (FenetreInterneAdapter e : new ArrayList<>(ecouteurs))
		{
			e.onLoad(evenement);
		}
		// Every listener gets onLoad before any listener gets onFinInit.
		for (FenetreInterneAdapter e : new ArrayList<>(ecouteurs))
		{
			e.onFinInit(evenement);
		}
	}

	/** The control the window is made of is closed: its listeners are told. */
	public void liberer()
	{
		// A release is reported only for a loaded window, and once per loading.
		if (!charge)
		{
			return;
		}
		charge = false;
		FenetreInterneEvent evenement = new FenetreInterneEvent(this);
		for (FenetreInterneAdapter e : new ArrayList<>(ecouteurs))
		{
			e.onRelease(evenement);
		}
	}

	/**
	 * Runs the window's procedure of this name (fWD_ and the name with its first letter in lower
	 * case) with these values; before the window is loaded the call waits for it (and gives void).
	 */
	public WDObjet invoquerMethode(String nom, WDObjet... parametres)
	{
		if (!charge)
		{
			// The queued call keeps the parameter objects, so it uses their values as they are at
			// replay time.
			appelsEnAttente.add(() -> invoquerMethode(nom, parametres));
			return new WDVoid();
		}
		// For example, "Affiche" becomes "fWD_affiche".
		String nomJava = "fWD_" + Character.toLowerCase(nom.charAt(0)) + nom.substring(1);
		for (Method m : getClass().getMethods())
		{
			// Methods are matched by name and parameter count only; the first match in getMethods
			// order is invoked.
			if (m.getName().equals(nomJava) && m.getParameterCount() == parametres.length)
			{
				try
				{
					Object resultat = m.invoke(this, (Object[]) parametres);
					// A method that returns void or a result that is not a WDObjet gives a WDVoid
					// named after the procedure.
					return resultat instanceof WDObjet ? (WDObjet) resultat : new WDVoid(nom);
				}
				catch (InvocationTargetException e)
				{
					// A runtime exception thrown by the procedure is rethrown unwrapped; any other
					// cause is wrapped in an IllegalStateException.
					if (e.getCause() instanceof RuntimeException)
					{
						throw (RuntimeException) e.getCause();
					}
					throw new IllegalStateException(e.getCause());
				}
				catch (IllegalAccessException e)
				{
					// An inaccessible method stops the search and leads to the error below.
					break;
				}
			}
		}
		// Reached when no method matches; null is returned after the error is raised.
		WDErreurManager.raiseError(Messages.getErrorMessage("PROCEDURE_INEXISTANTE", nom));
		return null;
	}

	public WDFenetreInterne getWDFenetreInterneThis()
	{
		return this;
	}

	/** After each assignment of the value (overridden by the generated class). */
	public void affectationProprieteValeur()
	{
	}

	@Override
	public WDObjet getValeur()
	{
		return valeur;
	}

	@Override
	public String getString()
	{
		return valeur.getString();
	}

	@Override
	public void setValeur(WDObjet v)
	{
		// The value is copied into the held object, and then the generated handler runs.
		valeur.setValeur(v);
		executerEvenement("affectation", this::affectationProprieteValeur);
	}

	/** Closing an internal window hides the control that shows it. */
	@Override
	public void fermer(WDObjet valeur)
	{
		// The window closes fully first; then its host, if that host is a WDChampFenetreInterne,
		// is made invisible.
		super.fermer(valeur);
		if (pere instanceof WDChampFenetreInterne)
		{
			pere.setProp(EWDPropriete.PROP_VISIBLE, new WDBooleen(false));
		}
	}

	@Override
	public WDObjet getProp(EWDPropriete propriete)
	{
		// ..Valeur answers the held value object itself.
		return propriete == EWDPropriete.PROP_VALEUR ? valeur : super.getProp(propriete);
	}
}
