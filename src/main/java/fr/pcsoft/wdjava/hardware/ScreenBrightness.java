/*
 * Reads and changes the device screen brightness through the system settings store, giving callers
 * a percentage from 0 to 100 or the sentinel -1 for automatic mode. A manual level is written to
 * the global setting, and the mode is switched to manual when the API level is at or above the
 * FROYO level. When a current window exists, the level is also applied as that window's brightness
 * override, which a one-shot activity listener removes on pause. setAutoBrightness compares
 * against isAutoBrightness and goes through setBrightness, so the permission check there covers
 * both paths.
 */
package fr.pcsoft.wdjava.hardware;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

import fr.pcsoft.wdjava.core.application.AppContext;
import fr.pcsoft.wdjava.core.application.permission.PermissionManager.PermissionException;
import fr.pcsoft.wdjava.core.application.permission.PermissionManager;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.utils.PlatformUtils;
import fr.pcsoft.wdjava.ui.activite.WDActivityListener;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

import log.Logger;
import annotation.AndroidSdkVersions;

public class ScreenBrightness
{
	/**
	 * Sentinel for automatic mode, also returned by getBrightness when no context or brightness
	 * setting is available.
	 */
	public static final int BRIGHTNESS_AUTO = -1; 
	
	/**
	 * System settings key that holds the brightness mode, with MODE_MANUAL or MODE_AUTO as its
	 * value.
	 */
	private static final String BRIGHTNESS_MODE_KEY = "screen_brightness_mode";
	
	private static final int MODE_MANUAL = 0; 
	
	private static final int MODE_AUTO = 1;

	public static final int getBrightness()
	{
		Context ctx = AppContext.getInstance().getContext();
		if( ctx == null )
			return BRIGHTNESS_AUTO;
		ContentResolver resolver = ctx.getContentResolver();
		int brightness = 0;
		try
		{
			brightness = Settings.System.getInt( resolver, Settings.System.SCREEN_BRIGHTNESS );
		}
		catch( android.provider.Settings.SettingNotFoundException e )
		{
			return BRIGHTNESS_AUTO ;
		}
		
		// The system value runs from 0 to 255 and is scaled to a percentage: 128 gives 128/255*100
		// = 50.2, rounded to 50.
		return (int)Math.round( ( brightness/255.0 )*100);
	}

	public static final void setBrightness( int pBrightness ) throws HardwareException
	{
		Context ctx = AppContext.getInstance().getContext();
		if( ctx == null ) 
			return;
		try
		{
			// WRITE_SETTINGS is checked before anything is written; a refusal is rethrown as
			// HardwareException code 101796 with the permission message.
			PermissionManager.checkPermissions( new String[]{ Manifest.permission.WRITE_SETTINGS } );
		}
		catch( PermissionException e )
		{
			throw new HardwareException( 101796, e.getMessage() );
		}
		
		ContentResolver resolver = ctx.getContentResolver();
		// The current window may be null, in which case only the system settings change.
		WDFenetre mainWindow = (WDFenetre) WDAppelContexte.getContexte().getFenetreCourante();
		if( pBrightness == BRIGHTNESS_AUTO )
		{
			if( PlatformUtils.getSdkVersion() >= AndroidSdkVersions.ErrorInfo.FROYO.getApiLevel() )
			{		
				Settings.System.putInt( resolver, BRIGHTNESS_MODE_KEY, MODE_AUTO );
				if( mainWindow != null )
				{
					Window window = mainWindow.getActivite().getWindow();
					WindowManager.LayoutParams layout = window.getAttributes();
					// Clearing the window override lets the window follow the system's automatic
					// mode; below the FROYO level this branch changes nothing.
					layout.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
					window.setAttributes(layout);
				}
			}
		}
		else
		{
			//conversion d'un pourcentage en entier
			pBrightness = (int) Math.round( Math.min( 255.0, Math.max( 0.0, pBrightness * 2.55 ) ));
			
		    // pBrightness now holds 0 to 255: 50% gives 127.5, rounded to 128, while 150 is
		    // clamped to 255 and -5 to 0.
		    if( PlatformUtils.getSdkVersion() >= AndroidSdkVersions.ErrorInfo.FROYO.getApiLevel() )
		    	Settings.System.putInt( resolver, BRIGHTNESS_MODE_KEY, MODE_MANUAL );
			Settings.System.putInt( resolver, Settings.System.SCREEN_BRIGHTNESS, pBrightness );
			
			if( mainWindow != null )
			{
				Window window = mainWindow.getActivite().getWindow();				
				WindowManager.LayoutParams layout = window.getAttributes();
				// The window override takes a float from 0.0 to 1.0, so 128 becomes about 0.50 and
				// applies at once to this window.
				layout.screenBrightness = pBrightness / 255.0f;
				window.setAttributes( layout );				
				
				// The listener clears the override on the first pause and then unregisters itself;
				// each manual call adds a new listener.
				mainWindow.ajouterEcouteurActivite( new WDActivityListener()
				{
					@Override
					public void onPause( Activity pActivite )
					{
						Window windowPause = mainWindow.getActivite().getWindow();
						WindowManager.LayoutParams layoutPause = windowPause.getAttributes();
						if(layoutPause.screenBrightness != WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE )
						{
							layoutPause.screenBrightness  = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
							windowPause.setAttributes(layoutPause);
						}
						mainWindow.supprimerEcouteurActivite( this );
					}} );
			}
		}
		
	}

	public static final void setAutoBrightness( boolean pAutoBrightness ) throws HardwareException
	{
		// Asking for the current mode does nothing, so no settings write or permission check
		// happens.
		if( pAutoBrightness == isAutoBrightness() )
			return;
		
		// Switching to manual reapplies the level read by getBrightness; if that read fails it
		// returns -1, which setBrightness treats as auto.
		setBrightness( pAutoBrightness ? BRIGHTNESS_AUTO : getBrightness() );
	}

	public static final boolean isAutoBrightness()
	{
		// Below this API level the mode key is not read and the method reports false.
		if(PlatformUtils.getSdkVersion() >= AndroidSdkVersions.ErrorInfo.FROYO.getApiLevel() )
		{
			try
			{
				Context ctx = AppContext.getInstance().getContext();
				if( ctx == null )
					return false;
				ContentResolver resolver = ctx.getContentResolver();
				return Settings.System.getInt( resolver, BRIGHTNESS_MODE_KEY ) == MODE_AUTO;
			}
			catch( Settings.SettingNotFoundException e )
			{
				// A missing mode setting is logged and falls through to false.
				Logger.logError( "Param\u00e8tre de luminosit\u00e9 automatique non trouv\u00e9.", e );
			}
		}
		return false;
	}
}
