/*
 * Checks FrameStyle inheritance. A child whose frame background is Style.DEFAULT_COLOR resolves
 * its frame through its parent and gets the parent's 0xFF336699. Setting bold on the child changes
 * only the child, not the parent.
 */
package fr.pcsoft.wdjava.ui.style;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import fr.pcsoft.wdjava.ui.cadre.Border;
import fr.pcsoft.wdjava.ui.couleur.WDCouleur;
import fr.pcsoft.wdjava.ui.font.FontInfo;

import org.junit.Test;

public class FrameStyleTest
{
	@Test
	public void aStyleTakesWhatItLacksFromItsParentAndKeepsItsOwnChanges()
	{
		FrameStyle parent = new FrameStyle(new Border(0xFFFFFFFF, 0xFF000000, 1, 0), null, null, new WDCouleur(0xFF336699));
		FrameStyle jour = new FrameStyle(new Border(0xFFFFFFFF, 0xFF000000, 1, 0), null, null, Style.DEFAULT_COLOR)
		{
			// The anonymous subclass is how the child is linked to parent, since getParentStyle is
			// what inheritance follows.
			@Override
			public Style getParentStyle()
			{
				return parent;
			}
		};
		Border cadre = (Border) jour.getInfoInherited(Style.FRAME_KIND, true);
		assertEquals(0xFF336699, cadre.getCouleurFond());

		assertFalse(jour.hasFontStyle(FontInfo.GRAS));
		assertTrue(jour.setFontStyle(FontInfo.GRAS, true));
		assertTrue(jour.hasFontStyle(FontInfo.GRAS));
		assertFalse(parent.hasFontStyle(FontInfo.GRAS));
	}
}
