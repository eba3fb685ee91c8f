package push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import fr.pcsoft.wdjava.core.application.AppContext;
import fr.pcsoft.wdjava.notification.WDNotification;
import fr.pcsoft.wdjava.notification.push.WDNotifPush;

import java.util.UUID;

/**
 * Stand-in for the push notification provider (the messaging service of the device's maker, which
 * can't be had here). Its Android entry point, declared in the manifest, takes two actions: ACTION_IDENTIFIANT, the
 * device is registered: the provider gives its identifier for this device (made once, then kept);
 * ACTION_MESSAGE, a notification arrives: its title and content (extras EXTRA_TITRE,
 * EXTRA_CONTENU) are handed to the app's registered reception procedure.
 */
public class FournisseurPush extends BroadcastReceiver
{
	public static final String ACTION_IDENTIFIANT = "com.fendenex.prepa_devis.push.IDENTIFIANT";
	public static final String ACTION_MESSAGE = "com.fendenex.prepa_devis.push.MESSAGE";
	public static final String EXTRA_TITRE = "titre", EXTRA_CONTENU = "contenu";

	@Override
	public void onReceive(Context context, Intent intent)
	{
		if (AppContext.getInstance().getContext() == null)
		{
			AppContext.getInstance().setContext(context);
		}
		if (ACTION_IDENTIFIANT.equals(intent.getAction()))
		{
			WDNotifPush.identifiantRecu(identifiant(context), "");
		}
		else if (ACTION_MESSAGE.equals(intent.getAction()))
		{
			WDNotifPush.notificationRecue(new WDNotification(intent.getStringExtra(EXTRA_TITRE), intent.getStringExtra(EXTRA_CONTENU)));
		}
	}

	/** This device's identifier for the provider. */
	private static String identifiant(Context context)
	{
		SharedPreferences p = context.getSharedPreferences("push", Context.MODE_PRIVATE);
		String id = p.getString("identifiant", null);
		if (id == null)
		{
			id = UUID.randomUUID().toString();
			p.edit().putString("identifiant", id).apply();
		}
		return id;
	}
}
