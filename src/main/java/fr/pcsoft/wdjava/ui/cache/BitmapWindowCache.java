package fr.pcsoft.wdjava.ui.cache;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;

import fr.pcsoft.wdjava.core.utils.LoadTask;
import fr.pcsoft.wdjava.ui.champs.ChampWidget;
import fr.pcsoft.wdjava.ui.champs.image.ImageChamp;
import fr.pcsoft.wdjava.ui.image.ImageLoader.ImageTask;
import fr.pcsoft.wdjava.ui.image.ImageLoader.LoadImageTask;
import logging.Logger;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * Keeps one canvas per index in the window [firstIndex, lastIndex]; entries.get(0) matches
 * firstIndex, and both bounds are -1 when the window is empty.
 */
public class BitmapWindowCache
{
    /**
     * Entier fixant la première cellule du cache
     */
    private int firstIndex = -1;

    /**
     * Entier fixant la dernière cellule du cache
     */
    private int lastIndex = -1;

    /**
     * Liste des canvas contenu dans le cache d'images.
     */
    private ArrayList<CacheCanvas> entries = new ArrayList<BitmapWindowCache.CacheCanvas>(8);
    /**
     * File des canvas non utilisés par le cache.
     */
    private LinkedList<SoftReference<CacheCanvas>> pool = new LinkedList<SoftReference<CacheCanvas>>();
    /**
     * Canevas de modification actif.
     */
    private CacheCanvas activeCanvas = null;

    /**
     * Méthode permettant de récupérer une entrée du cache d'images.
     * <p>
     * Si le pool de cache d'images est disponible celui ci est utilisé.
     * </p>
     *
     * @return Le renderer du cache d'images
     */
    private final CacheCanvas obtainEntry()
    {
        CacheCanvas out = null;
        // Pooled canvases are held by soft references, so entries the collector cleared are
        // skipped until a live one turns up.
        if (pool != null && !pool.isEmpty())
        {
            SoftReference<CacheCanvas> ref;
            while ((ref = pool.poll()) != null)
            {
                out = ref.get();
                if (out != null)
                {
                    return out;
                }
            }
        }

        out = new CacheCanvas();

        return out;
    }

    /**
     * Méthode interne permettant de libérer une entrée de cache d'images
     *
     * @param canvas L'entrée de cache d'images
     */
    private final void releaseEntry(CacheCanvas canvas)
    {
        // With the pool disabled a released canvas loses its bitmap at once; otherwise it keeps
        // its bitmap for reuse, with only its content cleared.
        if (pool != null)
        {
            canvas.clearContent();
            pool.add(new SoftReference<CacheCanvas>(canvas));
        }
        else
        {
            canvas.recycleBitmap();
        }
    }

    /**
     * Méthode permettant de récupérer l'index du canevas spécifié.
     *
     * @param canvas Le canevas
     * @return La position du canevas dans le cache ou -1 si le canvas n'est pas contenu dans le cache
     */
    public final int indexOfEntry(CacheCanvas canvas)
    {
        int pos = entries.indexOf(canvas);
        // Converts the list position back to a window index, e.g. position 2 with firstIndex 10
        // gives 10 + 2 = 12.
        return (pos >= 0 ? pos + firstIndex : -1);
    }

    /**
     * Méthode permettant de récupérer le canevas de l'image spécifiée.
     *
     * @param index La position de l'image souhaitée
     * @return Le canevas de l'image ou <code>null</code> si l'image n'est pas contenu dans le cache
     */
    public final CacheCanvas getEntry(int index)
    {
        index = index - firstIndex;
        if (index < 0 || index >= entries.size())
        {
            return null;
        }

        return entries.get(index);
    }

    /**
     * Méthode permettant de nettoyer le cache d'images.
     * <p>
     * Tous les canevas sont invalidés puis effacés du cache
     * </p>
     */
    public final void clear()
    {
        firstIndex = lastIndex = -1;
        if (entries != null)
        {
            for (CacheCanvas canvas : entries)
            {
                if (canvas != null)
                {
                    canvas.recycleBitmap();
                }
            }
            entries.clear();
        }

        recyclePool();
    }

    /**
     * Méthode permettant de rafraichir une plage de cellule du cache, le rafraichissement
     * consistant à invalider le contenu des cellules.
     *
     * @param startIndex Indice de la première image à mettre à jour
     * @param endIndex   Indice de la dernière image à mettre à jour
     */
    public final void refreshRange(int startIndex, int endIndex)
    {
        if (entries == null || entries.isEmpty())
        {
            return;
        }

        // The requested range is clamped to the cached window, e.g. range 5..20 with firstIndex 10
        // and 4 entries clears positions 0..3.
        int firstPos = Math.max(0, startIndex - firstIndex);
        int lastPos = Math.min(entries.size() - 1, endIndex - firstIndex);
        CacheCanvas canvas = null;
        while (firstPos <= lastPos)
        {
            canvas = entries.get(firstPos);
            if (canvas != null)
            {
                canvas.clearContent();
            }
            firstPos++;
        }
    }

