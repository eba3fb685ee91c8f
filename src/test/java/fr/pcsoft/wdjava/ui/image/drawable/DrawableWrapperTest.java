package fr.pcsoft.wdjava.ui.image.drawable;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import org.robolectric.RuntimeEnvironment;
import com.fendenex.prepa_devis.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DrawableWrapperTest
{
	@Test
	public void forwardsBoundsAndSizeToTheWrappedDrawable()
	{
		ShapeDrawable shape = new ShapeDrawable();
		shape.setIntrinsicWidth(40);
		DrawableWrapper wrapper = new DrawableWrapper(shape);
		wrapper.setBounds(new Rect(1, 2, 30, 40));
		assertEquals(new Rect(1, 2, 30, 40), shape.getBounds());
		assertEquals(40, wrapper.getIntrinsicWidth());
		wrapper.setWrapped(wrapper);
		assertEquals(shape, wrapper.getWrapped());
	}

	@Test
	public void appResourcesComeFromAapt()
	{
		assertEquals("Prépa Devis", RuntimeEnvironment.getApplication().getString(R.string.app_name));
	}
}
