/*
 * Keeps a watermark image as the last child of a window's main view and loads that image from a
 * raw resource. ensureWatermarkVisible checks the last child in eight phases: present, an
 * ImageView, visible, holding a drawable, showing the cached bitmap, placed at the origin with the
 * image's size, and not the first field's view; phase 7 checks nothing. A failing check appends a
 * view from createWatermarkView; the first failure restarts all checks once, and a second throws
 * WatermarkException. loadWatermarkBitmap picks a resource by screen density and language, accepts
 * it only on a matching CRC and caches it statically.
 */
package fr.pcsoft.wdjava.express;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import fr.pcsoft.wdjava.core.application.AppContext;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.ChampWidget;
import fr.pcsoft.wdjava.ui.utils.UiConstants;
import fr.pcsoft.wdjava.ui.utils.BorderUtils;

import java.util.Locale;

public class Watermark extends WatermarkBase {
	/**
	 * Decoded bitmap shared by every window, kept once it has loaded.
	 */
	private static Bitmap watermarkBitmap = null;

	/**
	 * Generation id of the cached bitmap; phase 5 accepts only a view whose bitmap has this id,
	 * and it stays 0 until a load succeeds.
	 */
	private static int bitmapGenerationId = 0;

	public static final void ensureWatermarkVisible(WDFenetre fenetre) {
		ViewGroup parent = (ViewGroup) fenetre.getCompPrincipal();
		// createWatermarkView results are appended with addView, so the newest watermark becomes
		// this last child.
		View watermarkView = parent.getChildAt(parent.getChildCount() - 1);

		boolean retour = true;
		boolean stepOk = true;
		boolean recomputed = false;

		Drawable d = null;
		int wWidth = 0;
		int wHeight = 0;
		int phase = 1;

		// Each pass runs one phase; a false retour ends the loop unless the single restart below
		// applies.
		while (retour) {
			switch (phase) {
				case 1:
					retour = watermarkView != null;
					stepOk = retour;
					break;
				case 2: {
					retour = watermarkView instanceof ImageView;
					stepOk = retour;
					break;
				}

				case 3: {
					retour = watermarkView.getVisibility() == View.VISIBLE;
					stepOk = retour;
					break;
				}
				case 4: {
					d = ((ImageView) watermarkView).getDrawable();
					retour = d != null;
					if (d != null)
						{
						wWidth = d.getIntrinsicWidth();
						wHeight = d.getIntrinsicHeight();
					}
					stepOk = retour;
					break;
				}
				case 5: {
					retour = (d != null && d instanceof BitmapDrawable
							&& ((BitmapDrawable) d).getBitmap()
									.getGenerationId() == bitmapGenerationId);
					stepOk = retour;
					break;
				}
				case 6: {
					Rect r = new Rect();
					watermarkView.getHitRect(r);
					// The view must cover exactly (0, 0) to the drawable's intrinsic width and
					// height.
					retour = ((r.left == 0 && r.top == 0
							&& r.right == wWidth && r.bottom == wHeight));
					if (!retour) {
						// a misplaced view is only accepted while the window is not shown
						retour = !fenetre.estOuverteEtAffichee();
						// The view is laid out at the expected place even when the misplacement is
						// accepted.
						watermarkView.layout(0, 0, wWidth, wHeight);
						stepOk = retour;
					}
					break;
				}
				case 7: {
					retour = true;
					break;
				}
				case 8: {
					ChampWidget premierChamp = fenetre.getPremierChamp();
					// The check fails if the window's first field uses the watermark view itself
					// as its main view.
					retour = premierChamp == null
							|| premierChamp.getCompPrincipal() != watermarkView;
					stepOk = retour;
					break;
				}
			}

			// a failed check adds a fresh watermark view
			if (!stepOk) {
				watermarkView = createWatermarkView(fenetre);
				if (watermarkView != null) {
					parent.addView(watermarkView);
					stepOk = true;
				}
			}

			++phase;
			// after the first failure, all checks are run once more
			if (!retour && recomputed == false) {
				recomputed = !recomputed;
				retour = true;
				// With phase 0 no case matches on the next pass, which only increments phase to 1,
				// so the checks start again from the first.
				phase = 0;
			}
			if (phase > 8)
				break;
		}

		if (!retour) {
			throw new WatermarkException();
		}
	}

