/*
 * Bridges the album picker to the language. It opens a runtime context named after the function,
 * wraps the picked path as a string value, and turns a media failure into a signalled error with
 * an empty result.
 */
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.album.AlbumPicker;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.ContextFactory;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.media.WDMediaException;

/** The album functions: AlbumSélectionne. */
public class WDAPIAlbum
{
	/**
	 * Lets the user choose a picture (type 1) or a video (2) in the device's album, and returns the
	 * path of the app's copy of it; "" when the user cancels, "" with ErreurDétectée on failure.
	 */
	public static WDObjet albumSelectionne(int type)
	{
		// The context is closed in finally, on success and on failure. Only WDMediaException is
		// caught; any other exception still closes the context, then propagates.
		WDContexte contexte = ContextFactory.creerContexte("ALBUM_SELECTIONNE");
		try
		{
			return new WDChaineU(AlbumPicker.pickMedia(type));
		}
		catch (WDMediaException e)
		{
			WDErreurManager.signalerErreur(e.getMessage());
			return new WDChaineU("");
		}
		finally
		{
			contexte.close();
		}
	}
}