    /**
     * Interface permettant la réception d'évènement sur le traitement d'images du cache d'images
     */
    public interface IndexCallback
    {
        /**
         * Méthode appelée lorsque une image a été chargée.
         *
         * @param index Indice du canvas chargé au sein du cache.
         */
        public void onIndexLoaded(int index);
    }

    /*********************************************************************************************************************
     * CLASSE C_Canevas																					 *
     *********************************************************************************************************************/

    /**
     * Classe gérant les canevas du cache d'images
     *
     * @see Canvas
     */
    public class CacheCanvas extends Canvas
    {
        /**
         * Booléen indiquant si le contenu du canevas est valide
         */
        private boolean contentValid = false;
        /**
         * Bitmap associé au canevas
         */
        private Bitmap bitmap = null;

        // CONTENU DE LA CELLULE

        /**
         * Images chargées pour la cellule, indexées par nom de champ
         */
        private HashMap<String, Drawable> images = null;

        /**
         * Taches actuellement actives pour l'affichage des images de la cellule
         */
        private LinkedList<AsyncTask> tasks = null;

        /**
         * Indique si un clip réduit est appliqué au canevas
         */
        private boolean clipped = false;

        private final void applyClip(int left, int top, int right, int bottom)
        {
            // A clip covering the whole canvas resets the clip instead of adding an intersection.
            if (left <= 0 && right >= getWidth() && top <= 0 && bottom >= getHeight())
            {
                resetClip();
            }
            else
            {
                // INTERSECT can only shrink the clip, so the clip is taken back to the whole
                // canvas first, then reduced in a saved state that resetClip restores.
                resetClip();
                save();
                clipRect(left, top, right, bottom, Region.Op.INTERSECT);
                clipped = true;
            }
        }

        private final void addTask(AsyncTask task)
        {
            if (tasks == null)
            {
                tasks = new LinkedList<AsyncTask>();
            }
            tasks.add(task);
        }

        private final void removeTask(AsyncTask task)
        {
            if (tasks != null)
            {
                tasks.remove(task);
            }
        }

        private final void resetClip()
        {
            if (clipped)
            {
                restore();
                clipped = false;
            }
        }

        /**
         * Méthode permettant de récupérer la bitmap associé au canevas.
         *
         * @return La bitmap associé au canevas
         */
        public final Bitmap getBitmap()
        {
            return bitmap;
        }

        /**
         * Méthode permettant de redimensionner le canvas.
         * <p>
         * La bitmap est réutilisée si elle a déjà la taille demandée, sinon elle est recréée.
         * </p>
         *
         * @param newWidth  La nouvelle largeur du canvas
         * @param newHeight La nouvelle hauteur du canvas
         */
        public final void resize(final int newWidth, final int newHeight)
        {
            contentValid = false;
            // The saved clip is given back before the bitmap is wiped or replaced (a new bitmap
            // resets the canvas' saved states).
            resetClip();

            // A bitmap of the same size is wiped and reused; otherwise it is recycled and
            // recreated, and a zero or negative size leaves the canvas without one.
            if (bitmap != null && bitmap.getWidth() == newWidth && bitmap.getHeight() == newHeight)
            {
                drawColor(0, PorterDuff.Mode.CLEAR);
            }
            else
            {
                if (bitmap != null)
                {
                    bitmap.recycle();
                    bitmap = null;
                }

                if (newWidth > 0 && newHeight > 0)
                {
                    LoadTask<Bitmap> task = new LoadTask<Bitmap>()
                    {
                        @Override
                        public Bitmap call() throws Exception
                        {
                            return Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
                        }

                    };

                    task.run();
                    try
                    {
                        bitmap = task.getResult();
                        setBitmap(bitmap);
                    }
                    catch (Exception e)
                    {
                        Logger.error("Impossible de créer la bitmap.", e);
                    }
                }
            }

            // The resized canvas becomes active until drawView finishes with it.
            BitmapWindowCache.this.activeCanvas = this;
        }

