package fr.pcsoft.wdjava.album;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import fr.pcsoft.wdjava.core.CallbackHandler;
import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.core.application.AppContext;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.utils.PlatformUtils;
import fr.pcsoft.wdjava.core.utils.StreamUtils;
import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.file.FileUtils;
import fr.pcsoft.wdjava.file.WDFileException;
import fr.pcsoft.wdjava.media.WDMediaException;
import fr.pcsoft.wdjava.ui.activite.ActiviteCourante;
import fr.pcsoft.wdjava.ui.utils.TextDrawUtils;
import logging.Logger;
import annotation.AndroidSdkVersions;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.util.List;

public class AlbumPicker
{
	/**
	 * Bit flags: MEDIA_IMAGE is 1, MEDIA_VIDEO is 2, and types are tested with a bitwise AND.
	 */
	public static final int MEDIA_NONE = Integer.MIN_VALUE;

	public static final int MEDIA_IMAGE = 1;
	public static final int MEDIA_VIDEO = 1<<1;

	protected static final String createImageFileName(String pExtension)
	{
		// The current time in milliseconds gives a name such as image1700000000000.png for the
		// extension "png".
		return StringUtils.format("image%1.%2", new String[] { String.valueOf(System.currentTimeMillis()), StringUtils.normalize(pExtension) } );
	}

	protected static final String createVideoFileName()
	{
		return StringUtils.format("video%1", new String[] { String.valueOf(System.currentTimeMillis()) } );
	}

	public static final String pickMedia(int type) throws WDMediaException
	{
		if (PlatformUtils.isAtLeast(AndroidSdkVersions.ErrorInfo.MARSHMALLOW))
		{
			try
			{
				fr.pcsoft.wdjava.core.application.permission.PermissionManager.checkMediaAccess();
			}
			catch (fr.pcsoft.wdjava.core.application.permission.PermissionManager.PermissionException e)
			{
				throw new WDMediaException(e.getMessage(), 101794);
			}
		}
		// Ouverture de l'album dans une activité asynchrone
		PickTask task = new PickTask(type);
		try
		{
			task.execute();
		}
		catch(Exception e)
		{
			throw new WDMediaException(Messages.getErrorMessage("#ERR_SELECT_ALBUM"), e.getMessage());
		}
		// Blocks until the picker answers; the returned path is empty when the user cancels.
		return task.getResult().toString();
	}

	/**
	 * Non-blocking variant: the callback runs only when a non-empty media path comes back.
	 */
	public static final void pickMediaAsync(final int type, CallbackHandler pOnFinish) throws WDMediaException
	{
		// Définition de la fonction de traitement de sortie
		final WDCallback showMediaResult = WDCallback.create(pOnFinish, -1, true);

		if (PlatformUtils.isAtLeast(AndroidSdkVersions.ErrorInfo.MARSHMALLOW))
		{
			try
			{
				fr.pcsoft.wdjava.core.application.permission.PermissionManager.checkMediaAccess();
			}
			catch (fr.pcsoft.wdjava.core.application.permission.PermissionManager.PermissionException e)
			{
				throw new WDMediaException(e.getMessage(), 101794);
			}
		}
		// Définition du receiver intent
		BroadcastReceiver receiver = new BroadcastReceiver()
		{
			@Override
			public void onReceive(Context pContext, Intent pIntent)
			{
				try
				{
					String sMediaPath = extractResult(pIntent, type);
					if (!StringUtils.isEmpty(sMediaPath))
						showMediaResult.execute(new WDChaine(sMediaPath));
				}
				catch(WDException e)
				{
					// Framework exceptions are rethrown, while any other failure is only logged
					// and the callback is not called.
					throw e;
				}
				catch(Exception e)
				{
					Logger.error("Erreur durant la s\u00e9lection d'une photo ou d'une vid\u00e9o.", e);
				}
				finally
				{
					// The receiver handles a single answer and removes itself whether or not
					// extraction succeeded.
					pContext.unregisterReceiver(this);
				}
			}
		};

		try
		{
			// Ouverture de l'album Android
			launchPicker(type, receiver);
		}
		catch (WDMediaException e) {
			throw new WDMediaException(Messages.getErrorMessage("#ERR_SELECT_ALBUM"), e.getMessage());
		}
	}

