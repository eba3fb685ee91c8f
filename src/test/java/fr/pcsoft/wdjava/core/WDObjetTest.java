/*
 * Pins down WDObjet's implicit conversions: how values of mixed types compare, how assignment
 * converts into the receiving variable's type, how arithmetic chooses between numbers and text,
 * and how dates and times are held as digit strings whose differences are durations.
 */
package fr.pcsoft.wdjava.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDDate;
import fr.pcsoft.wdjava.core.types.WDDateHeure;
import fr.pcsoft.wdjava.core.types.WDDuree;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.WDHeure;
import fr.pcsoft.wdjava.core.types.WDNumerique;
import fr.pcsoft.wdjava.core.types.WDReel;
import org.junit.Test;

public class WDObjetTest
{
	@Test
	public void numbersAndTextCompareAsNumbersWhenTheTextIsOne()
	{
		// The int argument selects the comparison mode: with 1, "abc" equals "ABC"; with 0 it does
		// not.
		assertTrue(new WDEntier4(4).opEgal("4", 0));
		// Text holding a number compares numerically against a number, 10 > 9, but two texts
		// compare as text, so "10" is not greater than "9".
		assertTrue(new WDChaineU("10").opSup(new WDEntier4(9)));
		assertFalse(new WDChaineU("10").opSup(new WDChaineU("9")));
		assertTrue(new WDEntier4(-1).opDiff("abc"));
		// Empty text equals 0, and NULL equals empty text.
		assertTrue(new WDEntier4(0).opEgal("", 0));
		assertTrue(new WDBooleen(true).opEgal(1, 0));
		assertTrue(new WDChaineU("1").opEgal(true, 0));
		assertTrue(new WDChaineU("abc").opEgal("ABC", 1));
		assertFalse(new WDChaineU("abc").opEgal("ABC", 0));
		assertTrue(WDObjet.NULL.opEgal(""));
	}

	@Test
	public void assignmentConvertsToTheVariablesType()
	{
		WDObjet n = new WDEntier4();
		n.setValeur("12");
		assertEquals(12, n.getInt());
		// Assigning a real to an integer drops the fraction: 2.7 becomes 2.
		n.setValeur(new WDReel(2.7));
		assertEquals(2, n.getInt());
		WDObjet s = new WDChaineU();
		s.setValeur(3.5);
		assertEquals("3.5", s.getString());
		WDObjet b = new WDBooleen();
		b.setValeur("0");
		assertFalse(b.getBoolean());
		assertEquals("1", new WDBooleen(true).getString());
		// A numeric with 6 decimals rounds on assignment: 45.1234567 becomes 45.123457.
		WDObjet m = new WDNumerique(32, 6);
		m.setValeur("45.1234567");
		assertEquals("45.123457", m.getString());
	}

	@Test
	public void arithmeticKeepsIntegersAndConcatenatesText()
	{
		WDObjet somme = new WDEntier4(7).opPlus(new WDEntier4(5));
		assertEquals("12", somme.getString());
		assertTrue(somme.isEntier());
		// Once the left side is text, + concatenates: 1 + ";" gives "1;", then + 2 gives "1;2";
		// likewise "7" + 5 gives "75".
		assertEquals("1;2", new WDEntier4(1).opPlus(";").opPlus(new WDEntier4(2)).getString());
		assertEquals("75", new WDChaineU("7").opPlus(5).getString());
		// Integer division does not truncate: 7 / 2 gives 3.5.
		assertEquals("3.5", new WDEntier4(7).opDiv(2).getString());
		assertEquals(1, new WDEntier4(7).opMod(3).getInt());
		assertEquals("0.3", new WDReel(0.1).opPlus(new WDNumerique("0.2")).getString());
		// Adding 1 to the largest int widens instead of wrapping, giving 2147483648.
		WDObjet i = new WDEntier4(Integer.MAX_VALUE);
		assertEquals(2147483648L, i.opPlus(1).getLong());
		WDObjet texte = new WDChaineU("A");
		texte.opPlusEgal(new WDEntier4(1));
		assertEquals("A1", texte.getString());
	}

	@Test
	public void datesAreYYYYMMDDTextAndCountDays()
	{
		// Dates read and print as YYYYMMDD text, and + 1 adds a day across the year end.
		WDObjet d = new WDDate("20241231");
		assertEquals("20250101", d.opPlus(1).getString());
		// opPlus returned a new value and left d at 20241231, so adding two months aims at 31
		// February and lands on the month's last day, 20250228.
		d.opIncProp(EWDPropriete.PROP_MOIS, new WDEntier4(2));
		assertEquals("20250228", d.getString());
		assertTrue(new WDDate("").opEgal(""));
		assertTrue(new WDDate("20240101").opInf(new WDDate("20240102")));
		// Adding time text to a date gives date-time text: 20241231 + "0800" gives 202412310800.
		assertEquals("202412310800", new WDDate("20241231").opPlus("0800").getString());
		WDObjet ecart = new WDDate("20240301").opMoins(new WDDate("20240228"));
		// Subtracting dates gives the gap in milliseconds: 1 March minus 28 February 2024 spans
		// the leap day, so two days.
		assertEquals(2 * 86400000L, ecart.getLong());
		// Times are HHMMSS plus hundredths: 50 hundredths apart is 500 ms, and the difference is a
		// WDDuree.
		WDObjet duree = new WDHeure("10000050").opMoins(new WDHeure("10000000"));
		assertEquals(500, duree.getProp(EWDPropriete.PROP_ENMILLISECONDES).getInt());
		assertTrue(duree instanceof WDDuree);
		assertEquals("08300000", new WDDateHeure("2024123108300000").getProp(EWDPropriete.PROP_PARTIEHEURE).getString());
	}
}