        /**
         * Méthode permettant d'effacer la zone spécifiée du canevas.
         *
         * @param clipRect La zone à effacer, qui reçoit en retour les bornes du clip précédent
         */
        final void drawClipped(Rect clipRect)
        {
            if (bitmap == null || bitmap.isRecycled())
            {
                return;
            }

            int left = clipRect.left, top = clipRect.top, right = clipRect.right, bottom = clipRect.bottom;

            // clipRect receives the previous clip bounds so the clip can be put back after
            // erasing.
            this.getClipBounds(clipRect);
            this.applyClip(left, top, right, bottom);
            this.drawColor(0, PorterDuff.Mode.CLEAR);
            this.applyClip(clipRect.left, clipRect.top, clipRect.right, clipRect.bottom);
        }

        /**
         * Méthode permettant de dessiner un contrôle sur le canvas.
         *
         * @param view Le view à dessiner
         */
        public final void drawView(View view)
        {
            if (bitmap != null && !bitmap.isRecycled())
            {
                view.draw(this);
                contentValid = true;
                resetClip();
            }

            // Cleared even when nothing was drawn, so a failed draw does not leave the canvas
            // active.
            BitmapWindowCache.this.activeCanvas = null;

        }

        /**
         * Méthode permettant de charger une image dans le cache
         *
         * @param task     La tache de chargement de l'image
         * @param image    Le champ image concerné
         * @param callback Le callback appelé une fois l'image chargée
         */
        public void loadImage(ImageTask task, final ImageChamp image, final IndexCallback callback)
        {
            LoadImageTask imageTask = new LoadImageTask(task)
            {
                @Override
                protected void addProgressBar(ProgressBar view)
                {
                }

                @Override
                protected void updateProgressBar(ProgressBar progressBar)
                {
                }

                @Override
                protected void onPostExecute(Drawable result)
                {
                    super.onPostExecute(result);
                    // A cancelled task or a released image field stores nothing.
                    if (isCancelled() || image.isReleased())
                    {
                        return;
                    }

                    // On ajoute le drawable construit.
                    if (images == null)
                    {
                        images = new HashMap<String, Drawable>(2);
                    }
                    images.put(((ChampWidget) image).getName(), result);
                    contentValid = false;
                    // The callback fires only if this canvas is still inside the window; a canvas
                    // already back in the pool gives -1.
                    int index = getOuter().indexOfEntry(CacheCanvas.this);
                    if (index >= 0)
                    {
                        if (callback != null)
                        {
                            callback.onIndexLoaded(index);
                        }
                    }
                }

                @Override
                protected void release()
                {
                    super.release();
                    removeTask(this);
                }

            };
            addTask(imageTask);
            imageTask.executeWithProgress(false);
        }

        public boolean isLoaded(ImageChamp image)
        {
            if (images != null)
            {
                return (images.containsKey(((ChampWidget) image).getName()));
            }
            return false;
        }

        public Drawable removeImage(ImageChamp image)
        {
            if (images != null)
            {
                // Tant que des chargements sont en cours, l'image est conservée dans le cache.
                return (tasks != null && !tasks.isEmpty() ? images.get(((ChampWidget) image).getName()) : images.remove(((ChampWidget) image).getName()));
            }
            return null;
        }

        /**
         * Méthode permettant de nettoyer le contenu du canvas
         */
        public final void clearContent()
        {
            contentValid = false;
            resetClip();
            if (images != null)
            {
                images.clear();
            }
            if (tasks != null)
            {
                // Tasks are cancelled, interrupting if running, and the list is emptied, so their
                // later results are ignored.
                for (AsyncTask task : tasks)
                {
                    if (!task.isCancelled())
                    {
                        task.cancel(true);
                    }
                }
                tasks.clear();
            }
        }

        /**
         * Méthode permettant d'invalider une partie du canvas
         *
         * @param invalidRect La zone à invalider
         */
        public final void invalidateRect(Rect invalidRect)
        {
            if (bitmap != null && !bitmap.isRecycled())
            {
                contentValid = false;
                applyClip(invalidRect.left, invalidRect.top, invalidRect.right, invalidRect.bottom);
            }
        }

        public final boolean isValid()
        {
            return (contentValid && bitmap != null && !bitmap.isRecycled());
        }

        public final void recycleBitmap()
        {
            clearContent();

            if (bitmap != null)
            {
                bitmap.recycle();
                bitmap = null;
            }
        }

        final BitmapWindowCache getOuter()
        {
            return BitmapWindowCache.this;
        }
    }

    public final void releaseAll()
    {
        // After this the cache cannot be used again, since entries and pool are null.
        clear();
        entries = null;
        pool = null;
    }

    public final void invalidateEntry(int index)
    {
        if (index < firstIndex || index > lastIndex)
        {
            return;
        }

        CacheCanvas canvas = getEntry(index);
        if (canvas != null)
        {
            canvas.clearContent();
        }
    }

