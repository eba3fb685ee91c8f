/*
 * Wraps a ProcedureReference so that a procedure can be stored in a variable and run through
 * executer. A name alone may be kept when there is no reference, and getNom falls back to it.
 * Assigning from another WDProcedure takes its inner reference rather than nesting wrappers.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.ProcedureReference;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;

/** A procedure variable: holds a procedure that can be run with parameters. */
public class WDProcedure extends WDTypeBase implements ProcedureReference
{
	private ProcedureReference procedure;
	private String nomProcedure = "";

	public WDProcedure()
	{
	}

	public WDProcedure(ProcedureReference procedure)
	{
		this.procedure = procedure;
	}

	public WDProcedure(WDObjet valeur)
	{
		setValeur(valeur);
	}

	/** The procedure of this name, as a text value names it. */
	public WDProcedure(String nom)
	{
		this.nomProcedure = nom;
	}

	@Override
	public String getNom()
	{
		// The reference's name wins over the stored name.
		return procedure == null ? nomProcedure : procedure.getNom();
	}

	@Override
	public String getString()
	{
		return getNom();
	}

	@Override
	public int getTypeVar()
	{
		return 61;
	}

	@Override
	public WDObjet executer(WDObjet... parametres)
	{
		if (procedure == null)
		{
			// Running with no reference raises the nonexistent-procedure error with the stored
			// name.
			WDErreurManager.raiseError(Messages.getErrorMessage("PROCEDURE_INEXISTANTE", nomProcedure));
		}
		return procedure.executer(parametres);
	}

	@Override
	public void setValeur(WDObjet v)
	{
		WDObjet source = v.getValeur();
		if (source instanceof ProcedureReference)
		{
			// A WDProcedure is unwrapped so wrappers never chain; any other ProcedureReference is
			// held directly.
			procedure = source instanceof WDProcedure ? ((WDProcedure) source).procedure : (ProcedureReference) source;
		}
		else
		{
			// A value that is not a procedure raises the incompatible-assignment error and leaves
			// the held procedure unchanged.
			WDErreurManager.raiseError(Messages.getErrorMessage("TYPE_INCOMPATIBLE_AFFECTATION"));
		}
	}

	@Override
	public void razVariable()
	{
		// Clears the reference but not nomProcedure, so getNom still gives the stored name after a
		// reset.
		procedure = null;
	}

	@Override
	public WDObjet getClone()
	{
		// The copy shares the same reference; the stored name is not carried over.
		return new WDProcedure(procedure);
	}
}
