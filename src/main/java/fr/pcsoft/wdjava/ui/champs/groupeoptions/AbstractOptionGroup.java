/*
 * Describes one option of a selector and builds its button. WDSelecteur calls creerVue once per
 * option, which stores the selector and creates the button. From then on, check changes on the
 * button come back through setCheckedEx, which tells the selector only on a real change. The
 * dispatch and draw methods send events back to the button's own platform versions through
 * OptionView.
 */
package fr.pcsoft.wdjava.ui.champs.groupeoptions;

import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.FenetreInterne;
import fr.pcsoft.wdjava.ui.couleur.CouleurWL;
import fr.pcsoft.wdjava.ui.font.FontInfo;

/**
 * One option of a selector: its caption, the value it returns, and its button (made by the
 * subclass: a radio button or a check box). Checking the button tells the selector.
 */
public abstract class AbstractOptionGroup extends FenetreInterne
{
	/** Told when the option's button leaves its window. */
	public interface Callback
	{
		void onDetach();
	}

	/**
	 * Null until creerVue has run; griserOption and the selector read it, so they need the view
	 * made first.
	 */
	protected CompoundButton option;
	protected WDSelecteur view;
	protected boolean notifyOnDetach;
	protected Callback callback;
	/**
	 * Starts as an empty string value; the selector reads it only when values are returned by
	 * programming.
	 */
	private WDObjet valeurRenvoyee = new WDChaineU();

	/** Makes the option's button. */
	protected abstract CompoundButton creerOption();

	public boolean isCaseACocher()
	{
		return false;
	}

	public void setHauteurOption(int hauteur)
	{
	}

	public void setValeurRenvoyee(WDObjet valeur)
	{
		valeurRenvoyee = valeur;
	}

	public WDObjet getValeurRenvoyee()
	{
		return valeurRenvoyee;
	}

	/** The caption's colour and font. */
	public void setStyleLibelleOption(int couleurTexte, FontInfo police)
	{
		this.couleur = couleurTexte;
		this.police = police;
	}

	/** The option's button in the selector, checked or not. */
	CompoundButton creerVue(WDSelecteur selecteur, boolean coche)
	{
		view = selecteur;
		// creerOption must return a button that also implements OptionView, or the casts in this
		// class fail.
		option = creerOption();
		option.setText(libelle);
		option.setTextColor(CouleurWL.versArgb(couleur, 0xFF000000));
		if (police != null)
		{
			police.applyTo(option);
		}
		((OptionView) option).setCheckedOption(coche);
		if (etat == GRISE)
		{
			griserOption();
		}
		return option;
	}

	/** Grays the option's button. */
	public void griserOption()
	{
		option.setEnabled(false);
	}

	protected boolean dispatchKeyEventEx(View vue, KeyEvent event)
	{
		return ((OptionView) vue).dispatchKeyEventSuper(event);
	}

	protected boolean dispatchTouchEventEx(View vue, MotionEvent event)
	{
		return ((OptionView) vue).dispatchTouchEventSuper(event);
	}

	protected void onDrawEx(View vue, Canvas canvas)
	{
		((OptionView) vue).drawOption(canvas);
	}

	/** The button is checked or unchecked (by the user or the selector): the selector is told. */
	protected void setCheckedEx(View vue, boolean coche)
	{
		boolean avant = ((CompoundButton) vue).isChecked();
		((OptionView) vue).setCheckedOption(coche);
		// Only the option's own button reaches the selector, only once it is attached to one, and
		// only on an actual change; setting the same state again stays silent.
		if (vue == option && view != null && avant != coche)
		{
			view.onOptionChangee(this, coche);
		}
	}
}
