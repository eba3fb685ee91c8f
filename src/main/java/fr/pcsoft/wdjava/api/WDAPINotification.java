/*
 * Posts a notification built from a language notification object's title and content properties.
 * The channel is created on every call, and each post is numbered by a static counter.
 */
package fr.pcsoft.wdjava.api;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.AppContext;
import fr.pcsoft.wdjava.core.types.WDEntier4;

/** The notification functions: NotifAjoute. */
public class WDAPINotification
{
	/**
	 * The channel id shared by every notification. createNotificationChannel with an existing id
	 * keeps that channel, so repeated calls do not add new channels.
	 */
	private static final String CANAL = "notifications";
	/**
	 * Incremented before each post, so the first notification gets 1 and each later one gets a new
	 * id. As long as the process lives, a new notification does not replace an earlier one.
	 */
	private static int numero;

	/** Shows the notification (its title and content) in the device's notification area; returns its number. */
	public static WDObjet notifAjoute(WDObjet notification)
	{
		Context context = AppContext.getInstance().getContext();
		NotificationManager gestionnaire = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		gestionnaire.createNotificationChannel(new NotificationChannel(CANAL, AppContext.getInstance().getContext().getPackageName(), NotificationManager.IMPORTANCE_DEFAULT));
		Notification n = new Notification.Builder(context, CANAL)
				.setContentTitle(notification.getProp(EWDPropriete.PROP_TITRE).getString())
				.setContentText(notification.getProp(EWDPropriete.PROP_CONTENU).getString())
				.setSmallIcon(android.R.drawable.ic_dialog_info)
				.build();
		gestionnaire.notify(++numero, n);
		return new WDEntier4(numero);
	}
}