	// Ouverture du sélecteur d'album
	static final void launchPicker(int type,  BroadcastReceiver receiver) throws WDMediaException
	{
		// Définition de l'intent d'ouverture de l'album Android
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		// Any type with the video bit set opens a video chooser, even if the image bit is also
		// set.
		final boolean isChoiceVideoSupported = (type&MEDIA_VIDEO)!=0;
		intent.setType(isChoiceVideoSupported ?"video/*" : "image/*");

		// Vérification qu'une application peut gérer notre demande d'album
		List<ResolveInfo> list = AppContext.getInstance().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
		// Fails early when no installed application can answer ACTION_GET_CONTENT for this MIME
		// type.
		if (list == null || list.isEmpty())
			throw new WDMediaException(Messages.getErrorMessage("#NO_APPLICATION_ALBUM"));

		// Ouverture de cet album
		Activity ctx = ActiviteCourante.getActivity();
		// The result comes back as a broadcast with this action, so the receiver must be
		// registered before the chooser starts.
		ctx.registerReceiver(receiver, new IntentFilter("fr.pcsoft.wdandroid.ACTION_ALBUM"));
		String title = AppContext.getInstance().getAlbumChooserTitle();
		if (title == null)
			title = Messages.getUiMessage(isChoiceVideoSupported ? "#SELECT_VIDEO" : "#SELECT_IMAGE");

		// 4104 is the request code passed to startActivityForResult.
		ctx.startActivityForResult(Intent.createChooser(intent, title), 4104);
	}

	static final String extractResult(Intent pIntent, int type) throws WDFileException, IOException
	{
		// A missing return code counts as a cancel, and a cancel gives an empty string.
		int codeRetour = pIntent.getIntExtra("WM_CODE_RETOUR_ACTIVITY", Activity.RESULT_CANCELED);
		if(codeRetour == Activity.RESULT_OK)
		{
			Uri uri = (Uri)pIntent.getParcelableExtra("EXTRA_URI_ALBUM");
			String result = null;
			// Si nous sommes en mode vidéo
			if ((type&MEDIA_VIDEO)!=0)
			{
				// Videos are read from their resolved path when one exists; otherwise their
				// content is copied into the cache.
				result = resolveDataPath(uri, MEDIA_VIDEO);
				// Si le file n'a pas été trouvé, on ouvre un inputStream de copie du file
				if(StringUtils.isEmpty(result))
					result = copyUriToCache(uri);
			}
			else {
				result = resolveDataPath(uri, MEDIA_IMAGE);
				// Images are always copied, under their original file name when known and under a
				// generated name otherwise.
				result = copyUriToFile(uri,  result);
			}
			return result;
		}
		return "";
	}

