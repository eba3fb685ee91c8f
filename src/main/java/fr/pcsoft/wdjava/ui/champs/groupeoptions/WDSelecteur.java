/*
 * Holds a selector's options and keeps one of them checked to match the value. Options are added
 * first; creerVue then stacks their buttons and checks the one whose value equals the control's.
 * onOptionChangee, reached when a button gets checked, unchecks the others and stores the new
 * value. majContenu rechecks the buttons from the value after it changes.
 */
package fr.pcsoft.wdjava.ui.champs.groupeoptions;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import fr.pcsoft.wdjava.ui.champs.ChampBase;

import java.util.ArrayList;
import java.util.List;

/**
 * A selector: options of which one is checked. Its value is the checked option's returned value
 * (when the options return values by programming) or its number from 1; choosing an option runs
 * the modification event.
 */
public class WDSelecteur extends ChampBase
{
	/**
	 * Order matters: an option's number is its place here plus one.
	 */
	private final List<AbstractOptionGroup> options = new ArrayList<>();
	private boolean valeurRenvoyeeParProgrammation;

	/** Adds an option, described by its own class. */
	public void ajouterOption(AbstractOptionGroup option)
	{
		option.setPere(this);
		option.initialiserObjet();
		options.add(option);
	}

	/** The options are laid one under the other by the view. */
	public void positionnerOptions()
	{
	}

	public void setParamOptions(boolean option1, int nbColonnes, boolean option2, boolean option3, int option4)
	{
	}

	public void setValeurRenvoyeeParProgrammation(boolean parProgrammation)
	{
		valeurRenvoyeeParProgrammation = parProgrammation;
	}

	public void setImageCoche(String image, int nbEtats)
	{
	}

	public void setStyleChampErreurSaisieObligatoire(Object image, int couleur, int couleurFond)
	{
	}

	/** The options draw the platform's buttons, not images of their own. */
	public boolean isUseCustomImageForOptions()
	{
		return false;
	}

	public boolean isCocheADroite()
	{
		return false;
	}

	/** The visibility of the selector's view. */
	public int getState()
	{
		// Before the view exists, the visible flag gives VISIBLE or GONE.
		return vue == null ? (visible ? View.VISIBLE : View.GONE) : vue.getVisibility();
	}

	/** The value an option gives the selector when it is checked. */
	private String valeurDe(int indice)
	{
		// With three options returning "A", "B" and "C" by programming, index 1 gives "B";
		// otherwise it gives "2".
		return valeurRenvoyeeParProgrammation ? options.get(indice).getValeurRenvoyee().getString() : String.valueOf(indice + 1);
	}

	/** Checks the first visible and active option after the checked one. */
	public void selectionnerOptionSuivante()
	{
		// Stays -1 when no option's value matches; if several match, the last one wins.
		int courante = -1;
		for (int i = 0; i < options.size(); i++)
		{
			if (valeurDe(i).equals(getString()))
			{
				courante = i;
			}
		}
		// Steps round the list from the current option, wrapping: with four options and index 2
		// checked, it tries 3, then 0, then 1, and never the current one.
		for (int n = 1; n < options.size(); n++)
		{
			AbstractOptionGroup o = options.get((courante + n) % options.size());
			if (o.option != null && o.option.getVisibility() == View.VISIBLE && o.option.isEnabled())
			{
				o.option.setChecked(true);
				return;
			}
		}
	}

	/** An option's button was checked or unchecked. */
	void onOptionChangee(AbstractOptionGroup option, boolean coche)
	{
		// An uncheck alone changes nothing, and while majEnCours is set a check is not taken as
		// user input.
		if (!coche || majEnCours)
		{
			return;
		}
		for (AbstractOptionGroup o : options)
		{
			// Even if unchecking reaches this method again, it returns at the first test, so no
			// second value is stored.
			if (o != option && o.option != null && o.option.isChecked())
			{
				((OptionView) o.option).setCheckedOption(false);
			}
		}
		onSaisieUtilisateur(valeurDe(options.indexOf(option)));
	}

	@Override
	protected View creerVue(Context context)
	{
		LinearLayout l = new LinearLayout(context);
		l.setOrientation(LinearLayout.VERTICAL);
		for (int i = 0; i < options.size(); i++)
		{
			l.addView(options.get(i).creerVue(this, valeurDe(i).equals(getString())));
		}
		return l;
	}

	@Override
	protected void majContenu()
	{
		for (int i = 0; i < options.size(); i++)
		{
			CompoundButton b = options.get(i).option;
			if (b != null)
			{
				((OptionView) b).setCheckedOption(valeurDe(i).equals(getString()));
			}
		}
	}

	/** The user chose the option of this number (from 1). */
	@Override
	public void selectionUtilisateur(int ligne)
	{
		// ligne counts from 1 and must name an existing option whose button has been made; the
		// click goes through the button as a tap would.
		options.get(ligne - 1).option.performClick();
	}
}
