/*
 * Puts an image file, a video file or a drawing into the device's public Pictures or Movies
 * directory, then asks the Android media scanner to index the new file. saveToGallery first checks
 * media permission on Marshmallow and above and requires external storage state 1. A file argument
 * is copied under a free name, while a drawing is rendered to a timestamped PNG. Both branches end
 * by handing the destination path to a fresh ScannerClient, whose connect, scan and disconnect
 * callbacks run after the method returns.
 */
package fr.pcsoft.wdjava.album;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.utils.PlatformUtils;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.file.FileUtils;
import fr.pcsoft.wdjava.file.MediaFiles;
import fr.pcsoft.wdjava.file.WDFileException;
import fr.pcsoft.wdjava.media.WDMediaException;
import fr.pcsoft.wdjava.ui.UiException;
import fr.pcsoft.wdjava.ui.activite.ActiviteCourante;
import fr.pcsoft.wdjava.ui.dessin.DrawingElement;
import fr.pcsoft.wdjava.ui.dessin.peintre.ImagePainter;
import annotation.AndroidSdkVersions;

import java.io.File;
import java.io.IOException;

public class MediaSaver extends AlbumPicker
{
	/**
	 * <b>Enregistre un(e) image/vidéo dans la galerie.</b>
	 * <p>
	 * 
	 * Enregistre un(e) image/vidéo dans la galerie du
	 * téléphone
	 * </p>
	 * 
	 * @param wbMedia 
	 * Le nom du fichier&nbsp; ou une image.
	 * <br/>&nbsp;
	 * @throws WDFileException 
	 */
	public static final void saveToGallery(WDObjet wbMedia) throws WDMediaException, WDFileException
	{

		if (PlatformUtils.isAtLeast(AndroidSdkVersions.ErrorInfo.MARSHMALLOW))
		{
			try
			{
				fr.pcsoft.wdjava.core.application.permission.PermissionManager.checkMediaAccess();
			}
			catch (fr.pcsoft.wdjava.core.application.permission.PermissionManager.PermissionException e)
			{
				// A permission refusal is reported as a file error carrying code 101794 and the
				// permission message.
				throw new WDFileException(101794, e.getMessage());
			}
		}
		
		// Vérification que l'on peut écrire en mémoire externe
		int memoryState = PlatformUtils.getExternalStorageState();
		// Any storage state other than 1 aborts before anything is read or written.
		if (memoryState!=1)
			throw new WDMediaException(Messages.getErrorMessage("#ERR_ECRITURE_MEMOIRE_EXTERNE"));

		// Recherche le file à sauvegarder dans l'album
		String newFileName = null;
		// A non-null result means the argument holds a drawing; otherwise its string value is
		// taken as a source file path.
		DrawingElement bitmapSource = wbMedia.checkType(DrawingElement.class);
		if (bitmapSource == null)
		{
			File src = FileUtils.getFile(wbMedia.getString());
			if (!src.exists())
				throw new WDMediaException(Messages.getErrorMessage("#FICHIER_INEXISTANT", src.getPath()));

			// A file already in the gallery is neither copied nor rescanned.
			if (MediaFiles.isAlreadyInGallery(src))
				return;

			// Détection du type de média
			boolean isPicture = false;
			String mimeTypeSource = MediaFiles.getMimeType(src);
			// The MIME prefix picks the folder: image goes to Pictures, video to Movies, and
			// anything else is rejected with the extracted extension in the message.
			if (mimeTypeSource.startsWith("image"))
				isPicture = true;
			else
			if (!mimeTypeSource.startsWith("video"))
				throw new WDMediaException(Messages.getErrorMessage("#EXTENSION_NON_RECONNUE", FileUtils.extractPart(src.getPath(), 8)));

			// Calcul du répertoire d'enregistrement
			File destDir = Environment.getExternalStoragePublicDirectory(isPicture ? Environment.DIRECTORY_PICTURES : Environment.DIRECTORY_MOVIES);

			// If name+ext already exists, name_1+ext is tried, then name_2+ext, and so on; the
			// first name that does not exist becomes the destination.
			int index = 1;
			String fileName = FileUtils.extractPart(src.getPath(), 4);
			String fileExtension = FileUtils.extractPart(src.getPath(), 8);
			File f = new File(destDir, fileName + fileExtension);
			while (f.exists())
			{
				f = new File(destDir, fileName + "_" + index + fileExtension);
				index++;
			}
			newFileName = f.getAbsolutePath();
			try
			{
				// An IOException from the copy is rethrown as a media error with the same message.
				fr.pcsoft.wdjava.file.FileCopier.copy(src, f, new fr.pcsoft.wdjava.file.FileCopier.Options());
			}
			catch (IOException e)
			{
				throw new WDMediaException(e.getMessage());
			}
		}
		else {
			// The file is named image<current millis>.png by createImageFileName and is placed
			// directly in the public Pictures directory.
			newFileName = FileUtils.appendSeparator(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath()) + createImageFileName("png");
			ImagePainter peintreImg = bitmapSource.getImagePeintre(1, false);
			try
			{
				peintreImg.saveToFile(newFileName, 0, -9999, "png");
			}
			catch(UiException e)
			{
				// The UI error's message and system message are both kept in the media error.
				throw new WDMediaException(e.getMessage(), e.getMesssageSysteme());
			}
		}
		// Positionnement de l'observeur qui va signaler à la gallerie Android qu'il y a un nouveau média
		// à stocker dans la gallerie.
		new ScannerClient(ActiviteCourante.getContext()).startScan(newFileName);
	}

	/**
	 * Each instance serves one scan: startScan stores the path and connects, the connected
	 * callback scans that path, and the completion callback disconnects and drops both references.
	 */
	private static class ScannerClient implements MediaScannerConnection.MediaScannerConnectionClient
	{
		// Chemin du média à scanner
		private String pendingPath; 
		// Connexion de scan du média
		private MediaScannerConnection connection;

		public ScannerClient(Context ctx)
		{
			connection=new MediaScannerConnection(ctx, this);
		}
		
		public final void clear()
		{
			connection = null;
			pendingPath = null;
		}
		
		public final void startScan(String dataPath)
		{
			// The path must be stored before connect(), because onMediaScannerConnected reads it.
			pendingPath = (dataPath);
			connection.connect();
		}

		@Override
		public void onMediaScannerConnected()
		{
			connection.scanFile(pendingPath, null);
		}

		@Override
		public void onScanCompleted(String path, Uri uri)
		{
			// Disconnect must come before clear(), which nulls the connection.
			connection.disconnect();
			clear();
		}
	}
}
