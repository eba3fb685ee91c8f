/*
 * Base of generated procedure collections. Each init method pushes a named frame on the thread's
 * WDAppelContexte stack, and each matching fin method pops the top frame, whichever it is, so
 * every init must be paired with its fin on the same thread to keep the stack balanced.
 * Declaration and termination frames carry no MoiMême or window, while a global procedure inherits
 * the caller's.
 */
package fr.pcsoft.wdjava.core.application;

import fr.pcsoft.wdjava.core.context.WDAppelContexte;

/**
 * A collection of global procedures of the project: its procedures (static fWD_ methods of the
 * generated subclass) run in a call frame of their own; its declaration and termination code too.
 */
public abstract class WDCollProc
{
	/** The collection's name in the project. */
	protected abstract String getNomCollection();

	public abstract WDProjet getProjet();

	public abstract IWDEnsembleElement getEnsemble();

	public String getNom()
	{
		return getNomCollection();
	}

	/** The collection's declaration code starts. */
	protected void initDeclarationCollection()
	{
		WDAppelContexte.getContexte().empiler("déclaration de " + getNomCollection(), null, null);
	}

	protected static void finDeclarationCollection()
	{
		WDAppelContexte.getContexte().depiler();
	}

	/** The collection's termination code starts. */
	protected void initTerminaisonCollection()
	{
		WDAppelContexte.getContexte().empiler("terminaison de " + getNomCollection(), null, null);
	}

	protected static void finTerminaisonCollection()
	{
		WDAppelContexte.getContexte().depiler();
	}

	/** A global procedure of the collection starts: it runs for the caller's MoiMême and window. */
	protected void initExecProcGlobale(String nomProcedure)
	{
		WDAppelContexte contexte = WDAppelContexte.getContexte();
		// The frame is named collection-dot-procedure, for example "Outils.Calcul". MoiMême and
		// the window are read from the top frame before the push, so the procedure sees its
		// caller's.
		contexte.empiler(getNomCollection() + "." + nomProcedure, contexte.getMoiMeme(), contexte.getFenetreCourante());
	}

	protected static void finExecProcGlobale()
	{
		WDAppelContexte.getContexte().depiler();
	}
}
