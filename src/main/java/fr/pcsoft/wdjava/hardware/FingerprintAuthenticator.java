/*
 * Runs one fingerprint check at a time and reports its outcome to a WDCallback as an integer code
 * and a message. authenticate checks the hardware and the enrolled fingerprints, builds a
 * cancelable dialog with an optional icon, and starts FingerprintManager listening with this
 * object as the system callback. The dialog, the callback, the cancellation signal and the failure
 * count are instance fields of a single shared instance. The session ends on success, a system
 * error, the cancel path or the retry button. Each of these paths reports through notifyResult and
 * then clears the state through reset, which lets the next authenticate call start.
 */
package fr.pcsoft.wdjava.hardware;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import fr.pcsoft.wdjava.core.CallbackHandler;
import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.AppContext;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.thread.ThreadUtils;
import fr.pcsoft.wdjava.ui.activite.ActiviteCourante;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.image.svg.SvgImage;
import fr.pcsoft.wdjava.ui.utils.UiConstants;
import debug.Logger;

public class FingerprintAuthenticator extends FingerprintManager.AuthenticationCallback {
    /**
     * Codes passed as the first callback argument: 0 success, 1 user cancellation or system error,
     * 2 no fingerprint hardware or no enrolled finger, 3 the optional extra button was pressed.
     */
    private static final int RESULT_CANCELLED = 1;
    private static final int RESULT_RETRY = 3;
    private static final int RESULT_SUCCESS = 0;
    private static final int RESULT_UNAVAILABLE = 2;
    private static final String FINGERPRINT_ICON_PREFIX = "wm_fingerprint";
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static FingerprintAuthenticator instance = null;
    private AlertDialog dialog = null;
    private WDCallback callback = null;
    private FingerprintManager fingerprintManager = null;
    /**
     * Non-null only while a session runs; authenticate treats it as the busy flag.
     */
    private CancellationSignal cancellationSignal = null;
    /**
     * Counts onAuthenticationFailed calls in the current session; only the first one changes the
     * dialog.
     */
    private int failedAttempts = 0;

    private FingerprintAuthenticator() {
        // Null when the system offers no fingerprint service; authenticate then reports code 2.
        this.fingerprintManager = (FingerprintManager) AppContext.getInstance().getSystemService("fingerprint");
    }

    private void cancelAuthentication() {
        CancellationSignal signal = this.cancellationSignal;
        if (signal != null) {
            // Stops the system from listening for a finger before the state is cleared.
            signal.cancel();
        }
        reset();
    }

