/*
 * Sets up a looper from generated code. Controls are registered as row controls, declared
 * attributes become columns in the order they are added, and creerAttributAuto then adds a column
 * for each row control whose value no column shows yet. Controls and attributes must therefore
 * come first, since creerAttributAuto sees only the controls already in champsLigne and skips
 * those that isLie reports bound. The display, swipe and colour setters pass the parts they use on
 * to ListField.
 */
package fr.pcsoft.wdjava.ui.champs.zr;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.ui.champs.ChampBase;
import fr.pcsoft.wdjava.ui.champs.ListField;

/**
 * A looper: rows made of its controls, each row holding a value for each attribute (those the
 * code declares, then one for the value of each control no attribute shows).
 */
public class WDZoneRepetee extends ListField implements ZrField
{
	/** Adds an attribute: the next value of each row. */
	public void ajouterAttributZR(WDAttributZR attribut)
	{
		// The return of ajouterRubrique is the new column's index; attacher stores it so the
		// attribute reads and writes that column of the current row.
		attribut.attacher(this, ajouterRubrique(attribut.getName(), attribut.getChampAssocie(), attribut.getProprieteAssocie()));
	}

	/** Adds a control of the rows. */
	public void ajouterChamp(String nomChamp, ChampBase champ)
	{
		ajouterChampLigne(champ);
	}

	/** An attribute for the value of each control that no attribute shows. */
	public void creerAttributAuto()
	{
		for (ChampBase champ : champsLigne)
		{
			// A control already bound through its value property gets no second column, while one
			// bound only through another property still gets one.
			if (!isLie(champ, EWDPropriete.PROP_VALEUR))
			{
				ajouterRubrique(champ.getName(), champ, EWDPropriete.PROP_VALEUR);
			}
		}
	}

	/** Rows several a line (gallery). */
	protected boolean isModeMultiColonne()
	{
		// Returning false makes setParamAffichage lay out one row a line whatever nbColonnes says.
		return false;
	}

	/** Display: mode, number of rows a line, option, and a row's size. */
	public void setParamAffichage(int mode, int nbColonnes, int option, int largeur, int hauteur)
	{
		// In multi-column mode, nbColonnes 0 becomes 1 and 3 stays 3; otherwise the row count a
		// line is 1.
		setTailleLigne(largeur, hauteur, isModeMultiColonne() ? Math.max(nbColonnes, 1) : 1);
	}

	/** Sweeping: the internal window shown when a row is swept to the right, and the one shown when it is swept to the left. */
	public void setSwipe(int mode, String fenetreGauche, boolean option1, boolean option2, String fenetreDroite, boolean option3, boolean option4)
	{
		setPanneauxBalayage(fenetreGauche, fenetreDroite);
	}

	/** Cell colours: background, alternate background, selected text, selected background, and the rows' frame. */
	public void setCouleurCellule(int fond, int fondAlterne, int texteSelection, int fondSelection, int cadre)
	{
		setCouleurFondSelection(fondSelection);
	}

	public void setScrollRapide(boolean rapide, Object image)
	{
	}

	public void setDeplacementParDnd(int mode)
	{
	}

	public void setRecyclageChamp(boolean recyclage)
	{
	}

	/** Gallery: the image control that shows each row. */
	public void setParamGalerie(ChampBase image, boolean galerie)
	{
	}
}
