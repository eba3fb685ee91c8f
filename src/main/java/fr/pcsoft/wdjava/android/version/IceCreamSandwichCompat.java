/*
 * Reads the current activity's display size, either through the hidden getRawWidth and
 * getRawHeight methods or through Display.getSize, and forwards the scroll checks straight to
 * View.
 */
package fr.pcsoft.wdjava.android.version;

import android.app.Activity;
import android.graphics.Point;
import android.view.Display;
import android.view.View;

import fr.pcsoft.wdjava.ui.activite.ActiviteCourante;
import log.Logger;

public class IceCreamSandwichCompat
		extends HoneycombCompat
{
	@Override
	public Point getScreenSize( boolean insetInfo )
	{
		Point $result = new Point();

		final Activity $activity = ActiviteCourante.getActivite();

		if( $activity != null )
		{
			final Display $display = $activity.getWindowManager().getDefaultDisplay();

			// insetInfo selects the raw display size rather than the size reported by getSize.
			if( insetInfo )
			{
				// /!\ APIs cachées !
				try
				{
					// The raw dimensions are fetched by reflection; any failure is logged and
					// falls back to the metrics-based size of the base class.
					$result.x = (Integer) Display.class.getMethod( "getRawWidth" ).invoke( $display );
					$result.y = (Integer) Display.class.getMethod( "getRawHeight" ).invoke( $display );
				}
				catch( Exception e )
				{
					Logger.error( "Erreur durant la r\u00e9cup\u00e9ration de la r\u00e9solution d'\u00e9cran par introspection.", e );
					return super.getScreenSize( insetInfo );
				}
			}
			else
			{
				$display.getSize( $result );
			}
		}
		// Without a current activity the point is returned at 0,0.
		return $result;
	}

	@Override
	public final boolean canScrollHorizontally( View v, int direction )
	{
		return v.canScrollHorizontally( direction );
	}

	@Override
	public final boolean canScrollVertically( View v, int direction )
	{
		return v.canScrollVertically( direction );
	}

}
