/*
 * Returns the path of the storage card's root folder, from PlatformUtils, as a Unicode string.
 */
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.utils.PlatformUtils;

/** The system functions: SysRepCarteStockage. */
public class WDAPISys
{
	/** The root folder of the device's storage card. */
	public static WDObjet sysRepCarteStockage()
	{
		return new WDChaineU(PlatformUtils.getSdCardDir().getPath());
	}
}
