/*
 * Base implementation of version-dependent Android calls, holding the fallbacks for the oldest
 * platforms: methods do nothing, return a neutral value, throw IncompatibleVersionException, or
 * reach an API by reflection. Each subclass targets one platform level and overrides what that
 * level supports directly, inheriting the rest through its chain of parents. getInstance reads the
 * SDK version once, builds the most specific subclass whose minimum API level is met, and caches
 * it in a static field for all later callers.
 */
package fr.pcsoft.wdjava.android.version;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.media.MediaRecorder;
import android.os.AsyncTask;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.widget.AbsSeekBar;
import android.widget.SeekBar;

import fr.pcsoft.wdjava.core.application.AppContext;
import fr.pcsoft.wdjava.core.exception.IncompatibleVersionException;
import fr.pcsoft.wdjava.core.utils.PlatformUtils;
import fr.pcsoft.wdjava.ui.activite.ActiviteCourante;
import log.Logger;
import annotation.AndroidSdkVersions.ErrorInfo;

import java.io.File;
import java.lang.reflect.Field;

/**
 * Accès aux fonctionnalités qui dépendent de la version d'Android :
 * une sous-classe par version de la plateforme redéfinit le comportement par défaut.
 */
public class PlatformCompat
{
	/**
	 * Protected so that, outside this package, objects come only from subclasses; getInstance
	 * decides which one is built.
	 */
	protected PlatformCompat()
	{
	}

	public boolean canScrollHorizontally( View v, int direction )
	{
		return false;
	}

	public void disableTransitionType( LayoutTransition layoutTransition, int transitionType )
	{
	}

	public boolean canScrollVertically( View v, int direction )
	{
		return false;
	}

	public void configureActivity( Activity activity )
	{
	}

	public void setFinishOnTouchOutside( Activity activity, boolean finishOnTouchOutside )
	{
	}

	public int getPointerCount( MotionEvent event )
	{
		// Without multi-touch support every event is treated as carrying a single pointer.
		return 1;
	}

	public Point getScreenSize( boolean insetInfo )
	{
		Point result = new Point();

		Activity activity = ActiviteCourante.getActivite();
		if( activity != null )
		{
			DisplayMetrics m = new DisplayMetrics();
			// The default display's metrics supply widthPixels and heightPixels; with no current
			// activity the point stays at 0,0.
			activity.getWindowManager().getDefaultDisplay().getMetrics( m );
			result.x = m.widthPixels;
			result.y = m.heightPixels;
		}
		return result;
	}

	public void stopForeground( Service service, int notificationId )
	{
		try
		{
			// setForeground(false) is reached by reflection; if the lookup or call fails, the
			// error is logged and the method returns before touching the notification.
			Service.class.getMethod( "setForeground", boolean.class ).invoke( service, Boolean.FALSE );
		}
		catch( Exception e )
		{
			Logger.error( "Echec de l'appel de la m\u00e9thode setForeground par introspection.", e );
			return;
		}

		android.app.NotificationManager $notificationManager = (android.app.NotificationManager) AppContext.getInstance().getSystemService( Context.NOTIFICATION_SERVICE );
		if( $notificationManager != null )
		{
			// Cancels the notification posted by startForeground under the same id; a null manager
			// skips this step.
			$notificationManager.cancel( notificationId );
		}
	}

	public void startForeground( Service service, int notificationId, Notification notification )
	{
		try
		{
			// Same reflective setForeground call with true; a failure returns early, so the
			// notification is never posted.
			Service.class.getMethod( "setForeground", boolean.class ).invoke( service, Boolean.TRUE );
		}
		catch( Exception e )
		{
			Logger.error( "Echec de l'appel de la m\u00e9thode setForeground par introspection.", e );
			return;
		}

		NotificationManager $notificationManager = (NotificationManager) AppContext.getInstance().getSystemService( Context.NOTIFICATION_SERVICE );
		if( $notificationManager != null )
		{
			// La notification ne peut pas être effacée par l'utilisateur.
			notification.flags |= Notification.FLAG_NO_CLEAR;
			// On affiche la notification.
			$notificationManager.notify( notificationId, notification );
		}
	}

	public Drawable newDrawable( Drawable.ConstantState constantState, Resources r )
	{
		// The Resources argument is ignored here; EclairCompat passes it to newDrawable.
		return constantState.newDrawable();
	}

	public void setInMutable( BitmapFactory.Options options, boolean inMutable ) throws IncompatibleVersionException
	{
		// Mutable decoding options need the Honeycomb level, so older platforms get
		// IncompatibleVersionException.
		throw new IncompatibleVersionException( ErrorInfo.HONEYCOMB );
	}

	// NOUGAT
	public boolean isInMultiWindowMode( Activity activity )
	{
		return false;
	}

