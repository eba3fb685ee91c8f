/*
 * Shows a label's value in a TextView. The value starts as the label text, and the Libellé
 * property reads and writes that value. majContenu formats the value through getTexteAffiche,
 * which passes a date or a time through the mask, then applies colour, font and alignment.
 */
package fr.pcsoft.wdjava.ui.champs.libelle;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import fr.pcsoft.wdjava.api.WDAPIDate;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.ui.champs.ChampBase;
import fr.pcsoft.wdjava.ui.couleur.CouleurWL;

/** A label: shows its value, which is its text; a date or a time through its mask. */
public class WDLibelle extends ChampBase
{
	private int cadrageH, cadrageV;
	/** 2 a date, 3 a time (shown through masque); else the text. */
	private int typeSaisie;
	private String masque = "";

	@Override
	public void setLibelle(String libelle)
	{
		super.setLibelle(libelle);
		// The label text also becomes the value that is shown.
		valeur.setValeur(libelle);
	}

	public void setCadrageHorizontal(int cadrage)
	{
		cadrageH = cadrage;
	}

	public void setCadrageVertical(int cadrage)
	{
		cadrageV = cadrage;
	}

	public void setEllipse(int ellipse)
	{
	}

	public void setTypeSaisie(int type)
	{
		typeSaisie = type;
	}

	public void setMasqueSaisie(WDObjet masque)
	{
		this.masque = masque.getString();
	}

	public void setMiseABlancSiZero(boolean miseABlanc)
	{
	}

	/** The stored forms given (AAAAMMJJ..., HHMMSS) are those that WDDate and WDHeure read. */
	public void setFormatMemorise(String format)
	{
	}

	/** The text shown for a value: a date or a time through the mask ("UseSystemMask": the system's). */
	public String getTexteAffiche(WDObjet v)
	{
		// Any entry type other than date or time shows the value's string unchanged.
		if (typeSaisie != 2 && typeSaisie != 3)
		{
			return v.getString();
		}
		// The system mask comes from the language options at index typeSaisie - 2, so 0 for a date
		// and 1 for a time.
		String m = masque.equals("UseSystemMask") ? WDAppelContexte.getContexte().getLanguageManager().getOptionLinguistique(typeSaisie - 2, 0) : masque;
		return (typeSaisie == 2 ? WDAPIDate.dateVersChaine(v, m) : WDAPIDate.heureVersChaine(v, m)).getString();
	}

	@Override
	protected View creerVue(Context context)
	{
		return new TextView(context);
	}

	@Override
	protected void majContenu()
	{
		TextView t = (TextView) vue;
		t.setText(getTexteAffiche(valeur));
		t.setTextColor(CouleurWL.versArgb(couleur, 0xFF000000));
		if (police != null)
		{
			police.applyTo(t);
		}
		// Alignment 1 centres and 2 goes to the end (horizontal) or bottom (vertical); any other
		// value gives start or top.
		int h = cadrageH == 1 ? Gravity.CENTER_HORIZONTAL : cadrageH == 2 ? Gravity.END : Gravity.START;
		int v = cadrageV == 1 ? Gravity.CENTER_VERTICAL : cadrageV == 2 ? Gravity.BOTTOM : Gravity.TOP;
		t.setGravity(h | v);
	}

	@Override
	public WDObjet getProp(EWDPropriete propriete)
	{
		// Reading Libellé returns the value itself, so it shows what the value holds, not the text
		// first given to setLibelle.
		return propriete == EWDPropriete.PROP_LIBELLE ? valeur : super.getProp(propriete);
	}

	@Override
	public void setProp(EWDPropriete propriete, WDObjet v)
	{
		if (propriete == EWDPropriete.PROP_LIBELLE)
		{
			// Writing Libellé goes through setValeur, like any value change.
			setValeur(v);
			return;
		}
		super.setProp(propriete, v);
	}
}
