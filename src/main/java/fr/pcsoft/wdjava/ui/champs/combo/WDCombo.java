/*
 * Keeps a combo box's elements in two parallel lists, the shown texts and their stored values,
 * plus a zero-based selection, and mirrors them into an Android Spinner. Each change calls majVue,
 * and majContenu then rebuilds the spinner's adapter from a copy of the texts and moves it to the
 * selection. A user's pick comes in through the spinner listener, which turns zero-based positions
 * into numbers from 1 for selectionUtilisateur. The value that is read or written is either that
 * number or the stored string, depending on retourneValeur.
 */
package fr.pcsoft.wdjava.ui.champs.combo;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import fr.pcsoft.wdjava.api.WDAPIDessin_Commun;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.ui.cadre.Border;
import fr.pcsoft.wdjava.ui.champs.ChampBase;
import fr.pcsoft.wdjava.ui.champs.CompositeChamp;
import fr.pcsoft.wdjava.ui.utils.UiConstants;
import fr.pcsoft.wdjava.ui.font.FontInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A combo box: a drop-down list of elements, each shown by its text and giving the value stored
 * with it (gLien), or its number. Choosing an element runs the selection event.
 */
public class WDCombo extends ChampBase implements CompositeChamp
{
	/** The width of the drop-down list's button at the end of the combo (pixels). */
	public static final int DROP_DOWN_BUTTON_WIDTH = UiConstants.convertDimension(24, TypedValue.COMPLEX_UNIT_DIP);

	/**
	 * textes and valeurs always grow together, so index i of one matches index i of the other.
	 */
	private final List<String> textes = new ArrayList<>();
	private final List<String> valeurs = new ArrayList<>();
	/**
	 * A zero-based index into textes; -1 means no element is selected.
	 */
	private int selection = -1;
	/**
	 * When true, the value is the selected element's stored string; when false, it is the
	 * element's number from 1.
	 */
	private boolean retourneValeur;
	/**
	 * Until activerEcouteurSelection is called, a user's choice updates the selection without
	 * running selectionLigne.
	 */
	private boolean ecouteSelection;
	/** The position the drop-down list shows as the code set it (the first when none is selected). */
	private int positionAffichee;

	/** Adds an element (its text, with its stored value between gLien's marks); returns its number. */
	public int ajouterElement(String element)
	{
		// The end mark is searched for only after the start mark. A string that has only one mark,
		// or whose end mark comes before its start mark, takes the else branch.
		int debut = element.indexOf(WDAPIDessin_Commun.DEBUT_LIEN);
		int fin = element.indexOf(WDAPIDessin_Commun.FIN_LIEN, debut + 1);
		if (debut >= 0 && fin > debut)
		{
			// Each mark is taken to be one character wide. With a start mark at index 3 and an end
			// mark at index 7, characters 0 to 2 and 8 onwards form the text, and characters 4 to
			// 6 form the value.
			textes.add(element.substring(0, debut) + element.substring(fin + 1));
			valeurs.add(element.substring(debut + 1, fin));
		}
		else
		{
			// Without a complete pair of marks, the whole string is both shown and stored.
			textes.add(element);
			valeurs.add(element);
		}
		majVue();
		// The count after the add is the new element's number from 1.
		return textes.size();
	}

	/** The selected element's number from 1 (-1 for none). */
	public int getSelection()
	{
		// Turns the zero-based index into a number from 1: index 2 gives 3. No selection (-1)
		// gives 0, which is not positive, so the method returns -1.
		return selection + 1 > 0 ? selection + 1 : -1;
	}

	public void setRetourneValeurProgrammation(boolean retourne)
	{
		retourneValeur = retourne;
	}

	public void activerEcouteurSelection()
	{
		ecouteSelection = true;
	}

	/** The selection event (overridden by the generated class). */
	public void selectionLigne()
	{
	}

