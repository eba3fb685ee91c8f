/*
 * Same storage as WDChaine, flagged as Unicode. Its byte constructor decodes UTF-8, so the two
 * bytes of "é" give a single character.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/** A Unicode text value. */
public class WDChaineU extends WDChaine
{
	public WDChaineU()
	{
	}

	public WDChaineU(String valeur)
	{
		super(valeur);
	}

	public WDChaineU(WDObjet valeur)
	{
		super(valeur);
	}

	/** Text read from bytes (UTF-8). */
	public WDChaineU(byte[] octets)
	{
		super(new String(octets, java.nio.charset.StandardCharsets.UTF_8));
	}

	@Override
	public boolean isUnicode()
	{
		return true;
	}
}
