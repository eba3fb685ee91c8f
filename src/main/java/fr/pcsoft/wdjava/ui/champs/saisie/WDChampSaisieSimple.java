/*
 * Runs a one-line edit control as an EditText. The setters store the settings first, and creerVue
 * reads them when it builds the view. Each change to the text passes it to onSaisieUtilisateur.
 * The keyboard's action key, when set, runs clicBtnActionClavier as an event. majContenu copies
 * the value, colour, focus and font back into the view.
 */
package fr.pcsoft.wdjava.ui.champs.saisie;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.cadre.Border;
import fr.pcsoft.wdjava.ui.champs.ChampBase;
import fr.pcsoft.wdjava.ui.couleur.CouleurWL;
import fr.pcsoft.wdjava.ui.font.FontInfo;

/** A one-line edit control: its value is the text typed; each change runs its modification event. */
public class WDChampSaisieSimple extends ChampBase implements ChampSaisieBase
{
	private boolean motDePasse;
	private String indication = "";
	/**
	 * Read only by creerVue, so a change after the view is built has no effect on the keyboard.
	 */
	private int typeSaisie;
	private int actionClavier;

	@Override
	public Drawable getActionButtonDrawable()
	{
		// Index 2 of the relative compound drawables is the end one. The result is null before the
		// view exists.
		return vue instanceof EditText ? ((EditText) vue).getCompoundDrawablesRelative()[2] : null;
	}

	@Override
	public boolean isChampSaisieMultiLigne()
	{
		return false;
	}

	public void setMotDePasse(boolean motDePasse)
	{
		this.motDePasse = motDePasse;
	}

	public void setIndication(String indication)
	{
		this.indication = indication;
	}

	/** 0 text, 1 integer, 2 real, 3 date, 4 time... */
	public void setTypeSaisie(int type)
	{
		typeSaisie = type;
	}

	public void setTaille(int taille)
	{
	}

	public void setCadrageHorizontal(int cadrage)
	{
	}

	public void setMasqueSaisie(WDObjet masque)
	{
	}

	public void setMasqueAffichage(WDObjet masque)
	{
	}

	public void setEllipse(int ellipse)
	{
	}

	public void setEffacementAutomatique(boolean effacement)
	{
	}

	public void setFinSaisieAutomatique(boolean fin)
	{
	}

	public void setSelectionEnAffichage(boolean selection)
	{
	}

	public void setClavierEnSaisie(boolean clavier)
	{
	}

	/** The keyboard's action key: its action (7: done...) and caption. */
	public void setParamBtnActionClavier(int action, String libelle)
	{
		// Only whether this is zero matters in creerVue; the caption is not kept.
		actionClavier = action;
	}

	/** The assisted input mode (overridden by the generated class): 0 none. */
	public int getModeSaisieAssistee()
	{
		return 0;
	}

	public void setRectLibelle(int x, int y, int largeur, int hauteur)
	{
	}

	/** The keyboard's action key was pressed (overridden by the generated class). */
	public WDObjet clicBtnActionClavier()
	{
		return new WDChaineU();
	}

	public void setMiseABlancSiZero(boolean miseABlanc)
	{
	}

	public void setVerifieOrthographe(boolean verifie)
	{
	}

	public void setBoutonSuppression(int bouton)
	{
	}

	public void setVisualisationMarkdown(boolean markdown)
	{
	}

	public void setStyleChampErreurSaisieInvalide(Border cadre, Object image, int couleur, int couleurFond)
	{
	}

	public void setStyleLibelleErreurSaisieInvalide(int couleur, FontInfo police)
	{
	}

	public void setStylePictoErreurSaisieInvalide(int picto, int taille)
	{
	}

	public void setStyleTexteIndication(int couleur, FontInfo police, int option)
	{
	}

	public void setStyleJeton(Border cadre, int couleurTexte, int couleurFond, String image, int option)
	{
	}

	/** Whether the input is required (and whether that is checked as the user types). */
	public void setParamSaisieObligatoire(boolean obligatoire, boolean verifieEnSaisie)
	{
	}

	public void setParamErreurSaisieInvalide(String message, boolean option1, boolean option2, boolean option3)
	{
	}

	public void setCadreInterne(Border cadre, int gauche, int haut, int droite, int bas)
	{
	}

	public void setStyleSaisie(int couleur, FontInfo police)
	{
		// Stored in the base fields that majContenu applies to the view.
		this.couleur = couleur;
		this.police = police;
	}

	@Override
	protected View creerVue(Context context)
	{
		EditText e = new EditText(context);
		e.setSingleLine(true);
		e.setHint(indication);
		// Type 1 gives a signed integer keyboard and 2 a signed decimal one; every other type,
		// dates and times included, gets plain text.
		int type = typeSaisie == 1 ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED
			: typeSaisie == 2 ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED
			: InputType.TYPE_CLASS_TEXT;
		// The password variation must match the input class, text or number, so it is chosen from
		// the type computed above.
		e.setInputType(motDePasse ? type | (type == InputType.TYPE_CLASS_TEXT ? InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_NUMBER_VARIATION_PASSWORD) : type);
		if (actionClavier != 0)
		{
			// Any non-zero action gives the Done key, whatever its value.
			e.setImeOptions(EditorInfo.IME_ACTION_DONE);
			e.setOnEditorActionListener((v, action, evenement) -> {
				// Returning true consumes the key, so the system's own handling of it does not
				// also run.
				executerEvenement("bouton action du clavier", this::clicBtnActionClavier);
				return true;
			});
		}
		e.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int debut, int nb, int apres)
			{
			}

			@Override
			public void onTextChanged(CharSequence s, int debut, int avant, int nb)
			{
			}

			@Override
			public void afterTextChanged(Editable s)
			{
				// Every change reaches onSaisieUtilisateur, including changes made by setText in
				// majContenu.
				onSaisieUtilisateur(s.toString());
			}
		});
		return e;
	}

	@Override
	protected void majContenu()
	{
		EditText e = (EditText) vue;
		// setText runs only when the text differs, so a content update does not re-fire the
		// watcher with the same text or move the cursor.
		if (!e.getText().toString().equals(valeur.getString()))
		{
			e.setText(valeur.getString());
		}
		e.setTextColor(CouleurWL.versArgb(couleur, 0xFF000000));
		// Only an ACTIF control can take focus, by key or by touch.
		e.setFocusable(etat == ACTIF);
		e.setFocusableInTouchMode(etat == ACTIF);
		if (police != null)
		{
			police.applyTo(e);
		}
	}
}
