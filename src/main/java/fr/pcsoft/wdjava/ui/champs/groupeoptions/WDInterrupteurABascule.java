/*
 * Shows a platform switch for a control whose value is one of two strings. A user flip stores the
 * on or off value through onSaisieUtilisateur, then shows the caption of the state isOn reads
 * back. majContenu sets the switch and its caption from the value.
 */
package fr.pcsoft.wdjava.ui.champs.groupeoptions;

import android.content.Context;
import android.view.View;
import android.widget.Switch;

import fr.pcsoft.wdjava.ui.cadre.Border;
import fr.pcsoft.wdjava.ui.champs.ChampBase;
import fr.pcsoft.wdjava.ui.font.FontInfo;

/** A toggle switch: its value is the one given for "on" or for "off" ("1" and "0" by default). */
public class WDInterrupteurABascule extends ChampBase
{
	/**
	 * The captions stay empty until setOptionOnOff gives them.
	 */
	private String libelleOn = "", valeurOn = "1", libelleOff = "", valeurOff = "0";

	/** The captions and values of the two states. */
	public void setOptionOnOff(String libelleOn, String valeurOn, String libelleOff, String valeurOff)
	{
		this.libelleOn = libelleOn;
		this.valeurOn = valeurOn;
		this.libelleOff = libelleOff;
		this.valeurOff = valeurOff;
	}

	public boolean isOn()
	{
		// Any value other than valeurOn counts as off, "0" or not: with the defaults, a value of
		// "2" reads as off.
		return valeur.getString().equals(valeurOn);
	}

	public void setModeAffichage(int mode, int position, boolean option)
	{
	}

	public void setStyleGlissiere(String image, Border c1, Border c2, Border c3, Border c4, Border c5, String imageOn, Border d1, Border d2, Border d3, Border d4, Border d5, int x, int y, int largeur, int hauteur, int option)
	{
	}

	public void setStyleCurseur(String image, Border c1, Border c2, Border c3, Border c4, Border c5, String imageOn, Border d1, Border d2, Border d3, Border d4, Border d5, int largeur, int hauteur, int option)
	{
	}

	public void setStyleLibelleOn(int couleurTexte, int couleurFond, FontInfo police)
	{
	}

	public void setStyleLibelleOff(int couleurTexte, int couleurFond, FontInfo police)
	{
		this.police = police;
	}

	@Override
	protected View creerVue(Context context)
	{
		Switch bascule = new Switch(context);
		bascule.setOnCheckedChangeListener((b, coche) -> {
			onSaisieUtilisateur(coche ? valeurOn : valeurOff);
			// The caption follows the value as read back, not the raw switch state.
			b.setText(isOn() ? libelleOn : libelleOff);
		});
		return bascule;
	}

	@Override
	protected void majContenu()
	{
		Switch bascule = (Switch) vue;
		bascule.setChecked(isOn());
		bascule.setText(isOn() ? libelleOn : libelleOff);
		// The font is applied only once setStyleLibelleOff has given one.
		if (police != null)
		{
			police.applyTo(bascule);
		}
	}
}
