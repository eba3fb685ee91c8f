/*
 * Shows one page of a PDF document as a drawable by rendering it into a bitmap, which draw scales
 * to the drawable bounds. fromBytes and fromStream copy their data to a temporary file and hand it
 * to fromPath, which checks the header, opens a read-only descriptor and builds a PdfRenderer;
 * each factory returns null when this fails. renderPage replaces the held bitmap and records the
 * page number. release closes the renderer and frees the bitmap, after which renderPage and
 * getPageCount must not be called.
 */
package fr.pcsoft.wdjava.ui.image.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import fr.pcsoft.wdjava.core.application.AppContext;
import fr.pcsoft.wdjava.core.utils.StreamUtils;
import fr.pcsoft.wdjava.file.FileUtils;
import fr.pcsoft.wdjava.ui.utils.UiConstants;
import debug.Logger;
import resource.ResourceManager;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class PdfPageDrawable
		extends Drawable
{
	/**
	 * Static, so renderer creation and page opening are serialized across every instance.
	 */
	private static final Object lock = new Object();
	private PdfRenderer renderer;
	/**
	 * Holds -1 until a page has been rendered, so the first renderPage call for any valid page
	 * goes ahead.
	 */
	private int currentPage = -1;
	private Paint paint;
	private Bitmap pageBitmap = null;

	private PdfPageDrawable( ParcelFileDescriptor _parcelFileDescriptor )
			throws IOException
	{
		super();
		synchronized( lock )
		{
			renderer = new PdfRenderer( _parcelFileDescriptor );
		}
	}

	public static PdfPageDrawable fromResource( int _rawResourceId )
	{
		try
		{
			return fromStream( ResourceManager.openRawResource( _rawResourceId ) );
		}
		catch( IOException e )
		{
			Logger.logException( e );
			return null;
		}
	}

	public static PdfPageDrawable fromStream( InputStream is )
	{
		try
		{
			File file = FileUtils.createTempFile( "wm", ".pdf", AppContext.getInstance().getTempDirectory() );
			if( file != null && file.exists() )
			{
				StreamUtils.copyToFile( is, file );
				return fromPath( file.getPath() );
			}
		}
		catch( IOException e )
		{
			Logger.logException( e );
		}
		return null;
	}

	public static PdfPageDrawable fromPath( String _pdfFilePath )
	{
		try
		{
			// On lit l'entete du fichier
			File file = FileUtils.getFile( _pdfFilePath );
			boolean fileIsCorrect = false;
			FileInputStream fis = null;
			try
			{
				byte[] buffer = new byte[ 4 ];
				fis = new FileInputStream( file );
				// On lit 4 octets ; un entete incomplet n'empeche pas l'ouverture
				if( fis.read( buffer ) != 4 )
				{
					fileIsCorrect = true;
				}
				else if( buffer[ 0 ] == '%' && buffer[ 1 ] == 'P' && buffer[ 2 ] == 'D' && buffer[ 3 ] == 'F' )
				{
					fileIsCorrect = true;
				}
			}
			finally
			{
				StreamUtils.closeQuietly( (Closeable)fis );
			}

			if( fileIsCorrect )
			{
				ParcelFileDescriptor pfd = ParcelFileDescriptor.open( file, ParcelFileDescriptor.MODE_READ_ONLY );
				if( pfd != null )
				{
					return new PdfPageDrawable( pfd );
				}
			}
		}
		catch( IOException e )
		{
			Logger.logException( e );
		}

		return null;
	}

	public static PdfPageDrawable fromBytes( byte[] _pdfContentBytes )
	{
		return fromStream( new ByteArrayInputStream( _pdfContentBytes ) );
	}

	public final Bitmap getBitmap()
	{
		return pageBitmap;
	}

	private Paint getPaint()
	{
		if( this.paint == null )
		{
			this.paint = new Paint();
		}
		return paint;
	}

	public final boolean renderPage( int _iPageNo, boolean _bReuseImage )
	{
		// Out-of-range pages and the page already shown return false without touching the bitmap.
		if( _iPageNo >= 0 && _iPageNo < getPageCount() && currentPage != _iPageNo )
		{
			// The previous bitmap is recycled only when the flag is true. Either way the reference
			// is dropped, so a failed open leaves no bitmap and draw shows nothing.
			if( pageBitmap != null && _bReuseImage == true )
			{
				pageBitmap.recycle();
			}
			pageBitmap = null;

			synchronized( lock )
			{
				PdfRenderer.Page pdfPage = renderer.openPage( _iPageNo );
				if( pdfPage != null )
				{
					pageBitmap = Bitmap.createBitmap( UiConstants.computeBitmapSize( pdfPage.getWidth(), 4 ),
							UiConstants.computeBitmapSize( pdfPage.getHeight(), 4 ), Bitmap.Config.ARGB_8888 );
					pdfPage.render( pageBitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY );
					// The page is closed right after rendering because PdfRenderer allows only one
					// open page at a time.
					pdfPage.close();
					currentPage = _iPageNo;
					invalidateSelf();
					return true;
				}
			}
		}
		return false;
	}

	public final int getPageCount()
	{
		return renderer.getPageCount();
	}

	public final int getCurrentPage()
	{
		return currentPage;
	}

	@Override
	public void draw( Canvas canvas )
	{
		if( pageBitmap == null )
		{
			return;
		}

		// A null source rect scales the whole bitmap into the bounds.
		canvas.drawBitmap( pageBitmap, null, getBounds(), getPaint() );
	}

	public final void release()
	{
		paint = null;

		if( renderer != null )
		{
			renderer.close();
			renderer = null;
		}
		if( pageBitmap != null )
		{
			pageBitmap.recycle();
			pageBitmap = null;
		}
	}

	@Override
	public int getOpacity()
	{
		// Reports opaque only when a bitmap exists, has no alpha channel, and the paint is absent
		// or fully opaque.
		return pageBitmap != null && !pageBitmap.hasAlpha()
				&& ( paint == null || paint.getAlpha() >= 255 ) ? PixelFormat.OPAQUE : PixelFormat.TRANSLUCENT;
	}

	@Override
	public void setAlpha( int alpha )
	{
		Paint p = getPaint();
		// Invalidates only when the alpha actually changes.
		if( alpha != p.getAlpha() )
		{
			p.setAlpha( alpha );
			invalidateSelf();
		}
	}

	@Override
	public void setColorFilter( ColorFilter cf )
	{
		getPaint().setColorFilter( cf );
		invalidateSelf();
	}

}
