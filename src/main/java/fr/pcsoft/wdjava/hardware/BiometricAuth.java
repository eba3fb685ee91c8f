/*
 * Shows the system biometric prompt over the current activity and reports the outcome to a
 * caller-supplied callback. The outcome is a result code with an error text, and it is posted to
 * the main thread. One prompt may be pending at a time: the static pendingCallback marks that a
 * prompt is open, and it is cleared on success, on error, or when no suitable activity exists.
 * notifyResult reads pendingCallback at the moment it is called, so the callers set or swap that
 * field before calling it.
 */
package fr.pcsoft.wdjava.hardware;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;

import assertion.Logger;
import fr.pcsoft.wdjava.core.CallbackHandler;
import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.AppContext;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.thread.ThreadUtils;
import fr.pcsoft.wdjava.ui.activite.ActiviteCourante;

import java.util.concurrent.Executor;

public class BiometricAuth {

	private final static int RESULT_SUCCESS		= 0;
	private final static int RESULT_FAILURE		= 1;
	private final static int RESULT_CANCELED	= 2;
	private final static int RESULT_LOCKOUT		= 3;

	/**
	 * Shared by authenticate, the prompt callbacks and notifyResult; non-null means a prompt is
	 * still open.
	 */
	private static WDCallback pendingCallback = null;

	//-----------------------------------------------------------------------------//
	// BiometricAuthenticationInvite [AsyncMode] FonctionUtilisateur(...)
	//-----------------------------------------------------------------------------//
	public static synchronized void authenticate(CallbackHandler callback, String titreClavier, String texteAnnulation) {
		// While a prompt is pending, the failure goes to the new callback, and the pending
		// callback is kept for the prompt still open.
		if (pendingCallback !=null) {
			WDCallback enCours = pendingCallback;
			pendingCallback = WDCallback.create(callback, -1, true);
			// notifyResult captures the field before posting, so restoring the earlier callback on
			// the next line does not redirect this failure.
			notifyResult(RESULT_FAILURE, Messages.getErrorMessage("AUTHENTIFICATION_BIOMETRIQUE_EN_COURS"));
			pendingCallback = enCours;
			return;
		}

		pendingCallback = WDCallback.create(callback, -1, true);

		Activity activite = ActiviteCourante.getActivite();

		Logger.assertInstance(activite, AppCompatActivity.class, "Aucune activité en cours.");
		// BiometricPrompt needs an AppCompatActivity; the callback is cleared right after the
		// failure report so the next call is not treated as one still in progress.
		if (!(activite instanceof AppCompatActivity)) {
			notifyResult(RESULT_FAILURE, Messages.getErrorMessage("ECHEC_AUTHENTIFICATION"));
			pendingCallback = null;
			return;
		}

        AppContext contexte = AppContext.getInstance();
        // The application title is used as the prompt title, and the application name is used when
        // no title is set.
        String titre = contexte.getTitle();
        //
        if(titre == null)
            titre = contexte.getName();

		// The main executor makes the prompt callbacks run on the main thread.
		Executor executor = ContextCompat.getMainExecutor(activite);
		BiometricPrompt biometricPrompt = new BiometricPrompt((AppCompatActivity) activite, executor, new BiometricPrompt.AuthenticationCallback() {
			@Override
			public void onAuthenticationError(int errorCode, CharSequence errString) {
				super.onAuthenticationError(errorCode, errString);

				// Errors default to code 1. Missing or unavailable hardware gives 2. A user cancel
				// keeps 1 with a localized message. The negative button gives 3 with an empty
				// detail.
				int resultat = RESULT_FAILURE;
				switch (errorCode) {
					case BiometricPrompt.ERROR_HW_UNAVAILABLE:
					case BiometricPrompt.ERROR_HW_NOT_PRESENT:
						resultat = RESULT_CANCELED;
						break;
					case BiometricPrompt.ERROR_USER_CANCELED:
						errString = Messages.getErrorMessage("ACTION_ANNULEE_UTILISATEUR");
						break;
					case BiometricPrompt.ERROR_NEGATIVE_BUTTON:
						errString = "";
						resultat = RESULT_LOCKOUT;
						break;

				}
				// The message is a localized prefix, a CRLF, then the detail text.
				notifyResult(resultat, Messages.getErrorMessage("#ECHEC_AUTHENTIFICATION")+ "\r\n" + errString);
				pendingCallback = null;
			}

			@Override
			public void onAuthenticationFailed() {
				// A single unrecognized attempt reports nothing and leaves pendingCallback set, so
				// a later success or error on the same prompt still reports.
				super.onAuthenticationFailed();
			}

			@Override
			public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
				super.onAuthenticationSucceeded(result);
				notifyResult(RESULT_SUCCESS, "");
				pendingCallback = null;
			}
		});

		// Création de la boite de dialogue.
		BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
				.setTitle(titre)
				.setSubtitle(titreClavier)
				.setNegativeButtonText(texteAnnulation)
				.build();
		// Affichage de l'invite d'authentification.
		biometricPrompt.authenticate(promptInfo);
	}

	private static void notifyResult(final int resultat, final String erreur) {
		// Captured into a final local so the posted Runnable uses the callback that was current at
		// call time.
		final WDCallback callback = pendingCallback;

		if(callback != null) {
			ThreadUtils.getMainHandler().post(new Runnable() {
				@Override
				public void run() {
					// The callback receives the integer result code and the error text, which is
					// empty on success.
					callback.execute(new WDObjet[]{new WDEntier4(resultat), new WDChaine(erreur)});
				}
			});
		}
	}
}
