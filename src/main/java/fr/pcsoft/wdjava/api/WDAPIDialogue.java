/*
 * Shows modal message dialogs on the current activity and hands back the button that was pressed.
 * All three functions go through afficher, which builds the dialog and then waits until a click
 * listener has filled a shared one-cell array. ouiNon turns the stored button code into a boolean.
 */
package fr.pcsoft.wdjava.api;

import android.app.AlertDialog;
import android.content.Context;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.ui.AttenteModale;
import fr.pcsoft.wdjava.ui.activite.ActiviteCourante;

/** The dialogs: Info, Erreur, OuiNon. Each returns once the user has answered it. */
public class WDAPIDialogue
{
	/**
	 * Marks that no button has been pressed yet. Android button codes such as BUTTON_POSITIVE (-1)
	 * and BUTTON_NEGATIVE (-2) are never 0, so any click ends the wait.
	 */
	private static final int SANS_REPONSE = 0;

	public static void info(String message)
	{
		afficher("Information", message, "OK", null);
	}

	public static void erreur(String message)
	{
		afficher("Erreur", message, "OK", null);
	}

	/** The message with %1, %2... replaced by the values. */
	public static void erreur(String message, String[] valeurs)
	{
		erreur(StringUtils.format(message, valeurs));
	}

	/** Asks a yes/no question: true for Oui. */
	public static WDObjet ouiNon(String question)
	{
		return new WDBooleen(afficher("Question", question, "Oui", "Non") == AlertDialog.BUTTON_POSITIVE);
	}

	/** Shows the dialog and waits for the answer: the button pressed. */
	private static int afficher(String titre, String message, String oui, String non)
	{
		Context context = ActiviteCourante.getContexte();
		// An array is used because the click lambdas can only capture effectively final locals, so
		// they write the button code into its one cell.
		final int[] reponse = {SANS_REPONSE};
		// The dialog is not cancelable, so the back key or a touch outside cannot close it without
		// a click, which would leave reponse at SANS_REPONSE.
		AlertDialog.Builder b = new AlertDialog.Builder(context).setTitle(titre).setMessage(message).setCancelable(false)
			.setPositiveButton(oui, (d, quel) -> reponse[0] = quel);
		if (non != null)
		{
			b.setNegativeButton(non, (d, quel) -> reponse[0] = quel);
		}
		b.show();
		// The condition becomes true only after a listener has stored a non-zero button code.
		AttenteModale.attendre(() -> reponse[0] != SANS_REPONSE);
		return reponse[0];
	}
}
