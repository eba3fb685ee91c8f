/*
 * Base of generated internal procedures. The declaring frame is stored through
 * setFrameDeclaration, which WDAppelContexte.declarerProcedureInterne calls. Each run pushes a
 * frame named after the procedure that reuses that frame's MoiMême and window, then pops it again.
 * executer adapts the void run to ProcedureReference by returning a new WDVoid.
 */
package fr.pcsoft.wdjava.core.application;

import fr.pcsoft.wdjava.core.ProcedureReference;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.core.types.WDVoid;

/**
 * An internal procedure: declared in a procedure, it runs, even when called later, in the frame
 * of the procedure that declared it.
 */
public abstract class WDProcedureInterne implements ProcedureReference
{
	private WDAppelContexte.Frame frameDeclaration;

	public void setFrameDeclaration(WDAppelContexte.Frame frame)
	{
		frameDeclaration = frame;
	}

	public abstract String getNom();

	/** Runs the procedure with these parameters. */
	public abstract void executer_void(WDObjet... parametres);

	@Override
	public WDObjet executer(WDObjet... parametres)
	{
		executer_void(parametres);
		return new WDVoid();
	}

	protected void verifNbParametres(int nbRecus, int nbAttendus)
	{
		// Only too many arguments is an error; fewer are accepted, so 2 received for 3 expected
		// passes.
		if (nbRecus > nbAttendus)
		{
			WDErreurManager.raiseError(Messages.getErrorMessage("NB_PARAMETRES_INCORRECT", getNom()));
		}
	}

	protected void initExecProcInterne()
	{
		// With no declaring frame recorded, WDAppelContexte falls back to the current top frame's
		// MoiMême and window.
		WDAppelContexte.getContexte().empiler(getNom(), frameDeclaration);
	}

	protected void finExecProcInterne()
	{
		WDAppelContexte.getContexte().depiler();
	}
}
