/*
 * Menu option control that keeps its number, state and whether it goes in the action bar. It runs
 * its selection event only when enabled, visible and listened to, and its view is a text view
 * whose clicks take the same path.
 */
package fr.pcsoft.wdjava.ui.menu;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import fr.pcsoft.wdjava.ui.champs.ChampBase;

/**
 * An option of a main menu: its caption, state and place (in the action bar or in the menu);
 * choosing it runs its selection event.
 */
public class WDOptionMenu extends ChampBase
{
	private boolean dansActionBar;
	private boolean ecouteSelection;
	private int numero;

	public WDOptionMenu(boolean dessinee, boolean option)
	{
	}

	public void setConteneurMenu(WDMenuPrincipal menu)
	{
		pere = menu;
	}

	public void setEtat(int etat)
	{
		this.etat = etat;
	}

	public void setImage(String image)
	{
	}

	public void setCochee(boolean cochee)
	{
	}

	public void setNumero(int numero)
	{
		this.numero = numero;
	}

	public int getNumero()
	{
		return numero;
	}

	public void setAffichageDansActionBar(boolean affichage)
	{
		dansActionBar = affichage;
	}

	public boolean isAffichageDansActionBar()
	{
		return dansActionBar;
	}

	public void setIconePredefinie(int icone)
	{
	}

	public void activerEcouteurSelectionMenu()
	{
		// Until this is called a click runs nothing, because onClicUtilisateur checks this flag.
		ecouteSelection = true;
	}

	/** The option's selection event (overridden by the generated class). */
	public void selectionOptionMenu()
	{
	}

	/** The user chose the option. */
	@Override
	public void onClicUtilisateur()
	{
		if (etat == ACTIF && visible && ecouteSelection)
		{
			executerEvenement("sélection de menu", this::selectionOptionMenu);
		}
	}

	@Override
	protected View creerVue(Context context)
	{
		TextView t = new TextView(context);
		t.setText(libelle);
		// Clicks on the view go through onClicUtilisateur, so its state, visibility and listener
		// checks also apply to touches.
		t.setOnClickListener(v -> onClicUtilisateur());
		return t;
	}

	@Override
	public String getNomType()
	{
		return "option de menu";
	}
}
