/*
 * Builds and shows a popup window of menu items with an arrow pointing at an anchor rectangle. The
 * constructor lays out a RelativeLayout holding the item container and an up and a down arrow
 * image. addItem and addItemStyled append one tagged row per MenuItem. showAnchored and
 * showAnchoredStyled measure the content, choose above or below the anchor, clamp the popup to the
 * screen and place the arrow. Clicking a row passes its MenuItem to the ItemClickListener and
 * closes the popup, and a touch outside also closes it. In styled mode, setTintColor and
 * setBorderColor must come before showing, because the arrow background reads them at show time.
 */
package fr.pcsoft.wdjava.ui.popup;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import resource.ResourceManager;
import fr.pcsoft.wdjava.ui.utils.UiConstants;
import fr.pcsoft.wdjava.ui.utils.WDGraphicObjects;

import java.util.ArrayList;
import java.util.List;

public class PopupMenu implements View.OnClickListener {

    /**
     * Keys looked up through ResourceManager for the item background and the two arrow images.
     */
    private static final String BACKGROUND_KEY = "wm_popup";
    private static final String ARROW_UP_KEY = "wm_popup_arrow_up";
    private static final String ARROW_DOWN_KEY = "wm_popup_arrow_down";

    private PopupWindow popupWindow;
    private RelativeLayout contentLayout;
    private LinearLayout itemsLayout;
    private ImageView upArrow;
    private ImageView downArrow;
    /**
     * Set once in the constructor. It decides both the container's direction and how each row
     * arranges its icon and text.
     */
    private Orientation orientation;
    private ItemClickListener itemClickListener = null;
    /**
     * Created when the first item is added and kept in insertion order, which findItemById scans.
     */
    private List<MenuItem> items;
    /**
     * Applied as a MULTIPLY filter by setTintColor and used as the fill of the styled background
     * at show time.
     */
    private int tintColor;
    private int borderColor;

