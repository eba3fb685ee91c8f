/*
 * Checks Android runtime permissions for the current activity. It lists the permissions not yet
 * granted and requests them with CODE_DEMANDE. It then waits in AttenteModale.attendre on a
 * condition reading the reponse flag that onReponse sets. Afterwards it re-reads the actual grant
 * state, not the answer's contents, and throws a PermissionException naming any permission still
 * missing.
 */
package fr.pcsoft.wdjava.core.application.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import fr.pcsoft.wdjava.core.application.AppContext;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.ui.AttenteModale;
import fr.pcsoft.wdjava.ui.activite.ActiviteCourante;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's dangerous permissions: a function that needs some checks them; those not granted yet
 * are asked of the user (the system's dialog), and the function waits for the answer. A refusal
 * is a PermissionException.
 */
public final class PermissionManager
{
	/** Request code of the permission requests (WDActivite hands their answer on). */
	public static final int CODE_DEMANDE = 4110;

	/** A permission the function needs was refused. */
	public static class PermissionException extends Exception
	{
		public PermissionException(String message)
		{
			super(message);
		}
	}

	/**
	 * Shared by every request, the flag holds one answer for one request at a time.
	 */
	private static boolean reponse;

	private PermissionManager()
	{
	}

	/** Checks (asking the user when needed) that the app holds these permissions. */
	public static void checkPermissions(String[] permissions) throws PermissionException
	{
		Activity activite = ActiviteCourante.getActivite();
		List<String> manquantes = manquantes(permissions);
		// Without a current activity nothing is asked, and every missing permission ends in the
		// exception below.
		if (!manquantes.isEmpty() && activite != null)
		{
			// Reset before requesting, so an answer left over from an earlier request cannot end
			// this wait.
			reponse = false;
			activite.requestPermissions(manquantes.toArray(new String[0]), CODE_DEMANDE);
			AttenteModale.attendre(() -> reponse);
			manquantes = manquantes(permissions);
		}
		if (!manquantes.isEmpty())
		{
			throw new PermissionException(Messages.getErrorMessage("PERMISSION_REQUISE", String.join(", ", manquantes)));
		}
	}

	/** The user answered a permission request. */
	public static void onReponse()
	{
		reponse = true;
	}

	/** Reading the device's pictures and videos. */
	public static void checkMediaAccess() throws PermissionException
	{
		// From API level 33 reading media needs the two READ_MEDIA permissions; below that,
		// READ_EXTERNAL_STORAGE is asked instead.
		checkPermissions(Build.VERSION.SDK_INT >= 33 ? new String[] {Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO} : new String[] {Manifest.permission.READ_EXTERNAL_STORAGE});
	}

	/** The device's position: precise (fine) or approximate. */
	public static void checkLocationPermission(boolean precise) throws PermissionException
	{
		checkPermissions(new String[] {precise ? Manifest.permission.ACCESS_FINE_LOCATION : Manifest.permission.ACCESS_COARSE_LOCATION});
	}

	private static List<String> manquantes(String[] permissions)
	{
		List<String> liste = new ArrayList<>();
		for (String p : permissions)
		{
			// Checked against the Context obtained from AppContext, not against the activity.
			if (AppContext.getInstance().getContext().checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED)
			{
				liste.add(p);
			}
		}
		return liste;
	}
}
