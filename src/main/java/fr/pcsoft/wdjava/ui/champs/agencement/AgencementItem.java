/*
 * Describes one candidate layout by its size, optional preferred size and orientation, and picks
 * the better of two layouts for a display. choose runs through stages in a fixed order: flag
 * preference, then orientation, then whether each layout fits, then area, then shape. The first
 * stage that tells the two apart decides. Applying choose pairwise over a list keeps the best
 * layout seen so far.
 */
package fr.pcsoft.wdjava.ui.champs.agencement;

public class AgencementItem {

    @SuppressWarnings("PointlessBitwiseExpression")
    private static final int FLAG_NONE      = 0;
    private static final int FLAG_VALUE_16  = 16;
    private static final int FLAG_VALUE_32  = 32;
    private static final int FLAG_VALUE_64  = 64;
    private static final int FLAG_VALUE_128 = 128;
    private static final int FLAG_VALUE_256 = 256;
    private static final int FLAG_VALUE_512 = 512;

    /**
     * Mask bit for choose: when set, the orientation stage is skipped entirely.
     */
    public static final int FLAG_PREFERRED_SIZE  = 1;

    /**
     * Mask bit for choose: when set, positive preferred sizes replace the plain width and height
     * in the fit and area stages.
     */
    public static final int FLAG_CHECK_ALIGNMENT = 2;

    public static final int ORIENT_ANY       = 0;
    public static final int ORIENT_PORTRAIT  = 1;
    public static final int ORIENT_LANDSCAPE = 2;

    private int width;
    private int height;

    private int orientation  = ORIENT_ANY;
    private int preferredWidth   = 0;
    private int preferredHeight  = 0;
    private int flags;

    /**
     * The preferred values are stored as given only for ORIENT_PORTRAIT. For ORIENT_ANY and
     * ORIENT_LANDSCAPE they are swapped. For example, preferredHeight 600 and preferredWidth 400
     * with a landscape orientation give preferredWidth 600 and preferredHeight 400.
     */
    public AgencementItem(int flags, int width, int height, int preferredHeight, int preferredWidth, int orientation) {
        this.flags = flags;
        this.width = width;
        this.height = height;

        if(orientation == ORIENT_PORTRAIT) {
            this.preferredWidth = preferredWidth;
            this.preferredHeight = preferredHeight;
        } else {
            this.preferredWidth = preferredHeight;
            this.preferredHeight = preferredWidth;
        }
        this.orientation = orientation;
    }

    public final int getHeight() {
        return height;
    }

    // Returns whichever of the two layouts fits the given display better.
    public AgencementItem choose(AgencementItem other, int displayWidth, int displayHeight, int mask) {
        boolean applyWidth = false;
        boolean applyHeight = false;
        boolean ignoreOrientation = (mask & FLAG_PREFERRED_SIZE) == FLAG_PREFERRED_SIZE;
        int width1;
        int height1;
        int width2;
        int height2;

        // An item whose flags are zero or include bit 64 beats an item that has neither. If both
        // or neither qualify, the decision falls through to the next stage.
        if((this.flags != FLAG_NONE || other.flags != FLAG_NONE)) {
            boolean isMobile1 = (this.flags & FLAG_VALUE_64) == FLAG_VALUE_64 || this.flags == FLAG_NONE;
            boolean isMobile2 = (other.flags & FLAG_VALUE_64) == FLAG_VALUE_64 || other.flags == FLAG_NONE;
            if(isMobile1 && !isMobile2) {
                return this;
            } else if(!isMobile1 && isMobile2) {
                return other;
            }
        }

        boolean portraitDisplay = displayWidth < displayHeight;

        if (!ignoreOrientation) {
            // An ORIENT_ANY item takes the display's orientation; a portrait item counts as portrait
            // and a landscape item never does.
            boolean accept1 = orientation == ORIENT_ANY ? portraitDisplay : orientation == ORIENT_PORTRAIT;

            boolean accept2 = other.orientation == ORIENT_ANY ? portraitDisplay : other.orientation == ORIENT_PORTRAIT;

            // Only a one-sided match decides. If both or neither item matches the display's
            // orientation, the fit test follows.
            if ((portraitDisplay == accept2) && (portraitDisplay != accept1)) {
                return other;
            } else if ((portraitDisplay != accept2) && (portraitDisplay == accept1)) {
                return this;
            }
        }

        if ((mask & FLAG_CHECK_ALIGNMENT) == FLAG_CHECK_ALIGNMENT) {
            width1 = preferredWidth > 0 ? preferredWidth : width;
            height1 = preferredHeight > 0 ? preferredHeight : height;
            width2 = other.preferredWidth > 0 ? other.preferredWidth : other.width;
            height2 = other.preferredHeight > 0 ? other.preferredHeight : other.height;
        } else {
            width1 = width;
            height1 = height;
            width2 = other.width;
            height2 = other.height;
        }

        // Despite the names, applyWidth means this item fits the display and applyHeight means the
        // other item fits.
        if (width1 <= displayWidth && height1 <= displayHeight)
            applyWidth = true;

        if (width2 <= displayWidth && height2 <= displayHeight)
            applyHeight = true;

        if (applyHeight && !applyWidth) {
            return other;
        } else if (!applyHeight && applyWidth) {
            return this;
        }

        // When both items fit, the larger area wins for the other item. For a 400x800 display with
        // this at 300x500 and other at 400x700, area2 280000 exceeds 150000, so other is returned.
        int area1 = width1 * height1;
        int area2 = width2 * height2;
        if(applyHeight && area2 > area1) {
            return other;
        }

        // At this point a fitting other item has an area no larger than this one, so a differing
        // area keeps this. Otherwise the item whose shape matches the display wins, with squares
        // counting as portrait, and this is kept when both shapes match.
        if ((applyHeight && area1 != area2) || portraitDisplay != (width2 <= height2) || portraitDisplay == (width1 <= height1)) {
            return this;
        }
        return other;

    }




    public final int getWidth() {
        return width;
    }

    public void dispose() {

    }
}