    /**
     * Measures v with width capped at parentWidth and height unbounded, so wrapped text reports
     * the height it needs at that width.
     */
    public static int measureHeight(View v, int parentWidth) {
        v.measure(View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return v.getMeasuredHeight();
    }

    /**
     * isInteractive only sets whether the window takes focus; outside touches close it in both
     * cases.
     */
    public PopupMenu(Context context, Orientation orientation, boolean isInteractive) {
        this.orientation = orientation;
        // Contient le popup menu
        this.contentLayout = new RelativeLayout(context);

        // Conteneur des items
        this.itemsLayout = new LinearLayout(context);

        // Ajout d'un fond
        this.itemsLayout.setBackgroundDrawable(ResourceManager.getDrawable(BACKGROUND_KEY));

        // Définition des paramètres du layout
        RelativeLayout.LayoutParams itemsParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Leaves room above the items, where the up arrow sits.
        itemsParams.topMargin = UiConstants.convertDimension(12f, 3);

        // Un id est définit car il est utilisé comme référence
        this.itemsLayout.setId(100);

        // Fléche du haut
        this.upArrow = new ImageView(context);
        this.upArrow.setImageDrawable(ResourceManager.getDrawable(ARROW_UP_KEY));
        RelativeLayout.LayoutParams upArrowParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Fléche du bas
        this.downArrow = new ImageView(context);
        this.downArrow.setImageDrawable(ResourceManager.getDrawable(ARROW_DOWN_KEY));
        RelativeLayout.LayoutParams dowArrowParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Pulls the down arrow up by ARROW_OVERLAP so it overlaps the bottom of the item
        // background.
        dowArrowParams.topMargin = -UiConstants.ARROW_OVERLAP;
        dowArrowParams.addRule(RelativeLayout.BELOW, itemsLayout.getId());

        int offset;

        // Horizontal menus place rows side by side with a weight sum of 1. Vertical menus stack
        // the rows and use the vertical padding.
        if (this.orientation == Orientation.HORIZONTAL) {
            this.itemsLayout.setOrientation(LinearLayout.HORIZONTAL);
            this.itemsLayout.setWeightSum(1f);
            offset = UiConstants.PADDING;
        } else {
            this.itemsLayout.setOrientation(LinearLayout.VERTICAL);
            offset = UiConstants.VERTICAL_PADDING;
        }

        this.itemsLayout.setPadding(offset, offset, offset, offset);
        this.contentLayout.addView(this.itemsLayout, itemsParams);
        // The up arrow has no rules, so it sits at the top-left; showAnchoredStyled sets its left
        // margin.
        this.contentLayout.addView(this.upArrow, upArrowParams);
        this.contentLayout.addView(this.downArrow, dowArrowParams);

        // Crée le popup
        this.popupWindow = new PopupWindow(context);

        // Fond vide = transparent
        this.popupWindow.setBackgroundDrawable(new BitmapDrawable());
        this.popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        this.popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        this.popupWindow.setTouchable(true);
        this.popupWindow.setFocusable(isInteractive);
        // Permet de fermer le popup lorsqu'on clique en dehors.
        this.popupWindow.setOutsideTouchable(true);
        // ACTION_OUTSIDE arrives only because outside touches are enabled just above; the
        // interceptor consumes it and dismisses.
        this.popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On intercepte le clique à l'extérieur pour fermer le popup
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
        this.contentLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.popupWindow.setContentView(contentLayout);
    }

    /**
     * Rows are tagged with their MenuItem, so the view is found by tag once the id is resolved. It
     * returns null for an unknown id.
     */
    public final View findItemView(int itemId) {
        View itemView = null;
        final MenuItem item = findItemById(itemId);
        if (item != null) {
            itemView = this.itemsLayout.findViewWithTag(item);
        }
        return itemView;
    }

    public void dismiss() {
        this.popupWindow.dismiss();
    }

    public final void addItem(Context context, MenuItem item) {
        // Default style: size 16 with opaque white text.
        addItemStyled(context, item, 16, 0xFFFFFFFF);
    }

    /**
     * Builds one row. Icon and text views are created only when the item has them, so a row may
     * hold either, both or neither. The local itemsLayout is the row, while this.itemsLayout is
     * the shared container.
     */
    public final void addItemStyled(Context context, MenuItem item, int fontSize, int textColor) {
        if (this.items == null) {
            this.items = new ArrayList<MenuItem>();
        }
        this.items.add(item);

        ImageView imageView = null;
        TextView textView = null;
        final int padding = UiConstants.PADDING;

        if (item.getIcon() != null) {
            imageView = new ImageView(context);
            imageView.setImageDrawable(item.getIcon());
        }

        String text = item.getText();
        if (text != null) {
            textView = new TextView(context);
            textView.setText(text);
            textView.setTextColor(textColor);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, UiConstants.convertTextSize(fontSize, 3));
        }

        LinearLayout itemsLayout = new LinearLayout(context);

        // Horizontal menus stack the icon above the text inside each row; vertical menus put the
        // icon left of the text.
        if (this.orientation == Orientation.HORIZONTAL) {
            itemsLayout.setOrientation(LinearLayout.VERTICAL);
            if (imageView != null) {
                // L'image au dessus du texte
                LinearLayout.LayoutParams imageViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                imageViewParams.gravity = Gravity.CENTER_HORIZONTAL;
                itemsLayout.addView(imageView, imageViewParams);
            }
            if (textView != null) {
                // Le texte en dessous de l'image
                textView.setPadding(padding, 0, padding, 0);
                textView.setGravity(Gravity.CENTER_HORIZONTAL);
                LinearLayout.LayoutParams txtParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                itemsLayout.addView(textView, txtParams);
            }
            LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Appended at the end of the container, after the earlier rows.
            this.itemsLayout.addView(itemsLayout, itemParams);
        } else {
            // L'orientation des items à ajouter dans la colonne principale
            itemsLayout.setOrientation(LinearLayout.HORIZONTAL);
            if (imageView != null) {
                // L'image à gauche du texte
                LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                itemsLayout.addView(imageView, p);
            }
            if (textView != null) {
                // Le texte à droite de l'image
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setPadding(padding, 0, padding, 0); // Espace entre l'image et le texte
                LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                p.gravity = Gravity.CENTER_VERTICAL;
                p.leftMargin = padding; // Espace entre l'image et le texte
                itemsLayout.addView(textView, p);
            }
            // Marge entre les items
            LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            itemParams.topMargin = padding;
            itemParams.bottomMargin = padding;
            // items.size() - 1 is the index of the item just added, so rows stay in insertion
            // order: the third item goes to index 2.
            this.itemsLayout.addView(itemsLayout, this.items.size() - 1, itemParams);
        }

        // Clickable rows send clicks to onClick, which reads the tag set here.
        itemsLayout.setClickable(true);
        itemsLayout.setFocusable(true);
        itemsLayout.setPadding(padding, padding, padding, padding); // Marge autour de l'item
        itemsLayout.setTag(item);
        itemsLayout.setOnClickListener(this);
    }

    /**
     * Unstyled: the arrow images stay visible and each row keeps the item background.
     */
    public final void showAnchored(View view, WDGraphicObjects.Rect anchorRect, int hAlign, int plusHeight) {
        showAnchoredStyled(view, anchorRect, hAlign, plusHeight, false);
    }

