/*
 * Shows an error icon on or beside a field and opens a popup with the error message when the icon
 * is touched. setMessage stores the message and, if the field is visible, posts an update on the
 * UI handler. The update attaches the ImageView to the parent of the field's container and places
 * it with computePosition. The class listens to the field: moves and resizes post the update again
 * while the icon shows, and visibility changes hide the icon or bring it back through
 * visibleRequested. setIconIndex or loadSprite must set the sprite before the first update,
 * because computePosition reads its scale.
 */
package fr.pcsoft.wdjava.ui.popup;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import fr.pcsoft.wdjava.R;
import assertion.Logger;
import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.thread.ThreadUtils;
import fr.pcsoft.wdjava.ui.champs.combo.WDCombo;
import fr.pcsoft.wdjava.ui.champs.ChampListener;
import fr.pcsoft.wdjava.ui.champs.CompositeChamp;
import fr.pcsoft.wdjava.ui.champs.WDAbsoluteLayout;
import fr.pcsoft.wdjava.ui.champs.ObservableChamp;
import fr.pcsoft.wdjava.ui.champs.ChampWidget;
import fr.pcsoft.wdjava.ui.champs.saisie.ChampSaisieBase;
import fr.pcsoft.wdjava.ui.image.drawable.SpriteDrawable;
import fr.pcsoft.wdjava.ui.utils.WDGraphicObjects;
import fr.pcsoft.wdjava.ui.utils.UiConstants;

public class ChampErrorIndicator implements ChampListener {
    /**
     * Placement codes stored by setPosition and read by computePosition. AUTO and most INSIDE
     * codes share one placement, and codes with no case in computePosition leave the icon at the
     * origin.
     */
    public static final int POSITION_AUTO = 0;
    public static final int POSITION_ABOVE = 1;
    public static final int POSITION_LEFT = 2;
    public static final int POSITION_LEFT_CENTER = 3;
    public static final int POSITION_LEFT_BOTTOM = 4;
    public static final int POSITION_BELOW_DEFAULT = 5;
    public static final int POSITION_ABOVE_RIGHT = 6;
    public static final int POSITION_RIGHT = 7;
    public static final int POSITION_RIGHT_CENTER = 8;
    public static final int POSITION_RIGHT_BOTTOM = 9;
    public static final int POSITION_BELOW_RIGHT = 10;
    public static final int POSITION_INSIDE_TOP_CENTER = 11;
    public static final int POSITION_INSIDE_TOP_LEFT = 12;
    public static final int POSITION_INSIDE_TOP_RIGHT = 13;
    public static final int POSITION_INSIDE_BOTTOM_LEFT = 14;
    public static final int POSITION_INSIDE_BOTTOM_RIGHT = 15;
    public static final int POSITION_INSIDE_CENTER = 16;
    public static final int POSITION_ABOVE_CENTER = 17;
    public static final int POSITION_BELOW_CENTER = 18;
    public static final int POSITION_INSIDE_LEFT = 19;
    public static final int POSITION_INSIDE_RIGHT = 20;
    public static final int POSITION_INSIDE_CENTER_LEFT = 21;
    public static final int POSITION_INSIDE_CENTER_RIGHT = 22;
    public static final int POSITION_INSIDE_BOTTOM_CENTER = 23;

    /**
     * One decoded sprite sheet, shared by every indicator and filled by the first loadIcon call.
     */
    private static Bitmap cachedBitmap;
    private static final int ICON_SIZE_DP = 24;
    /**
     * Gap added as-is to pixel coordinates between the icon and the edge it is placed against.
     */
    private static final int ARROW_OFFSET_DP = UiConstants.INDICATOR_MARGIN;

    private SpriteDrawable icon;
    private String message;
    private View anchorView;
    private final ChampWidget champ;
    private ImageView indicatorView;
    /**
     * Side of one sprite cell in bitmap pixels, set by loadSprite; computePosition multiplies it
     * by the sprite's scale to get the drawn size.
     */
    private int iconSizePx;
    /**
     * Placement used when setPosition is never called.
     */
    private int position = POSITION_INSIDE_CENTER_LEFT;
    /**
     * Message popup; showMessagePopup rebuilds it on each call and hide dismisses it.
     */
    private PopupMenu popup;
    /**
     * Update posted on the UI handler. It is non-null only while a post is queued, so
     * scheduleUpdate can reuse it and hide can cancel it.
     */
    private Runnable updateTask = null;
    /**
     * Set when display was requested, and set again after a hide caused by the field disappearing,
     * so onVisibilityChanged knows to show the icon again.
     */
    private boolean visibleRequested = false;

