/*
 * A single shared instance, reached through getInstance, stands for the native engine. It offers
 * its operations: file ids, query execution with parameters or SQL text and optional callbacks,
 * result counts, buffering, prefetch and field descriptions. Each of them throws the exception
 * that indisponible builds and never returns a value.
 */
package fr.pcsoft.wdjava.database.hf;

import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.jni.WDJNIException;

/**
 * Access to the native HF engine. This build has no native engine (its data files are SQL
 * tables, see HfCursor): every call fails with WDJNIException, the runtime's error for it.
 */
public final class AccesHF
{
	/**
	 * Created eagerly when the class loads; the private constructor keeps it the only instance.
	 */
	private static final AccesHF INSTANCE = new AccesHF();

	private AccesHF()
	{
	}

	public static AccesHF getInstance()
	{
		return INSTANCE;
	}

	/**
	 * A new exception on each call gives every throw its own stack trace. It is returned rather
	 * than thrown, so each method can write "throw indisponible()", and the compiler accepts
	 * non-void methods that have no return statement.
	 */
	private static WDJNIException indisponible()
	{
		return new WDJNIException("Moteur HF natif indisponible.");
	}

	public int getFileId(String nomFichier)
	{
		throw indisponible();
	}

	public boolean executeRequete(int idFichier, long options, int mode, WDObjet[] parametres)
	{
		throw indisponible();
	}

	public boolean executeRequete(int idFichier, long options, int mode, String codeSQL)
	{
		throw indisponible();
	}

	public boolean executeRequete(int idFichier, long options, int mode, WDObjet[] parametres, WDCallback callback, WDCallback finTransaction)
	{
		throw indisponible();
	}

	public boolean executeRequete(int idFichier, long options, int mode, String codeSQL, WDCallback callback, WDCallback finTransaction)
	{
		throw indisponible();
	}

	public boolean isCountSupported(int idFichier)
	{
		throw indisponible();
	}

	public long getCountResult(int idFichier)
	{
		throw indisponible();
	}

	public boolean isBufferingEnabled(int idFichier, String rubrique)
	{
		throw indisponible();
	}

	public long prefetch(int idFichier, String rubrique, long nb, int options)
	{
		throw indisponible();
	}

	public HfFieldInfo[] getFieldInfos(int idFichier)
	{
		throw indisponible();
	}
}
