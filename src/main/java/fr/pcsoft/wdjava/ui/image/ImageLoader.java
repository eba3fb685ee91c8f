package fr.pcsoft.wdjava.ui.image;

import android.Manifest;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ProgressBar;

import androidx.exifinterface.media.ExifInterface;

import exif.ExifReader;
import fr.pcsoft.wdjava.android.version.PlatformCompat;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.AppContext;
import fr.pcsoft.wdjava.core.cache.BoundedCache;
import fr.pcsoft.wdjava.core.cache.LruCache;
import fr.pcsoft.wdjava.core.exception.IncompatibleVersionException;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.core.utils.LoadTask;
import fr.pcsoft.wdjava.core.utils.PlatformUtils;
import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.file.FileUtils;
import fr.pcsoft.wdjava.ui.activite.ActiviteCourante;
import fr.pcsoft.wdjava.ui.dessin.DrawingElement;
import fr.pcsoft.wdjava.ui.dessin.peintre.ImagePainter;
import fr.pcsoft.wdjava.ui.image.drawable.BitmapToDrawable;
import fr.pcsoft.wdjava.ui.image.drawable.DrawableCache;
import fr.pcsoft.wdjava.ui.image.drawable.FrameAnimationDrawable;
import fr.pcsoft.wdjava.ui.image.drawable.PdfPageDrawable;
import fr.pcsoft.wdjava.ui.image.drawable.RoundedBitmapDrawable;
import fr.pcsoft.wdjava.ui.image.svg.SvgDrawable;
import fr.pcsoft.wdjava.ui.image.svg.SvgImage;
import fr.pcsoft.wdjava.ui.utils.BorderUtils;
import fr.pcsoft.wdjava.ui.utils.TextDrawUtils;
import fr.pcsoft.wdjava.ui.utils.UiConstants;
import log.Logger;
import resource.ResourceManager;
import annotation.AndroidSdkVersions;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.RejectedExecutionException;
import java.util.zip.CRC32;

/**
 * Utilitaire de chargement d'une image en mémoire.
 */
public class ImageLoader {
   // Les paramètres de chargement par défaut.
   private final static LoadOptions defaultOptions = new LoadOptions();
   // Cache des images
   private static ImageCache<Bitmap> imageCache;
   // Paramètre pour lire la taille des images sans tout charger
   private static final BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
   static {
      boundsOptions.inJustDecodeBounds = true;
   }

   public static class PathLoadTask
         extends ImageTask {
      private String path;

      /**
       * Constructeur.
       *
       * @param path
       *           le chemin de l'image à charger.
       * @param options
       *           les options de chargement
       */
      public PathLoadTask(String path, LoadOptions options) {
         this.path = path;
         this.options = options;
      }

      @Override
      public String getSource() {
         return path;
      }

      /*
       * (Non Javadoc)
       * @see fr.pcsoft.wdjava.core.utils.LoadTask#call()
       */
      @Override
      public Drawable call()
            throws Exception {
         return loadDrawableFromPath(path, options);
      }
   }

   public static class BytesLoadTask
         extends ImageTask {
      private byte[] buffer;

      /**
       * Constructeur.
       *
       * @param buffer
       *           le buffer décrivant l'image
       * @param options
       *           les options de chargement
       */
      public BytesLoadTask(byte[] buffer, LoadOptions options) {
         this.buffer = buffer;
         this.options = options;
      }

      @Override
      public String getSource() {
         return null;
      }

      /*
       * (Non Javadoc)
       * @see fr.pcsoft.wdjava.core.utils.LoadTask#call()
       */
      @Override
      public Drawable call()
            throws Exception {
         return loadDrawableFromBytes(buffer, options);
      }
   }

   public static abstract class LoadImageTask
         extends AsyncTask<Object, Void, Drawable> {

      private ImageTask task;
      private ProgressBar pb = null;

      /**
       * Constructeur.
       *
       * @param task
       *           la tache de chargement à exécuter
       */
      public LoadImageTask(ImageTask task) {
         this.task = task;
      }

      /**
       * Affiche la barre de chargement si nécessaire.
       */
      private void showProgressBar() {
         if (pb != null) {
            // The bar is attached only once. Later calls only update it.
            if (pb.getParent() == null) {
               addProgressBar(pb);
            }
            updateProgressBar(pb);
         }
      }

      /*
       * (Non Javadoc)
       * @see android.os.AsyncTask#onPreExecute()
       */
      @Override
      protected void onPreExecute() {
         showProgressBar();
      }

      /*
       * (Non Javadoc)
       * @see android.os.AsyncTask#doInBackground(java.lang.Object[])
       */
      @Override
      protected Drawable doInBackground(Object... params) {
         if (null == task) {
            return null;
         }
         // Errors raised while loading are only seen through getResult. They are logged, and null
         // is returned.
         task.run();
         try {
            return task.getResult();
         } catch (Exception e) {
            Logger.error("Erreur durant le chargement de l'image.", e);
         }
         return null;
      }

      /**
       * Ajouter la barre de progression à la view indiquée. <br>
       *
       * @param progressBar
       *           la barre de progression.
       */
      protected abstract void addProgressBar(ProgressBar progressBar);

      /**
       * Exécute la tache en tenant compte d'une barre de progression ou non.
       *
       * @param showProgress
       *           <code>true</code> si une barre de progression doit être utilisé, sinon <code>false</code>.
       */
      public final void executeWithProgress(boolean showProgress) {
         if (showProgress && pb == null) {
            // La barre de progression est un cercle
            pb = new ProgressBar(ActiviteCourante.getActivite(),
                                 null,
                                 android.R.attr.progressBarStyle) {
               private RectF r;
               private Paint p = new Paint();

               {
                  p.setColor(Color.GRAY);
                  p.setAlpha(80);
                  p.setStyle(Paint.Style.FILL);
                  r = new RectF();
               }

               @Override
               protected synchronized void onDraw(Canvas canvas) {
                  // Draws a translucent grey rounded background behind the spinner on every frame.
                  r.set(0, 0, getWidth(), getHeight());
                  canvas.drawRoundRect(r, UiConstants.defaultMargin, UiConstants.defaultMargin, p);
                  super.onDraw(canvas);
               }
            };
            pb.setPadding(UiConstants.defaultMargin, UiConstants.defaultMargin, UiConstants.defaultMargin, UiConstants.defaultMargin);
         }
         try {
            // The task runs on the platform executor. If that executor rejects it, the task runs
            // synchronously on the calling thread, followed by onPostExecute.
            PlatformCompat.getInstance().executeTask(this, new Object[0]);
         } catch (RejectedExecutionException rejet) {
            //Cela signifie qu'une tache a été soumise mais n'a pas été exécutée car le pool est saturé
            //On la réalise alors synchroniquement
            onPostExecute(doInBackground());
         }
      }

      /**
       * Retourne la source de l'image en cours de chargement.
       *
       * @return le chemin ou l'URL de l'image en cours de chargement.
       */
      public final String getSource() {
         return (task != null) ? task.getSource() : null;
      }

      /**
       * Mettre à jour la barre de progression à la view indiquée. <br>
       *
       * @param progressBar
       *           la barre de progression.
       */
      protected abstract void updateProgressBar(ProgressBar progressBar);

      /**
       * Détacher la barre de progression en cours.
       */
      public final void detachProgressBar() {
         if (pb != null) {
            if (pb.getParent() != null) {
               ((ViewGroup) pb.getParent()).removeView(pb);
            }
         }
         pb = null;
      }

      /*
       * (Non Javadoc)
       * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
       */
      @Override
      protected void onPostExecute(Drawable result) {
         release();
      }

      /*
       * (Non Javadoc)
       * @see android.os.AsyncTask#onCancelled()
       */
      @Override
      protected void onCancelled() {
         release();
      }

      /**
       * Réalise un éventuel nettoyage après le chargement.
       */
      protected void release() {
         // Dropping the task ensures later getSource calls return null once loading has ended or
         // been cancelled.
         task = null;
         detachProgressBar();
      }

      /**
       * Annule le chargement en cours.
       */
      public final void cancelLoad() {
         // The bar is detached before cancelling because onCancelled may run later, or not at all.
         detachProgressBar();
         cancel(true);
      }

      /**
       * Reconstruit la barre de progression.
       */
      public final void refreshProgress() {
         if (pb != null) {
            updateProgressBar(pb);
         }
      }
   }