    public ChampErrorIndicator(ChampWidget champ) {
        this.champ = champ;
        this.anchorView = champ.getCompConteneur();

        // The icon view is created here but stays detached until the first update adds it beside
        // the container.
        this.indicatorView = new ImageView(anchorView.getContext());

        // Registers for position, size and visibility callbacks; release unregisters.
        champ.addChampListener(this);
    }

    /**
     * Decodes the sprite sheet once under the class lock, then returns that same Bitmap whatever
     * Resources later calls pass.
     */
    public static synchronized Bitmap loadIcon(Resources res) {
        if (cachedBitmap == null) {
            final int resId = R.drawable.wm_planche_picto_saisie_invalide;
            final BitmapFactory.Options options = new BitmapFactory.Options();

            // Empêche la mise à l'échelle de la bitmap au chargement
            options.inScaled = false;

            // With scaling off, the bitmap keeps the pixel size stored in the resource, and
            // loadSprite derives the cell size from the bitmap's own density.
            cachedBitmap = BitmapFactory.decodeResource(res, resId, options);
        }
        return cachedBitmap;
    }

    /**
     * Each call dismisses the previous popup and builds a new one, so showing it again after a
     * move also picks up the current message and theme.
     */
    private void showMessagePopup() {
        if (this.popup != null) {
            this.popup.dismiss();
        }
        // A null or empty message leaves no popup open, because the old one was already dismissed
        // above.
        if (StringUtils.isNullOrEmpty(this.message)) {
            return;
        }

        final Context context = this.indicatorView.getContext();
        this.popup = new PopupMenu(context, PopupMenu.Orientation.HORIZONTAL, true);

        // On inverse la couleur du fond et de la bordure du popup en fonction du mode sombre.
        int appThemeMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        // In night mode the fill is dark grey with a grey border; in any other mode the two
        // colours swap.
        int tintColor = Color.DKGRAY;
        int borderColor = Color.GRAY;
        if (appThemeMode != Configuration.UI_MODE_NIGHT_YES) {
            tintColor = Color.GRAY;
            borderColor = Color.DKGRAY;
        }
        this.popup.setTintColor(tintColor);
        this.popup.setBorderColor(borderColor);

        // A single text-only item. No item click listener is set, so touching it only dismisses
        // the popup.
        PopupMenu.MenuItem menuItem = new PopupMenu.MenuItem(0, this.message, null);
        this.popup.addItemStyled(context, menuItem, 16, 0xFFFFFFFF);

        int[] viewLocation = new int[2];
        this.indicatorView.getLocationInWindow(viewLocation);

        // The anchor rectangle is the icon's bounds in window coordinates.
        WDGraphicObjects.Rect itemRect = new WDGraphicObjects.Rect(viewLocation[0], viewLocation[1], viewLocation[0] + this.indicatorView.getWidth(), viewLocation[1] + this.indicatorView.getHeight());
        // An hAlign of half the icon width points the arrow at the icon's centre. A plusHeight of
        // -1 lets only the free space above versus below pick the side, and true selects the
        // styled arrow background.
        this.popup.showAnchoredStyled(this.anchorView, itemRect, this.indicatorView.getWidth() / 2, -1, true);
    }

