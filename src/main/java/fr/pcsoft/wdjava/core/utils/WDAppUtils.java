package fr.pcsoft.wdjava.core.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.AppContext;
import fr.pcsoft.wdjava.core.exception.WDException2;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.file.FileUtils;

import java.io.File;
import java.util.ArrayList;

/** Helpers for handing files to other apps. */
public final class WDAppUtils
{
	private WDAppUtils()
	{
	}

	/** The file's content URI, served by the app's file provider to the apps it is granted to. */
	public static Uri getUriFromFile(File fichier)
	{
		Context contexte = AppContext.getInstance().getContext();
		return FileProvider.getUriForFile(contexte, contexte.getPackageName() + ".fichiers", fichier);
	}

	/** Starts the app of this package (LanceAppli). */
	public static void lancerAppli(String nomPackage)
	{
		Context contexte = AppContext.getInstance().getContext();
		Intent lancement = contexte.getPackageManager().getLaunchIntentForPackage(nomPackage);
		if (lancement == null)
		{
			throw new WDException2(Messages.getErrorMessage("ERR_AUCUNE_APPLICATION_TROUVEE"));
		}
		contexte.startActivity(lancement.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	/** Lets the user share these files (values naming an existing file) and texts (the others). */
	public static void partager(WDObjet... valeurs)
	{
		ArrayList<Uri> fichiers = new ArrayList<>();
		StringBuilder textes = new StringBuilder();
		for (WDObjet valeur : valeurs)
		{
			File fichier = FileUtils.getFile(valeur.getString());
			if (fichier.isFile())
			{
				fichiers.add(getUriFromFile(fichier));
			}
			else
			{
				textes.append(textes.length() == 0 ? "" : "\n").append(valeur.getString());
			}
		}
		Intent envoi = new Intent(fichiers.size() > 1 ? Intent.ACTION_SEND_MULTIPLE : Intent.ACTION_SEND);
		envoi.setType(fichiers.isEmpty() ? "text/plain" : "*/*");
		envoi.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		if (fichiers.size() == 1)
		{
			envoi.putExtra(Intent.EXTRA_STREAM, fichiers.get(0));
		}
		else if (fichiers.size() > 1)
		{
			envoi.putParcelableArrayListExtra(Intent.EXTRA_STREAM, fichiers);
		}
		if (textes.length() > 0)
		{
			envoi.putExtra(Intent.EXTRA_TEXT, textes.toString());
		}
		AppContext.getInstance().getContext().startActivity(Intent.createChooser(envoi, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}
}
