/*
 * Wraps a procedure so runtime code can call it later with app-language values. It checks that the
 * procedure is still set and that no more arguments are passed than it declares. The static create
 * methods build the wrapper, either around a given handler or around a public method of a
 * procedure collection found by reflection. Every call goes through execute, and liberer clears
 * the handler so that later calls raise an error. A parameter count of -1 turns the argument check
 * off.
 */
package fr.pcsoft.wdjava.core;

import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;

/** A call-back to a procedure, with the number of parameters it takes (-1: any). */
public class WDCallback
{
	/**
	 * Not final: liberer sets it to null, after which execute raises PROCEDURE_INEXISTANTE.
	 */
	private CallbackHandler procedure;
	/**
	 * -1 means any number of arguments; otherwise it is the upper bound that execute enforces.
	 */
	private final int nbParametres;

	protected WDCallback(CallbackHandler procedure, int nbParametres)
	{
		this.procedure = procedure;
		this.nbParametres = nbParametres;
	}

	/** A call-back made like another one (its name, procedure and number of parameters), to run more code around it. */
	protected WDCallback(String nom, CallbackHandler procedure, int nbParametres)
	{
		this(procedure, nbParametres);
	}

	/** A call-back to this procedure; with bVerifier, a missing procedure is an error. */
	public static WDCallback create(CallbackHandler procedure, int nbParametres, boolean bVerifier)
	{
		// Without bVerifier a null procedure is accepted here, and the error is raised only when
		// execute is called.
		if (procedure == null && bVerifier)
		{
			WDErreurManager.raiseError(Messages.getErrorMessage("PROCEDURE_INEXISTANTE", ""));
		}
		return new WDCallback(procedure, nbParametres);
	}

	/** A call-back to the method (fWD_...) of a collection of procedures, taking nbParametres values. */
	public static WDCallback create(fr.pcsoft.wdjava.core.application.WDCollProc collection, String methode, int nbParametres)
	{
		// Takes the first public method, inherited ones included, whose name and parameter count
		// both match. A method with the right name but another count is ignored, so asking for 2
		// parameters of a 3-parameter method ends in the error below.
		for (java.lang.reflect.Method m : collection.getClass().getMethods())
		{
			if (m.getName().equals(methode) && m.getParameterCount() == nbParametres)
			{
				return new WDCallback(new CallbackHandler()
				{
					@Override
					public WDObjet executer(WDObjet... parametres)
					{
						// Fits the arguments to the method's arity: passing 1 value to a
						// 3-parameter method gives {v, null, null}, and extra values are dropped.
						Object[] valeurs = java.util.Arrays.copyOf(parametres, nbParametres, Object[].class);
						try
						{
							// A static method is invoked with no receiver, an instance method on
							// the collection itself.
							Object r = m.invoke(java.lang.reflect.Modifier.isStatic(m.getModifiers()) ? null : collection, valeurs);
							// A void method, or one returning something other than a WDObjet,
							// yields a WDVoid labelled with the method name, so callers always get
							// an object.
							return r instanceof WDObjet ? (WDObjet) r : new fr.pcsoft.wdjava.core.types.WDVoid(methode);
						}
						catch (java.lang.reflect.InvocationTargetException e)
						{
							// Rethrows the procedure's own runtime exception unchanged so it
							// surfaces as it was raised; only checked causes are wrapped.
							throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new IllegalStateException(e.getCause());
						}
						catch (IllegalAccessException e)
						{
							throw new IllegalStateException(e);
						}
					}

					@Override
					public String getNom()
					{
						return collection.getNom() + "." + methode;
					}
				}, nbParametres);
			}
		}
		WDErreurManager.raiseError(Messages.getErrorMessage("PROCEDURE_INEXISTANTE", methode));
		return null;
	}

	/** Same as create. */
	public static WDCallback creer(CallbackHandler procedure, int nbParametres, boolean bVerifier)
	{
		return create(procedure, nbParametres, bVerifier);
	}

	/** Runs the procedure; mode is how it is called (1: from a timer). */
	public WDObjet execute(int mode, WDObjet[] parametres)
	{
		return execute(parametres);
	}

	/** The call-back will not be called again. */
	public void liberer()
	{
		procedure = null;
	}

	public void release()
	{
		liberer();
	}

	/** How many parameters the procedure takes: the number given, else those of its generated method. */
	public int getParameterCount()
	{
		// An explicit count wins; only -1 falls back to reflection.
		if (nbParametres >= 0)
		{
			return nbParametres;
		}
		int n = 0;
		// Scans the handler's public methods whose names start with fWD_ and keeps the largest
		// parameter count; when none is found the answer is 0.
		for (java.lang.reflect.Method m : procedure.getClass().getMethods())
		{
			if (m.getName().startsWith("fWD_"))
			{
				n = Math.max(n, m.getParameterCount());
			}
		}
		return n;
	}

	/** Values handed to the procedure. */
	public static fr.pcsoft.wdjava.core.types.WDEntier4 fromInt(int valeur)
	{
		return new fr.pcsoft.wdjava.core.types.WDEntier4(valeur);
	}

	public static fr.pcsoft.wdjava.core.types.WDEntier8 fromLong(long valeur)
	{
		return new fr.pcsoft.wdjava.core.types.WDEntier8(valeur);
	}

	public static fr.pcsoft.wdjava.core.types.WDReel fromDouble(double valeur)
	{
		return new fr.pcsoft.wdjava.core.types.WDReel(valeur);
	}

	public WDObjet execute(WDObjet... parametres)
	{
		if (procedure == null)
		{
			WDErreurManager.raiseError(Messages.getErrorMessage("PROCEDURE_INEXISTANTE", ""));
		}
		// Fewer arguments than declared are allowed: with nbParametres 2, three arguments raise
		// NB_PARAMETRES_INCORRECT while one passes through.
		if (nbParametres >= 0 && parametres.length > nbParametres)
		{
			WDErreurManager.raiseError(Messages.getErrorMessage("NB_PARAMETRES_INCORRECT", procedure.getNom()));
		}
		return procedure.executer(parametres);
	}

	public static WDObjet wrapBoolean(boolean valeur)
	{
		return new fr.pcsoft.wdjava.core.types.WDBooleen(valeur);
	}

	public static WDObjet wrapInt(int valeur)
	{
		return new fr.pcsoft.wdjava.core.types.WDEntier4(valeur);
	}

	public static WDObjet wrapValue(String valeur)
	{
		return new fr.pcsoft.wdjava.core.types.WDChaineU(valeur);
	}

	/** Runs the procedure for the native side, which hands the error it met (null: none). */
	protected WDObjet execute(int mode, fr.pcsoft.wdjava.core.exception.WDException2 erreur, WDObjet... parametres)
	{
		return execute(parametres);
	}

	/** The procedure called. */
	public CallbackHandler getContext()
	{
		return procedure;
	}

	/** The number of parameters it takes (-1: any). */
	public int getOptions()
	{
		return nbParametres;
	}

	public String getName()
	{
		return procedure.getNom();
	}
}