    /**
     * Returns the icon's top-left corner in the coordinates of the container's parent.
     * anchorView.getX()/getY() are relative to that parent, and updatePopupPosition adds the icon
     * to it. size is the drawn side: iconSizePx 72 at scale 1 gives 72.
     */
    private Point computePosition() {
        final Point pos = new Point();

        int x = (int) this.anchorView.getX();
        int y = (int) this.anchorView.getY();
        int size = (int) (this.iconSizePx * this.icon.getScale());

        switch (this.position) {
            case POSITION_AUTO:
            case POSITION_INSIDE_TOP_CENTER:
            case POSITION_INSIDE_TOP_LEFT:
            case POSITION_INSIDE_TOP_RIGHT:
            case POSITION_INSIDE_BOTTOM_LEFT:
            case POSITION_INSIDE_BOTTOM_RIGHT:
            case POSITION_INSIDE_CENTER:
            case POSITION_INSIDE_LEFT:
            case POSITION_INSIDE_RIGHT:
            // All these codes put the icon at the right end inside the field; the field's type
            // decides the exact spot.
            case POSITION_INSIDE_CENTER_LEFT: {
                final ChampSaisieBase saisie = this.champ.checkType(ChampSaisieBase.class);
                final CompositeChamp combo = this.champ.checkType(WDCombo.class);
                // Single-line example: container at (100, 200), entry view at (0, 40) sized
                // 400×80, no action button, size 72 and margin m. Then x = 100+0+400-72-0-m =
                // 428-m and y = 200+80/2+40-72/2 = 244, which centres the icon vertically in the
                // entry.
                if (saisie != null) {
                    // A droite de la zone de saisie, avant le bouton d'action éventuel
                    final int multiLineY = (int) (y + this.champ.getCompPrincipal().getY() + ARROW_OFFSET_DP);
                    final View comp = saisie.getCompPrincipal();
                    final Drawable actionButton = saisie.getActionButtonDrawable();
                    int actionButtonWidth;
                    // The width comes from the drawable's bounds, so a drawable whose bounds are
                    // still empty counts as zero.
                    if (actionButton != null) {
                        final Rect bounds = actionButton.getBounds();
                        actionButtonWidth = bounds.right - bounds.left;
                    } else {
                        actionButtonWidth = 0;
                    }
                    final int iconY = !saisie.isChampSaisieMultiLigne()
                            ? (int) (y + comp.getHeight() / 2 + comp.getY() - size / 2) : multiLineY;
                    pos.set(x + (int) comp.getX() + comp.getWidth() - size - actionButtonWidth - ARROW_OFFSET_DP, iconY);
                    // Returns directly; the combo and fallback branches break out to the shared
                    // pos.set below.
                    return pos;
                }
                if (combo != null) {
                    // A droite de la partie editText de la combo, avant son bouton
                    final View comp = combo.getCompPrincipal();
                    x = x + (int) comp.getX() + comp.getWidth() - size - WDCombo.DROP_DOWN_BUTTON_WIDTH - ARROW_OFFSET_DP;
                    y = (int) (y + comp.getHeight() / 2 + comp.getY() - size / 2);
                    break;
                }
                // Any other field type: right edge of the container, centred vertically, then
                // shifted down by the margin.
                x = x + anchorView.getWidth() - size - ARROW_OFFSET_DP;
                y = y + anchorView.getHeight() / 2 - size / 2 + ARROW_OFFSET_DP;
                break;
            }
            // Outside placements put the icon past one edge with the margin as the gap. Cases that
            // set only one coordinate keep the container's top or left for the other.
            case POSITION_ABOVE:
                y = -size + y - ARROW_OFFSET_DP;
                break;
            case POSITION_LEFT:
                x = x - size - ARROW_OFFSET_DP;
                break;
            case POSITION_LEFT_CENTER:
                x = x - size - ARROW_OFFSET_DP;
                // Centres on the main component rather than on the whole container.
                y = (int) (y + this.champ.getCompPrincipal().getY() + this.champ.getCompPrincipal().getHeight() / 2 - size / 2);
                break;
            case POSITION_LEFT_BOTTOM:
                x = x - size - ARROW_OFFSET_DP;
                y = y - size + anchorView.getHeight();
                break;
            case POSITION_BELOW_DEFAULT:
                y = y + anchorView.getHeight() + ARROW_OFFSET_DP;
                break;
            case POSITION_ABOVE_RIGHT:
                x = x + anchorView.getWidth() - size;
                y = -size + y - ARROW_OFFSET_DP;
                break;
            case POSITION_RIGHT:
                x = x + anchorView.getWidth() + ARROW_OFFSET_DP;
                break;
            case POSITION_RIGHT_CENTER:
                x = x + anchorView.getWidth() + ARROW_OFFSET_DP;
                y = (int) (y + this.champ.getCompPrincipal().getY() + this.champ.getCompPrincipal().getHeight() / 2 - size / 2);
                break;
            case POSITION_RIGHT_BOTTOM:
                x = x + anchorView.getWidth() + ARROW_OFFSET_DP;
                y = y - size + anchorView.getHeight();
                break;
            case POSITION_BELOW_RIGHT:
                x = x + anchorView.getWidth() - size;
                y = y + anchorView.getHeight() + ARROW_OFFSET_DP;
                break;
            case POSITION_ABOVE_CENTER:
                x = x + anchorView.getWidth() / 2 - size / 2;
                y = -size + y - ARROW_OFFSET_DP;
                break;
            case POSITION_BELOW_CENTER:
                x = x + anchorView.getWidth() / 2 - size / 2;
                y = y + anchorView.getHeight() + ARROW_OFFSET_DP;
                break;
            // Codes with no case, such as POSITION_INSIDE_CENTER_RIGHT and
            // POSITION_INSIDE_BOTTOM_CENTER, return (0, 0).
            default:
                return pos;
        }

        pos.set(x, y);
        return pos;
    }

