/*
 * Reads and sets the volume of the platform audio streams, sets ringer and notification vibration,
 * and reads or sets the stream that a window's volume keys control. The public stream constants 0
 * to 5 are passed straight to AudioManager as stream ids. Every entry point first validates the
 * stream through checkStreamType, which allows -1 only where "no particular stream" makes sense.
 * setVolume turns a percentage into a stream index and moves the volume there one step at a time
 * with adjust calls, showing the system volume UI on the last step only when asked.
 */
package fr.pcsoft.wdjava.hardware;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;

import fr.pcsoft.wdjava.core.application.AppContext;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.fenetre.WindowField;

public class VolumeControl {

	/**
	 * VOLUME_INCREASE and VOLUME_NONE share -1; setVolume treats -1 as a one-step raise, and the
	 * stream-type paths treat -1 as the default stream.
	 */
	public final static int VOLUME_INCREASE = -1;
	public final static int VOLUME_NONE = -1;
	public final static int VOLUME_DECREASE = -2;

	public final static int STREAM_VOICE_CALL = 0;
	public final static int STREAM_SYSTEM	 = 1;
	public final static int STREAM_RING		 = 2;
	public final static int STREAM_MUSIC	 = 3;
	public final static int STREAM_ALARM	 = 4;
	public final static int STREAM_NOTIFICATION	= 5;

	/**
	 * Flag and mode constants are bits tested against setVolume's typeMasque, where bit 1 also
	 * means show the volume UI.
	 */
	public final static int VIBRATE_OFF_FLAG = 0;
	public final static int VIBRATE_ON_FLAG	 = 1;

	public final static int VIBRATE_SILENT_FLAG	 = VIBRATE_ON_FLAG;
	public final static int VIBRATE_RING_FLAG	 = 2;

	public final static int VIBRATE_ON_MODE	= 2;
	public final static int VIBRATE_OFF_MODE = 4;
	public final static int VIBRATE_SILENT_MODE	= 8;

	//-----------------------------------------------------------------------------//
	// GETVOLUME [SONNERIE|MEDIA|SYSTEME|NOTIFICATION] [NUMERIQUE|MAX|POURCENT]    //
	//-----------------------------------------------------------------------------//

	public final static int getVolume(int typeSon, int typeRetour) throws HardwareException {
		// Here -1 is rejected: reading a volume needs a concrete stream.
		typeSon = checkStreamType(typeSon, false);
		switch (typeRetour) {
			case 1:
			{
				double volume = getAudioManager().getStreamMaxVolume(typeSon);
				double courant = getAudioManager().getStreamVolume(typeSon);
				// The percentage is rounded: current 7 of max 15 gives 46.67, returned as 47. A
				// zero max returns 0 to avoid dividing by it.
				return volume > 0 ? (int)Math.round(((courant / volume) * 100)) : 0;
			}
			case 2:
				return getAudioManager().getStreamMaxVolume(typeSon);
			//
			case 0:
			default:
				return getAudioManager().getStreamVolume(typeSon);
		}
	}
	