	public static final View createWatermarkView(final WDFenetre fenetre) {
		// The overrides keep the view visible and make alpha, tint, matrix, level, state and the
		// other image setters do nothing; setImageDrawable only takes the first drawable.
		ImageView imageV = new ImageView(fenetre.getActivite()) {
			@Override
			public void setVisibility(int visibility) {
				super.setVisibility(View.VISIBLE);
			}

			@Override
			public void setAlpha(float alpha) {
			}

			@Override
			public void setImageBitmap(Bitmap bm) {
			}

			@Override
			public void setImageLevel(int level) {
			}

			@Override
			public void setImageAlpha(int alpha) {
			}

			@Override
			public void setImageMatrix(Matrix m) {
			}

			@Override
			public void setImageResource(int resId) {
			}

			@Override
			public void setImageState(int[] state, boolean merge) {
			}

			@Override
			public void setImageURI(Uri uri) {
			}

			@Override
			public void setImageTintList(ColorStateList tint) {
			}

			@Override
			public void setImageTintMode(PorterDuff.Mode tintMode) {
			}

			@Override
			public void setImageDrawable(Drawable drawable) {
				if (getDrawable() == null) {
					super.setImageDrawable(drawable);
				}
			}

		};

		// Null when the resource is missing or fails its CRC, so the caller gets no view and the
		// failed check stands.
		Bitmap watermark = loadWatermarkBitmap();
		if (watermark == null)
			return null;

		imageV.setImageDrawable(new BitmapDrawable(AppContext.getInstance()
				.getResources(), watermarkBitmap));
		// The view is sized to the bitmap's pixel size, matching the placement test in phase 6.
		BorderUtils.setSize(imageV, watermark
				.getWidth(), watermark.getHeight());
		return imageV;
	}

	private static final Bitmap loadWatermarkBitmap() {
		Context activity;
		Resources resources;
		Bitmap bitmap = null;
		int idRessource;
		long crc = 0;
		long crcLangue = 0;
		String shortName = "";
		// Only a successful load fills the cache; after a failure the field stays null and the
		// next call tries again.
		if (watermarkBitmap == null) {
			activity = AppContext.getInstance().getContext();
			resources = activity.getResources();
			// Every locale other than one equal to Locale.FRENCH uses the "_en" resources.
			boolean isEnglish = !Messages.getCurrentLocale().equals(
					Locale.FRENCH);
			int densite = UiConstants.getDensity();
			// Density picks the name: below 240 "mark_1", 240 to 319 "mark_1_5", 320 to 479
			// "mark_2", exactly 480 "mark_3", above 480 "mark_4"; e.g. 320 with a non-French
			// locale gives "mark_2_en".
			if (densite >= 240) {
				if (densite >= 320) {
					if (densite >= 480) {
						if (densite > 480) {
							shortName = "mark_4";
							crcLangue = isEnglish ? 1351741358L : 3458119263L;
						} else {
							shortName = "mark_3";
							crcLangue = isEnglish ? 913337440L : 275649582L;
						}
					} else {
						shortName = "mark_2";
						crcLangue = isEnglish ? 2527977594L : 2295325880L;
					}
				} else {
					shortName = "mark_1_5";
					crcLangue = isEnglish ? 2158975343L : 2340642511L;
				}
			} else {
				shortName = "mark_1";
				crcLangue = isEnglish ? 3256406270L : 273914679L;
			}

			shortName += isEnglish ? "_en" : "_fr";

			crc = crcLangue;

			// getIdentifier gives 0 when no raw resource has that name, which skips decoding.
			idRessource = resources.getIdentifier(shortName, "raw",
					activity.getPackageName());
			if (idRessource > 0 && resource.ResourceManager.computeCrc(idRessource) == crc) {
				BitmapFactory.Options options = new BitmapFactory.Options();
				// inScaled set to false keeps the stored pixel size; the bitmap is then marked
				// with the screen density so drawing does not rescale it.
				options.inScaled = false;
				bitmap = BitmapFactory.decodeResource(resources,
						idRessource, options);
				if ((watermarkBitmap = bitmap) != null) {
					bitmap.setDensity(densite);
					// Saved for the phase 5 comparison in ensureWatermarkVisible.
					bitmapGenerationId = watermarkBitmap.getGenerationId();
				}
			}
		}

		return watermarkBitmap;
	}
}
