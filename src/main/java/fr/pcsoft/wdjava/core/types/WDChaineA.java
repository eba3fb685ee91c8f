/*
 * Adds a code page to the text, which is 0 unless given. A clone keeps it, where WDChaine's clone
 * would give a Unicode string.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/** An ANSI text value, with the code page it is stored in (C0). */
public class WDChaineA extends WDChaine
{
	private int codePage;

	public WDChaineA()
	{
	}

	public WDChaineA(String valeur)
	{
		super(valeur);
	}

	public WDChaineA(String valeur, int codePage)
	{
		super(valeur);
		this.codePage = codePage;
	}

	/** A text whose bytes are in this charset (UTF-8: code page 65001). */
	public WDChaineA(String valeur, String charset)
	{
		// Any other charset name, null included, gives 0.
		this(valeur, "UTF-8".equalsIgnoreCase(charset) ? 65001 : 0);
	}

	public WDChaineA(WDObjet valeur)
	{
		super(valeur);
	}

	/** Text read from bytes (UTF-8). */
	public WDChaineA(byte[] octets)
	{
		// Bytes are always decoded as UTF-8 here, and the code page stays 0.
		super(new String(octets, java.nio.charset.StandardCharsets.UTF_8));
	}

	@Override
	public int getTypeVar()
	{
		return 17;
	}

	public int C0()
	{
		return codePage;
	}

	@Override
	public WDObjet getClone()
	{
		return new WDChaineA(valeur, codePage);
	}
}
