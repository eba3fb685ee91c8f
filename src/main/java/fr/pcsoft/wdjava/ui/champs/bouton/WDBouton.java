/*
 * Builds an Android button and fills it from the settings its setters store: caption, image path,
 * the rest-state text colour and font, and the rest frame. creerVue makes the bare view.
 * majContenu then writes the stored settings into that view, so it needs creerVue to have run and
 * picks up any setter called before it.
 */
package fr.pcsoft.wdjava.ui.champs.bouton;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import fr.pcsoft.wdjava.file.FileUtils;
import fr.pcsoft.wdjava.ui.cadre.Border;
import fr.pcsoft.wdjava.ui.champs.ChampBase;
import fr.pcsoft.wdjava.ui.couleur.CouleurWL;
import fr.pcsoft.wdjava.ui.font.FontInfo;

/**
 * A button: shows its caption (with no caption, the name of its image, so that it still says what
 * it does); a click runs its click event.
 */
public class WDBouton extends ChampBase
{
	private String image = "";
	private Border cadreRepos;

	public void setImage(String image, int mode, int etats, int option, Object o1, Object o2, Object o3)
	{
		this.image = image;
	}

	public void setImageEtat(int nbEtats)
	{
	}

	public void setImageFondEtat(int nbEtats)
	{
	}

	public void setImageFond(String image, int mode, int x, int y, int option)
	{
	}

	public void setImageFond9Images(int[] modes, int gauche, int haut, int droite, int bas)
	{
	}

	public void setTypeBouton(int type)
	{
	}

	public void setTypeActionPredefinie(int action)
	{
	}

	public void setBoutonOnOff(boolean onOff)
	{
	}

	public void setLibelleVAlign(int alignement)
	{
	}

	public void setLibelleHAlign(int alignement)
	{
	}

	public void setMarges(int horizontale, int verticale, int interne)
	{
	}

	/** The caption's style at rest: colour, font and two options. */
	public void setStyleLibelleRepos(int couleurTexte, FontInfo police, int option1, int option2)
	{
		this.couleur = couleurTexte;
		this.police = police;
	}

	public void setStyleLibelleSurvol(int couleurTexte, FontInfo police, int option1, int option2)
	{
	}

	public void setStyleLibelleEnfonce(int couleurTexte, FontInfo police, int option1, int option2)
	{
	}

	public void setCadreRepos(Border cadre)
	{
		cadreRepos = cadre;
	}

	public void setCadreSurvol(Border cadre)
	{
	}

	public void setCadreEnfonce(Border cadre)
	{
	}

	public void setCadreGrise(Border cadre)
	{
	}

	@Override
	protected View creerVue(Context context)
	{
		// An Android button by default shows capitals, keeps padding and enforces a minimum size.
		// All of these are cleared so the caption shows as written and the button can take exactly
		// the size it is laid out with.
		Button b = new Button(context);
		b.setAllCaps(false);
		b.setPadding(0, 0, 0, 0);
		b.setMinWidth(0);
		b.setMinHeight(0);
		// TextView and View each keep their own minimum, so both pairs are set to zero; otherwise
		// the larger default would still win.
		b.setMinimumWidth(0);
		b.setMinimumHeight(0);
		return b;
	}

	@Override
	protected void majContenu()
	{
		Button b = (Button) vue;
		// With no caption, the image path is cut at its first ? or @, and the rest is passed to
		// FileUtils.formatName. With neither a caption nor an image, the text is empty.
		b.setText(!libelle.isEmpty() ? libelle : image.isEmpty() ? "" : FileUtils.formatName(image.replaceAll("[?@].*$", ""), FileUtils.NOM));
		b.setTextColor(CouleurWL.versArgb(couleur, 0xFF000000));
		if (police != null)
		{
			police.applyTo(b);
		}
		// The rest frame becomes the background only when cadreExterieur is null; otherwise this
		// method leaves the background untouched.
		if (cadreRepos != null && cadreExterieur == null)
		{
			b.setBackground(cadreRepos.toDrawable());
		}
	}
}
