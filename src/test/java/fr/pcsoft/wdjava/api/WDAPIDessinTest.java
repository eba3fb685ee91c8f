/*
 * Checks the drawing API on a bare image control by reading pixels of the resulting bitmap: the
 * fill and frame colours, transparency outside the shape, the drawn digit, and the wipe on an
 * empty value.
 */
package fr.pcsoft.wdjava.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.poo.WDInstance;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.ui.champs.image.WDChampImage;
import fr.pcsoft.wdjava.ui.dessin.WDCouleurWL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WDAPIDessinTest
{
	/** As the PIN pad draws a cell: a framed rectangle, then a digit beside it, in language colours. */
	@Test
	public void rectangleEtTexteDansLeChampImage()
	{
		WDChampImage image = new WDChampImage();
		image.setTailleInitiale(100, 60);
		WDObjet fond = new WDInstance(new WDCouleurWL());
		fond.setValeur(WDAPIDessin.rvb(255, 0, 0));
		WDAPIDessin.dDebutDessin(image, 2);
		WDAPIDessin.dPolice(new WDChaineU("Arial"), new WDEntier4(30), 8);
		WDAPIDessin.dRectangle(image, 10, 10, 49, 49, fond, WDAPIDessin.rvb(0, 0, 255));
		WDAPIDessin.dTexte(image, 60, new WDEntier4(5), new WDChaineU("8"), WDAPIDessin.rvb(0, 255, 0));

		Bitmap dessin = image.getImageDessin(false);
		// Inside the rectangle is the fill colour; both edge columns, 10 and 49, carry the frame
		// colour, so the given corners are included.
		assertEquals(Color.RED, dessin.getPixel(30, 30));
		assertEquals(Color.BLUE, dessin.getPixel(10, 30));
		assertEquals(Color.BLUE, dessin.getPixel(49, 30));
		// Nothing was drawn outside the rectangle, so this pixel stays fully transparent.
		assertEquals(0, dessin.getPixel(5, 5));
		// The digit's exact shape depends on font rendering, so the test only counts green pixels
		// to the right of the rectangle and wants more than ten.
		int verts = 0;
		for (int x = 55; x < 100; x++)
		{
			for (int y = 0; y < 60; y++)
			{
				verts += dessin.getPixel(x, y) == Color.GREEN ? 1 : 0;
			}
		}
		assertTrue(verts > 10);

		// "Effacer la signature": an empty value assigned to the control clears its drawing
		image.setValeur("");
		assertEquals(0, image.getImageDessin(false).getPixel(30, 30));
	}
}
