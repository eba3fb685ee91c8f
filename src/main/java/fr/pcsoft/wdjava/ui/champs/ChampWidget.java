package fr.pcsoft.wdjava.ui.champs;

import android.view.View;

/** A control and its Android views: the main one, and the one holding all of it. */
public interface ChampWidget extends ChampComponent
{
	View getCompPrincipal();

	String getName();

	default View getCompConteneur()
	{
		return getCompPrincipal();
	}
}