    /**
     * Places the popup so that its arrow points at anchorRect.left + hAlign, above or below
     * anchorRect.
     */
    public final void showAnchoredStyled(View view, WDGraphicObjects.Rect anchorRect, int hAlign, int plusHeight, boolean useStyle) {
        // The measured sizes drive every offset below, as well as the arrow widths read later.
        this.contentLayout.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int popupHeight = this.contentLayout.getMeasuredHeight();
        int popupWidth = this.contentLayout.getMeasuredWidth();
        WindowManager wm = (WindowManager) view.getContext().getSystemService(view.getContext().WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int screenWidth = display.getWidth();
        int screenHeight = display.getHeight();
        // La largeur dépasse celle de l'écran : on remesure la hauteur avec la largeur de l'écran
        if (popupWidth > screenWidth) {
            popupHeight = measureHeight(this.contentLayout, screenWidth);
            popupWidth = screenWidth;
        }

        int arrowLeft;
        int popupOffsetX = anchorRect.getLeft() + hAlign;
        int popupOffsetY;
        // When plusHeight >= 0, the popup goes above if the space above the anchor, minus
        // popupHeight, exceeds plusHeight. Otherwise it goes above only when more space lies above
        // the anchor than below. For example, with anchor top 800, bottom 872 and screen height
        // 1920, 800 > 1048 is false, so the popup opens below.
        boolean isOnTop = (plusHeight >= 0 && (anchorRect.getTop() - popupHeight) > plusHeight) || (anchorRect.getTop() > (screenHeight - anchorRect.getBottom()));
        int xoff = 0; // L'offset qui est appliqué en x sur arrowLeft

        // On alignent le milieu du popup avec la position demandée
        arrowLeft = popupWidth / 2;
        // Centres the popup on the target: with a target x of 56 and a width of 300, arrowLeft is
        // 150 and the offset is -94.
        popupOffsetX = popupOffsetX - arrowLeft;
        // Continuing the example: xoff is -94, arrowLeft becomes 56 and the popup sits at x 0, so
        // the arrow still points at x 56.
        if (popupOffsetX < 0) {
            // On décale la flèche dans le popup pour l'aligner au point demandé au lieu de le centrer
            xoff = xoff + popupOffsetX;
            arrowLeft = arrowLeft + xoff;
            popupOffsetX = 0;
        } else {
            int right = popupOffsetX + popupWidth;
            // Right overflow example: with screen 1080, offset 900 and width 300, right is 1200,
            // xoff is 120, arrowLeft is 270 and the popup sits at 780. The arrow lands at 780+270
            // = 1050, the target 900+150.
            if (right > screenWidth) {
                // On décale la flèche dans le popup pour l'aligner au point demandé
                xoff = xoff + (right - screenWidth);
                arrowLeft = arrowLeft + xoff;
                popupOffsetX = screenWidth - popupWidth;
            }
        }

        // Above: the popup's bottom meets the anchor's top and the down arrow is used. Below: the
        // popup's top meets the anchor's bottom and the up arrow is used.
        if (isOnTop) {
            popupOffsetY = anchorRect.getTop() - popupHeight;
            // In styled mode the arrow images are hidden because the background draws the arrow.
            // The down arrow is INVISIBLE rather than GONE, so its space under the items is kept.
            this.downArrow.setVisibility(useStyle ? View.INVISIBLE : View.VISIBLE);
            this.upArrow.setVisibility(View.GONE);
        } else {
            popupOffsetY = anchorRect.getBottom();
            this.upArrow.setVisibility(useStyle ? View.GONE : View.VISIBLE);
            this.downArrow.setVisibility(View.GONE);
        }

        // Demi-largeur de la flèche affichée
        int arrowRadius = (isOnTop ? this.downArrow : this.upArrow).getMeasuredWidth() / 2;
        // Keeps the whole arrow inside the popup: with a radius of 20, an arrowLeft of 5 becomes
        // 20.
        if (arrowLeft - arrowRadius < 0) {
            // La flèche reste dans les limites du popup à gauche
            arrowLeft = arrowRadius;
        } else if (arrowLeft + arrowRadius > popupWidth) {
            // La flèche reste dans les limites du popup à droite
            arrowLeft = popupWidth - arrowRadius;
        }

        ViewGroup.MarginLayoutParams flecheLayoutParams = (ViewGroup.MarginLayoutParams) (isOnTop ? this.downArrow : this.upArrow).getLayoutParams();
        // The margin sets the arrow's left edge so that its centre sits at arrowLeft.
        flecheLayoutParams.leftMargin = arrowLeft - arrowRadius;

        // Picks one of four animation styles by styled mode and side. A style id of 0 or less
        // leaves the window's animation unchanged.
        int styleID = ResourceManager.getStyleId(useStyle ? isOnTop ? "Animations.PopupMenuTopAlpha" : "Animations.PopupMenuBottomAlpha" : isOnTop ? "Animations.PopupMenuTop" : "Animations.PopupMenuBottom");
        if (styleID > 0) {
            this.popupWindow.setAnimationStyle(styleID);
        }

        if (useStyle) {
            // Le fond des items est remplacé par un drawable avec flèche sur le conteneur
            this.itemsLayout.setBackground(null);

            // The styled background is sized from the measured popup and gets the arrow position
            // and side, coloured from tintColor and borderColor.
            PopupArrowDrawable myPopupDrawable = new PopupArrowDrawable(arrowLeft, isOnTop, popupWidth, popupHeight);
            myPopupDrawable.setFillColor(this.tintColor);
            myPopupDrawable.setStrokeColor(this.borderColor);

            this.contentLayout.setBackground(myPopupDrawable);
        }
        // The width is set explicitly, so a popup clamped to the screen width wraps its text as it
        // was measured.
        this.popupWindow.setWidth(popupWidth);
        // With NO_GRAVITY, the offsets are the absolute position of the window's top-left corner.
        this.popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, popupOffsetX, popupOffsetY);
    }