   /**
    * Objet contenant les informations sur la taille d'une image.
    */
   public static final class ImageSize {
      /**
       * Constructeur.
       */
      public ImageSize() {
         super();
      }

      private int width = 0;
      private int height = 0;

      /**
       * Initialiser la taille de l'image.
       *
       * @param width
       *           la largeur.
       * @param height
       *           la hauteur.
       */
      public void setSize(int width, int height) {
         this.width = width;
         this.height = height;
      }

      /**
       * Remet à blanc les informations de taille.
       */
      public void reset() {
         this.width = 0;
         this.height = 0;
      }

      /**
       * @return la hauteur
       */
      public final int getHeight() {
         return height;
      }

      /**
       * @return la hauteur convertie
       */
      public final int getDpHeight() {
         // The conversion to dp uses a precision argument of 3 with UiConstants.pxToDp.
         return UiConstants.pxToDp(height, 3);
      }

      /**
       * @return la largeur
       */
      public final int getWidth() {
         return width;
      }

      /**
       * @return la largeur convertie
       */
      public final int getDpWidth() {
         return UiConstants.pxToDp(width, 3);
      }

      /**
       * Indique si la taille de l'image est récupérée.
       *
       * @return <code>true</code> si la taille de l'image a été récupérée, sinon <code>false</code>.
       */
      public final boolean isValid() {
         // A size counts as valid only when both sides are positive. A failed decode leaves 0x0.
         return (height > 0) && (width > 0);
      }
   }

