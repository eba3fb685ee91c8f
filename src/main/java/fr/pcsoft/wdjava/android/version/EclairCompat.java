/*
 * Eclair-level overrides of PlatformCompat that read pointer counts from the event, build
 * drawables with the given resources, and switch foreground state through Service's own API
 * instead of the base class's reflection.
 */
package fr.pcsoft.wdjava.android.version;

import android.app.Notification;
import android.app.Service;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

public class EclairCompat
		extends PlatformCompat
{
	@Override
	public int getPointerCount( MotionEvent event )
	{
		return event.getPointerCount();
	}

	@Override
	public Drawable newDrawable( Drawable.ConstantState constantState, Resources r )
	{
		return constantState.newDrawable( r );
	}

	@Override
	public void stopForeground( Service service, int notificationId )
	{
		// Only an id of zero or more asks for the notification to be removed along with the
		// foreground state.
		service.stopForeground( notificationId >= 0 );
	}

	@Override
	public void startForeground( Service service, int notificationId, Notification notification )
	{
		service.startForeground( notificationId, notification );
	}
}