    public final void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Linear scan that returns the first match, or null when there are no items or no match.
     * Duplicate ids resolve to the earliest added item.
     */
    public final MenuItem findItemById(int itemId) {
        MenuItem item = null;
        if (this.items != null) {
            for (MenuItem _item : this.items) {
                if (_item.getId() == itemId) {
                    item = _item;
                    break;
                }
            }
        }
        return item;
    }

    /**
     * Anchors to the whole view in screen coordinates, unstyled, with the side chosen by free
     * space alone.
     */
    public final void showAtView(View view, int hAlign) {
        int[] viewLocation = new int[2];
        view.getLocationOnScreen(viewLocation);
        WDGraphicObjects.Rect viewRect = new WDGraphicObjects.Rect(viewLocation[0], viewLocation[1], viewLocation[0] + view.getWidth(), viewLocation[1] + view.getHeight());
        showAnchored(view, viewRect, hAlign, -1);
    }

    /**
     * Tolerates the null window that release leaves behind.
     */
    public boolean isShowing() {
        return (this.popupWindow != null) && this.popupWindow.isShowing();
    }

    /**
     * Clears every item and drops all views, so the menu cannot be shown again afterwards.
     */
    public void release() {
        if (this.popupWindow.isShowing()) {
            dismiss();
        }
        this.popupWindow = null;
        this.contentLayout = null;
        this.itemsLayout = null;
        this.upArrow = null;
        this.downArrow = null;
        if (this.items != null) {
            for (MenuItem _item : this.items) {
                _item.clear();
            }
            this.items.clear();
            this.items = null;
        }
        this.itemClickListener = null;
    }

    public static enum Orientation {
        VERTICAL,
        HORIZONTAL
    }

    /**
     * Holds an id, text and an optional icon; clear drops the text and icon when the menu is
     * released.
     */
    public static final class MenuItem {
        private String text;
        private int id;
        private Drawable icon;

        public MenuItem(int id, String text, Drawable icon) {
            this.text = text;
            this.id = id;
            this.icon = icon;
        }

        public final Drawable getIcon() {
            return this.icon;
        }

        public final int getId() {
            return this.id;
        }

        public final String getText() {
            return this.text;
        }

        public void clear() {
            this.text = null;
            this.icon = null;
        }
    }

    // Applique une teinte au fond et aux flèches du popup
    public final void setTintColor(int color) {
        // MULTIPLY keeps each image's shape while scaling its colours by color. Styled mode later
        // removes the item background but still uses tintColor as the fill.
        this.tintColor = color;

        // Taint du fond et des fléches
        Drawable bgDrawable = this.itemsLayout.getBackground();
        // A resource that ResourceManager did not supply leaves no drawable to tint.
        if (bgDrawable != null) {
            bgDrawable.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        }
        Drawable drawableUpArrow = this.upArrow.getDrawable();
        if(drawableUpArrow != null) {
            drawableUpArrow.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        }
        Drawable drawableDownArrow = this.downArrow.getDrawable();
        if(drawableDownArrow != null) {
            drawableDownArrow.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        }
    }

    // Couleur de bordure utilisée par le fond stylé
    public final void setBorderColor(int color) {
        // Only the styled background built in showAnchoredStyled reads it.
        this.borderColor = color;
    }

    @Override
    public void onClick(View view) {
        // Every row click closes the popup, with or without a listener; the tag set in
        // addItemStyled identifies the item.
        if (this.itemClickListener != null) {
            MenuItem item = (MenuItem) view.getTag();
            if (item != null) {
                this.itemClickListener.onItemClick(item);
            }
        }
        dismiss();
    }

    /**
     * Receives the MenuItem of the clicked row; the popup is dismissed right after the call.
     */
    public interface ItemClickListener {
        void onItemClick(PopupMenu.MenuItem menuItem);
    }
}
