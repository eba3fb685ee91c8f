/*
 * Keeps a shared, growing table that maps date masks to integer codes, a code being the mask's
 * position in the list. Unknown masks are appended on first request, so codes stay fixed for the
 * life of the process.
 */
package fr.pcsoft.wdjava.ui.masque;

import java.util.ArrayList;
import java.util.List;

/** Date masks by code: a control keeps the code of its mask; 1 is the stored form AAAAMMJJ. */
public final class MasqueDate
{
	private static final List<String> MASQUES = new ArrayList<>(List.of("", "AAAAMMJJ", "JJ/MM/AAAA", "AAAA-MM-JJ"));

	private MasqueDate()
	{
	}

	/** The code of the mask (a mask not known yet gets the next code). */
	public static synchronized int getCode(String masque)
	{
		int i = MASQUES.indexOf(masque);
		if (i < 0)
		{
			MASQUES.add(masque);
			i = MASQUES.size() - 1;
		}
		return i;
	}

	/** The mask of the code (the stored form for an unknown code). */
	public static synchronized String getMasque(int code)
	{
		// Code 0 and out-of-range codes give AAAAMMJJ, so code 0 does not give back the empty mask
		// that getCode maps to 0.
		return code > 0 && code < MASQUES.size() ? MASQUES.get(code) : MASQUES.get(1);
	}
}
