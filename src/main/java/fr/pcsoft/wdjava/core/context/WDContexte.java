/*
 * Scope of one runtime function call. Constructing it clears the shared ErreurDétectée flag, so a
 * later check sees only this function's errors, and close does nothing. The static accessors read
 * MoiMême and the window from the current thread's top call frame, and MaFenêtreInterne returns
 * the same value as MaFenêtre.
 */
package fr.pcsoft.wdjava.core.context;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * The language's MoiMême and MaFenêtre, read from the call in progress; an instance is the
 * context of one runtime function (ContextFactory), open while the function runs.
 */
public class WDContexte
{
	/** A function starts: ErreurDétectée tells of its own errors only. */
	public WDContexte()
	{
		WDObjet.ErreurDetectee.setValeur(false);
	}

	/** The function ends. */
	public void close()
	{
	}

	/** Same as close. */
	public void liberer()
	{
		close();
	}

	/** Runs the events, by number, of the element the running code is for. */
	public interface GestionnaireCode
	{
		void executerCode(int numero);
	}

	public static WDObjet getMoiMeme()
	{
		return WDAppelContexte.getContexte().getMoiMeme();
	}

	/**
	 * The internal window the running code's element is in (MaFenêtreInterne): the window of the
	 * frame, which for an element of an internal window is that internal window.
	 */
	public static WDObjet getMaFenetreInterne()
	{
		return getMaFenetre();
	}

	public static WDObjet getMaFenetre()
	{
		return WDAppelContexte.getContexte().getFenetreCourante();
	}
}