   /**
    * Options de chargement d'une image.
    */
   public static class LoadOptions
         extends BitmapFactory.Options
         implements Cloneable {
      public static final int FLAG_ANIMATED     = 0x0001; // Est-ce que l'image est animée?
      public static final int FLAG_ONE_SHOT     = 0x0002;
      public static final int FLAG_SMOOTH       = 0x0004;
      public static final int FLAG_KEEP_ASPECT  = 0x0008;
      public static final int FLAG_FIT_SVG      = 0x0010;
      public static final int FLAG_DECODE_PDF   = 0x0020;
      //
      public boolean useCache = true;
      public boolean rounded = false; // Indique si les coins de l'image sont arrondis
      //
      private int reqWidth = -1; // La taille de la view sur laquelle l'image sera affichée
      private int reqHeight = -1; //
      private boolean scaleToFit = false; // Indique si la mise à l'échelle permet de s'adapter à la zone dédiée.
      //
      public int sampleFactor = 1; // Le facteur de division de l'image (si > à 1)
      public int rotation = 0; // Le facteur de rotation de l'image (si différent de 0)

      private boolean mutable = false;

      public boolean applyExif = false;   // Indique s'il doit être appliqué une rotation au vu des données
                                          // EXIF de l'image.
      public int exifOrientation = 0;     // La valeur de l'orientation à appliquer.

      //
      public int frameDuration = -1; // said duration if the image is animated
      public int columns = 1; // number of columns
      public int rows = 1; // number of rows
      //
      public ExifInterface exif = null; // Les données EXIF éventuellement décodées.
      //
      private int flags = 0;

      {
         /**
          * Par defaut, la densite de l'image est ignoree.
          */
         inScaled = false;
      }

      /**
       * Calcule le facteur de réduction de l'image pour qu'elle tienne dans la taille requise.
       *
       * @return le facteur de réduction.
       */
      public int computeInSampleSize() {
         final int height = outHeight;
         // Returns 1 when the image already fits. With reqWidth or reqHeight still at -1 the test
         // fails and the division yields a negative factor. The callers below guard against this
         // through shouldSampleBounds.
         if (height <= reqHeight && outWidth <= reqWidth) {
            return 1;
         }
         // Takes the larger of the rounded height and width ratios so that both dimensions fit.
         // For example, a 4000x3000 image with a 1000x1000 target gives max(3, 4) = 4. The result
         // is not forced to a power of two, so BitmapFactory may round it down.
         return Math.max(Math.round((float) height / reqHeight), Math.round((float) outWidth / reqWidth));
      }

      /**
       * Indique si la taille de l'image doit être lue avant son chargement pour en réduire la taille.
       */
      private final boolean shouldSampleBounds() {
         // Bounds sampling only applies to a single-frame image with a positive target size. Frame
         // sheets (rows or columns above 1) must keep full resolution, otherwise each cell would
         // be cut at the wrong size.
         return scaleToFit && reqWidth > 0 && reqHeight > 0 && columns == 1 && rows == 1;
      }

      /**
       * Indique si l'image chargée doit être retraitée.
       */
      public final boolean needsPostProcessing() {
         // Any of these conditions sends the bitmap through postProcess. shouldSampleBounds is
         // included even though postProcess has no step for it.
         return (sampleFactor != 1) || (rotation != 0) || shouldSampleBounds() || mutable || applyExif ||
               (inDensity != 0 && inDensity != inTargetDensity && inScaled);
      }

      /**
       * Appliquer les différentes options de chargement à l'image.
       *
       * @param source
       *           l'image à traiter.
       * @return l'image traité.
       */
      public Bitmap postProcess(Bitmap source) {
         if ((null == source) || !needsPostProcessing()) {
            return source;
         }
         // The steps run in a fixed order: reduce, then rotate, then make mutable, then apply EXIF
         // orientation. Each step may replace the bitmap, so the mutable copy is made before the
         // EXIF step, whose output is not checked again.
         if (sampleFactor != 1) {
            source = TextDrawUtils.reduce(source, sampleFactor);
         }
         // Faut-il tourner l'image?
         if (rotation != 0) {
            source = TextDrawUtils.rotate(source, rotation);
         }
         // Traiter la modifiabilité de l'image
         if (mutable) {
            if (!source.isMutable()) {
               source = TextDrawUtils.toMutable(source);
            }
         }
         // Traiter la rotation des données Exif.
         if (applyExif && (exifOrientation > 0)) {
            source = ExifReader.applyOrientation(source, exifOrientation);
         }
         return source;
      }

      /**
       * Initialiser la taille requise de l'image en mémoire.
       *
       * @param width
       *           la largeur (>= 0 si les valeurs sont à tenir compte).
       * @param height
       *           la hauteur (>= 0 si les valeurs sont à tenir compte).
       * @param scaleToFit
       *           <code>true</code> si la forme de l'image va être modifiée pour s'adapter à la zone
       *           <code>false</code> si l'image doit garder ces proportions.
       */
      public final void setTargetSize(int width, int height, boolean scaleToFit) {
         this.reqWidth = width;
         this.reqHeight = height;
         this.scaleToFit = scaleToFit;
      }

      /**
       * Initialiser les options du flag indiqué.
       *
       * @param flag
       *           la valeur du flag.
       * @param set
       *           <code>true</code> si le flag doit être activé, sinon <code>false</code>.
       */
      public final void setFlag(int flag, boolean set) {
         if (set) {
            flags |= flag;
         } else {
            flags &= ~flag;
         }
      }

      /**
       * Initialiser la taille requise par l'image à partir de la taille de la view fournie.
       *
       * @param v
       *           la vue sur laquelle sera affichée l'image.
       * @param scaleToFit
       *           <code>true</code> si la forme de l'image va être modifiée pour s'adapter à la zone
       *           <code>false</code> si l'image doit garder ces proportions.
       */
      public final void setTargetFromView(View v, boolean scaleToFit) {
         this.reqWidth = BorderUtils.getContentWidth(v);
         this.reqHeight = BorderUtils.getContentHeight(v);
         this.scaleToFit = scaleToFit;
      }

      /**
       * Indique si l'image chargée doit être modifiable.
       */
      public final void setMutable(boolean mutable) {
         this.mutable = mutable;
         // Versions without setInMutable keep only the field. postProcess still makes a mutable
         // copy when needed.
         try {
            PlatformCompat.getInstance().setInMutable(this, this.mutable);
         } catch (IncompatibleVersionException e) {
            // Ne rien faire
         }
      }

      /**
       * Faire une copie des options en cours.
       */
      public final LoadOptions copy() {
         try {
            // This is a shallow copy, so exif and the other references are shared with the
            // original.
            return (LoadOptions) clone();
         } catch (CloneNotSupportedException e) {
            Logger.error("Impossible de cloner les options de chargement des images.", e);
         }
         return null;
      }

      /**
       * Initialiser une taille fixe à l'image.
       *
       * @param w
       *           largeur
       * @param h
       *           hauteur
       */
      public final void setFixedSize(int w, int h) {
         // A fixed size also turns off caching, so a sized render does not replace the shared
         // cached bitmap.
         flags |= FLAG_FIT_SVG;
         setTargetSize(w, h, false);
         useCache = false;
      }

      /**
       * Indiquer s'il faut ou pas tenir compte des données EXIF contenues dans une image et appliquer l'éventuelle
       * orientation. Cet comporte ne sera actif uniquement pour les versions Android >= ECLAIR.
       *
       * @param applyExif
       *           <code>true</code> s'il faut appliquer les données d'orientation éventuelle, sinon <code>false</code>.
       */
      public final void setExifRotation(boolean applyExif) {
         // Below ECLAIR the request is ignored and applyExif keeps its previous value.
         if (!PlatformUtils.isAtLeast(AndroidSdkVersions.ErrorInfo.ECLAIR)) {
            return;
         }
         this.applyExif = applyExif;
      }

      /**
       * Indique si les options vérifient le flag indiqué.
       *
       * @param flag
       *           le flag à vérifier.
       * @return <code>true</code> si le flag indiqué est actif, sinon <code>false</code>.
       */
      public final boolean hasFlag(int flag) {
         // True only when every bit of the given mask is set.
         return (flags & flag) == flag;
      }

      /**
       * Prendre en compte l'échelle dans la sampleSize
       */
      public void applySampleSize() {
         inSampleSize = computeInSampleSize();
      }
   }

   /**
    * Objet de chargement en cache de l'image.
    */
   public static abstract class ImageTask
         extends LoadTask<Drawable> {
      protected ImageLoader.LoadOptions options = getDefaultOptions();

      /*
       * (Non Javadoc)
       * @see fr.pcsoft.wdjava.core.utils.LoadTask#prepare()
       */
      @Override
      protected void prepare() {
         // Every task turns on scaleToFit before running. This changes both the cache key and the
         // sampling for its loads.
         options.scaleToFit = true;
         super.prepare();
      }

      public final Drawable loadImage() {
         try {
            run();
            return getResult();
         } catch (Exception e) {
            Logger.error("Erreur durant le chargement de l'image.", e);
         }
         return null;
      }

      /**
       * Retourne la source de l'image en cours de chargement.
       *
       * @return le chemin ou l'URL de l'image en cours de chargement.
       */
      public abstract String getSource();
   }

   /**
    * Charge une image à partir d'une ressource.
    *
    * @param res
    *           Le container de ressource.
    * @param resId
    *           L'identifiant de la ressource à charger.
    * @return Une Bitmap contenant l'image ou <b>null</b> en cas d'erreur.
    */
   public final static Bitmap loadResource(Resources res, int resId, LoadOptions options) {
      // inInputShareable and inPurgeable are written into the caller's options object, so they
      // persist for any later load that reuses it.
      options.inInputShareable = true;
      options.inPurgeable = true;
      if (options.shouldSampleBounds()) {
         // This is a bounds-only pass that fills outWidth and outHeight. inJustDecodeBounds must
         // be reset before the real decode, otherwise no bitmap is returned.
         options.inJustDecodeBounds = true;
         BitmapFactory.decodeResource(res, resId, options);
         options.applySampleSize();
         options.inJustDecodeBounds = false;
      }
      return options.postProcess(BitmapFactory.decodeResource(res, resId, options));
   }

