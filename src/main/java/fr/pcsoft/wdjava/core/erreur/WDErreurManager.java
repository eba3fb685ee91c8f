/*
 * Handles errors in three ways: raise methods throw a WDException and stop the code; report
 * methods record the message, set ErreurDétectée and show it; signal methods record it, some also
 * setting the flag. The recorded message and code live in static fields shared by all threads.
 * Messages are shown through the consumer given to setAfficheur, or on standard error until one is
 * set.
 */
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
	/**
	 * Starts empty and never becomes null, because setDerniereErreur turns a null message into "".
	 */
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

	/** Raises a fatal error: the message, then its details, one a line. */
	public static void raiseError(String message, String[] details)
	{
		// With no details the message is unchanged; "Failed" with {"a","b"} gives three lines:
		// Failed, a, b.
		raiseError(details.length == 0 ? message : message + "\n" + String.join("\n", details));
	}

	/** Raises a fatal error of this code; its message is the given lines. */
	public static void raiseErrorCode(int code, String[] messages)
	{
		throw new WDException(String.join("\n", messages), code);
	}

	/** Same as raiseError (obfuscated name kept by callers). */
	public static void b(String message)
	{
		raiseError(message);
	}

	/**
	 * Reports an error without interrupting the code: its messages, one a line, become the last
	 * error (with the system's detail), ErreurDétectée is set, and the user is shown the messages.
	 */
	public static void reportError(String messageSysteme, String[] messages)
	{
		String message = String.join("\n", messages);
		// The system message is added as a last line only when present, and only to the recorded
		// text; the user sees just the joined messages, and the code is 0.
		setDerniereErreur(messageSysteme == null || messageSysteme.isEmpty() ? message : message + "\n" + messageSysteme, 0);
		WDObjet.ErreurDetectee.setValeur(true);
		afficherErreur(message);
	}

	/** Reports an exception without interrupting the code (obfuscated name kept by callers). */
	public static void a(Exception e)
	{
		// An exception without a message is described by toString instead, so the recorded text is
		// never null.
		reportError(null, new String[] { e.getMessage() == null ? e.toString() : e.getMessage() });
	}

	/** Reports an error without interrupting the code (a parameter of a function is wrong). */
	public static void handleError(String message)
	{
		reportError(null, new String[] { message });
	}

	/** Same as a (reports an exception without interrupting the code). */
	public static void handleException(Exception e)
	{
		a(e);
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
		// Unlike signalerErreur, this leaves ErreurDétectée unchanged and shows nothing.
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
		// The recorded code comes from getCode, so a subclass's code reaches
		// getCodeDerniereErreur.
		setDerniereErreur(e.getMessage(), e.getCode());
		WDObjet.ErreurDetectee.setValeur(true);
		afficherErreur(derniereErreur);
	}

	/** Raises a fatal error with this message (a function's parameter is wrong). */
	public static void declencherErreur(String message)
	{
		throw new WDException(message);
	}

	/** Raises a fatal error whose message is these lines (a function's parameter is wrong). */
	public static void declencherErreur(String[] messages)
	{
		throw new WDException(String.join("\n", messages));
	}

	/**
	 * A function fails and goes on: its error is recorded (ErreurInfo) and ErreurDétectée is
	 * set; nothing is shown.
	 */
	public static void signalerErreur(String message)
	{
		setDerniereErreur(message, 0);
		WDObjet.ErreurDetectee.setValeur(true);
	}

	/** Same as signalerErreur, with the error's message. */
	public static void signalerException(Exception e)
	{
		// A null message is recorded as "" by setDerniereErreur.
		signalerErreur(e.getMessage());
	}

	/** Same as signalerErreur (the functions that return their error's empty value). */
	public static void traiterErreur(Exception e)
	{
		signalerErreur(e.getMessage());
	}

	public static void traiterErreur(String message)
	{
		signalerErreur(message);
	}

	/** Same as signalerErreur, with the system's own message on a second line. */
	public static void leverErreur(fr.pcsoft.wdjava.core.context.WDContexte contexte, String message, String messageSysteme)
	{
		// "Open failed" with system message "disk full" records those two lines; a null or empty
		// system message keeps only the first.
		signalerErreur(messageSysteme == null || messageSysteme.isEmpty() ? message : message + "\n" + messageSysteme);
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
			// Before setAfficheur is called, or after it is given null, messages go to standard
			// error prefixed with "Erreur : ".
			System.err.println("Erreur : " + message);
		}
	}
}
