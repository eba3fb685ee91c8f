/*
 * Shows an image control in a widget's RemoteViews: its value becomes a drawable resource id, and
 * its visibility becomes the view's.
 */
package fr.pcsoft.wdjava.widget.ui;

import android.view.View;
import android.widget.RemoteViews;

import fr.pcsoft.wdjava.ui.champs.image.WDChampImage;

import resource.ResourceManager;

/** An image of a home-screen widget: the app's image its value names, shown in its view of the widget's layout. */
public abstract class WDChampImageWidget extends WDChampImage implements ChampWidgetDistant
{
	@Override
	public boolean isCliquable()
	{
		return ecouteClic;
	}

	void afficher(RemoteViews vues)
	{
		int image = ResourceManager.getDrawableId(nomRessource(getString()));
		// An id of 0 or less leaves the view's current image as it is.
		if (image > 0)
		{
			vues.setImageViewResource(getViewId(), image);
		}
		// GONE rather than INVISIBLE, so a hidden image gives up its room in the layout.
		vues.setViewVisibility(getViewId(), isVisible() ? View.VISIBLE : View.GONE);
	}
}