	/** The user chose the element (from 1): it is selected and the selection event runs. */
	@Override
	public void selectionUtilisateur(int ligne)
	{
		// A number outside 1..size is rejected rather than clamped, so the selection never points
		// outside the lists.
		if (ligne < 1 || ligne > textes.size())
		{
			throw new IllegalArgumentException(nom + " n'a pas d'élément " + ligne);
		}
		selection = ligne - 1;
		majVue();
		// The event runs only after the selection is stored, so getValeur inside the handler
		// already reports the new choice.
		if (ecouteSelection)
		{
			executerEvenement(TRT_MODIFICATION, "sélection", this::selectionLigne);
		}
	}

	// ---- value -------------------------------------------------------------------------------

	/** The selected element's stored value (or its number). */
	@Override
	public WDObjet getValeur()
	{
		if (!retourneValeur)
		{
			// In number mode the result is getSelection, so no selection reads as -1.
			return new WDEntier4(getSelection());
		}
		// In value mode, no selection reads as an empty string.
		return new WDChaineU(selection >= 0 ? valeurs.get(selection) : "");
	}

	@Override
	public String getString()
	{
		return getValeur().getString();
	}

	/** Selects the element of this stored value (or this number). */
	@Override
	public void setValeur(WDObjet v)
	{
		if (retourneValeur)
		{
			// The first equal stored value wins when values repeat, and an unknown string sets the
			// selection to -1.
			selection = valeurs.indexOf(v.getString());
		}
		else
		{
			int n = v.getInt();
			// A number out of range, 0 included, clears the selection instead of failing, unlike
			// selectionUtilisateur.
			selection = n >= 1 && n <= textes.size() ? n - 1 : -1;
		}
		majVue();
	}

	@Override
	public WDObjet getProp(EWDPropriete propriete)
	{
		if (propriete == EWDPropriete.PROP_OCCURRENCE)
		{
			return new WDEntier4(textes.size());
		}
		return super.getProp(propriete);
	}

	// ---- view ----------------------------------------------------------------------------------

	@Override
	protected View creerVue(Context context)
	{
		Spinner liste = new Spinner(context, Spinner.MODE_DROPDOWN);
		liste.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> parent, View v, int position, long id)
			{
				// majContenu records positionAffichee before it calls setSelection, so when the
				// spinner reports that same position back, it is ignored; only a different
				// position counts as a user's choice.
				if (position != positionAffichee)
				{
					positionAffichee = position;
					// Spinner positions are zero-based, while selectionUtilisateur takes numbers
					// from 1.
					selectionUtilisateur(position + 1);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent)
			{
			}
		});
		return liste;
	}

	@Override
	protected void majContenu()
	{
		Spinner liste = (Spinner) vue;
		// With no selection this records row 0, the row the spinner is moved to.
		positionAffichee = Math.max(selection, 0);
		// The adapter gets a copy of the texts, so later additions reach the spinner only through
		// the next rebuild.
		liste.setAdapter(new ArrayAdapter<>(liste.getContext(), android.R.layout.simple_spinner_dropdown_item, new ArrayList<>(textes)));
		liste.setSelection(positionAffichee, false);
	}

	// ---- description ---------------------------------------------------------------------------

	public void setContenuInitial(String contenu)
	{
		// Splits the description on line breaks, with or without a carriage return, and skips
		// empty lines so they never become elements.
		for (String element : contenu.split("\r?\n"))
		{
			if (!element.isEmpty())
			{
				ajouterElement(element);
			}
		}
	}

	public void setCadrageHorizontal(int cadrage)
	{
	}

	public void setTriee(boolean triee)
	{
	}

	public void setStyleElement(int couleurTexte, int couleurFond, FontInfo police, int hauteur)
	{
		// Only the font is kept; the colours and the row height are not stored.
		this.police = police;
	}

	public void setStyleSelection(int couleurTexte, int couleurFond, FontInfo police)
	{
	}

	public void setStyleBouton(Border cadre, int couleur)
	{
	}
}
