/*
 * A 256-bit identifier kept as text. New identifiers come from SecureRandom as 64 lowercase hex
 * digits, and other values are stored as the text they are given.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

import java.security.SecureRandom;

/** A 256-bit identifier written as 64 hexadecimal digits; a new one is random. */
public class WDUUID256 extends WDTypeBase
{
	private String valeur;

	public WDUUID256()
	{
		byte[] octets = new byte[32];
		new SecureRandom().nextBytes(octets);
		// 32 bytes give 64 hex digits. Lowercasing with Locale.ROOT keeps the result independent
		// of the default locale.
		valeur = fr.pcsoft.wdjava.core.ErrorCodes.toHexString(octets).toLowerCase(java.util.Locale.ROOT);
	}

	public WDUUID256(String valeur)
	{
		// Stored as given, without trimming.
		this.valeur = valeur;
	}

	@Override
	public String getUUID256()
	{
		return valeur;
	}

	@Override
	public String getString()
	{
		return valeur;
	}

	@Override
	public int getTypeVar()
	{
		return 155;
	}

	@Override
	public void setValeur(WDObjet v)
	{
		// Any trimmed text is accepted, with no check of its length or digits.
		valeur = v.getValeur().getString().trim();
	}

	@Override
	public void razVariable()
	{
		valeur = "";
	}

	@Override
	public WDObjet getClone()
	{
		return new WDUUID256(valeur);
	}
}
