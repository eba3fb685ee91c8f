/*
 * A minimal content provider that Hote registers under AUTORITE. uri turns a local file into a
 * content URI whose path is the file's absolute path. query answers any URI with one row: its last
 * segment as document_id and its whole path as _data. It is read-only: insert, delete and update
 * change nothing.
 */
package com.fendenex.prepa_devis;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.io.File;

/**
 * The device's gallery for the host: the documents it gives (content://AUTORITE/path) are image
 * files of this machine, with their path as data (the host serves their content).
 */
public class Galerie extends ContentProvider
{
	public static final String AUTORITE = "com.fendenex.prepa_devis.hote.galerie";

	public static Uri uri(File fichier)
	{
		return new Uri.Builder().scheme("content").authority(AUTORITE).path(fichier.getAbsolutePath()).build();
	}

	@Override
	public boolean onCreate()
	{
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] colonnes, String selection, String[] valeurs, String ordre)
	{
		MatrixCursor c = new MatrixCursor(new String[] {"document_id", "_data"});
		// The requested columns, selection and order are ignored. _data carries the file path, so
		// a reader looking up the file behind the URI gets the local file.
		c.addRow(new Object[] {uri.getLastPathSegment(), uri.getPath()});
		return c;
	}

	@Override
	public String getType(Uri uri)
	{
		// Every document is reported as an image, whatever its path.
		return "image/*";
	}

	@Override
	public Uri insert(Uri uri, ContentValues valeurs)
	{
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] valeurs)
	{
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues valeurs, String selection, String[] args)
	{
		return 0;
	}
}