	// Méthode de lecture du Uri du média sélectionné
	private static final String resolveDataPath(Uri uri, int type)
	{
		String fcPath = null;
		final ContentResolver resolver = AppContext.getInstance().getContentResolver();
		Cursor cursor = null;
		try
		{
			// Recherche si il s'agit d'un Uri du type système de fichier
			cursor = resolver.query(uri, null, null, null, null);
			String fileId = null;
			if (cursor.moveToFirst())
			{
				String docId = cursor.getString(0);
				// The document id ends with the row id after its last colon, for example
				// "image:42" gives 42.
				int splitIndex = docId != null ? docId.lastIndexOf(":") : -1;
				fileId=splitIndex >= 0 ? docId.substring(splitIndex + 1) : null;
			}
			// Fermeture du curseur
			if (!cursor.isClosed())
				cursor.close();
			if (!StringUtils.isEmpty(fileId))
			{
				Uri urlInternal = null;
				Uri urlExternal = null;
				if (type == MEDIA_VIDEO)
				{
					urlInternal = MediaStore.Video.Media.INTERNAL_CONTENT_URI;
					urlExternal = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
				}
				else
				{
					urlInternal = MediaStore.Images.Media.INTERNAL_CONTENT_URI;
					urlExternal = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				}
				String[] column = {MediaStore.Images.ImageColumns.DATA};
				// The external media store is tried first, then the internal one.
				cursor = resolver.query(urlExternal, column, MediaStore.Images.ImageColumns._ID + " = ? ", new String[] { fileId }, null);
				if (cursor.moveToFirst())
					fcPath = cursor.getString(cursor.getColumnIndex(column[0]));
				// Fermeture du curseur
				if (!cursor.isClosed())
					cursor.close();

				// Lancement de la recherche dans la base de donnée standard
				if (fcPath == null)
				{
					cursor = resolver.query(urlInternal, column, MediaStore.Images.ImageColumns._ID + " = ? ", new String[] { fileId }, null);
					if (cursor.moveToFirst())
						fcPath = cursor.getString(cursor.getColumnIndex(column[0]));
					// Fermeture du curseur
					if (!cursor.isClosed())
						cursor.close();
				}
			}
			// Essai de lecture du Uri en mode contenu
			if (fcPath == null)
			{
				cursor = resolver.query(uri, new String[] { MediaStore.Images.ImageColumns.DATA }, null, null, null);
				if (cursor != null)
				{
					if (cursor.moveToFirst())
						fcPath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
				}
				// Fermeture du curseur
				if (cursor != null && !cursor.isClosed())
					cursor.close();
			}
		}
		finally
		{
			if (cursor != null && !cursor.isClosed())
				cursor.close();
		}
		return fcPath;
	}


	/**
	 * Copie du contenu de l'Uri dans un fichier local
	 * @param uri Uri de la photo sélectionnée
	 * @param fcPath Chemin d'origine du média, ou vide s'il est inconnu
	 * @return le chemin du fichier de destination
	 * @throws WDFileException
	 */
	private static final String copyUriToFile(Uri uri, String fcPath) throws IOException, WDFileException
	{
		BufferedInputStream stream = null;
		File copyTarget = null;
		try
		{
			// Extraction de l'URI du file
			ContentResolver resolver = AppContext.getInstance().getContentResolver();
			stream = new BufferedInputStream(resolver.openInputStream(uri), 8192);
			if(!StringUtils.isEmpty(fcPath))
			{
				// The cached copy keeps the name taken from the original path.
				copyTarget = (FileUtils.toCacheFile(FileUtils.getFile(FileUtils.extractPart(fcPath, 12))));
				FileUtils.prepareFile(copyTarget.getPath(), false);
			}
			else
			{
				// On recherche le type du file avant de le copier
				stream.mark(Integer.MAX_VALUE);
				String formatImg = TextDrawUtils.detectFormat(stream, 1);
				// Content with no detectable image format is rejected rather than saved with an
				// unknown extension.
				if(StringUtils.isEmpty(formatImg))
					throw new IOException(Messages.getErrorMessage("#ERR_FICHIER_NON_IMAGE"));
				stream.reset();
				copyTarget = FileUtils.prepareFile(createImageFileName(formatImg), false);
			}
			StreamUtils.copyToFile(stream, copyTarget);
			return copyTarget.getPath();
		}
		finally
		{
			if(stream!=null)
			{
				try
				{
					stream.close();
				}
				catch(IOException e)
				{

				}
			}
		}
	}

	// Extraction de la source à partir de l'uri
	@SuppressWarnings("resource")
	private static final String copyUriToCache(Uri uri) throws IOException, WDFileException
	{
		BufferedInputStream stream = null;
		try
		{
			// Extraction de l'URI du file
			ContentResolver resolver =AppContext.getInstance().getContentResolver();
			stream = new BufferedInputStream((resolver.openInputStream(uri)),8192);
			// Copie du contenu dans un fichier du cache
			File localCopyFile = FileUtils.createCacheFile(createVideoFileName(), "", null);
			StreamUtils.copyToFile(stream,localCopyFile);
			return localCopyFile.getPath();
		}
		finally
		{
			if(stream!=null)
			{

				try
				{
					stream.close();
				}
				catch(IOException e)
				{

				}
			}
		}
	}
}
