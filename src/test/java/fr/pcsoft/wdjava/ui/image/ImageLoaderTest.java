/*
 * Writes a 40 by 20 JPEG with EXIF orientation 6 (rotate 90 degrees clockwise) to a temporary
 * file. The file is loaded into an image control that has EXIF orientation handling on. The test
 * checks that the drawable shown is 20 wide and 40 high, that is, turned upright.
 */
package fr.pcsoft.wdjava.ui.image;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.exifinterface.media.ExifInterface;

import fr.pcsoft.wdjava.core.application.AppContext;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.champs.image.WDChampImage;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageLoaderTest
{
	@Test
	public void anImageControlShowsAPhotoTakenSidewaysUpright() throws Exception
	{
		// The application context is set before any control is built.
		AppContext.getInstance().setContext(RuntimeEnvironment.getApplication());
		File photo = File.createTempFile("photo", ".jpg");
		try (FileOutputStream out = new FileOutputStream(photo))
		{
			Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		ExifInterface exif = new ExifInterface(photo.getPath());
		exif.setAttribute(ExifInterface.TAG_ORIENTATION, "6");
		exif.saveAttributes();

		WDChampImage champ = new WDChampImage();
		champ.setOrientationExif(true);
		ImageView vue = (ImageView) champ.construireVue(RuntimeEnvironment.getApplication());
		champ.setValeur(new WDChaineU(photo.getPath()));
		// The drawable is read as soon as setValeur returns, so the image must already be in the
		// view by then.
		Drawable image = vue.getDrawable();
		assertEquals(20, image.getIntrinsicWidth());
		assertEquals(40, image.getIntrinsicHeight());
	}
}
