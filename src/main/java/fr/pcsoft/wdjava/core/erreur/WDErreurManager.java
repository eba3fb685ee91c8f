package fr.pcsoft.wdjava.core.erreur;

import fr.pcsoft.wdjava.core.WDObjet;

import java.util.function.Consumer;

/**
 * Raises, records and reports the errors of the running code. The last error's text is what
 * ErreurInfo gives; reporting it shows it through the display the UI installs (logged until
 * then).
 */
public final class WDErreurManager
{
	private static String derniereErreur = "";
	private static int codeDerniereErreur;
	private static Consumer<String> afficheur;

	private WDErreurManager()
	{
	}

	/** Raises a fatal error with this message. */
	public static void raiseError(String message)
	{
		throw new WDException(message);
	}

	/** Same as raiseError (obfuscated name kept by callers). */
	public static void b(String message)
	{
		raiseError(message);
	}

	/** Records an error without interrupting the code, for functions that fail and return. */
	public static void setDerniereErreur(String message, int code)
	{
		derniereErreur = message == null ? "" : message;
		codeDerniereErreur = code;
	}

	/** Records an error reported by a function that goes on (the database layer's failures). */
	public static void signalError(String message)
	{
		setDerniereErreur(message, 0);
	}

	/** Same as signalError. */
	public static void reportError(String message)
	{
		signalError(message);
	}

	public static String getDerniereErreur()
	{
		return derniereErreur;
	}

	public static int getCodeDerniereErreur()
	{
		return codeDerniereErreur;
	}

	/** The UI's way of showing an error to the user. */
	public static void setAfficheur(Consumer<String> afficheur)
	{
		WDErreurManager.afficheur = afficheur;
	}

	static void traiter(WDErreur e)
	{
		setDerniereErreur(e.getMessage(), e.getCode());
		WDObjet.ErreurDetectee.setValeur(true);
		afficherErreur(derniereErreur);
	}

	/** Shows an error message to the user. */
	public static void afficherErreur(String message)
	{
		if (afficheur != null)
		{
			afficheur.accept(message);
		}
		else
		{
			System.err.println("Erreur : " + message);
		}
	}
}
