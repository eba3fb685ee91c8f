/*
 * Shows an image control's value in a platform ImageView and turns its touches into the control's
 * events. majContenu picks what to show in this order: a bitmap being drawn on, image data the
 * value holds, nothing for an empty value, a file that exists, then an app drawable named by
 * nomRessource. The touch listener records positions before running the press, move and release
 * events. getImageDessin, setValeur and rafraichirDessin share the drawing bitmap.
 */
package fr.pcsoft.wdjava.ui.champs.image;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import fr.pcsoft.wdjava.core.ErrorCodes;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.file.FileUtils;
import fr.pcsoft.wdjava.ui.champs.ChampBase;
import fr.pcsoft.wdjava.ui.dessin.DrawingElement;
import fr.pcsoft.wdjava.ui.dessin.WDImage;
import fr.pcsoft.wdjava.ui.dessin.peintre.ImagePainter;
import fr.pcsoft.wdjava.ui.utils.TextDrawUtils;
import fr.pcsoft.wdjava.ui.image.ImageLoader;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.Locale;

import resource.ResourceManager;

/**
 * An image control: shows the image its value names (a file, or an image of the app found by its
 * base name), or what the drawing functions drew on it; remembers where it was last touched.
 */
public class WDChampImage extends ChampBase implements ImageField, DrawingElement
{
	/**
	 * Null until getImageDessin makes it; once set, the control shows it instead of its value.
	 */
	private Bitmap dessin;
	private int sourisX, sourisY;
	/**
	 * Replaced by each touch event with one entry per finger, so they only describe the latest
	 * event.
	 */
	private float[] gesteX = new float[0], gesteY = new float[0];
	/**
	 * Also decides whether the touch listener consumes the gesture.
	 */
	private boolean ecouteMouvement;
	private boolean orientationExif;

	public void setTransparence(int transparence)
	{
	}

	public void setParamImage(int mode, int option, boolean lissage, int qualite)
	{
	}

	public void setSymetrie(int symetrie)
	{
	}

	public void setZoneClicage(boolean zoneClicage)
	{
	}

	public void setPCodeMultitouch(boolean multitouch)
	{
	}

	public void setChargementEnTacheDeFond(boolean tacheDeFond)
	{
	}

	/** The images of files are turned as their EXIF data says (a photo taken sideways shows upright). */
	public void setOrientationExif(boolean exif)
	{
		orientationExif = exif;
	}

	public void setParamAnimation(int animation, int sens, boolean boucle, int duree, boolean option1, boolean option2)
	{
	}

	public void setAnimationInitiale(boolean animation)
	{
	}

	/** The bitmap drawn on (dDébutDessin), made at the control's size when asked to. */
	public Bitmap getImageDessin(boolean creer)
	{
		// With no size yet (largeur or hauteur at 0), nothing is made and null can be returned;
		// creer replaces any existing bitmap with a blank one.
		if ((dessin == null || creer) && largeur > 0 && hauteur > 0)
		{
			dessin = Bitmap.createBitmap(largeur, hauteur, Bitmap.Config.ARGB_8888);
		}
		return dessin;
	}

	/** The drawing changed: show it. */
	public void rafraichirDessin()
	{
		if (vue != null && dessin != null)
		{
			((ImageView) vue).setImageBitmap(dessin);
		}
	}

	/** An image assigned while the control is drawn on: the drawing goes on from it (blank for none). */
	@Override
	public void setValeur(WDObjet v)
	{
		// Without a drawing bitmap, the value is only stored and later shown by majContenu.
		if (dessin != null)
		{
			Bitmap image = WDImage.lire(v);
			if (image != null)
			{
				setImagePeintre(new ImagePainter(image));
			}
			else
			{
				getImageDessin(true);
			}
		}
		super.setValeur(v);
	}

	/** Turns on the event of the finger moving on the control (survolSouris). */
	public void activerEcouteurMouvement()
	{
		ecouteMouvement = true;
	}

	/** A finger goes down on the control. */
	public void appuiSurBoutonGauche()
	{
	}

	/** The finger goes up. */
	public void relacheBoutonGauche()
	{
	}

	/** The finger moves on the control. */
	public void survolSouris()
	{
	}

	/** Where finger doigt (from 1) is on the control in the touch being handled, in its pixels; -1 for none. */
	public int getGestePosX(int doigt)
	{
		// doigt 1 reads index 0; with two fingers down, doigt 3 gives -1.
		return doigt >= 1 && doigt <= gesteX.length ? Math.round(gesteX[doigt - 1]) : -1;
	}