    public final void invalidateAll()
    {
        if (entries != null && !entries.isEmpty())
        {
            for (CacheCanvas canvas : entries)
            {
                if (canvas != null)
                {
                    canvas.clearContent();
                }
            }
        }
    }

    public final boolean hasActiveCanvas()
    {
        return activeCanvas != null;
    }

    public final CacheCanvas getActiveCanvas()
    {
        return activeCanvas;
    }

    /**
     * An insertion at or before the first cached index shifts the window by one; one inside the
     * window moves the last canvas, cleared, into the new slot.
     */
    public final void onItemInserted(int index){
        if (index > lastIndex) {
            return;
        }

        if (index <= firstIndex)
        {
            ++firstIndex;
            ++lastIndex;
        }
        else if (entries != null)
        {
            index -= firstIndex;
            int count = entries.size();
            if (index < 0 || index >= count)
            {
                // On conserve le contenu.
                return;
            }

            // The canvas is discarded if null, which then shortens the list by one.
            CacheCanvas canvas = entries.remove(count - 1);
            if (canvas != null)
            {
                canvas.clearContent();
                entries.add(index, canvas);
            }
        }
    }
    /**
     * A removal before the window shifts it down; one inside releases that canvas and shrinks the
     * window at its end.
     */
    public final void onItemRemoved(int index){
        if (index > lastIndex) {
            return;
        }

        if (index < firstIndex)
        {
            --firstIndex;
            --lastIndex;
        }
        else if (entries != null)
        {
            index -= firstIndex;
            if (index < 0 || index >= (entries.size()))
            {
                // On conserve le contenu.
                return;
            }

            // On libère la cellule supprimée.
            CacheCanvas canvas = entries.remove(index);
            if (canvas != null)
            {
                releaseEntry(canvas);
            }
            --lastIndex;
        }

    }


    public final boolean hasPool()
    {
        return pool != null;
    }

    public final void disablePool()
    {
        recyclePool();
        pool = null;
    }

    public final void recyclePool(){
        if(pool != null){
            for (SoftReference<CacheCanvas> ref : pool)
            {
                CacheCanvas canvas = ref != null ? ref.get() : null;
                if (canvas != null)
                {
                    canvas.recycleBitmap();
                }
            }
            pool.clear();
        }
    }

    public final void setWindow(int firstIndex,int lastIndex){
        boolean sync = true;
        // Overlapping windows keep their shared canvases, trimming or adding canvases at either
        // end.
        if (lastIndex >= this.firstIndex && firstIndex <= this.lastIndex)
        {
            if (this.firstIndex < firstIndex)
            {
                int count = firstIndex - this.firstIndex;
                // The count is capped at the list size so a large jump does not remove past the
                // end.
                count = Math.min(count, entries.size());
                for (int i = 0; i < count; ++i)
                {
                    CacheCanvas canvas = entries.remove(0);
                    if (canvas != null)
                    {
                        releaseEntry(canvas);
                    }
                }

            }
            else if (this.firstIndex > firstIndex)
            {
                for (int i = firstIndex; i < this.firstIndex; ++i)
                {
                    entries.add(0, obtainEntry());
                }
            }
            if (this.lastIndex > lastIndex)
            {
                int total = entries.size();
                int count = this.lastIndex - lastIndex;
                count = Math.min(count, total);
                total = total - 1;
                for (int i = 0; i < count; ++i)
                {
                    CacheCanvas canvas = entries.remove(total);
                    if (canvas != null)
                    {
                        releaseEntry(canvas);
                    }
                    --total;
                }
            }
            else if (this.lastIndex < lastIndex)
            {
                for (int i = this.lastIndex; i < lastIndex; ++i)
                {
                    entries.add(obtainEntry());
                }
            }

            sync = false;
        }

        // With no overlap the canvases are reused in place with their content cleared, and the
        // list is trimmed or filled to the new size.
        if (sync){
            // On nettoie les images résiduelles
            int size = Math.max(0, lastIndex - firstIndex) + 1;
            while (entries.size() > size)
            {
                CacheCanvas canvas = entries.remove(0);
                if (canvas != null)
                {
                    canvas.recycleBitmap();
                }
            }

            // Nettoyage du contenu des canvas conservés
            for (CacheCanvas canvas : entries)
            {
                if (canvas != null)
                {
                    canvas.clearContent();
                }
            }

            if (entries.size() < size)
            {
                // On (re) créé le cache.
                while (entries.add(obtainEntry()) && entries.size() < size);
            }

            recyclePool();

        }

        this.firstIndex = firstIndex;
        this.lastIndex = lastIndex;

    }

}
