package fr.pcsoft.wdjava.ui.champs;

import android.view.View;

import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/** A control and its Android views: the main one, and the one holding all of it. */
public interface ChampWidget extends ChampComponent
{
	View getCompPrincipal();

	String getName();

	/** The control as this class, or null (WDObjet.checkType). */
	<T> T checkType(Class<T> classe);

	/** Its nearest container of this class, or null. */
	<T> T getParentOfType(Class<T> classe);

	WDFenetre getFenetreMere();

	default View getCompConteneur()
	{
		return getCompPrincipal();
	}
}
