/*
 * Static state links the push provider's callbacks to the project's procedures. An identifier or a
 * notification that arrives before its procedure is kept. Registering the procedure then posts its
 * delivery to the UI handler, and each item is delivered once.
 */
package fr.pcsoft.wdjava.notification.push;

import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.core.types.WDBuffer;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.notification.WDNotification;
import fr.pcsoft.wdjava.thread.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Push notifications: the project registers its procedures (NotifPushActive: the activation one,
 * which gets the device's identifier or the error of its registration; NotifPushProcédure: the
 * reception one, which gets each notification). The push provider hands on the identifier and the
 * notifications; what arrives before the project has registered waits for it, and is handed on once.
 */
public final class WDNotifPush
{
	/**
	 * Stay null until the project registers them.
	 */
	private static WDCallback activation, reception;
	/**
	 * A non-null identifiant means it was received and not yet handed on.
	 */
	private static String identifiant, erreur;
	/**
	 * Notifications not yet handed to the reception procedure, kept in arrival order.
	 */
	private static final List<WDNotification> enAttente = new ArrayList<>();

	private WDNotifPush()
	{
	}

	/** The procedure run with (identifier, error) once the provider has registered the device. */
	public static void activer(WDCallback procedure)
	{
		activation = procedure;
		// Only an identifier that is already waiting is posted. One that arrives later is
		// delivered directly by identifiantRecu.
		if (identifiant != null)
		{
			ThreadUtils.getUiHandler().post(WDNotifPush::donnerIdentifiant);
		}
	}

	/** The procedure run with each notification received. */
	public static void setProcedureReception(WDCallback procedure)
	{
		reception = procedure;
		if (!enAttente.isEmpty())
		{
			ThreadUtils.getUiHandler().post(WDNotifPush::donnerNotifications);
		}
	}

	/** The provider registered the device under this identifier ("" and the error when it could not). */
	public static void identifiantRecu(String id, String messageErreur)
	{
		// A null id becomes "", which still counts as received, so the procedure gets an empty
		// buffer along with the error.
		identifiant = id == null ? "" : id;
		erreur = messageErreur == null ? "" : messageErreur;
		if (activation != null)
		{
			donnerIdentifiant();
		}
	}

	/** A notification arrived. */
	public static void notificationRecue(WDNotification notification)
	{
		// Queued even when a procedure is set, so this notification is delivered after any that
		// are still waiting.
		enAttente.add(notification);
		if (reception != null)
		{
			donnerNotifications();
		}
	}

	/** Hands the identifier received to the activation procedure, once. */
	private static void donnerIdentifiant()
	{
		// A posted call can run after a direct one. It then finds null and returns, so the
		// identifier goes out only once.
		if (identifiant == null)
		{
			return;
		}
		WDBuffer id = new WDBuffer();
		id.setValeur(identifiant);
		// Cleared before execute, so a call made from inside the procedure does not deliver the
		// identifier again.
		identifiant = null;
		activation.execute(id, new WDChaineU(erreur));
	}

	private static void donnerNotifications()
	{
		// Copied and cleared before the loop, so a notification that arrives while a procedure
		// runs goes into the emptied queue and not into the list being read.
		List<WDNotification> liste = new ArrayList<>(enAttente);
		enAttente.clear();
		for (WDNotification n : liste)
		{
			reception.execute(n);
		}
	}
}