    private void notifyResult(final int result, final String message) {
        // Copied to a local first, because every caller runs reset right after this call and reset
        // nulls the field. With no callback, for example after a reset, nothing is sent.
        final WDCallback cb = this.callback;
        if (cb != null) {
            // The callback runs later on the handler from ThreadUtils, not on the calling thread.
            ThreadUtils.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    cb.execute(new WDObjet[]{new WDEntier4(result), new WDChaine(message)});
                }
            });
        }
    }

    public static final FingerprintAuthenticator getInstance() {
        if (instance == null) {
            instance = new FingerprintAuthenticator();
        }
        return instance;
    }

    private final void reset() {
        this.callback = null;
        this.cancellationSignal = null;
        this.failedAttempts = 0;
        // dismiss, unlike cancel, does not fire the OnCancelListener, so closing the dialog here
        // does not report code 1 a second time.
        Dialog currentDialog = this.dialog;
        if (currentDialog != null) {
            currentDialog.dismiss();
            this.dialog = null;
        }
    }

    public final synchronized void authenticate(CallbackHandler cbk, String message, String btnAnnul) {
        // While a session is in progress the call does nothing, and the new callback is not
        // stored.
        if (this.cancellationSignal != null) {
            return;
        }
        this.callback = WDCallback.create(cbk, -1, true);
        FingerprintManager manager = this.fingerprintManager;
        if (manager == null || !manager.isHardwareDetected() || !this.fingerprintManager.hasEnrolledFingerprints()) {
            // The cancellation signal is still null here, so a later call is not blocked.
            notifyResult(RESULT_UNAVAILABLE, "");
            return;
        }
        AppContext.getInstance().refreshState();
        Activity activity = ActiviteCourante.getActivite();
        Logger.warnIfNull(activity, "Aucune activit\u00e9 en cours.");
        // Without a current activity no dialog is shown and no authentication starts.
        if (activity != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setCancelable(true);
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    // The back key and the Cancel button both arrive here. They report code 1 with
                    // the user-cancelled message, then system listening is stopped.
                    FingerprintAuthenticator.this.notifyResult(RESULT_CANCELLED, Messages.getErrorMessage("#ACTION_ANNULEE_UTILISATEUR", new String[0]));
                    FingerprintAuthenticator.this.cancelAuthentication();
                }
            });
            AppContext appContext = AppContext.getInstance();
            String title = appContext.getTitle();
            if (title == null) {
                title = appContext.getDefaultTitle();
            }
            builder.setTitle(title);
            WDFenetre fenetre = (WDFenetre) WDAppelContexte.getContexte().getFenetreCourante();
            // A dark window template picks the white icon. A light template or no current window
            // picks the black one.
            String iconName = fenetre != null && fenetre.isGabaritSombre() ? FINGERPRINT_ICON_PREFIX + "_white" : FINGERPRINT_ICON_PREFIX + "_black";
            int resId = appContext.getResources().getIdentifier(iconName, "raw", appContext.getPackageName());
            // getIdentifier returns 0 when no raw resource has that name. The dialog then has no
            // icon, as it also does when rendering returns null.
            if (resId > 0) {
                int size = UiConstants.toPixels(72.0f, 3);
                Bitmap bitmap = SvgImage.render(resId, size, size);
                if (bitmap != null) {
                    ImageView imageView = new ImageView(activity);
                    imageView.setImageBitmap(bitmap);
                    builder.setView(imageView);
                }
            }
            builder.setMessage(message);
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    // The neutral button reports retry; the negative button
                    // goes through cancel, so the cancel listener reports code 1.
                    if (which != DialogInterface.BUTTON_NEUTRAL) {
                        if (which == DialogInterface.BUTTON_NEGATIVE) {
                            dialogInterface.cancel();
                        }
                    } else {
                        FingerprintAuthenticator.this.notifyResult(RESULT_RETRY, "");
                        FingerprintAuthenticator.this.cancelAuthentication();
                    }
                }
            };
            builder.setNegativeButton(Messages.getUiMessage("#ANNULER", new String[0]), listener);
            // The neutral button carries the caller's label. If the label is empty,
            // onAuthenticationFailed never makes it visible.
            builder.setNeutralButton(btnAnnul, listener);
            this.dialog = builder.create();
            // The signal is stored before listening starts, so any overlapping call sees a session
            // in progress.
            this.cancellationSignal = new CancellationSignal();
            // No crypto object, flags 0 and no handler are passed; results come back to the
            // overridden methods below.
            this.fingerprintManager.authenticate(null, this.cancellationSignal, 0, this, null);
            // show must come before getButton, because AlertDialog.getButton returns null until
            // the dialog has been shown.
            this.dialog.show();
            // The back key still cancels because setCancelable is true, but a touch outside the
            // dialog does not.
            this.dialog.setCanceledOnTouchOutside(false);
            // The neutral button only appears after a first failed attempt
            this.dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setVisibility(View.GONE);
        }
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        super.onAuthenticationError(errorCode, errString);
        // Reports code 1 with the failure message, a CRLF and the system's own text. If reset
        // already ran, the callback is null and nothing is sent.
        notifyResult(RESULT_CANCELLED, Messages.getErrorMessage("#ECHEC_AUTHENTIFICATION", new String[0]) + "\r\n" + errString);
        reset();
    }

    @Override
    public void onAuthenticationFailed() {
        super.onAuthenticationFailed();
        // Later failures only raise the counter, so the title change and the button reveal happen
        // once per session.
        if (++this.failedAttempts == 1) {
            this.dialog.setTitle(Messages.getUiMessage("#REESSAYER", new String[0]));
            Button neutralButton = this.dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
            if (neutralButton != null && !StringUtils.isEmpty(neutralButton.getText().toString())) {
                neutralButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        super.onAuthenticationSucceeded(result);
        // Reports code 0 with an empty message, then reset dismisses the dialog and clears the
        // session.
        notifyResult(RESULT_SUCCESS, "");
        reset();
    }
}
