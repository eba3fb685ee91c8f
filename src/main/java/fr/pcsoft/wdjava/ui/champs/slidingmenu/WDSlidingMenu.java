package fr.pcsoft.wdjava.ui.champs.slidingmenu;

import android.content.Context;
import android.view.View;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.ui.champs.fenetreinterne.WDChampFenetreInterne;
import fr.pcsoft.wdjava.ui.champs.fenetreinterne.WDFenetreInterne;

/**
 * A window's sliding menu: an internal window shown over the window's left or right side when
 * the menu is opened (the action bar's menu button, FenCoulissanteVisible), hidden otherwise.
 */
public class WDSlidingMenu extends WDChampFenetreInterne
{
	public static final int GAUCHE = 0, DROITE = 1;
	private int cote = GAUCHE;
	private int largeurFenetre, hauteurFenetre;

	public WDSlidingMenu()
	{
		visible = false;
	}

	/** Mode, whether it is swept open, and its side (0 left, 1 right). */
	public void setParamSlidingMenu(int mode, boolean balayage, int cote)
	{
		this.cote = cote;
	}

	public int getCote()
	{
		return cote;
	}

	/** Its place in a window of this size. */
	public void placer(int largeurFenetre, int hauteurFenetre)
	{
		this.largeurFenetre = largeurFenetre;
		this.hauteurFenetre = hauteurFenetre;
	}

	/** Its internal window opens with the window, before the window's own initialisation. */
	@Override
	public void init()
	{
		getFenetreInterneAffichee();
	}

	public boolean isOuvert()
	{
		return visible;
	}

	public void setOuvert(boolean ouvert)
	{
		setProp(EWDPropriete.PROP_VISIBLE, ouvert);
	}

	@Override
	protected View creerVue(Context context)
	{
		WDFenetreInterne fi = getFenetreInterneAffichee();
		largeur = fi == null ? largeurFenetre / 3 : Math.min(fi.getProp(EWDPropriete.PROP_LARGEUR).getInt(), largeurFenetre);
		hauteur = hauteurFenetre;
		x = cote == DROITE ? largeurFenetre - largeur : 0;
		y = 0;
		View v = super.creerVue(context);
		v.setBackgroundColor(0xFFFFFFFF);
		v.setElevation(16);
		return v;
	}
}
