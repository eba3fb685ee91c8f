/*
 * File and folder functions over java.io.File paths resolved by FileUtils.getFile. Failures are
 * passed to WDErreurManager.signalerErreur and the function returns false. fRepCopie does this
 * around the recursive copier, which creates folders level by level and copies each file.
 */
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.AppContext;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.file.FileUtils;

import java.io.File;

/** The file and folder functions: fSep, fRepExe, fRépertoireExiste, fRepCrée. */
public class WDAPIFichier
{
	/** The separator of the folders of a path. */
	public static WDObjet fSep()
	{
		return new WDChaineU(File.separator);
	}

	/** The app's own folder (where its files are). */
	public static WDObjet fRepExe()
	{
		return new WDChaineU(AppContext.getInstance().getFilesDir().getPath());
	}

	/** True when the folder exists. */
	public static WDObjet fRepertoireExiste(String chemin)
	{
		return new WDBooleen(FileUtils.getFile(chemin).isDirectory());
	}

	/** Creates the folder and those above it that are missing; false with the error when it cannot. */
	public static WDObjet fRepCree(String chemin)
	{
		File dossier = FileUtils.getFile(chemin);
		// isDirectory is tested first because mkdirs returns false for a folder that already
		// exists, so an existing folder still gives true. A plain file at that path gives false.
		if (dossier.isDirectory() || dossier.mkdirs())
		{
			return new WDBooleen(true);
		}
		WDErreurManager.signalerErreur(Messages.getErrorMessage("CREATION_REPERTOIRE_IMPOSSIBLE", chemin));
		return new WDBooleen(false);
	}

	/** The current folder: the one of the local database (its data files). */
	public static WDObjet fRepEnCours()
	{
		return new WDChaineU(AppContext.getInstance().getDatabaseDir().getPath());
	}

	/** Copies a folder (its files and sub-folders) into another, created if missing; false with the error when it cannot. */
	public static WDObjet fRepCopie(String source, String destination, WDObjet options)
	{
		try
		{
			// A missing source is not a folder, so Files.copy is tried and the IOException it
			// throws turns into false.
			copier(FileUtils.getFile(source), FileUtils.getFile(destination));
			return new WDBooleen(true);
		}
		catch (java.io.IOException e)
		{
			WDErreurManager.signalerErreur(Messages.getErrorMessage("ECRITURE_FICHIER_IMPOSSIBLE", destination));
			return new WDBooleen(false);
		}
	}

	private static void copier(File source, File destination) throws java.io.IOException
	{
		if (source.isDirectory())
		{
			if (!destination.isDirectory() && !destination.mkdirs())
			{
				throw new java.io.IOException(destination.getPath());
			}
			// listFiles returns null on an I/O error; that case is treated as an empty folder, so
			// the copy goes on.
			File[] fichiers = source.listFiles();
			for (File f : fichiers == null ? new File[0] : fichiers)
			{
				// Each entry keeps its name under the destination, which reproduces the tree level
				// by level.
				copier(f, new File(destination, f.getName()));
			}
		}
		else
		{
			// A file already at the destination is overwritten. A source that is a single file is
			// copied to the destination path itself.
			java.nio.file.Files.copy(source.toPath(), destination.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		}
	}
}
