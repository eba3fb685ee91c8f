package fr.pcsoft.wdjava.geo.gps;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Build;
import android.os.Bundle;

import fr.pcsoft.wdjava.core.CallbackHandler;
import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.AppContext;
import fr.pcsoft.wdjava.core.application.ApplicationListener;
import fr.pcsoft.wdjava.core.application.permission.PermissionManager;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.exception.WDErrorCodeException;
import fr.pcsoft.wdjava.core.poo.WDExceptionInstance;
import fr.pcsoft.wdjava.core.poo.WDInstance;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.WDVoid;
import fr.pcsoft.wdjava.core.utils.PlatformUtils;
import fr.pcsoft.wdjava.core.utils.ResultWaiter;
import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.thread.ThreadUtils;
import fr.pcsoft.wdjava.geo.GeoException;
import fr.pcsoft.wdjava.geo.WDGeoPosition;
import logging.Logger;
import annotation.AndroidSdkVersions;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class GeoLocator implements LocationListener
{
    private final static int STATUS_AVAILABLE = 0;
    private final static int STATUS_TEMPORARILY_UNAVAILABLE = 1;
    private final static int STATUS_OUT_OF_SERVICE = 2;
    private final static int STATUS_CHANGED = 3;

    
	private static GeoLocator instance = null;

	private String					provider			= "";
	private LocationManager 		locationManager 	= null;
    private WDCallback              positionCallback    = null;
    private WDCallback              statusCallback      = null;
    private LinkedList<ProximityAlert> proximityAlerts  = null;
    private List<LocationListener> listeners = new LinkedList<LocationListener>();
    
    class ProximityAlert extends BroadcastReceiver
    {
    	private static final String ACTION_PREFIX = "ACTION_DETECT_POSITION_";
    	
    	private PendingIntent pendingIntent = null;
    	private WDCallback callback = null;
        private int id = 0;
        
        public ProximityAlert(Context pContext, WDCallback pWDCallBack)
        {
            // Ids come from a static counter starting at 1 and are never reused within the
            // process. They give each alert its own action string, so receivers do not get each
            // other's intents.
            this.id = proximityCounter++;
            // FLAG_UPDATE_CURRENT with a unique action per alert keeps every PendingIntent
            // distinct. Restricting the intent to this package keeps the broadcast inside the
            // application.
            this.pendingIntent = AppContext.createPendingIntent(pContext, 0,new Intent(getAction()).setPackage(pContext.getPackageName()), PendingIntent.FLAG_UPDATE_CURRENT, true);
            this.callback = pWDCallBack;
        }  
        
    	private final String getAction()
    	{
    		return ACTION_PREFIX + this.id;
    	}
    	
    	private IntentFilter createIntentFilter()
    	{
    		return new IntentFilter(getAction());
    	}

        @SuppressWarnings("deprecation")
		void unregister(Context pContext, LocationManager pLocationManager)
        {
        	final PendingIntent p_PendingIntent = this.pendingIntent;
            if (p_PendingIntent != null && pLocationManager!=null)
            {
            	pLocationManager.removeProximityAlert(p_PendingIntent);
            }
            // This throws if the receiver is not currently registered, so each alert must be
            // unregistered at most once.
            pContext.unregisterReceiver(this);
            if (proximityAlerts!=null)
            {
            	proximityAlerts.remove(this);
            }
        }

        public int getId()
        {
            return this.id;
        }
        
        @Override
        public void onReceive(Context pContext, Intent pIntent)
        {
            // On traite la reception de l'intent correspondant.

            if (this.callback != null)
            {
                // getExtras() is assumed non-null here; the proximity intent always carries the
                // entering flag.
                final boolean vEntering = pIntent.getExtras().getBoolean(LocationManager.KEY_PROXIMITY_ENTERING);

                final WDCallback p_WDCallBack = this.callback;
                final int vcArg = p_WDCallBack.getParameterCount();

                WDObjet vArgs[] = new WDObjet[vcArg];

                // The arguments follow the callback's declared arity: the entering flag first,
                // then the alert id. Extra parameters stay null.
                if (vcArg>=1)
                {
                	vArgs[0] = WDCallback.wrapBoolean(vEntering);
                }
                if (vcArg>=2)
                {
                    vArgs[1] = WDCallback.wrapInt(this.id);
                }
                WDObjet p_ResultatBool = p_WDCallBack.execute(vArgs);
                // La procedure renvoie Faux pour arreter la surveillance
                if (p_ResultatBool!=null
                    && !(p_ResultatBool instanceof WDVoid)
                    && p_ResultatBool.getBoolean()==false)
                {
                	unregister(pContext, locationManager);
                }
            }
        }
    }
    
    static
    {
    	//android : lors de la fermeture de l'application, on libere les ressources de géolocalisation 
        AppContext.getInstance().addListener(new ApplicationListener()
        {
        	@Override
        	public void onProjectClose()
        	{
        		try
        		{
        			if (GeoLocator.isInstanceCreated())
        			{
        				GeoLocator.getInstance().release();
        			}
        		}
        		catch (final GeoException e)
        		{
        			Logger.error("Erreur durant la libeation des ressources de g\u00e9olocalisation en fermeture de projet.",e);
        		}
        	}
        });        	
    }
    
    private GeoLocator()
    {
    }
    
	private LocationManager getLocationManager(boolean pCheckState) throws GeoException
	{
		if (this.locationManager==null)
		{
			this.locationManager = (LocationManager)AppContext.getInstance().getSystemService(Context.LOCATION_SERVICE);
		}
		
		if (pCheckState)
		{
			// Check si le provider est actif
			String vProviderName = getProviderName();
			if (!this.locationManager.isProviderEnabled(vProviderName))
			{
				// Si le provider choisi n'est pas actif, on leve une erreur.
				throw new GeoException(Messages.getErrorMessage("#PROVIDER_GEOLOCALISATION_NON_DISPO", vProviderName));
			}
		}
		return this.locationManager;
	}
	
	private static int proximityCounter = 1;

	private void fireStatusCallback(int pStatus)
	{
		final WDCallback p_WDStatusCallback = this.statusCallback;
		if (p_WDStatusCallback!=null)
		{
			final int vcArg = p_WDStatusCallback.getParameterCount();
			WDObjet vArgs[] = new WDObjet[vcArg];

			if (vcArg>=1)
			{			
	            vArgs[0] = WDCallback.wrapInt(pStatus);
			}
            p_WDStatusCallback.execute(vArgs);
		}
	}
	
	// retourne le Manager de geoloc Java
	public static GeoLocator getInstance()
	{
		// Lazy creation is not synchronized; concurrent first calls could build two instances.
		if (!isInstanceCreated())
		{
			instance = new GeoLocator();
		}
		return instance;
	}

	/**
	 * Determine si l'instance globale du locator a ete instanciee
	 * 
	 * @return <code>true</code> si l'instance est cree sinon <code>false</code>
	 */
	public final static boolean isInstanceCreated()
	{
		return instance != null;
	}

	public synchronized int addProximityAlert(CallbackHandler pCallbackHandler, double pLatitude, double pLongitude, double pRayon, int pTimeOut) throws GeoException
	{
		if (pRayon<0)
		{
			WDErreurManager.signalerErreur(Messages.getErrorMessage("#ERR_RAYON_NEGATIF"));
		}
		
        checkPermission();
		
		WDCallback p_WDCallback = WDCallback.create(pCallbackHandler, -1, true);
		Context p_Context = AppContext.getInstance().getContext();
	    ProximityAlert p_ProximityAlert = new ProximityAlert(p_Context, p_WDCallback);

	    getLocationManager(false).addProximityAlert(
	            pLatitude,
	            pLongitude,
	            (float)pRayon,
	            Math.max(-1, pTimeOut * 10),
	            p_ProximityAlert.pendingIntent);// -1 : pas d'expiration

	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
	    {
	    	// From Android 13 the receiver must declare whether it is exported; the non-exported
	    	// form accepts only broadcasts from this application.
	    	p_Context.registerReceiver(p_ProximityAlert, p_ProximityAlert.createIntentFilter(), Context.RECEIVER_NOT_EXPORTED);
	    }
	    else
	    {
	    	p_Context.registerReceiver(p_ProximityAlert, p_ProximityAlert.createIntentFilter());
	    }
	    
	    if (this.proximityAlerts==null)
	    {
	    	this.proximityAlerts = new LinkedList<ProximityAlert>();
	    }
	    this.proximityAlerts.add(p_ProximityAlert);
	    
	    return p_ProximityAlert.getId();
	}

	
	/**
	 * Cette methode va permettre de recuperer les coordonnees actuelles a partir du provider courant.
	 * 
	 * @param pTimeOut Le delai maximum d'attente.
	 * @param pProviderName Le nom du provider.
	 * @param pCallbackHandler La procedure a appeler en asynchrone, ou null pour un appel bloquant.
	 * @return Les coordonnees actuelles sous la forme d'un Location Android, ou null en asynchrone.
	 * @throws GeoException
	 */
	public synchronized Location getCurrentPosition(int pTimeOut, final String pProviderName, CallbackHandler pCallbackHandler) throws GeoException
	{
		if (pTimeOut<=0)
		{
			WDErreurManager.signalerErreur(Messages.getErrorMessage("#TIME_OUT_INVALIDE"));
		}
		
        WDCallback p_WDCallback = null;
		
		if (pCallbackHandler!=null && !StringUtils.isEmpty(pCallbackHandler.toString()))
		{
			p_WDCallback = WDCallback.create(pCallbackHandler, -1, true);
		}
		
        try
        {
            checkPermission();
        }
        catch (final GeoException e)
        {
        	if (p_WDCallback==null)
        	{
        		throw e;
        	}
            // When the permission check fails in asynchronous mode, the callback receives an empty
            // position with code 1 instead of an exception, and null is returned.
            p_WDCallback.execute(new WDObjet[]{new WDGeoPosition(), new WDEntier4(1)});
			return null;
        }
        
		final LocationManager p_LocationManager;
		try
		{
			p_LocationManager = getLocationManager(true);
		}
		catch (final GeoException e)
		{
        	if (p_WDCallback==null)
        	{
        		throw e;
        	}
            // An inactive provider in asynchronous mode is reported to the callback with code 2,
            // again with an empty position and a null return.
            p_WDCallback.execute(new WDObjet[]{new WDGeoPosition(), new WDEntier4(2)});
			return null;
		}
        
        // requestLocationUpdates needs a Looper on the calling thread, so one is prepared before
        // the waiter registers its listener.
        ThreadUtils.prepareLooper();
		// Creation du handler
        ResultWaiter<Location> waiter = new ResultWaiter<Location>()
        {
        	private LocationListener listener = null;
        	
			@Override
            protected void onStart()
            {
				this.listener = new LocationListener()
				{
					@Override
					public void onLocationChanged(Location location)
					{
						setResult(location);
						complete();
					}
					
					@Override
					public void onProviderDisabled(String provider)
					{
					}
					
					@Override
					public void onProviderEnabled(String provider)
					{
					}
					
					@Override
					public void onStatusChanged(String provider, int status, Bundle extras)
					{
					}
				};
				
				// The listener is also kept in the shared list so release() can unregister it if
				// the wait never finishes.
				listeners.add(this.listener);
				// Enregistre l'ecouteur pour ecouter les modifications de position.
				p_LocationManager.requestLocationUpdates(getProviderName(), 0, 0, this.listener);					
            }
            
            @Override
            protected void onFinish()
            {
				// onFinish runs on success, error or time-out alike, so the listener is removed
				// here in every case.
				super.onFinish();
				if (this.listener!=null)
				{
	                // Enleve les ecouteurs.
	                p_LocationManager.removeUpdates(this.listener);
	                listeners.remove(this.listener);
				}
                
                WDCallback p_Callback;
                if (hasCallback())
                {
                	p_Callback = getCallback();
                }
                else
                {
                	p_Callback = null;
                }
                
                if (p_Callback!=null)
                {
					WDInstance p_Instance;
                    int code;
                	if (!hasError())
                	{
                		code = 0;
						p_Instance = new WDInstance(new WDGeoPosition(getResult()));
                    }
                	else
                	{
                        Exception p_Exception = getError();
                        // Code 3 is used only for a WDErrorCodeException carrying 100000; every
                        // other failure is reported as code 2. Success is code 0.
                        code = p_Exception instanceof WDErrorCodeException
                            && ((WDErrorCodeException)p_Exception).getCodeErreur() == 100000 ? 3 : 2;
                        p_Instance = new WDExceptionInstance(new WDGeoPosition(), getError());
                	}

                    p_Callback.execute(new WDObjet[]{p_Instance, new WDEntier4(code)});
                }
            }
            
        };
        
        if (p_WDCallback!=null)
        {
            // Same hundredths-to-milliseconds scaling as the other time-outs: 30 becomes 300 ms.
            waiter.setTimeout(pTimeOut * 10);
            waiter.startAsync(p_WDCallback);
        }
        else
        {
			try
			{
	            waiter.setMode(1);
	            
	            // Defini le provider.
	            waiter.setLabel(pProviderName);
	
	            // Defini le delais maximum
	            waiter.setTimeout(pTimeOut * 10);
	            
	            // On attend le resultat
	            waiter.waitForResult();
			}
			catch (final Exception e)
			{
				// Any failure of the blocking wait is rethrown as a GeoException carrying only the
				// original message.
				throw new GeoException(e.getMessage());
			}
            
	        // Positionne la position GPS recuperee.
	        Location p_Location = waiter.getResult();
	        
			// A time-out leaves the result null; the last known fix of the current provider is
			// used before giving up with the GPS time-out error.
			if (p_Location==null)
			{
			    p_Location = p_LocationManager.getLastKnownLocation(getProviderName());
			    if (p_Location==null)
			    {
			        throw new GeoException(Messages.getErrorMessage("#ERR_TIMEOUT_GPS"));
			    }
			}
			return p_Location;
        }
        return null;
	}

	/**
	 * Definit le type de provider pour le service de localisation.
	 * 
	 * @param nProvider
	 *            Le type de provider : 2 pour le reseau, 4 pour une selection selon les criteres de <var>pPrecision</var>, sinon le GPS.
	 * @param pPrecision
	 *            Combinaison des criteres recherches (precision, consommation, altitude, vitesse, orientation).
	 */
	public synchronized void selectProvider(int nProvider, int pPrecision) throws GeoException
	{
        checkPermission();
		String providerName;
    	
		if (nProvider == 2)
		{
			providerName = LocationManager.NETWORK_PROVIDER;
		}
		else if (nProvider != 4)
		{
			providerName = LocationManager.GPS_PROVIDER;
		}
		else
		{
			Criteria criteria = new Criteria();
			
			// Bit 2 asks for fine accuracy and wins over bit 1, coarse. Bits 128, 64 and 32 choose
			// high, medium or low power in that priority; 8, 4 and 16 require altitude, speed and
			// bearing.
			if ((pPrecision&2)==2)
			{
				// A partir d'Android 12, on prend directement le GPS s'il est actif
				if (PlatformUtils.isSdkAtLeast(AndroidSdkVersions.ErrorInfo.ANDROID12) && getLocationManager(false).isProviderEnabled(LocationManager.GPS_PROVIDER))
				{
					// This early return skips every other criteria bit and writes the provider
					// field directly.
					provider = LocationManager.GPS_PROVIDER;
					return;
				}
				
				criteria.setAccuracy(Criteria.ACCURACY_FINE);
			}
			else if ((pPrecision&1)==1)
			{
				criteria.setAccuracy(Criteria.ACCURACY_COARSE);
			}
			
			if ((pPrecision&128)==128)
			{
				criteria.setPowerRequirement(Criteria.POWER_HIGH);
			}
			else if ((pPrecision&64)==64)
			{
				criteria.setPowerRequirement(Criteria.POWER_MEDIUM);
			}
			else if ((pPrecision&32)==32)
			{
				criteria.setPowerRequirement(Criteria.POWER_LOW);
			}
			
			criteria.setAltitudeRequired((pPrecision&8)==8);
			criteria.setSpeedRequired((pPrecision&4)==4);
			criteria.setBearingRequired((pPrecision&16)==16);
			
			// With enabledOnly true this may return null when no active provider matches, which
			// leaves the provider field null; getProviderName then falls back.
			providerName = getLocationManager(false).getBestProvider(criteria, true);
		}
		
		provider = providerName;
	}

	
	/**
	 * Surveille l'etat de la geolocalisation
	 * 
	 * @param pCallbackHandler
	 *            Evenement a lancer dans l'application suite l'evenement
	 * @throws GeoException
	 *             Exception
	 */
	public synchronized void watchStatus(CallbackHandler pCallbackHandler) throws GeoException
	{
		this.statusCallback = WDCallback.create(pCallbackHandler, -1, true);

		ThreadUtils.prepareLooper();
        checkPermission();
		
		// Minimum time is 60 s and minimum distance 100 m. The same listener object (this) also
		// serves watchPosition, so a later request for this provider replaces these settings.
		getLocationManager(false).requestLocationUpdates(
				getProviderName(),
				// Configure pour ecouter en meme temps que onLocation
				60 * 1000, 100, this);
	}

	/**
	 * Surveille les modifications de position.
	 * 
	 * @param pCallbackHandler
	 *            Evenement a lancer dans l'application suite l'evenement
	 * @param pMinTime
	 *            Temps minimum entre deux mises a jour
	 * @param pMinDistance
	 *            Distance minimum entre deux mises a jour en mètre.
	 * @throws GeoException
	 *             Exception
	 */
	public synchronized void watchPosition(CallbackHandler pCallbackHandler, int pMinTime, double pMinDistance) throws GeoException
	{
		if (pMinTime <= 0)
		{
			WDErreurManager.signalerErreur(Messages.getErrorMessage("#ERR_DELAI_NEGATIF"));
		}
		
		// Validation only reports an error; execution continues unless signalError throws.
		double nMinDistance = pMinDistance;
		if (nMinDistance <= 0)
		{
            WDErreurManager.signalerErreur(Messages.getErrorMessage("#ERR_DISTANCE_NEGATIVE"));
		}
		
        checkPermission();
		this.positionCallback = WDCallback.create(pCallbackHandler, -1, true);

		ThreadUtils.prepareLooper();
		// pMinTime is in hundredths of a second: 100 becomes 1000 ms, one second.
		getLocationManager(false).requestLocationUpdates(getProviderName(), pMinTime * 10, (float)nMinDistance, this);
	}

	
	public synchronized void removeProximityAlert(int pProximityID)
	{
		if (this.proximityAlerts==null)
		{
			return;
		}
		
		ProximityAlert p_ProximityAlert = null;
		final Iterator<ProximityAlert> p_Iterator = this.proximityAlerts.iterator();
		while(p_Iterator.hasNext())
		{
			p_ProximityAlert = p_Iterator.next();
			if (p_ProximityAlert!=null && p_ProximityAlert.getId()==pProximityID)
			{
				break;
			}
			// Reset so that a loop ending without a match leaves null rather than the last item
			// examined.
			p_ProximityAlert=null;
		}
		
		if (p_ProximityAlert!=null)
		{
			try
			{
				p_ProximityAlert.unregister(AppContext.getInstance().getContext(), getLocationManager(false));
			}
			catch (final GeoException e)
			{
				// L'alerte est retiree de la liste dans tous les cas
			}
			finally
			{
				// Removal happens even when getLocationManager throws and unregister is skipped;
				// in that case the receiver stays registered.
				this.proximityAlerts.remove(p_ProximityAlert);
			}
		}
	}
	
    /**
     * Permet de recuperer le niveau de puissance utilise pour la geolocalisation.
     * @return Le niveau utilise.
     * @throws GeoException
     */
	public int getPowerLevel() throws GeoException 
	{
		// getProvider checks permission and that the provider is enabled, and throws otherwise.
		final LocationProvider p_Provider = getProvider();
		if (p_Provider==null)
		{
			return 0;
		}
		
		// Platform power constants are mapped to the same bit values selectProvider accepts.
		// Unknown values count as medium (64).
		switch(p_Provider.getPowerRequirement())
		{
			case Criteria.POWER_HIGH:return 128;
			case Criteria.POWER_LOW:return 32;
			default:
			case Criteria.POWER_MEDIUM:return 64;
		}
	}

	/**
	 * Permet de determiner la derniere position connue.
	 * 
	 * @return L'objet Location contenant la derniere position connue.
	 * @throws GeoException
	 */
	public synchronized Location getLastKnownPosition() throws GeoException
	{
        checkPermission();
		Location p_Location = null;
		
		LocationManager mgr = getLocationManager(true);
	    if (!StringUtils.isEmpty(this.provider))
	    {
	    	p_Location = mgr.getLastKnownLocation(this.provider);
	    }
	    
	    if (p_Location==null)
	    {
		    // recherche de la derniere position la plus precise parmi les providers actifs
		    Location temp;
		    // When the chosen provider has no fix, the most accurate fix among the enabled
		    // providers is kept, with the smaller accuracy radius winning.
		    for (String providerName : mgr.getProviders(true))
		    {
		        temp = mgr.getLastKnownLocation(providerName);
		        if (temp != null)
		        {
		        	if (p_Location == null || temp.getAccuracy() < p_Location.getAccuracy())		
		        	{         
		        		p_Location = temp;
		        	}
		        }
		    }
	    }
		    
	    if (p_Location == null)
	    {
	        throw new GeoException(Messages.getErrorMessage("#ERR_GPS_DERNIERE_POSITION"));
	    }
	    return p_Location;
	}

	/**
	 * Retourne le status du provider utilisé
	 * 
	 * @return Retourne 1 si le provider est actif et 2 s'il ne l'est pas.
	 * @throws GeoException
	 */
	public synchronized int getProviderStatus() throws GeoException
	{
		// Reports 1 for enabled and 2 for disabled, without throwing when the provider is off.
		return getLocationManager(false).isProviderEnabled(getProviderName()) ? 1 : 2;
	}
	
    /**
     * Recupere le nom du provider programme pour recuperer les informations de position.
     * @return Le nom du provider.
     */
	public synchronized String getProviderName()
	{
		if (this.provider==null || this.provider.equals(""))
		{
			try
			{
				// 33 is coarse accuracy (1) combined with low power (32).
				selectProvider(4, 33);
				
				if (StringUtils.isEmpty(this.provider))
				{
					// Fallback when the criteria select nothing: GPS if it is enabled, otherwise
					// the network provider.
					this.provider = getLocationManager(false).isProviderEnabled(LocationManager.GPS_PROVIDER)?LocationManager.GPS_PROVIDER:LocationManager.NETWORK_PROVIDER;
			    }
			}
			catch (final GeoException e)
			{
				Logger.error("Erreur lors de la r"+((char)233)+"cup"+((char)233)+"ration du nom du provider de g"+((char)233)+"olcalisation.", e);
			    // This returns GPS without storing it, so the selection is retried on the next
			    // call.
			    return LocationManager.GPS_PROVIDER;
			}
		}
		return this.provider;
	}

	/**
	 * Permet de recupere le niveau de precision de la geolocaliation.
	 * 
	 * @return 0 si aucun provider, 2 pour une precision fine, 1 sinon.
	 * @throws GeoException
	 */
	public int getAccuracyLevel() throws GeoException
	{
		final LocationProvider p_Provider = getProvider();
		return p_Provider==null?0:p_Provider.getAccuracy()==Criteria.ACCURACY_FINE?2:1;
	}
	
	public LocationProvider getProvider() throws GeoException
	{
        checkPermission();
		return getLocationManager(true).getProvider(getProviderName());
	}
	
	/**
	 * Retourne le type du provider utilise.
	 * 
	 * @return 1 si le provider est le GPS, 2 sinon.
	 */
	public int getProviderType()
	{
		return getProviderName().equals(LocationManager.GPS_PROVIDER) ? 1 : 2;
	}
	
	/**
	 * Determine si le provider utilise peut recuperer l'altitude.
	 * 
	 * @return <code>true</code> si le provider peut recuperer l'information, <code>false</code> sinon.
	 * @throws GeoException
	 */
	public boolean isAltitudeSupported() throws GeoException
	{
		final LocationProvider p_Provider = getProvider();
		return p_Provider==null?false:p_Provider.supportsAltitude();
	}
	
	/**
	 * Determine si le provider utilise peut recuperer l'orientation.
	 * 
	 * @return <code>true</code> si le provider peut recuperer l'information, <code>false</code> sinon.
	 * @throws GeoException
	 */
	public boolean isBearingSupported() throws GeoException
	{
		final LocationProvider p_Provider = getProvider();
		return p_Provider==null?false:p_Provider.supportsBearing();
	}
	
	/**
	 * Determine si le provider utilise peut recuperer la vitesse.
	 * 
	 * @return <code>true</code> si le provider peut recuperer l'information, <code>false</code> sinon.
	 * @throws GeoException
	 */
	public boolean isSpeedSupported() throws GeoException
	{
		final LocationProvider p_Provider = getProvider();
		return p_Provider==null?false:p_Provider.supportsSpeed();
	}
	
	private final void checkPermission() throws GeoException
	{
	    try
        {
            PermissionManager.checkLocationPermission(true);
        }
        catch (final PermissionManager.PermissionException e)
        {
	        // A permission refusal becomes a GeoException with code 690010, the form callers of
	        // this class handle.
	        throw new GeoException(690010, e.getMessage());
        }
	}
	
	/**
	 * Libere les ressources.
	 * 
	 * Efface les callback ecoutant les changements de position ainsi que tous les ecouteurs. Commode lors de l'arret complet du service de geolocalisation.
	 */
	public synchronized void release() throws GeoException
	{
		stopStatusWatch();
		stopPositionWatch();
		
		// Listeners from pending getCurrentPosition waits are removed so no callback arrives after
		// release.
		for (LocationListener listener : this.listeners)
		{
			getLocationManager(false).removeUpdates(listener);
		}
		this.listeners.clear();
		
		if (this.proximityAlerts!=null)
		{
			final Context p_Context = AppContext.getInstance().getContext();
			final LocationManager p_LocationManager = getLocationManager(false);
			final Iterator<ProximityAlert> p_Iterator = this.proximityAlerts.iterator();
			ProximityAlert p_ProximityAlert;
			while(p_Iterator.hasNext())
			{
				p_ProximityAlert = p_Iterator.next();
				// The entry is removed through the iterator before unregister, because unregister
				// also removes itself from this list and would otherwise break the iteration.
				p_Iterator.remove();
				p_ProximityAlert.unregister(p_Context, p_LocationManager);
			}
		}
		
		// Clearing the provider and manager makes the next use select a provider and fetch the
		// system service again.
		this.provider = "";
		this.locationManager=null;
	}

	@Override
	public synchronized void onLocationChanged(Location location)
	{
		if (this.positionCallback!=null)
		{
			final WDCallback p_WDPositionCallback = this.positionCallback;
			final int vcArg = p_WDPositionCallback.getParameterCount();
			WDObjet vArgs[] = new WDObjet[vcArg];

			if (vcArg>=1)
			{
                WDObjet p_WDObjet;
				p_WDObjet = new WDGeoPosition(location);
                // The position object is flagged internal before being passed to the callback.
                p_WDObjet.setInternal(true);					
	            vArgs[0] = p_WDObjet;
			}
            p_WDPositionCallback.execute(vArgs);
		}
	}
	
	@Override
	public synchronized void onProviderDisabled(String provider)
	{
		fireStatusCallback(2);
	}

	@Override
	public synchronized void onProviderEnabled(String provider)
	{
		fireStatusCallback(1);
	}

	@Override
	public synchronized void onStatusChanged(String provider, int status, Bundle extras)
	{
		// Status callback codes are 1 for enabled, 2 for disabled, 3 out of service, 4 temporarily
		// unavailable, and 5 for anything else, including available.
		fireStatusCallback(status==LocationProvider.OUT_OF_SERVICE?3:status==LocationProvider.TEMPORARILY_UNAVAILABLE?4:5);
	}

	/**
	 * Arrete la surveillance du status du service de geolocalisation.
	 * 
	 * @throws GeoException
	 */
	public synchronized void stopStatusWatch() throws GeoException
	{
		// Both watches share this as their listener, so updates are removed only when the position
		// watch is inactive too.
		this.statusCallback = null;
		if (this.positionCallback==null)
		{
		    getLocationManager(false).removeUpdates(this);
		}
	}

	/**
	 * Arrete la surveillance de la position du service de geolocalisation.
	 * 
	 * @throws GeoException
	 */
	public synchronized void stopPositionWatch() throws GeoException
	{
		// The mirror of stopStatusWatch: updates stop only when no status callback remains.
		this.positionCallback = null;
		if (this.statusCallback==null)
		{
		    getLocationManager(false).removeUpdates(this);
		}
	}
}
