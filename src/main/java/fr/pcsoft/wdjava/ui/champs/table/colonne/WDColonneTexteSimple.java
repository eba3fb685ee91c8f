/*
 * Makes a one-line edit act as a table column. It keeps a title and a width, and the table places
 * it in the row with placer instead of in the window.
 */
package fr.pcsoft.wdjava.ui.champs.table.colonne;

import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.saisie.WDChampSaisieSimple;
import fr.pcsoft.wdjava.ui.champs.table.WDTable;

/**
 * A text column of a table: a one-line edit in each row. Used as a value, it is its cell in the
 * table's current row.
 */
public class WDColonneTexteSimple extends WDChampSaisieSimple
{
	private String titre = "";

	/** The settings of the column's cells (overridden by the generated class). */
	protected void initChampAssocie()
	{
	}

	/** The column stays in its table's rows. */
	@Override
	public void setFenetre(WDFenetre fenetre)
	{
		// Inside a table the column is never attached to the window, so it appears only through
		// the table's rows; outside a table it behaves as a plain edit.
		if (!(pere instanceof WDTable))
		{
			super.setFenetre(fenetre);
		}
	}

	public void setLargeurInitiale(int largeur)
	{
		this.largeur = largeur;
	}

	public int getLargeur()
	{
		return largeur;
	}

	/** Places the column in its row. */
	public void placer(int x, int hauteur)
	{
		// Y is always 0 and the height is the row's, so the cell fills its row from the top.
		this.x = x;
		this.y = 0;
		this.hauteur = hauteur;
	}

	public void setTitre(String titre)
	{
		this.titre = titre;
	}

	public String getTitre()
	{
		return titre;
	}

	public void setCadrageVertical(int cadrage)
	{
	}

	public void setLargeurMin(int largeur)
	{
	}

	public void setTriable(boolean triable)
	{
	}

	public void setDeplacable(boolean deplacable)
	{
	}

	public void setTauxAncrageLargeur(int taux)
	{
	}

	public void setAjustable(boolean ajustable)
	{
	}

	public void setAvecRecherche(boolean recherche)
	{
	}

	public void setDessinBandeauSelection(boolean dessin)
	{
	}

	public void setMargeCellule(int gauche, int haut, int droite, int bas)
	{
	}

	@Override
	public String getNomType()
	{
		return "colonne";
	}
}
