/*
 * Holds the layouts of one host as a list and keeps track of which layout is selected.
 * addAgencement converts sizes to pixels before storing an item. findBestIndex folds
 * AgencementItem.choose over the list to find the best item for the current display size. refresh
 * applies that best index, notifies the host through onAgencementChanged when the selection
 * changes, and schedules a deferred widget callback. findAgencementManager locates the manager
 * that serves a given container.
 */
package fr.pcsoft.wdjava.ui.champs.agencement;

import android.graphics.Point;

import fr.pcsoft.wdjava.android.version.PlatformCompat;
import fr.pcsoft.wdjava.core.ErrorCodes;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.thread.ThreadUtils;
import fr.pcsoft.wdjava.ui.FenetreInterne;
import fr.pcsoft.wdjava.ui.champs.ChampWidget;
import fr.pcsoft.wdjava.ui.utils.UiConstants;

import java.util.ArrayList;

public final class AgencementManager extends ArrayList<AgencementItem> {
    private AgencementHost host;

    public AgencementManager(AgencementHost host) {
        this.host = host;
    }

    /**
     * Walks up from the container until some host returns a non-null manager. It returns null if
     * no host is found. When the found host is the container itself and has no manager, the search
     * moves to the parent. When the found host is an ancestor, the search resumes from that
     * ancestor.
     */
    public static final AgencementManager findAgencementManager(FenetreInterne container) {
        AgencementManager agencementManager = null;
        while (container != null) {

            AgencementHost agencementHost = container.getObjOrParentOfType(AgencementHost.class);
            if (agencementHost == null)
                break;

            agencementManager = agencementHost.getAgencementManager();
            if (agencementManager == null) {
                if (container == agencementHost) {
                    container = (FenetreInterne) container.getPere();
                } else {
                    container = (FenetreInterne) agencementHost;
                }
            } else {
                break;
            }
        }
        return agencementManager;
    }

    /**
     * -1 means nothing has been selected or no default has been set. These are separate from the
     * list contents.
     */
    private int selectedIndex = -1;
    private int defaultIndex = -1;

    public final int getSelectedIndex() {
        // Falls back to the default index until a selection has been made, and returns -1 if
        // neither is set.
        return selectedIndex == -1 ? defaultIndex : selectedIndex;
    }

    public final void addAgencement(int flags, int width, int height, int preferredHeight, int preferredWeight, int baseWith, int orientation) {
        // Width and height arrive in the host's display unit and are stored in pixels.
        width = UiConstants.toPixels(width, this.host.getDisplayUnit());
        height = UiConstants.toPixels(height, this.host.getDisplayUnit());

        int baseResolution = UiConstants.getBaseResolution();
        // A preferred size of zero or less is left as is, and AgencementItem treats that value as
        // unset. A positive value is rescaled by baseResolution/baseWith and floored, so 500 with
        // a base resolution of 160 and a baseWith of 320 becomes 250.
        if(preferredWeight > 0)
            preferredWeight = (int) Math.floor(preferredWeight *  (baseResolution / ( (double) baseWith)));

        if(preferredHeight > 0)
            preferredHeight = (int) Math.floor(preferredHeight *  (baseResolution / ( (double) baseWith)));
        // preferredWeight is passed into the preferredWidth slot of the item.
        add(new AgencementItem(flags, width, height, preferredHeight, preferredWeight, orientation));
    }

    public final int findBestIndex() {
        int count = size();
        if (count == 0)
            return -1;
        Point displaySize;
        int displayFlags = this.host.getAgencementComparisonFlags();

        // With the alignment bit set, the full screen size is used instead of the host's own
        // display area.
        if ((displayFlags & AgencementItem.FLAG_CHECK_ALIGNMENT) == AgencementItem.FLAG_CHECK_ALIGNMENT)
            displaySize = PlatformCompat.getInstance().getScreenSize(true);
        else {
            displaySize = new Point();
            host.getDisplaySize(displaySize);
        }

        AgencementItem bestItem = this.get(0);
        for (int i = 1; i < count; i++) {
            bestItem = bestItem.choose(this.get(i), displaySize.x, displaySize.y, displayFlags);
        }
        // AgencementItem does not override equals, so indexOf finds the position of the chosen
        // instance itself.
        return indexOf(bestItem);
    }

    public final boolean setSelectedIndex(int index) {
        // An out-of-range index is reported through the error manager.
        if (index < 0 || index >= size()) {
            WDErreurManager.raiseError(Messages.getMessage("#AGENCEMENT_INVALIDE", String.valueOf(ErrorCodes.indexToNumber(selectedIndex)),
                  this.host.getName()));
        }

        // The host is notified only on a real change, receiving the previous item (or null if none
        // was selected), the new item and its index. The return value tells refresh whether to
        // fire its event.
        if (selectedIndex != index) {
            AgencementItem selectedItem = null;
            if (selectedIndex >= 0) {
                selectedItem = get(selectedIndex);
            }
            selectedIndex = index;
            host.onAgencementChanged(selectedItem, get(selectedIndex), selectedIndex);
            return true;
        }
        return false;
    }

    public final void setDefaultIndex(int defaultIndex) {
        this.defaultIndex = defaultIndex;
    }

    public final AgencementItem getDefaultAgencement() {
        return defaultIndex >= 0 ? get(defaultIndex) : null;
    }

    public final void refresh() {
        int bestIndex = findBestIndex();
        boolean shouldFireEvent = false;

        // On the first refresh, a best index equal to the default is adopted silently, without
        // onAgencementChanged. Any other index goes through setSelectedIndex and notifies the
        // host. In both cases the deferred event fires, even when the list is empty and the index
        // stays -1.
        if (selectedIndex < 0) {
            if(bestIndex == defaultIndex) {
                selectedIndex = bestIndex;
            } else {
                setSelectedIndex(bestIndex);
            }
            shouldFireEvent = true;
        } else {
            // After the first refresh, the event fires only when the best index differs from the
            // current selection.
            shouldFireEvent = setSelectedIndex(bestIndex);
        }

        if (shouldFireEvent) {
            // The widget callback is posted to run later instead of inside refresh. The host must
            // be a ChampWidget for the cast to succeed.
            ThreadUtils.runLater(new Runnable() {
                @Override
                public void run() {
                    ((ChampWidget) host).appelPCode(264);
                }
            });
        }
    }

    /**
     * Each item is disposed before the list is emptied.
     */
    public final void release() {
        for(AgencementItem item: this) {
            item.dispose();
        }
        clear();
    }

}
