/*
 * Process-wide store of drawables keyed by image path plus an optional converter. It keeps each
 * drawable's ConstantState rather than the drawable, so every get builds a fresh drawable that
 * shares the loaded data. Access to the static map is synchronized, and entries are only ever
 * added.
 */
package fr.pcsoft.wdjava.ui.image.drawable;

import android.graphics.drawable.Drawable;

import fr.pcsoft.wdjava.core.application.AppContext;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/** Drawables made of an image (and the way it was converted), kept to be made again quickly. */
public final class DrawableCache
{
	private static final Map<DrawableCacheKey, Drawable.ConstantState> ETATS = new HashMap<>();

	private DrawableCache()
	{
	}

	/** An image's path and the converter it was made with (null: none). */
	public static final class DrawableCacheKey
	{
		private final String chemin;
		private final BitmapToDrawable convertisseur;

		DrawableCacheKey(String chemin, BitmapToDrawable convertisseur)
		{
			this.chemin = chemin;
			this.convertisseur = convertisseur;
		}

		@Override
		public boolean equals(Object o)
		{
			// chemin must not be null, since equals is called on it; converters are compared with
			// equals, which BitmapToDrawable does not override, so two keys match only with the
			// same converter object unless a subclass overrides it.
			return o instanceof DrawableCacheKey && chemin.equals(((DrawableCacheKey) o).chemin) && Objects.equals(convertisseur, ((DrawableCacheKey) o).convertisseur);
		}

		@Override
		public int hashCode()
		{
			return Objects.hash(chemin, convertisseur);
		}
	}

	public static DrawableCacheKey keyFor(String chemin)
	{
		return new DrawableCacheKey(chemin, null);
	}

	public static DrawableCacheKey keyForConverter(String chemin, BitmapToDrawable convertisseur)
	{
		return new DrawableCacheKey(chemin, convertisseur);
	}

	/** A new drawable like the one kept for the key, or null. */
	public static synchronized Drawable get(DrawableCacheKey cle)
	{
		Drawable.ConstantState etat = ETATS.get(cle);
		return etat == null ? null : etat.newDrawable(AppContext.getInstance().getResources());
	}

	public static synchronized void put(DrawableCacheKey cle, Drawable d)
	{
		// A drawable that gives no constant state cannot be rebuilt later, so it is not kept.
		Drawable.ConstantState etat = d.getConstantState();
		if (etat != null)
		{
			ETATS.put(cle, etat);
		}
	}
}
