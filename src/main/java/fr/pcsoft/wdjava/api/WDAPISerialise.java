/*
 * Fills an object from serialized data. Only JSON is read, through JsonReaderImpl, into a target
 * that is a SerialObject. Failures are reported through ErreurDétectée and the last error, not by
 * exceptions.
 */
package fr.pcsoft.wdjava.api;

import app.serial.SerialException;
import app.serial.SerialObject;
import app.serial.json.JsonReaderImpl;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;

/** Serialization functions of the language (Désérialise). */
public final class WDAPISerialise
{
	/** Mode of Désérialise: the data is JSON. */
	public static final int JSON = 1024;

	private WDAPISerialise()
	{
	}

	/**
	 * Désérialise(cible, données, mode): fills the object from the serialized data. A failure is
	 * not raised: it sets ErreurDétectée and its message is ErreurInfo's.
	 */
	public static void deserialise(WDObjet cible, WDObjet donnees, int mode)
	{
		// The flag is cleared first, so a successful call always leaves it false even after an
		// earlier failure.
		WDObjet.ErreurDetectee.setValeur(false);
		SerialObject objet = cible.checkType(SerialObject.class);
		try
		{
			// A target of the wrong type and a mode other than JSON both go through the same catch
			// as a parse failure, with the format message.
			if (objet == null || mode != JSON)
			{
				throw new SerialException(Messages.getErrorMessage("#FORMAT_SERIALISATION_INCORRECT"));
			}
			new JsonReaderImpl().parse(donnees, objet);
		}
		catch (SerialException e)
		{
			// The recorded error code is always 0; only the message tells failures apart.
			WDErreurManager.setDerniereErreur(e.getMessage(), 0);
			WDObjet.ErreurDetectee.setValeur(true);
		}
	}
}
