/*
 * Starts the phone app for a number: ACTION_CALL places the call after the CALL_PHONE permission
 * is checked, ACTION_DIAL only opens the dialer. The number is stripped of spaces and hyphens,
 * rejected if any other character is not dialable, URL-encoded and given a "tel:" prefix. Each
 * failure is reported as a CodedException.
 */
package phone;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.telephony.PhoneNumberUtils;

import fr.pcsoft.wdjava.core.application.permission.PermissionManager;
import fr.pcsoft.wdjava.core.application.permission.PermissionManager.PermissionException;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.ui.activite.ActiviteCourante;

import log.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class PhoneDialer
{
	/**
	 * Compose un numéro de téléphone.
	 * @param _numero numéro de téléphone à utiliser.
	 * @param _appeler <code>true</code> si il faut effectuer un appel<br/>
	 * <code>false</code> si il ne faut pas.
	 * @throws CodedException
	 */
	public static void dialNumber(String _numero, boolean _appeler) throws CodedException
	{
		try
		{
			// Only a direct call needs the permission; opening the dialer does not.
			if (_appeler)
			{
				PermissionManager.checkPermissions(new String[]{ Manifest.permission.CALL_PHONE});
			}
		} 
		catch  (PermissionException e)
		{
			// This is the only error here with a nonzero code; the others use the message-only
			// constructor, so their code is 0.
			throw new CodedException(690046,e.getMessage());
		} 
				
		Intent dial = new Intent(_appeler ? Intent.ACTION_CALL : Intent.ACTION_DIAL);
		if (!_numero.equals(""))
		{
			final int iLongueur = _numero.length();
			// Scanning from the end lets deleteCharAt remove a character without shifting those
			// not yet visited; "06 12-34" becomes "061234".
			final StringBuilder numero = new StringBuilder(_numero);
			
			// Vérification de la validité du numéro de téléphone
			for (int i = iLongueur - 1; i >= 0; i--)
			{
				char cCaractereAnalyse = numero.charAt(i);

				if ((cCaractereAnalyse != ' ') && (cCaractereAnalyse != '-'))
				{
					if (!PhoneNumberUtils.isDialable(cCaractereAnalyse))
					{
						throw new CodedException(Messages.getErrorMessage("#NUMERO_TELEPHONE_INVALIDE", _numero));
					}
				}
				else
				{// Suppression des blancs et des '-'
					numero.deleteCharAt(i);
				}
			}
			
			String uriString = numero.toString();
			try
			{
				// UTF-8 encoding turns a '+' into "%2B"; if encoding fails, the error is logged
				// and the unencoded digits are used.
				uriString = URLEncoder.encode(uriString, "UTF-8");
			}
			catch(UnsupportedEncodingException _ex)
			{
				Logger.logError("Impossible d'encoder le numéro de téléphone en UTF-8",_ex);
			}
			
			// The check ignores case and runs on the encoded string.
			if (!StringUtils.toLowerCase(uriString).startsWith("tel:"))
			{
				uriString = "tel:" + uriString;
			}
			
			dial.setData(Uri.parse(uriString));		
		}
		else if (_appeler)
		{
			// A call needs a number, so an empty one is an error, while the dialer opens with no
			// number set.
			throw new CodedException(Messages.getErrorMessage("#NUMERO_TELEPHONE_VIDE_2", new String[0]));
		}

		try
		{
			ActiviteCourante.startActivity(dial, null);
		} 
		catch  (ActivityNotFoundException e)
		{
			// No app able to handle the intent becomes a CodedException with code 0.
			throw new CodedException(Messages.getErrorMessage("ERR_AUCUNE_APPLICATION_TROUVEE", new String[0]));
		}		
	}
}
