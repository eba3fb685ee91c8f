/*
 * Container for a window's menu options: setFenetre attaches it to the window, and ajouterMenu
 * adopts each option and appends it. The same list serves both as the options and as the child
 * controls, so the two views stay in step.
 */
package fr.pcsoft.wdjava.ui.menu;

import fr.pcsoft.wdjava.ui.FenetreInterne;
import fr.pcsoft.wdjava.ui.champs.ChampConteneur;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.font.FontInfo;

import java.util.ArrayList;
import java.util.List;

/** A window's main menu: its options, which the activity shows in its action bar and its menu. */
public class WDMenuPrincipal extends FenetreInterne implements ChampConteneur
{
	private final List<WDOptionMenu> options = new ArrayList<>();

	public void setFenetre(WDFenetre fenetre)
	{
		pere = fenetre;
	}

	public void initialiserSousObjets()
	{
	}

	public void ajouterMenu(WDOptionMenu option)
	{
		option.setPere(this);
		options.add(option);
	}

	public List<WDOptionMenu> getOptions()
	{
		// The live list, not a copy: changes made through it also show in getChampsFils.
		return options;
	}

	public void setStyleOptionRepos(int couleurTexte, int couleurFond, FontInfo police)
	{
	}

	public void setStyleOptionSurvol(int couleurTexte, int couleurFond, FontInfo police)
	{
	}

	@Override
	public Iterable<? extends FenetreInterne> getChampsFils()
	{
		return options;
	}
}
