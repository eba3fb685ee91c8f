/*
 * Honeycomb-level overrides of FroyoCompat that call the View layer, LayoutTransition,
 * BitmapFactory.Options.inMutable and AsyncTask executor APIs directly. They replace the base
 * methods that throw IncompatibleVersionException or do nothing. The LAYER_ constants mirror
 * View's layer types for setLayerType and getLayerType callers.
 */
package fr.pcsoft.wdjava.android.version;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;

import fr.pcsoft.wdjava.core.exception.IncompatibleVersionException;

public class HoneycombCompat
		extends FroyoCompat
{
	/**
	 * Aliases of View's layer types, so callers can pass layer values without referring to View.
	 */
	public static final int LAYER_NONE = View.LAYER_TYPE_NONE;
	public static final int LAYER_SOFTWARE = View.LAYER_TYPE_SOFTWARE;
	public static final int LAYER_HARDWARE = View.LAYER_TYPE_HARDWARE;

	@Override
	public void setFinishOnTouchOutside( Activity activity, boolean finishOnTouchOutside )
	{
		activity.setFinishOnTouchOutside( finishOnTouchOutside );
	}

	@Override
	public void setInMutable( BitmapFactory.Options options, boolean inMutable ) throws IncompatibleVersionException
	{
		options.inMutable = inMutable;
	}

	@Override
	public <T> void executeTask( AsyncTask asyncTask, T... params )
	{
		// Submits to the shared thread pool so tasks can run in parallel, unlike the base class's
		// plain execute.
		asyncTask.executeOnExecutor( AsyncTask.THREAD_POOL_EXECUTOR, params );
	}

	@Override
	public void setSoftwareLayer( View view )
	{
		// Skips the call when the view already uses a software layer, avoiding a redundant layer
		// change.
		if( view.getLayerType() != LAYER_SOFTWARE )
		{
			view.setLayerType( LAYER_SOFTWARE, null );
		}
	}

	@Override
	public void setLayerType( View view, int layerType, Paint paint )
			throws IncompatibleVersionException
	{
		view.setLayerType( layerType, paint );
	}

	@Override
	public void disableLayoutTransition( ViewGroup viewGroup )
	{
		viewGroup.setLayoutTransition( null );
	}

	@Override
	public void setHardwareLayer( View view )
	{
		view.setLayerType( HoneycombCompat.LAYER_HARDWARE, null );
	}

	@Override
	public void enableLayoutTransition( ViewGroup viewGroup )
	{
		// Only installs a fresh transition when none is set, so an existing transition and its
		// settings are kept.
		if( viewGroup.getLayoutTransition() == null )
		{
			final LayoutTransition $newTransition = new LayoutTransition();

			viewGroup.setLayoutTransition( $newTransition );
		}
	}

	@Override
	public int getLayerType( View view ) throws IncompatibleVersionException
	{
		return view.getLayerType();
	}
}
