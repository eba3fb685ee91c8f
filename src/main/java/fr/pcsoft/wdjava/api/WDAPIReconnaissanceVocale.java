/*
 * Shows the system's speech prompt with a message and returns the recognised text as a Unicode
 * string. The call runs inside a named runtime context.
 */
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.ContextFactory;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.media.VoiceException;
import fr.pcsoft.wdjava.voix.reconnaissance.SpeechRecognizer;

/** The speech recognition functions: ReconnaissanceVocaleDéclenche. */
public class WDAPIReconnaissanceVocale
{
	/**
	 * Asks the user to speak (the message is shown) and returns what the system recognised, the
	 * possible readings one a line; "" when cancelled, "" with ErreurDétectée on failure.
	 */
	public static WDObjet reconnaissanceVocaleDeclenche(String message)
	{
		// The context is opened before recognition starts, and the finally block closes it whether
		// recognition returns, is cancelled or throws.
		WDContexte contexte = ContextFactory.creerContexte("RECONNAISSANCE_VOCALE_DECLENCHE");
		try
		{
			return new WDChaineU(SpeechRecognizer.recognizeSpeech(message));
		}
		catch (VoiceException e)
		{
			// A VoiceException is not passed on: its message becomes the signalled error and the
			// caller gets an empty string.
			WDErreurManager.signalerErreur(e.getMessage());
			return new WDChaineU("");
		}
		finally
		{
			contexte.close();
		}
	}
}
