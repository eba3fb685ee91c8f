/*
 * Holds the action bar settings from a window's description, and WDActivite reads them back to
 * style its own bar. The window is stored as the inherited parent (pere). Of the button, style and
 * height setters, only the left button's visibility and action, the two colours and the height are
 * kept. The getters turn these into what the activity needs: whether the back arrow shows, the
 * left action, and the bar's background and text colours as language colours.
 */
package fr.pcsoft.wdjava.ui.actionbar;

import fr.pcsoft.wdjava.ui.FenetreInterne;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * A window's action bar: the window's title with its left (back or menu) and right buttons.
 * The activity shows it as its own action bar.
 */
public class WDActionBar extends FenetreInterne
{
	private boolean boutonGauche;
	private int actionGauche;

	public void setFenetre(WDFenetre fenetre)
	{
		pere = fenetre;
	}

	/** The left button: shown, its action (1 back, 3 the left sliding menu), its image and caption. */
	public void setParamBoutonGauche(boolean visible, int action, String image, String libelle)
	{
		boutonGauche = visible;
		actionGauche = action;
	}

	public void setParamBoutonDroit(boolean visible, int action, String image, String libelle)
	{
	}

	public void setStyleActionBar(int couleurTexte, int couleurFond, boolean option1, boolean option2)
	{
		// Stored in the inherited colour fields and read back unconverted by the getters;
		// WDActivite turns them into ARGB.
		this.couleur = couleurTexte;
		this.couleurFond = couleurFond;
	}

	public void setImageFond(String image)
	{
	}

	public void setStyleBarreNavigation(int couleur, int couleurFond)
	{
	}

	public void setHauteurBarre(int hauteur)
	{
		this.hauteur = hauteur;
	}

	public boolean isBarrePersonnalisee()
	{
		return false;
	}

	/** Whether the bar shows its left button (back arrow). */
	public boolean isBoutonGauche()
	{
		// A visible button whose action is 3 (menu) gives false here, so WDActivite also checks
		// getActionGauche for that case.
		return boutonGauche && actionGauche == 1;
	}

	/** The left button's action: 1 back, 3 the left sliding menu. */
	public int getActionGauche()
	{
		// Gives 0 when the button is hidden, so a caller comparing with 3 never opens the menu
		// from a hidden button.
		return boutonGauche ? actionGauche : 0;
	}

	public int getCouleurFondBarre()
	{
		return couleurFond;
	}

	/** The colour of the title and the buttons. */
	public int getCouleurTexteBarre()
	{
		return couleur;
	}
}
