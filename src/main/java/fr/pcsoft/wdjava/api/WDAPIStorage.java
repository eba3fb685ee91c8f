/*
 * Finds the app's own folder on external storage, for pictures, for documents, or for the app's
 * root. It chooses among the folders Android reports for each storage volume.
 */
package fr.pcsoft.wdjava.api;

import android.content.Context;
import android.os.Environment;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.AppContext;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.core.types.WDChaineU;

import java.io.File;

/** The storage functions: SysRepStockageExterne. */
public class WDAPIStorage
{
	/** Kinds of folder (SysRepStockageExterne's second parameter): pictures, documents. */
	public static final int REP_IMAGES = 10, REP_DOCUMENTS = 12;

	/**
	 * The app's folder of this kind on external storage number carte (1 the device's own, 2 the
	 * removable card, which is the device's own when there is none); "" with the error when there
	 * is no external storage.
	 */
	public static WDObjet sysRepStockageExterne(int carte, int type)
	{
		Context context = AppContext.getInstance().getContext();
		// Any other type gives a null subfolder, and Android then returns the app's base external
		// files folders.
		String sousDossier = type == REP_IMAGES ? Environment.DIRECTORY_PICTURES : type == REP_DOCUMENTS ? Environment.DIRECTORY_DOCUMENTS : null;
		File[] dossiers = context.getExternalFilesDirs(sousDossier);
		File dossier = null;
		// The card number is clamped to the range from 1 to the number of folders, and the search
		// then walks down to volume 1 when the chosen entry is null. Android leaves an entry null
		// when its volume is unavailable. For example, carte 2 with folders [internal, null] tries
		// index 1, finds null, then takes index 0. Carte 0 or a negative number acts as 1. An
		// empty array skips the loop and reaches the error.
		for (int i = Math.min(Math.max(carte, 1), dossiers.length) - 1; i >= 0 && dossier == null; i--)
		{
			dossier = dossiers[i];
		}
		if (dossier == null)
		{
			WDErreurManager.signalerErreur(Messages.getErrorMessage("ERR_ECRITURE_MEMOIRE_EXTERNE"));
			return new WDChaineU("");
		}
		return new WDChaineU(dossier.getPath());
	}
}
