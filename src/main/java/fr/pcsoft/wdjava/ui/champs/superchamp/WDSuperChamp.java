/*
 * Holds named child controls in insertion order and stacks their views in one frame. The group's
 * declaration event runs before every child's initialisation event, so the globals exist first.
 */
package fr.pcsoft.wdjava.ui.champs.superchamp;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.ui.FenetreInterne;
import fr.pcsoft.wdjava.ui.champs.ChampBase;
import fr.pcsoft.wdjava.ui.champs.ChampConteneur;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A super-control: a group of controls placed in it, with its own global variables (declared
 * when its window opens, before its controls are initialised).
 */
public class WDSuperChamp extends ChampBase implements ChampConteneur
{
	private final Map<String, ChampBase> champs = new LinkedHashMap<>();
	private final Map<String, WDObjet> globales = new LinkedHashMap<>();

	public void ajouter(String nomChamp, ChampBase champ)
	{
		champ.setPere(this);
		// A repeated name replaces the earlier control in the map, so that control drops out of
		// init and of the view, although its parent was already set.
		champs.put(nomChamp, champ);
	}

	/** Declares the super-control's globals (overridden by the generated class). */
	public void declarerGlobale()
	{
	}

	public void ajouterVariableGlobale(String nomVariable, WDObjet variable)
	{
		globales.put(nomVariable, variable);
	}

	public void setTailleUtile(int largeur, int hauteur)
	{
	}

	public void setCouleurTexteAutomatique(int couleur)
	{
	}

	/** Its globals, then its controls' initialisation. */
	@Override
	public void init()
	{
		// Globals come first, so the children's initialisation events can use the variables that
		// declarerGlobale adds.
		executerEvenement("déclaration", this::declarerGlobale);
		for (ChampBase c : champs.values())
		{
			c.executerEvenement("initialisation", c::init);
		}
	}

	@Override
	public Iterable<? extends FenetreInterne> getChampsFils()
	{
		return champs.values();
	}

	@Override
	protected View creerVue(Context context)
	{
		FrameLayout cadre = new FrameLayout(context);
		for (ChampBase c : champs.values())
		{
			// Children are added in insertion order, so a later one draws over an earlier one
			// where they overlap.
			cadre.addView(c.construireVue(context));
		}
		return cadre;
	}
}
