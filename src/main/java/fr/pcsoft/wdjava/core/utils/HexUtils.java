/*
 * Reads hexadecimal text as a number.
 */
package fr.pcsoft.wdjava.core.utils;

/** Hexadecimal text. */
public final class HexUtils
{
	private HexUtils()
	{
	}

	/** The number a hexadecimal text reads as: its leading hex digits ("FF" gives 255, none 0). */
	public static long parseHex(String hexa)
	{
		long valeur = 0;
		for (char c : hexa.trim().toCharArray())
		{
			int chiffre = Character.digit(c, 16);
			if (chiffre < 0)
			{
				// Stops at the first non-hex character after trimming: "1Ag" gives 26, and "-1"
				// gives 0.
				break;
			}
			valeur = valeur * 16 + chiffre;
		}
		return valeur;
	}
}