   /**
    * Charge une image à partir d'un objet.
    *
    * @param o
    *           L'objet contenant l'image.
    * @param options
    *           les options de chargement de l'image.
    * @return Une Bitmap contenant l'image ou <b>null</b> en cas d'erreur.
    */
   public static Bitmap loadFromObject(WDObjet o, LoadOptions options) {
      String file;
      DrawingElement drawing = o.checkType(DrawingElement.class);
      if (drawing != null) {
         file = drawing.getCheminImage();
         if (StringUtils.isNullOrEmpty(file)) {
            // A drawing without an image path is read from its painter, and this result does not
            // go through postProcess.
            ImagePainter peintre = drawing.getImagePeintre(4, false);
            return peintre != null ? (Bitmap) peintre.getImage() : null;
         }
      } else {
         if (o.isMemoBinaire()) {
            return loadBytes(o.getDonneeBinaire(), options);
         }
         file = o.getString();
      }
      return loadFromPath(file, options, AppContext.getInstance().getResources());
   }

   /**
    * Charge une image à partir de flux.
    *
    * @param is
    *           Le flux contenant l'image.
    * @param options
    *           les options de chargement de l'image.
    * @return Une Bitmap contenant l'image ou <b>null</b> en cas d'erreur.
    */
   public final static Bitmap loadStream(InputStream is, LoadOptions options) {
      if (options == null) {
         options = getDefaultOptions();
      }
      options.inInputShareable = true;
      options.inPurgeable = true;
      // Par defaut, la densite de l'image est 160
      if (options.inDensity == 0) {
         options.inDensity = 160;
      }
      if (options.shouldSampleBounds()) {
         if (!is.markSupported()) {
            is = new BufferedInputStream(is);
         }
         is.mark(128 * 1024);
         options.inJustDecodeBounds = true;
         BitmapFactory.decodeStream(is, null, options);
         options.applySampleSize();
         options.inJustDecodeBounds = false;
         try {
            is.reset();
         } catch (IOException e) {
            Logger.error("Echec du chargement de l'image.", e);
            return null;
         }
      }
      return options.postProcess(BitmapFactory.decodeStream(is, null, options));
   }