    /**
     * Runs on the UI handler through scheduleUpdate. The first call attaches the icon, and later
     * calls only move it.
     */
    private void updatePopupPosition() {
        final ViewGroup indicatorParent = (ViewGroup) indicatorView.getParent();
        if (indicatorParent == null) {
            final ViewGroup parent = (ViewGroup) this.champ.getCompConteneur().getParent();
            // The icon is added only when the parent is a WDAbsoluteLayout, matching the
            // WDAbsoluteLayout.LayoutParams set below; visibility is set either way.
            Logger.assertInstance(parent, WDAbsoluteLayout.class, "La vue parente n'est pas un WDAbsoluteLayout.");
            if (parent instanceof WDAbsoluteLayout) {
                final WDAbsoluteLayout myParent = (WDAbsoluteLayout) parent;
                myParent.addView(this.indicatorView);
            }
            this.indicatorView.setVisibility(View.VISIBLE);
        }
        final Point point = computePosition();
        this.indicatorView.setLayoutParams(new WDAbsoluteLayout.LayoutParams(point.x, point.y, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // An open message popup is rebuilt so that its arrow follows the moved icon.
        if (this.popup != null && this.popup.isShowing()) {
            showMessagePopup();
        }
    }

    /**
     * Coalesces requests: a pending post is removed and the same Runnable is posted again, so
     * several moves before the handler runs give one update.
     */
    private void scheduleUpdate() {
        final Handler handler = ThreadUtils.getHandler();
        if (updateTask != null) {
            handler.removeCallbacks(updateTask);
        } else {
            updateTask = new Runnable() {
                @Override
                public void run() {
                    // The field may have been released between the post and the run.
                    if (champ.isReleased()) {
                        return;
                    }
                    updatePopupPosition();
                    // Cleared after the run, so the next request builds a fresh Runnable and hide
                    // has nothing to cancel.
                    updateTask = null;
                }
            };
        }
        handler.post(updateTask);
    }

    /**
     * The index is 1-based: index 1 selects cell 0 of the sheet. The new sprite replaces the image
     * shown.
     */
    public final void setIconIndex(int value) {
        value--;
        loadSprite(value, ICON_SIZE_DP);

        this.indicatorView.setImageDrawable(this.icon);
    }

    /**
     * Cuts one square cell out of the shared sprite sheet, with cells numbered row by row from 0.
     */
    public void loadSprite(int value, int iconSizeDp) {
        final Bitmap bitmap = loadIcon(indicatorView.getResources());

        // For example, a bitmap density of 480 gives 24 × 480/160 = 72 px cells.
        this.iconSizePx = (int) (iconSizeDp * ((float) bitmap.getDensity() / DisplayMetrics.DENSITY_DEFAULT));

        // With a 288 px wide sheet this gives 4 columns, so value 5 maps to column 1, row 1 and
        // source rectangle (72, 72, 144, 144).
        final int totalSpriteColumn = bitmap.getWidth() / this.iconSizePx;
        final int spriteColumn = value % totalSpriteColumn;
        final int spriteRow = value / totalSpriteColumn;

        this.icon = new SpriteDrawable(bitmap);
        this.icon.setSourceRect((spriteColumn * this.iconSizePx), (spriteRow * this.iconSizePx), ((spriteColumn + 1) * this.iconSizePx), ((spriteRow + 1) * this.iconSizePx));
        // The drawn bounds equal one cell, so computePosition's size matches at scale 1.
        this.icon.setBounds(0, 0, this.iconSizePx, this.iconSizePx);
    }

    /**
     * A new non-empty message arms the touch listener, and clearing the message closes any open
     * popup. A repeated equal message is not reapplied, but every call still requests display.
     */
    public void setMessage(String value) {
        if (value == null || !value.equals(this.message)) {
            this.message = value;
            if (!StringUtils.isNullOrEmpty(this.message)) {
                installTouchListener();
            } else if (this.popup != null) {
                this.popup.dismiss();
            }
        }

        // Recorded even while the field is hidden, so onVisibilityChanged can show the icon later.
        this.visibleRequested = true;
        // Only an icon not yet shown, on a visible field, triggers an update; an icon already
        // shown keeps its place until the field moves or resizes.
        if (!isShowing()) {
            if (this.champ.isVisibleExt()) {
                scheduleUpdate();
            }
        }
    }

    public final void setPosition(int value) {
        this.position = value;
    }

    /**
     * Cancels any queued update first so it cannot reattach the icon after this call. It then
     * detaches the icon, drops the popup and clears the display request.
     */
    public void hide() {
        if (this.updateTask != null) {
            ThreadUtils.getHandler().removeCallbacks(this.updateTask);
            this.updateTask = null;
        }
        this.indicatorView.setVisibility(View.GONE);
        final ViewGroup indicatorParent = (ViewGroup) this.indicatorView.getParent();
        if (indicatorParent != null) {
            indicatorParent.removeView(indicatorView);
        }

        if (this.popup != null) {
            this.popup.dismiss();
            this.popup = null;
        }
        this.visibleRequested = false;
    }

    /**
     * Only these eight codes return true. POSITION_INSIDE_CENTER_LEFT, the default, and the other
     * inside codes return false, even though computePosition places some of them inside.
     */
    public boolean usesInsideMode() {
        switch (position) {
            case POSITION_INSIDE_TOP_CENTER:
            case POSITION_INSIDE_TOP_LEFT:
            case POSITION_INSIDE_TOP_RIGHT:
            case POSITION_INSIDE_BOTTOM_LEFT:
            case POSITION_INSIDE_BOTTOM_RIGHT:
            case POSITION_INSIDE_CENTER:
            case POSITION_INSIDE_LEFT:
            case POSITION_INSIDE_RIGHT:
                return true;
            default:
                return false;
        }
    }

    /**
     * Showing means attached and VISIBLE; hide undoes both.
     */
    public final boolean isShowing() {
        return (this.indicatorView.getParent() != null) && (this.indicatorView.getVisibility() == View.VISIBLE);
    }

    /**
     * Afterwards indicatorView is null, and most methods dereference it, so no further calls may
     * follow.
     */
    public void release() {
        if (indicatorView != null) {
            hide();
            indicatorView = null;
        }
        icon = null;
        anchorView = null;
        final ObservableChamp indicator = champ;
        if (indicator != null) {
            indicator.removeChampLister(this);
        }
    }

    /**
     * A touch-down opens the popup, and returning false lets the view still handle the event.
     * Setting a listener replaces the earlier one, so repeated setMessage calls do not stack
     * listeners.
     */
    public void installTouchListener() {
        this.indicatorView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    showMessagePopup();
                }
                return false;
            }
        });
    }

    @Override
    public void onModification(ObservableChamp comp) {
    }

    @Override
    public void onPositionChanged(ObservableChamp comp, int i2, int i3, int i4) {
        // Moves and resizes matter only while the icon shows; a hidden icon is positioned when it
        // is next shown.
        if (this.isShowing()) {
            scheduleUpdate();
        }
    }

    @Override
    public boolean onPreferredSizeChanged(ObservableChamp comp, int i2, int i3) {
        return false;
    }

    @Override
    public void onSizeChanged(ObservableChamp comp, int i2, int i3, int i4) {
        if (this.isShowing()) {
            scheduleUpdate();
        }
    }

    @Override
    public void onVisibilityChanged(ObservableChamp comp, boolean visible) {
        // hide clears visibleRequested, so it is set again here so the icon comes back when the
        // field reappears.
        if (!visible) {
            if (this.isShowing()) {
                hide();
                this.visibleRequested = true;
            }
        } else if (this.visibleRequested && !this.isShowing()) {
            // Replaying the stored message requests display again, and with a visible field this
            // schedules the update.
            this.setMessage(this.message);
        }
    }
}
