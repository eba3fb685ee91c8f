/*
 * Robolectric test of the cache canvas's clip: invalidating one rectangle narrows the clip to it,
 * and drawing a view widens it again to the whole 100 by 80 canvas.
 */
package fr.pcsoft.wdjava.ui.cache;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapWindowCacheTest
{
	@Test
	public void aCanvasPaintsItsWholeAreaAgainOnceAPartWasRedrawn()
	{
		// CacheCanvas is an inner class, so it is created from a BitmapWindowCache instance.
		BitmapWindowCache.CacheCanvas canevas = new BitmapWindowCache().new CacheCanvas();
		canevas.resize(100, 80);
		canevas.invalidateRect(new Rect(10, 10, 20, 20));
		assertEquals(new Rect(10, 10, 20, 20), canevas.getClipBounds());
		canevas.drawView(new View(RuntimeEnvironment.getApplication()));
		assertEquals(new Rect(0, 0, 100, 80), canevas.getClipBounds());
	}
}