   /**
    * Télécharge une image à partir d'une url.
    *
    * @param url
    *           L'url de l'image à charger.
    * @param options
    *           les options de chargement de l'image.
    * @return Une Bitmap contenant l'image ou <b>null</b> en cas d'erreur.
    * @throws IOException
    *            si une erreur se produit durant la communication ave le serveur.
    */
   public final static Bitmap loadUrl(String url, LoadOptions options)
         throws IOException {
      // Throws IOException instead of returning null when the INTERNET permission is missing.
      // Callers that catch Exception will log it.
      if (AppContext.getInstance().getContext().checkCallingOrSelfPermission(Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED) {
         throw new IOException(Messages.getErrorMessage("#PERMISSION_REQUISE",
                                                        Manifest.permission.INTERNET));
      }
      URL u;
      URLConnection conn;
      options.inPurgeable = true;
      // Par defaut, la densite de l'image est 160
      if (options.inDensity == 0) {
         options.inDensity = 160;
      }
      HttpURLConnection urlConnection = null;
      try {
         u = new URL(url);
         conn = urlConnection = (HttpURLConnection) u.openConnection();
         urlConnection.setDoInput(true);
         urlConnection.connect();
         Bitmap res;
         // Sampling needs two decodes of the same network stream, so the stream is marked, read
         // for the bounds, then reset for the real decode. If the header is larger than the mark
         // limit, the reset fails.
         if (options.shouldSampleBounds()) {
            BufferedInputStream is;
            // Avant KitKat, on force une taille minimale de marquage du tampon
            if (!PlatformUtils.isAtLeast(AndroidSdkVersions.ErrorInfo.KIT_KAT)) {
               is = new BufferedInputStream(urlConnection.getInputStream()) {
                  @Override
                  public synchronized void mark(int readlimit) {
                     super.mark(Math.max(readlimit, 128 * 1024));
                  }
               };
            } else {
               is = new BufferedInputStream(conn.getInputStream());
            }
            if (is.markSupported()) {
               is.mark(128 * 1024);
            }
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(is, null, options);
            options.applySampleSize();
            options.inJustDecodeBounds = false;
            if (is.markSupported()) {
               is.reset();
            }
            res = BitmapFactory.decodeStream(is, null, options);
         } else {
            res = BitmapFactory.decodeStream(new BufferedInputStream(conn.getInputStream()), null, options);
         }

         // appliquer les différentes options de traitement possible de l'image.
         return options.postProcess(res);
      } finally {
         if (urlConnection != null) {
            urlConnection.disconnect();
         }
      }
   }

   /**
    * Charge une image à partir d'un fichier.
    *
    * @param fic
    *           La chaine contenant le chemin du fichier à charger.
    * @param options
    *           les options de chargement de l'image.
    * @param resources
    *           la ressource de l'application (ou <code>null</code> si l'on ne veut pas la prendre en compte).
    * @return Une Bitmap contenant l'image ou <b>null</b> en cas d'erreur.
    */
   public final static Bitmap loadFromPath(String fic, LoadOptions options, Resources resources) {
      if (StringUtils.isNullOrEmpty(fic)) {
         return null;
      }

      Bitmap result = null;
      try {
         if (options == null) {
            options = new LoadOptions();
         }
         // Charger la valeur d'orientation si nécessaire
         if (options.applyExif && (options.exifOrientation == 0)) {
            options.exifOrientation = ExifReader.getOrientation(fic);
         }
         // Récupérer les valeurs exif si demandé
         if (options.hasFlag(LoadOptions.FLAG_DECODE_PDF) && (options.exif == null)) {
            options.exif = ExifReader.readExif(fic);
         }
         // Cherche à savoir si le fichier est un SVG
         boolean isSVG = FileUtils.getExtension(fic, 8).equalsIgnoreCase(".svg");
         // Regarder s'il ne s'agit pas d'une ressource
         if (resources != null) {
            int resId = ResourceManager.findResourceId(fic);
            if (resId > 0) {
               // Récupérer l'image SVG à la taille requise
               if (isSVG) {
                  result = SvgImage.bitmapFromResource(resId, options.reqWidth, options.reqHeight);
                  if (result != null) {
                     return result;
                  }
               }
               return loadResource(resources, resId, options);
            }
         }
         // Si le chemin est une URL réseau, l'image est téléchargée.
         if (URLUtil.isNetworkUrl(fic)) {
            return loadUrl(fic, options);
         }

         // Récupérer l'image SVG à la taille requise
         if (isSVG) {
            result = SvgImage.bitmapFromPath(fic, options.reqWidth, options.reqHeight);
            if (result != null) {
               return result;
            }
         }
         // Rechercher s'il ne s'agit pas d'un fichier ayant un suffixe en fonction du DPI
         File f = findDpiFile(fic, UiConstants.getDensityDpi());
         if (f == null) {
            // Récupérer le pathname du fichier
            f = FileUtils.toFile(fic);
            if (!f.exists()) { // si le fichier n'existe pas?
               return null;
            }
            // Par defaut, la densite de l'image est 160
            if (options.inDensity == 0) {
               options.inDensity = 160;
            }
         }
         // The path is replaced by the resolved file, so the log message in the catch block and
         // the decode both use the file actually chosen.
         fic = f.getPath();
         if (options.shouldSampleBounds()) {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(fic, options);
            options.applySampleSize();
            options.inJustDecodeBounds = false;
         }
         // Charger l'image
         result = BitmapFactory.decodeFile(fic, options);
      } catch (Exception e) {
         result = null;
         Logger.error("Echec du chargement de l'image " + fic, e);
      }
      // Renvoyer le résultat
      return options.postProcess(result);
   }

   /**
    * Charge une image à partir d'une donnée binaire.
    *
    * @param imageData
    *           Une donnée binaire contenant l'image.
    * @param options
    *           les options de chargement de l'image.
    * @return Une Bitmap contenant l'image ou <b>null</b> en cas d'erreur.
    */
   public final static Bitmap loadBytes(byte[] imageData, LoadOptions options) {
      if (options == null) {
         options = getDefaultOptions();
      }
      options.inInputShareable = true;
      options.inPurgeable = true;
      // Par defaut, la densite de l'image est 160
      if (options.inDensity == 0) {
         options.inDensity = 160;
      }

      // Récupérer la valeur d'orientation si nécessaire
      if (options.applyExif && (options.exifOrientation == 0)) {
         options.exifOrientation = ExifReader.getOrientation(imageData);
      }

      // Récupérer les valeurs exif si demandé
      if (options.hasFlag(LoadOptions.FLAG_DECODE_PDF) && (options.exif == null)) {
         options.exif = ExifReader.readExif(imageData);
      }

      if (options.shouldSampleBounds()) {
         options.inJustDecodeBounds = true;
         BitmapFactory.decodeByteArray(imageData,
                                       0,
                                       imageData.length,
                                       options);
         options.applySampleSize();
         options.inJustDecodeBounds = false;
      }
      return options.postProcess(BitmapFactory.decodeByteArray(imageData,
                                                               0,
                                                               imageData.length,
                                                               options));
   }

   /**
    * Create a frame animation from the image.
    *
    * @param image
    *           the image to be divided in frames.
    * @param options
    *           options de chargement de l'image.
    */
   private static AnimationDrawable createFrameAnimation(Bitmap image, LoadOptions options) {
      // The sheet is cut into rows times columns frames, in row-major order. For example, a
      // 300x200 image split into 3 columns and 2 rows gives 100x100 frames. Leftover pixels from
      // an uneven division are dropped.
      final Drawable[] frames = new Drawable[options.rows * options.columns];
      final int frameWidth = image.getWidth() / options.columns;
      final int frameHeight = image.getHeight() / options.rows;
      for (int i = 0; i < options.rows; i++) {
         for (int j = 0; j < options.columns; j++) {
            frames[options.columns * i + j] = new BitmapDrawable(AppContext.getInstance().getResources(),
                  Bitmap.createBitmap(image,
                                      j * frameWidth,
                                      i * frameHeight,
                                      frameWidth,
                                      frameHeight));
         }
      }
      // The numeric flags here are FLAG_KEEP_ASPECT (8), FLAG_ONE_SHOT (2) and FLAG_SMOOTH (4),
      // passed in that order.
      return new FrameAnimationDrawable(frames,
                                        options.frameDuration,
                                        options.hasFlag(8),
                                        options.hasFlag(2),
                                        options.hasFlag(4));
   }

   /**
    * Charger un drawable à partir de son chemin.
    * 
    * @param imagePath
    *           le chemin de l'image.
    * @return le drawable ou <code>null</code> si impossible.
    */
   public static Drawable loadDrawable(String imagePath) {
      return loadDrawableFromPath(imagePath, getDefaultOptions());
   }

   /**
    * Charger un drawable à partir de son chemin.
    * 
    * @param imagePath
    *           le chemin de l'image.
    * @param options
    *           les options de chargement de l'image.
    * @param targetWidth
    *           la largeur cible de l'image <code>-1</code> si l'image doit garder sa largeur d'origine.
    * @param targetHeight
    *           la hauteur cible de l'image <code>-1</code> si l'image doit garder sa hauteur d'origine.
    * @param converter
    *           la lambda permettant de convertir une Bitmap en Drawable.
    * @return le drawable ou <code>null</code> si impossible.
    */
   public static Drawable loadScaledDrawable(String imagePath,
                                             LoadOptions options,
                                             int targetWidth,
                                             int targetHeight,
                                             BitmapToDrawable converter) {
      if (options == null) {
         options = ImageLoader.getDefaultOptions();
      }
      if (!StringUtils.isNullOrEmpty(imagePath)) {
         final Drawable result;
         // Cas particulier lorsqu'il y a utilisation d'une URL
         if (imagePath.indexOf('?') >= 0) {
            options.useCache = false;
            result = loadDrawableFromPath(imagePath, options);
         } else {
            final DrawableCache.DrawableCacheKey drawableKey = (converter != null) ? DrawableCache.keyForConverter(imagePath,
                                                                                                                   converter)
                                                                                   : DrawableCache.keyFor(imagePath);
            Drawable d = DrawableCache.get(drawableKey);
            // Les images sont redimensionnées à un multiple de la taille cible.
            if (d == null) {
               d = loadDrawableFromPath(imagePath, options);
               if (d != null) {
                  int w = d.getIntrinsicWidth();
                  if (targetWidth > 0) {
                     // Rounds the size up to the next multiple of the target. For example, a width
                     // of 250 with a target of 100 gives 300, and a width of 300 stays at 300.
                     w = (int) ((double) targetWidth * Math.ceil((double) w / targetWidth));
                  }
                  int h = d.getIntrinsicHeight();
                  if (targetHeight > 0) {
                     h = (int) ((double) targetHeight * Math.ceil((double) h / targetHeight));
                  }
                  Bitmap b = TextDrawUtils.toBitmap(d, w, h);
                  if (b != null) {
                     // Si un convertisseur spécifique a été fourni
                     d = (converter != null) ? converter.convert(b) : new BitmapDrawable(AppContext.getInstance().getResources(), b);
                     if (d != null) {
                        DrawableCache.put(drawableKey, d);
                     }
                  }
               }
            }
            result = d;
         }
         return result;
      }
      return null;
   }

   /**
    * @return the imageCache
    */
   public final static ImageCache<Bitmap> getImageCache() {
      // The cache is created lazily, without synchronisation.
      if (imageCache == null) {
         imageCache = new ImageCache<Bitmap>() {
            /*
             * (Non Javadoc)
             * @see fr.pcsoft.wdjava.ui.image.ImageCache#createCache()
             */
            @SuppressWarnings("all")
            @Override
            protected BoundedCache<String, Bitmap> createCache() {
               // The LRU is bounded at 10 MiB, measured in bitmap bytes (row bytes times height).
               // A null value counts as 0.
               final int MAXMEMORY = 10 * 1024 * 1024;
               return new LruCache<String, Bitmap>(MAXMEMORY) {
                  @Override
                  protected int sizeOf(String key, Bitmap value) {
                     return value != null ? value.getRowBytes() * value.getHeight() : 0;
                  }
               };
            }
         };
      }
      return imageCache;
   }

   /**
    * On va chercher, si c'est possible, le meilleur fichier possible en fonction de la densité requise.
    *
    * @param fileName
    *           le nom du fichier
    * @param targetDpi
    *           le DPI souhaité
    * @return le {@link File} du fichier trouvé ou <code>null</code> si non trouvé
    */
   private static File findDpiFile(String fileName, int targetDpi) {
      // Préfixe du fichier
      final String dpiTag = "@dpi";
      /* Note:
       * @dpi1x: 160 dpi
       * @dpi1_5x: 240 dpi
       * @dpi2x: 320 dpi
       * @dpi3x: 480 dpi
       * @dpi4x: 640 dpi
       */
      String[] dpiSuffixe = { "@dpi160", "@dpi240", "@dpi320", "@dpi480", "@dpi640" };
      String[] dpiSuffixe2 = { "@dpi1x", "@dpi1_5x", "@dpi2x", "@dpi3x", "@dpi4x" };

      // Y a-t-il un suffixe d'échelle?
      int pos = fileName.indexOf(dpiTag);
      // Requires pos > 0, so a name that starts with "@dpi" is never treated as a scale variant.
      // The suffix must be followed by a '.', because the text between "@dpi" and the next dot is
      // taken as the suffix.
      if (pos > 0) {
         int end = fileName.indexOf('.', pos);
         if (end > 0) {
            // Largeurs des suffixes système
            boolean isDpiSufixe = false;
            boolean isDpiSufixe2 = false;
            // Récupérer le suffixe
            final String scaleSufixe = StringUtils.normalize(fileName.substring(pos, end));
            // Déterminer s'il s'agit d'un suffixe système connu
            for (String fil : dpiSuffixe) {
               if (scaleSufixe.equals(fil)) {
                  isDpiSufixe = true;
                  break;
               }
            }
            if (!isDpiSufixe) {
               for (String fil : dpiSuffixe2) {
                  if (scaleSufixe.equals(fil)) {
                     isDpiSufixe2 = true;
                     break;
                  }
               }
            }
            if ((isDpiSufixe) || (isDpiSufixe2)) {
               // The original suffix is removed and each candidate is inserted at the same
               // position. After each miss that candidate is deleted again, so the buffer always
               // returns to the suffix-free name.
               StringBuffer scaledFileName = new StringBuffer(fileName);
               // Retirer le suffixe d'origine
               scaledFileName.delete(pos, end);
               File f;
               int dpi = targetDpi;
               // Rechercher à partir de la densité cible en descendant jusqu'à la densité de base (160)
               while (dpi != 160) {
                  final String suffixe;
                  final int nextDpi;
                  switch (dpi) {
                  case 213:
                  case 240: // res-hdpi
                     // The first array is used when the name carried a numeric suffix ("@dpi240"),
                     // the second when it carried a multiplier suffix ("@dpi1_5x"). The same style
                     // is kept for every candidate.
                     suffixe = isDpiSufixe ? dpiSuffixe[1] : dpiSuffixe2[1];
                     nextDpi = 160;
                     break;
                  case 280:
                  case 320: // res-xhdpi
                     suffixe = isDpiSufixe ? dpiSuffixe[2] : dpiSuffixe2[2];
                     nextDpi = 240;
                     break;
                  case 400:
                  case 420:
                  case 480: // res-xxhdpi
                     suffixe = isDpiSufixe ? dpiSuffixe[3] : dpiSuffixe2[3];
                     nextDpi = 320;
                     break;
                  case 560:
                  case 640: // res-xxxhdpi
                     suffixe = isDpiSufixe ? dpiSuffixe[4] : dpiSuffixe2[4];
                     nextDpi = 480;
                     break;
                  default:
                     Logger.warning("DPI cible non reconnu.");
                     return null;
                  }
                  // A variant found here is decoded with inDensity left unchanged, unlike the
                  // plain-file path below, which defaults it to 160.
                  scaledFileName.insert(pos, suffixe);
                  f = FileUtils.toFile(scaledFileName.toString());
                  if (f.exists()) {
                     return f;
                  }
                  scaledFileName.delete(pos, suffixe.length() + pos);
                  dpi = nextDpi;
               }
               // res-mdpi
               scaledFileName.insert(pos, isDpiSufixe ? dpiSuffixe[0] : dpiSuffixe2[0]);
               f = FileUtils.toFile(scaledFileName.toString());
               if (f.exists()) {
                  return f;
               }
               return null;
            }
         }
      }
      return null;
   }

   /**
    * Lire la taille de l'image identifiée par la source indiquée.
    *
    * @param source
    *           le chemin de l'image dont est souhaitée la taille.
    * @param imageSize
    *           l'objet servant à stocker les données sur l'image.
    * @return <code>true</code> si la lecture a été possible, sinon <code>false</code>.
    */
   public static boolean readImageSize(Object source, ImageSize imageSize) {
      // The shared static bounds options are reused on every call, so their out fields are cleared
      // first. Concurrent calls share this object.
      BitmapFactory.Options options = boundsOptions;

      imageSize.reset();
      options.outMimeType = null;
      options.outWidth = 0;
      options.outHeight = 0;
      if (source instanceof byte[]) {
         byte[] buffer = (byte[]) source;
         BitmapFactory.decodeByteArray(buffer, 0, buffer.length, options);
      } else {
         String fic = source.toString();
         if (StringUtils.isNullOrEmpty(fic)) {
            return false;
         }
         int resId = ResourceManager.findResourceId(fic);
         if (resId > 0) {
            BitmapFactory.decodeResource(AppContext.getInstance().getResources(), resId, options);
         } else {
            // Rechercher s'il ne s'agit pas d'un fichier ayant un suffixe en fonction du DPI
            File f = findDpiFile(fic, UiConstants.getDensityDpi());
            if (f == null) {
               // Récupérer le pathname du fichier
               f = FileUtils.toFile(fic);
               if (!f.exists()) { // si le fichier n'existe pas?
                  imageSize.reset();
                  return false;
               }
               // This sets inDensity on the shared bounds options, and the value stays for every
               // later call.
               if (options.inDensity == 0) {
                  options.inDensity = 160;
               }
            }
            BitmapFactory.decodeFile(f.getPath(), options);
         }
      }
      // Returns true even when decoding found no image, leaving the size at 0x0. Use isValid to
      // tell whether a size was actually read.
      imageSize.setSize(options.outWidth, options.outHeight);
      return true;
   }

   /**
    * Charge une image en tenant compte du nombre de ligne et de colonne, ainsi que de la durée de l'animation.
    *
    * @param bitmap
    *           le bitmap
    * @param options
    *           les options de chargement
    * @return L'image chargée
    */
   private static Drawable toDrawable(Bitmap bitmap, LoadOptions options) {
      // A single frame gives a plain or rounded bitmap drawable. Any row or column count above 1
      // gives a frame animation. The rounded option is ignored for animations.
      return (options.rows <= 1) && (options.columns <= 1) ? // no animation?
            (options.rounded ? new RoundedBitmapDrawable(bitmap)
                             : new BitmapDrawable(AppContext.getInstance().getResources(), bitmap))
                                                           : createFrameAnimation(bitmap, options);
   }

   /**
    * Charger une image à partir d'un objet.
    *
    * @param o
    *           L'objet contenant l'image.
    * @param options
    *           les options de chargement de l'image.
    * @return l'image chargée ou <code>null</code> si impossible.
    */
   public static Drawable loadDrawableFromObject(WDObjet o, LoadOptions options) {
      String file;
      DrawingElement drawing = o.checkType(DrawingElement.class);
      if (drawing != null) {
         file = drawing.getCheminImage();
         if (StringUtils.isNullOrEmpty(file)) {
            ImagePainter peintre = drawing.getImagePeintre(4, false);
            return peintre != null ? toDrawable((Bitmap) peintre.getImage(), options) : null;
         }
         return loadDrawableFromPath(file, options);
      }
      // A binary memo is decoded from its bytes. Any other object is read as a path, which may be
      // empty and then yields null.
      return o.isMemoBinaire() ? loadDrawableFromBytes(o.getDonneeBinaire(), options)
                               : loadDrawableFromPath(o.getString(), options);
   }

   /**
    * Charger une image à partir de son chemin/URL en tenant compte du nombre de ligne et de colonne, ainsi que de la
    * durée de l'animation.
    *
    * @param fic
    *           Le chemin et le nom du fichier image.
    * @param options
    *           les options de chargement de l'image.
    * @return L'image chargée
    */
   public static Drawable loadDrawableFromPath(String fic, LoadOptions options) {
      if (StringUtils.isNullOrEmpty(fic)) {
         return null;
      }
      if (options == null) {
         options = getDefaultOptions();
      }
      // Préparer la clé unique identifiant l'image en cache
      String key;
      ImageCache<Bitmap> cache;
      if (options.useCache) {
         // With scaleToFit set, the key carries the requested target size, so loads for different
         // target sizes are cached apart. Keep this key in step with the one passed to
         // put further down.
         key = (options.scaleToFit) ? (fic + "|" + options.reqWidth + "x" + options.reqHeight) : fic;
         // Voir s'il est possible d'obtenir une image en cache
         cache = getImageCache();
         Bitmap b = cache.get(key, options.sampleFactor, options.rotation);
         if (b != null) {
            // A recycled cached bitmap is evicted and reloaded instead of being wrapped.
            if (!b.isRecycled()) {
               return toDrawable(b, options);
            }
            cache.remove(key, options.sampleFactor, options.rotation);
         }
      } else {
         key = null;
      }
      // Charger la valeur d'orientation si nécessaire
      if (options.applyExif) {
         int orientation = ExifReader.getOrientation(fic);
         if (orientation < 0) {
            // Ne gère pas l'orientation de l'image
            options.applyExif = false;
         } else {
            options.exifOrientation = orientation;
         }
      }

      // Récupérer les valeurs exif si demandé
      if (options.hasFlag(LoadOptions.FLAG_DECODE_PDF)) {
         options.exif = ExifReader.readExif(fic);
         if (options.exif == null) {
            // Effacer le drapeau
            options.setFlag(LoadOptions.FLAG_DECODE_PDF, false);
         }
      }
      try {
         // S'agit-il d'une image SVG?
         String extension = FileUtils.getExtension(fic, 8);
         boolean isSVG = extension.equalsIgnoreCase(".svg");
         if (isSVG) {
            Drawable svg = loadSvgDrawable(fic, options);
            if (svg != null) {
               return svg;
            }
         }

         Bitmap b = null;
         int resId = ResourceManager.findResourceId(fic);
         if (resId > 0) {
            Resources res = AppContext.getInstance().getResources();
            // A resource path containing '?' is returned as the resource's own drawable. An
            // animation is rewrapped only when FLAG_ANIMATED is set. Bypassing the bitmap path
            // also skips caching and postProcess.
            if (fic.indexOf('?') >= 0) {
               // Charger la ressource
               Drawable drawable = res.getDrawable(resId);
               if (drawable != null) {
                  if (options.hasFlag(LoadOptions.FLAG_ANIMATED)
                        && (drawable instanceof AnimationDrawable)) {
                     drawable = FrameAnimationDrawable.fromAnimation((AnimationDrawable) drawable,
                                                                   options.frameDuration,
                                                                   options.hasFlag(8),
                                                                   options.hasFlag(2),
                                                                   options.hasFlag(4));
                  }
                  return drawable;
               }
            } else {
               // Charger la ressource
               b = loadResource(res, resId, options);
            }
            // On n'a pas pu charger une image, voyons si s'agit d'un PDF ou d'un SVG
            if (b == null) {
               if (extension.equalsIgnoreCase(".pdf")) {
                  Drawable d = PdfPageDrawable.fromResource(resId);
                  if (d != null) {
                     return d;
                  }
               }
               // Ressource SVG?
               Drawable d = SvgImage.drawableFromResource(resId);
               // l'image existe-t-elle?
               return (d == null) ? PdfPageDrawable.fromResource(resId) : d;
            }
         }
         if (b == null) {
            // Charger l'image
            b = loadFromPath(fic, options, null);
         }

         if (b != null) {
            Drawable d = toDrawable(b, options);
            if (options.useCache) {
               // The bitmap is cached under the key built above. key is non-null here because
               // useCache was already checked.
               getImageCache().put(key, b, options.sampleFactor, options.rotation);
            }
            return d;
         }
         // A file that is not a bitmap is tried as SVG again, which also covers SVG content with a
         // different extension, and then as PDF.
         Drawable res = loadSvgDrawable(fic, options);
         return (res == null) ? PdfPageDrawable.fromPath(fic) : res;
      } catch (Exception e) {
         Logger.error("Echec du chargement de l'image " + fic, e);
      }
      return null;
   }

   /**
    * Charger un drawable depuis une image SVG.
    *
    * @param path
    *           le chemin de l'image
    * @param options
    *           les options de chargement
    * @return le drawable représentant le SVG.
    */
   private static Drawable loadSvgDrawable(String path, LoadOptions options) {
      SvgImage svgImage = SvgImage.load(path);
      if (svgImage != null) {
         // Animer l'image SVG?
         if ((options.rows > 1) || (options.columns > 1)) {
            // Calculer la taille de l'image SVG pour que chaque vignette tienne dans la taille requise
            RectF bounds = svgImage.getBounds((float) UiConstants.getDensityDpi());
            int width;
            int height;
            if (options.reqWidth > 0 && options.reqHeight > 0) {
               // Scales the SVG so that one cell fits the target, keeping the aspect ratio. For
               // example, with bounds of 400x200, 4 columns and 1 row, and a 50x50 target, each
               // cell is 100x200 and the ratio is min(0.5, 0.25) = 0.25, giving a 100x50 render.
               double ratio = Math.min((double) options.reqWidth / (bounds.width() / options.columns),
                                       (double) options.reqHeight / (bounds.height() / options.rows));
               width = (int) Math.round(bounds.width() * ratio);
               height = (int) Math.round(bounds.height() * ratio);
            } else {
               width = (int) bounds.width();
               height = (int) bounds.height();
            }
            return createFrameAnimation(SvgImage.render(svgImage, width, height), options);
         }
         // L'image doit-elle prendre comme taille, celle de son origine?
         Drawable d;
         if (options.hasFlag(LoadOptions.FLAG_FIT_SVG)) {
            d = svgImage.toDrawable(options.reqWidth, options.reqHeight);
         } else {
            d = new fr.pcsoft.wdjava.ui.image.svg.SvgDrawable(svgImage);
         }
         // Si l'image doit avoir les coins arrondis
         if (options.rounded) {
            // The SVG is rasterised at its own size before being rounded, so the result is no
            // longer vector.
            d = new RoundedBitmapDrawable(TextDrawUtils.toBitmap(d, -1, -1));
         }
         // retourner l'image SVG
         return d;
      }
      return null;
   }

   /**
    * Charger une image à partir d'une donnée binaire.
    *
    * @param imageData
    *           Une donnée binaire contenant l'image.
    * @param options
    *           les options de chargement de l'image.
    * @return L'image chargée ou <code>null</code> si impossible.
    */
   public static Drawable loadDrawableFromBytes(byte[] imageData, LoadOptions options) {
      // Charger la valeur d'orientation si nécessaire
      if (options.applyExif) {
         int orientation = ExifReader.getOrientation(imageData);
         if (orientation < 0) {
            // Ne gère pas l'orientation de l'image
            options.applyExif = false;
            orientation = 0;
         }
         options.exifOrientation = orientation;
      }

      // Récupérer les valeurs exif si demandé
      if (options.hasFlag(LoadOptions.FLAG_DECODE_PDF)) {
         options.exif = ExifReader.readExif(imageData);
         if (options.exif == null) {
            // Effacer le drapeau
            options.setFlag(LoadOptions.FLAG_DECODE_PDF, false);
         }
      }

      // Préparer la clé unique identifiant l'image en cache
      Bitmap b = null;
      String key;
      ImageCache<Bitmap> cache;
      // The cache key is the byte count, then '|' and the CRC32 of the data, plus '|' and
      // the requested target size when scaleToFit is set. For a 2048-byte buffer it reads "2048|<crc>".
      if (options.useCache) {
         CRC32 checksumCalculator = new CRC32();
         checksumCalculator.update(imageData);
         StringBuilder sb = new StringBuilder(imageData.length).append('|').
               append(checksumCalculator.getValue());
         if (options.scaleToFit) {
            sb.append('|').append(options.reqWidth).append('x').append(options.reqHeight);
         }
         key = sb.toString();
         // Voir s'il est possible d'obtenir une image en cache
         cache = getImageCache();
         b = cache.get(key, options.sampleFactor, options.rotation);
         if ((b != null) && b.isRecycled()) {
            cache.remove(key, options.sampleFactor, options.rotation);
            b = null;
         }
      } else {
         key = null;
      }
      if (b == null) {
         b = loadBytes(imageData, options);
         if ((b != null) && options.useCache && (key != null)) {
            getImageCache().put(key, b, options.sampleFactor, options.rotation);
         }
      }
      if (b != null) {
         return toDrawable(b, options);
      }
      // Data that cannot be decoded as a bitmap is tried as SVG, then as PDF.
      Drawable d = SvgImage.drawableFromBytes(imageData);
      return (d == null) ? PdfPageDrawable.fromBytes(imageData) : d;
   }

   /**
    * Retourne une copie du descriptif des options par défaut, à utiliser lors de chargement d'image si elle ne sont pas
    * clairement explicitées.
    * 
    * @return le descriptif des options par défaut.
    */
   public final static LoadOptions getDefaultOptions() {
      // Returns a copy each time, so callers can change their options without altering the shared
      // defaults.
      return defaultOptions.copy();
   }
}