	public int getGestePosY(int doigt)
	{
		return doigt >= 1 && doigt <= gesteY.length ? Math.round(gesteY[doigt - 1]) : -1;
	}

	/** Where the control was last touched, in its own pixels. */
	public int getSourisX()
	{
		return sourisX;
	}

	public int getSourisY()
	{
		return sourisY;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	protected View creerVue(Context context)
	{
		ImageView image = new ImageView(context);
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		image.setOnTouchListener((v, e) -> {
			int action = e.getActionMasked();
			// Only the press and the release move sourisX and sourisY, so during a move they keep
			// the last touch point.
			if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP)
			{
				sourisX = (int) e.getX();
				sourisY = (int) e.getY();
			}
			gesteX = new float[e.getPointerCount()];
			gesteY = new float[e.getPointerCount()];
			for (int i = 0; i < gesteX.length; i++)
			{
				gesteX[i] = e.getX(i);
				gesteY[i] = e.getY(i);
			}
			// Events run only while the control is active, but positions are recorded in every
			// state.
			if (etat == ACTIF)
			{
				if (action == MotionEvent.ACTION_DOWN)
				{
					executerEvenement("appui", this::appuiSurBoutonGauche);
				}
				else if (action == MotionEvent.ACTION_MOVE && ecouteMouvement)
				{
					executerEvenement("survol", this::survolSouris);
				}
				else if (action == MotionEvent.ACTION_UP)
				{
					executerEvenement("relâchement", this::relacheBoutonGauche);
				}
			}
			// following the finger takes the whole touch: a click is then its end
			if (ecouteMouvement && action == MotionEvent.ACTION_UP && ecouteClic)
			{
				v.performClick();
			}
			// Returning true consumes the event, so the view's own handling, click included, does
			// not run; that is why the click is performed by hand above.
			return ecouteMouvement;
		});
		return image;
	}

	@Override
	protected void majContenu()
	{
		ImageView image = (ImageView) vue;
		if (dessin != null)
		{
			image.setImageBitmap(dessin);
			return;
		}
		Bitmap donnees = imageDe(valeur);
		if (donnees != null)
		{
			image.setImageBitmap(donnees);
			return;
		}
		String chemin = valeur.getString();
		if (chemin.isEmpty())
		{
			image.setImageDrawable(null);
			return;
		}
		File fichier = FileUtils.getFile(chemin);
		// Paths starting with "C:" are never read from disk; like a path whose file does not
		// exist, they go to the drawable lookup by name.
		if (!chemin.startsWith("C:") && fichier.exists())
		{
			ImageLoader.LoadOptions options = ImageLoader.getDefaultOptions();
			// The file is read anew each time rather than taken from the cache.
			options.useCache = false;
			options.setExifRotation(orientationExif);
			image.setImageDrawable(ImageLoader.loadDrawableFromPath(fichier.getPath(), options));
			return;
		}
		int id = ResourceManager.getDrawableId(nomRessource(chemin));
		// An id of 0 or less counts as not found and clears the image.
		Drawable d = id > 0 ? image.getContext().getResources().getDrawable(id, null) : null;
		image.setImageDrawable(d);
	}

	/** The image a value is (an image) or holds (image data: PNG, JPEG...); null for a path or a name. */
	private static Bitmap imageDe(WDObjet valeur)
	{
		if (valeur.checkType(WDImage.class) != null)
		{
			return WDImage.lire(valeur);
		}
		byte[] d = valeur.getDonneeBinaire();
		try
		{
			// Data of 8 bytes or fewer, or in a format detectFormat does not recognise, is not
			// decoded and majContenu treats the value as a path or name; a read error also gives
			// null.
			return d != null && d.length > 8 && !TextDrawUtils.detectFormat(new ByteArrayInputStream(d), 1).isEmpty() ? BitmapFactory.decodeByteArray(d, 0, d.length) : null;
		}
		catch (IOException e)
		{
			return null;
		}
	}

	/** The resource name of an image named by a design-time path: its base name, lower case. */
	public static String nomRessource(String chemin)
	{
		// A query after "?" is cut before resolving. Then a suffix from "@dpi" is dropped and
		// every character outside a-z, 0-9 and _ becomes _: a resolved "Logo-Big@dpi2x" becomes
		// "logo_big".
		String nom = ErrorCodes.resolve(chemin.replaceAll("\\?.*$", ""), "");
		return nom.replaceAll("@dpi.*$", "").toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9_]", "_");
	}
}
