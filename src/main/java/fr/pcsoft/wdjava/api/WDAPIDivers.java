/*
 * Small runtime functions that work from the current activity and from the control whose event is
 * running. Focus goes only to FenetreInterne elements. The keyboard is driven through the
 * activity's focused view. Text measures use a Paint built from the control's font by peinture.
 * Pointer positions come from the WDChampImage that WDContexte reports, and are 0 otherwise. The
 * browser launch builds a VIEW intent and passes a failure to WDErreurManager.
 */
package fr.pcsoft.wdjava.api;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.ui.FenetreInterne;
import fr.pcsoft.wdjava.ui.activite.ActiviteCourante;
import fr.pcsoft.wdjava.ui.champs.image.WDChampImage;
import fr.pcsoft.wdjava.ui.font.FontInfo;

/** Miscellaneous functions: focus, hourglass, keyboard, text measures, the pointer's position, the browser. */
public class WDAPIDivers
{
	/** Gives the focus to the element. */
	public static void donneFocus(WDObjet element)
	{
		// Any other element, or null, is ignored without an error.
		if (element instanceof FenetreInterne)
		{
			((FenetreInterne) element).prendreFocus();
		}
	}

	/** Gives the focus to the control and lets the user act (the running event goes on). */
	public static void donneFocusEtRetourUtilisateur(WDObjet element)
	{
		donneFocus(element);
	}

	/** Shows or hides the busy pointer: nothing on a touch screen. */
	public static void sablier(int afficher)
	{
	}

	/** Shows or hides the on-screen keyboard. */
	public static void clavierVisible(boolean visible)
	{
		// With no activity or no focused view there is nothing to show the keyboard for or hide it
		// from, so the call does nothing.
		Activity a = ActiviteCourante.getActivite();
		View focus = a == null ? null : a.getCurrentFocus();
		if (focus == null)
		{
			return;
		}
		InputMethodManager clavier = (InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (visible)
		{
			clavier.showSoftInput(focus, 0);
		}
		else
		{
			clavier.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
	}

	/** The width in pixels of the text in the control's font. */
	public static int texteLargeur(WDObjet champ, String texte)
	{
		// measureText gives a fractional width, and rounding it up keeps the result from falling
		// short: 41.2 becomes 42.
		return (int) Math.ceil(peinture(champ).measureText(texte));
	}

	/** The height in pixels of the text in the control's font. */
	public static int texteHauteur(WDObjet champ, String texte)
	{
		Paint p = peinture(champ);
		Paint.FontMetrics m = p.getFontMetrics();
		// ascent is negative (above the baseline), so descent minus ascent is the full line
		// height. For example, descent 4.1 and ascent -15.2 give 19.3, which is returned as 20.
		return (int) Math.ceil(m.descent - m.ascent);
	}

	/** The pointer's horizontal position, in the pixels of the control whose event runs. */
	public static WDObjet sourisPosX()
	{
		WDObjet moi = WDContexte.getMoiMeme();
		// Returns 0 when the control of the running event is not an image control.
		return new WDEntier4(moi instanceof WDChampImage ? ((WDChampImage) moi).getSourisX() : 0);
	}

	public static WDObjet sourisPosY()
	{
		WDObjet moi = WDContexte.getMoiMeme();
		return new WDEntier4(moi instanceof WDChampImage ? ((WDChampImage) moi).getSourisY() : 0);
	}

	/** A distance in screen pixels, in the editor's units (density-independent pixels). */
	public static WDObjet coordonneeEcranVersEditeur(int pixels)
	{
		// density is the number of pixels per density-independent pixel. With a density of 2.75,
		// 100 screen pixels give 36.36, which rounds to 36.
		float densite = ActiviteCourante.getContexte().getResources().getDisplayMetrics().density;
		return new WDEntier4(Math.round(pixels / densite));
	}

	/**
	 * Opens the address in the device's browser (http:// is added to an address without a scheme);
	 * false with the error when no application can show it.
	 */
	public static WDObjet navigateurLanceAppli(String adresse)
	{
		String url = adresse.trim();
		if (!url.isEmpty() && !url.matches("^[a-zA-Z][a-zA-Z0-9+.-]*:.*"))
		{
			url = "http://" + url;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		if (!url.isEmpty())
		{
			intent.setData(Uri.parse(url));
		}
		else
		{
			// With no address there is no data to view, so the browser category asks for a browser
			// app instead.
			intent.addCategory(Intent.CATEGORY_APP_BROWSER);
		}
		try
		{
			ActiviteCourante.startActivity(intent, null);
			return new WDBooleen(true);
		}
		catch (ActivityNotFoundException e)
		{
			// ActivityNotFoundException means no installed app handles the intent; the error goes
			// to signalerErreur and false is returned.
			WDErreurManager.signalerErreur(Messages.getErrorMessage("ERR_AUCUNE_APPLICATION_TROUVEE"));
			return new WDBooleen(false);
		}
	}

	private static Paint peinture(WDObjet champ)
	{
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		FontInfo police = champ instanceof FenetreInterne ? ((FenetreInterne) champ).getPolice() : null;
		if (police != null)
		{
			// the size in points, as a label shows it (and dTexte draws it)
			police.applyTo(p, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PT, 0.75f, ActiviteCourante.getContexte().getResources().getDisplayMetrics()));
		}
		return p;
	}
}