	public void configureRecorder( MediaRecorder recorder, boolean lowQuality )
	{
		// The output format is set before the encoders, as MediaRecorder requires; all three use
		// platform defaults, and lowQuality has no effect at this level.
		recorder.setOutputFormat( MediaRecorder.OutputFormat.DEFAULT );
		recorder.setAudioEncoder( MediaRecorder.AudioEncoder.DEFAULT );
		recorder.setVideoEncoder( MediaRecorder.VideoEncoder.DEFAULT );
	}

	public File getCacheDir( Context context )
	{
		// This level reports no cache directory by returning null.
		return null;
	}

	public <T> void executeTask( AsyncTask task, T... params )
	{
		task.execute( params );
	}

	public void setSoftwareLayer( View view )
	{
	}

	public void setLayerType( View view, int layerType, Paint paint ) throws IncompatibleVersionException
	{
		throw new IncompatibleVersionException( ErrorInfo.HONEYCOMB );
	}

	public void disableLayoutTransition( ViewGroup viewGroup )
	{
	}

	public void setWindowFeature( Window window, int featureId )
	{
	}

	public void setPluginsEnabled( WebSettings webSettings, boolean fenetrePlugins )
	{
		try
		{
			// setPluginsEnabled is invoked by reflection; a missing method or a failing call is
			// only logged.
			WebSettings.class.getMethod( "setPluginsEnabled", boolean.class ).invoke( webSettings, fenetrePlugins );
		}
		catch( Exception e )
		{
			Logger.error( "Echec de l'appel de la m\u00e9thode WebSettings#setPluginsEnabled par introspection.", e );
		}
	}

	// V16
	public Drawable getSeekBarThumb( SeekBar seekBar )
	{
		try
		{
			// Reads AbsSeekBar's private mThumb field after making it accessible; any failure is
			// logged and null is returned.
			Field $field = AbsSeekBar.class.getDeclaredField( "mThumb" );
			$field.setAccessible( true );
			return (Drawable) $field.get( seekBar );
		}
		catch( Exception e )
		{
			Logger.error( "Impossible de r\u00e9cup\u00e9rer l'image du curseur de la SeekBar par introspection.", e );
		}
		return null;
	}

	public void enableTransitionType( LayoutTransition layoutTransition, int transitionType )
	{
	}

	public void setHardwareLayer( View view )
	{
	}

	public void enableLayoutTransition( ViewGroup viewGroup )
	{
	}

	public int getLayerType( View view ) throws IncompatibleVersionException
	{
		throw new IncompatibleVersionException( ErrorInfo.HONEYCOMB );
	}

	public boolean isLocationEnabled()
	{
		// Starts at LOCATION_MODE_OFF, so a missing setting counts as location disabled.
		int $mode = Settings.Secure.LOCATION_MODE_OFF;
		try
		{
			// Reads the secure setting by its key string through the application's content
			// resolver.
			$mode = Settings.Secure
					.getInt( AppContext.getInstance().getContentResolver(), "location_mode" );
		}
		catch( Settings.SettingNotFoundException e )
		{
			Logger.error( "Erreur lors de la lecture du param\u00e8tre syst\u00e8me <Settings.Secure.LOCATION_MODE>", e );
		}

		// Every mode other than off counts as enabled.
		return $mode != Settings.Secure.LOCATION_MODE_OFF;
	}

	/**
	 * Cached instance, built on the first getInstance call and reused afterwards.
	 */
	private static PlatformCompat instance = null;

	public static PlatformCompat getInstance()
	{
		if( instance == null )
		{
			// The SDK version is read only while no instance is cached.
			final int $platformVersion = PlatformUtils.getSdkVersion();

			// Levels are tested from highest to lowest, so the first match is the most specific
			// class; for example, a version between the Lollipop and Nougat levels fails the first
			// test and passes the second, giving LollipopCompat.
			if( $platformVersion >= ErrorInfo.NOUGAT.getApiLevel() )
			{
				instance = new NougatCompat();
			}
			else if( $platformVersion >= ErrorInfo.LOLLIPOP.getApiLevel() )
			{
				instance = new LollipopCompat();
			}
			else if( $platformVersion >= ErrorInfo.JELLY_BEAN_MR1.getApiLevel() )
			{
				instance = new JellyBeanMr1Compat();
			}
			else if( $platformVersion >= ErrorInfo.JELLY_BEAN.getApiLevel() )
			{
				instance = new JellyBeanCompat();
			}
			else if( $platformVersion >= ErrorInfo.ICE_CREAM_SANDWICH.getApiLevel() )
			{
				instance = new IceCreamSandwichCompat();
			}
			else if( $platformVersion >= ErrorInfo.HONEYCOMB.getApiLevel() )
			{
				instance = new HoneycombCompat();
			}
			else if( $platformVersion >= ErrorInfo.FROYO.getApiLevel() )
			{
				instance = new FroyoCompat();
			}
			else if( $platformVersion >= ErrorInfo.ECLAIR.getApiLevel() )
			{
				instance = new EclairCompat();
			}
			else
			{
				// Below the Eclair level only the base fallbacks apply.
				instance = new PlatformCompat();
			}
		}
		return instance;
	}

}
