/*
 * Keeps one stack of call frames per thread. The runtime pushes a frame when an event, procedure
 * or collection code starts and pops it when that code ends. MoiMême, MaFenêtre and the code
 * runner are always read from the top frame. Internal procedures capture the frame that declared
 * them and later push a frame copying its object and window. The class also gives access to the
 * project, the pending non-fatal error and the language options.
 */
package fr.pcsoft.wdjava.core.context;

import fr.pcsoft.wdjava.ui.FenetreInterne;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.AppContext;
import fr.pcsoft.wdjava.core.application.WDProcedureInterne;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.erreur.WDErreurNonFatale;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The calls in progress on a thread: each frame names the running event or procedure, the
 * object it runs for (MoiMême) and its window (MaFenêtre). Internal procedures run in the frame
 * that declared them.
 */
public class WDAppelContexte
{
	/**
	 * ThreadLocal gives each thread its own stack, created on first use, so frames pushed on one
	 * thread are never seen by another.
	 */
	private static final ThreadLocal<WDAppelContexte> CONTEXTE = ThreadLocal.withInitial(WDAppelContexte::new);

	/** One call in progress. */
	public static final class Frame
	{
		final String nom;
		/**
		 * The frame's event number, -1 for procedures and collection code pushed without one.
		 */
		final int numero;
		final WDObjet moiMeme;
		final WDObjet fenetre;

		Frame(String nom, int numero, WDObjet moiMeme, WDObjet fenetre)
		{
			this.nom = nom;
			this.numero = numero;
			this.moiMeme = moiMeme;
			this.fenetre = fenetre;
		}

		public String getNom()
		{
			return nom;
		}
	}

	private final Deque<Frame> pile = new ArrayDeque<>();

	public static WDAppelContexte getContexte()
	{
		return CONTEXTE.get();
	}

	/** Enters a call: nom, the object it runs for and its window. */
	public Frame empiler(String nom, WDObjet moiMeme, WDObjet fenetre)
	{
		return empiler(nom, -1, moiMeme, fenetre);
	}

	/** Enters the element's event of this number (-1: a procedure). */
	public Frame empiler(String nom, int numero, WDObjet moiMeme, WDObjet fenetre)
	{
		Frame f = new Frame(nom, numero, moiMeme, fenetre);
		// push puts the frame at the head, where peek and poll find it, so the deque behaves as a
		// stack.
		pile.push(f);
		return f;
	}

	/** True when the element's event of this number is running. */
	public boolean hasContext(int numero, Object element)
	{
		// Walks from the newest frame to the oldest and compares the element by identity, so an
		// equal but distinct object does not match.
		for (Frame f : pile)
		{
			if (f.numero == numero && f.moiMeme == element)
			{
				return true;
			}
		}
		return false;
	}

	/** Enters a call that runs in another call's frame (an internal procedure). */
	public void empiler(String nom, Frame parent)
	{
		// A null parent, such as a procedure declared outside any call, takes the current top
		// frame's object and window instead.
		empiler(nom, parent == null ? getMoiMeme() : parent.moiMeme, parent == null ? getFenetreCourante() : parent.fenetre);
	}

	public void depiler()
	{
		// poll on an empty stack returns null instead of throwing, so an extra pop has no effect.
		pile.poll();
	}

	/** Enters the event of this number of a UI element (MoiMême), in its window; fermer() leaves it. */
	public void ouvrir(int numero, FenetreInterne element)
	{
		// The frame is named after the element and carries getFenetreMere's result as MaFenêtre,
		// so hasContext can later find it by numero and element.
		empiler(element.getName(), numero, element, element.getFenetreMere());
	}

	public void fermer()
	{
		depiler();
	}

	/** The call in progress (null outside any call). */
	public Frame getCaller()
	{
		return pile.peek();
	}

	public WDObjet getMoiMeme()
	{
		Frame f = pile.peek();
		return f == null ? null : f.moiMeme;
	}

	public WDObjet getFenetreCourante()
	{
		Frame f = pile.peek();
		return f == null ? null : f.fenetre;
	}

	/** The runner of the events of the running code's element (MoiMême); null outside any element. */
	public WDContexte.GestionnaireCode getGestionnaireCode()
	{
		WDObjet moi = getMoiMeme();
		// Only a FenetreInterne on top yields a runner, a method reference to its appelPCode; any
		// other object, or an empty stack, gives null.
		return moi instanceof fr.pcsoft.wdjava.ui.FenetreInterne ? ((fr.pcsoft.wdjava.ui.FenetreInterne) moi)::appelPCode : null;
	}

	/** The internal window of the right sliding window of the running code's window (MaFenêtreCoulissanteDroite). */
	public WDObjet getMaFenetreCoulissanteDroite()
	{
		WDObjet f = getFenetreCourante();
		fr.pcsoft.wdjava.ui.champs.slidingmenu.WDSlidingMenu menu = f instanceof fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre
			? ((fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre) f).getFenetreCoulissante(fr.pcsoft.wdjava.ui.champs.slidingmenu.WDSlidingMenu.DROITE) : null;
		// raiseError throws, so the return is never reached when the window is not a WDFenetre,
		// has no right sliding menu, or shows no internal window.
		if (menu == null || menu.getFenetreInterneAffichee() == null)
		{
			fr.pcsoft.wdjava.core.erreur.WDErreurManager.raiseError(fr.pcsoft.wdjava.core.ressources.messages.Messages.getErrorMessage("PAS_DE_FENETRE_COULISSANTE"));
		}
		return menu.getFenetreInterneAffichee();
	}

	/** An internal procedure declared here runs, when called later, in this frame. */
	public void declarerProcedureInterne(WDProcedureInterne procedure)
	{
		// Captures the current top frame, which is null outside any call; the Frame object stays
		// referenced after it is popped.
		procedure.setFrameDeclaration(pile.peek());
	}

	/** The application's project. */
	public WDProjet getProject()
	{
		return AppContext.getInstance().getProjet();
	}

	/**
	 * True when an error is pending: a non-fatal one (fatale false) is the error that the last
	 * function left without raising it (ErreurDétectée); a fatal one is raised at once, never pending.
	 */
	public boolean hasPendingError(boolean fatale)
	{
		// Only the non-fatal case reads the ErreurDétectée flag; asking with fatale true always
		// gives false.
		return !fatale && WDObjet.ErreurDetectee.getBoolean();
	}

	/** The pending non-fatal error (its message is ErreurInfo's), or null. */
	public WDErreurNonFatale getNonFatalError()
	{
		// Builds a new WDErreurNonFatale on every call from WDErreurManager's last recorded
		// message.
		return hasPendingError(false) ? new WDErreurNonFatale(WDErreurManager.getDerniereErreur()) : null;
	}

	/** True when strings of this context are ANSI (WDChaineA) rather than Unicode: never, the app's strings are Unicode. */
	public boolean L()
	{
		return false;
	}

	private final LanguageManager langues = new LanguageManager();

	/** The options of the running language. */
	public LanguageManager getLanguageManager()
	{
		return langues;
	}
}