	//-----------------------------------------------------------------------------//
	// SETVOLUME [SONNERIE|MEDIA|ALARME] [POURCENT|-1|-2] [AFFICHAGE]              //
	//-----------------------------------------------------------------------------//
	public final static int setVolume(int valeur, int typeSon, int typeMasque) throws HardwareException {
		typeSon = checkStreamType(typeSon, false);
		//
		final boolean afficher = (typeMasque & 1) == 1;
		final AudioManager service = getAudioManager();
		if (typeSon == STREAM_RING) {
			// Checked in order: bit 2 turns vibration on, else bit 8 vibrates only in silent mode,
			// else bit 4 turns it off. With none of these bits set, the vibration setting is left
			// unchanged.
			if ((typeMasque & VIBRATE_RING_FLAG) == VIBRATE_RING_FLAG) {
				service.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER, AudioManager.VIBRATE_SETTING_ON);
			}
			else
			if ((typeMasque & VIBRATE_SILENT_MODE) == VIBRATE_SILENT_MODE) {
				service.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER, AudioManager.VIBRATE_SETTING_ONLY_SILENT);
			}
			else
			if ((typeMasque & VIBRATE_OFF_MODE) == VIBRATE_OFF_MODE) {
				service.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER, AudioManager.VIBRATE_SETTING_OFF);
			}
		}
		else
		if (typeSon == STREAM_NOTIFICATION) {
			if ((typeMasque & VIBRATE_RING_FLAG) == VIBRATE_RING_FLAG) {
				service.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION, AudioManager.VIBRATE_SETTING_ON);
			}
			else
			if ((typeMasque & VIBRATE_SILENT_MODE) == VIBRATE_SILENT_MODE) {
				service.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION, AudioManager.VIBRATE_SETTING_ONLY_SILENT);
			}
			else
			if ((typeMasque & VIBRATE_OFF_MODE) == VIBRATE_OFF_MODE) {
				service.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION, AudioManager.VIBRATE_SETTING_OFF);
			}
		}
		switch (valeur) {
			// A value of -1 raises the stream by one step and -2 lowers it by one step.
			case VOLUME_NONE:
				service.adjustStreamVolume(typeSon, AudioManager.ADJUST_RAISE, afficher ? AudioManager.FLAG_SHOW_UI : 0);
				break;
			//
			case VOLUME_DECREASE:
				service.adjustStreamVolume(typeSon, AudioManager.ADJUST_LOWER, afficher ? AudioManager.FLAG_SHOW_UI : 0);
				break;
			//
			default:
			{
				final int max  = service.getStreamMaxVolume(typeSon);
				final int courant = service.getStreamVolume(typeSon);
				//
				float pourcent = Math.max(0, Math.round(valeur / (float) 100 * max));
				int cible = Math.min(max, (int) pourcent);
				// When the target equals the current index, nothing moves; the UI is only shown if
				// asked.
				if (cible == courant) {
					if (afficher) {
						service.adjustStreamVolume(typeSon, AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI);
					}
				}
				else
				if (cible > courant) {
					// The silent steps stop one short of the target so the last step can carry the
					// UI flag: from 3 to 7, three silent raises plus one final raise make four.
					for (int i=courant; i<cible-1; i++) {
						service.adjustStreamVolume(typeSon, AudioManager.ADJUST_RAISE, 0);
					}
					service.adjustStreamVolume(typeSon, AudioManager.ADJUST_RAISE, afficher ? AudioManager.FLAG_SHOW_UI : 0);
				}
				else {
					// Mirror of the raise path: silent lowers down to one above the target, then a
					// final lower that carries the UI flag.
					for (int i=courant; i>cible+1; i--) {
						service.adjustStreamVolume(typeSon, AudioManager.ADJUST_LOWER, 0);
					}
					service.adjustStreamVolume(typeSon, AudioManager.ADJUST_LOWER, afficher ? AudioManager.FLAG_SHOW_UI : 0);
				}
				break;
			}
		}
		// Returns the index the platform reports after the adjustments.
		return service.getStreamVolume(typeSon);
	}

	/**
	 * Stream ids 0 to 5 pass unchanged. With autoriserAucun set, -1 becomes
	 * AudioManager.USE_DEFAULT_STREAM_TYPE. Every other value, and -1 without the flag, throws an
	 * invalid-constant error.
	 */
	private static final int checkStreamType(int typeSon, boolean autoriserAucun) throws HardwareException {
		switch (typeSon) {
			default:
				throw new HardwareException(Messages.getErrorMessage("#CONSTANTE_INVALIDE_2", String.valueOf(typeSon)));
			//
			case STREAM_VOICE_CALL:
			case STREAM_SYSTEM:
			case STREAM_MUSIC:
			case STREAM_RING:
			case STREAM_ALARM:
			case STREAM_NOTIFICATION:
				break;
			//
			case VOLUME_NONE:
			{
				if (autoriserAucun) {
					typeSon = AudioManager.USE_DEFAULT_STREAM_TYPE;
				}
				else {
					throw new HardwareException(Messages.getErrorMessage("#CONSTANTE_INVALIDE_2", String.valueOf(typeSon)));
				}
				break;
			}
		}
		return typeSon;
	}

	public final static int getVolumeControlStream(WindowField hFenetre) {
		// Returns 0 when the window has no activity.
		int typeSon = 0;
		Activity activite = ((WDFenetre) hFenetre).getActivite();
		if (activite != null) {
			typeSon = activite.getVolumeControlStream();
		}
		// The platform's default-stream marker is mapped back to -1, the value
		// setVolumeControlStream accepts for it.
		return typeSon==AudioManager.USE_DEFAULT_STREAM_TYPE ? VOLUME_NONE : typeSon;
	}

	private static final AudioManager getAudioManager() throws HardwareException {
		// A null audio service is turned into a configuration error, so callers never get a null
		// manager.
		AudioManager service = (AudioManager) AppContext.getInstance().getSystemService(Context.AUDIO_SERVICE);
		if (service == null) {
			throw new HardwareException(Messages.getErrorMessage("#ERR_CONFIG_AUDIO"));
		}
		return service;
	}

	public final static void setVolumeControlStream(WindowField hFenetre, int typeSon) throws HardwareException {
		// Here -1 is allowed and becomes the default-stream marker, giving the volume keys back to
		// the platform's own choice.
		typeSon = checkStreamType(typeSon, true);
		Activity activite = ((WDFenetre) hFenetre).getActivite();
		// Without an activity the call does nothing; the stream type has still been validated
		// first.
		if (activite != null) {
			activite.setVolumeControlStream(typeSon);
		}
	}
}
