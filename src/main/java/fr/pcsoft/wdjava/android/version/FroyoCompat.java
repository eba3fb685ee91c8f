/*
 * getCacheDir is overridden so callers at this level get the context's external cache folder.
 */
package fr.pcsoft.wdjava.android.version;

import android.content.Context;

import java.io.File;

/**
 * Adds the application's cache folder on the external storage.
 */
public class FroyoCompat
		extends EclairCompat
{
	@Override
	public File getCacheDir( Context context )
	{
		return context.getExternalCacheDir();
	}
}
