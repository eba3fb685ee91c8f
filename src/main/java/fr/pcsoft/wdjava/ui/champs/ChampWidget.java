/*
 * Joins a control's name and events to its Android views, and lets code climb its containers or
 * test its class. When the control holds all its views in one wrapper, getCompConteneur should
 * return that wrapper; otherwise it returns the main view.
 */
package fr.pcsoft.wdjava.ui.champs;

import android.view.View;

import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/** A control and its Android views: the main one, and the one holding all of it. */
public interface ChampWidget extends ChampComponent, ObservableChamp
{
	/**
	 * The view the control's content is drawn in; getCompConteneur falls back to it.
	 */
	View getCompPrincipal();

	String getName();

	/** Runs its event of this number (see FenetreInterne.appelPCode). */
	boolean appelPCode(int numero);

	/** The control as this class, or null (WDObjet.checkType). */
	<T> T checkType(Class<T> classe);

	/** Its nearest container of this class, or null. */
	<T> T getParentOfType(Class<T> classe);

	/**
	 * The window the control belongs to.
	 */
	WDFenetre getFenetreMere();

	/** Its window was closed: the control is no longer shown. */
	boolean isReleased();

	/** Shown, with every container it is in. */
	boolean isVisibleExt();

	/** True when its container must not scroll to show it as it takes the focus. */
	default boolean isParentDoNotScrollOnFocusGained()
	{
		return false;
	}

	/**
	 * Implementations whose main view sits inside another view override this to return that outer
	 * view.
	 */
	default View getCompConteneur()
	{
		return getCompPrincipal();
	}
}
