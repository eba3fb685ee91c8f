/*
 * Stores raw bytes instead of the inherited text. Assigned text is encoded as UTF-8 and read back
 * decoded, and assigned values give their getDonneeBinaire bytes. null always becomes an empty
 * array.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

import java.nio.charset.StandardCharsets;

/** A binary buffer (Buffer, binary memo), a kind of string: bytes; as text they read as UTF-8. */
public class WDBuffer extends WDChaine
{
	private byte[] octets = new byte[0];

	public WDBuffer()
	{
	}

	public WDBuffer(byte[] octets)
	{
		setValeur(octets);
	}

	public WDBuffer(String texte)
	{
		setValeur(texte);
	}

	public WDBuffer(WDObjet valeur)
	{
		setValeur(valeur);
	}

	@Override
	public byte[] getDonneeBinaire()
	{
		// The array itself is returned, so changes made by the caller show in the buffer.
		return octets;
	}

	@Override
	public String getString()
	{
		return new String(octets, StandardCharsets.UTF_8);
	}

	@Override
	public boolean isMemoBinaire()
	{
		return true;
	}

	@Override
	public int getTypeVar()
	{
		return 28;
	}

	@Override
	public void setValeur(WDObjet v)
	{
		octets = v == null ? new byte[0] : v.getValeur().getDonneeBinaire();
	}

	@Override
	public void setValeur(String v)
	{
		octets = v == null ? new byte[0] : v.getBytes(StandardCharsets.UTF_8);
	}

	@Override
	public void setValeur(byte[] v)
	{
		// The array is kept as given, and only getClone takes a copy.
		octets = v == null ? new byte[0] : v;
	}

	@Override
	public void razVariable()
	{
		octets = new byte[0];
	}

	@Override
	public WDObjet getClone()
	{
		return new WDBuffer(octets.clone());
	}
}
