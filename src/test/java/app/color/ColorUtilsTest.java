/*
 * Checks ColorUtils in both directions: HTML colour strings to opaque ARGB and back, and the
 * language's BGR integers to and from ARGB, including -1 for transparent.
 */
package app.color;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import org.junit.Test;

public class ColorUtilsTest
{
	@Test
	public void htmlColoursReadAsOpaqueArgbAndWriteBack()
	{
		assertEquals(0xFFFF8800, ColorUtils.parseHtmlColor("#ff8800"));
		// The three-digit form doubles each digit, so F80 reads as FF8800.
		assertEquals(0xFFFF8800, ColorUtils.parseHtmlColor("#F80"));
		// 50% of 255 is 127.5, which is read as 0x7F.
		assertEquals(0xFFFF7F00, ColorUtils.parseHtmlColor("rgb(100%,50%,0)"));
		assertEquals(0xFFFFA500, ColorUtils.parseHtmlColor("Orange"));
		assertEquals("#ff8800", ColorUtils.toHtmlHex(0xFFFF8800));
		// Two hex digits match neither form, so parsing fails.
		assertThrows(WDException.class, () -> ColorUtils.parseHtmlColor("#12"));
	}

	@Test
	public void languageColoursAreBgrAndMinusOneIsTransparent()
	{
		// RVB(255, 136, 0) is 0x0088FF in the language.
		assertEquals(0xFFFF8800, ColorUtils.toWdColor(0x0088FF).f());
		assertEquals(0x0088FF, ColorUtils.toNativeArgb(0xFFFF8800));
		assertEquals("#ff8800", ColorUtils.toColorString(new WDEntier4(0x0088FF), true));
		assertEquals("-1", ColorUtils.toColorString(new WDEntier4(-1), true));
		assertEquals("#ff8800", ColorUtils.toColorString(new WDChaineU("#ff8800"), true));
	}
}
