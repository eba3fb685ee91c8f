package exif;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import androidx.exifinterface.media.ExifInterface;

import fr.pcsoft.wdjava.core.application.AppContext;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExifReaderTest
{
	@Test
	public void aPhotoTakenSidewaysIsTurnedUpright() throws Exception
	{
		AppContext.getInstance().setContext(RuntimeEnvironment.getApplication());
		File photo = File.createTempFile("photo", ".jpg");
		try (FileOutputStream out = new FileOutputStream(photo))
		{
			Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		ExifInterface exif = new ExifInterface(photo.getPath());
		exif.setAttribute(ExifInterface.TAG_ORIENTATION, "6");
		exif.saveAttributes();

		int orientation = ExifReader.getOrientation(photo.getPath());
		assertEquals(6, orientation);
		Bitmap droite = ExifReader.applyOrientation(Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888), orientation);
		assertEquals(20, droite.getWidth());
		assertEquals(40, droite.getHeight());
	}
}
