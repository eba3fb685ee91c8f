/*
 * Callback contract for a component that owns switchable layouts: it supplies display size and
 * comparison flags and is notified when the layout changes.
 */
package fr.pcsoft.wdjava.ui.champs.agencement;

import android.graphics.Point;

import fr.pcsoft.wdjava.ui.champs.ChampComponent;

public interface AgencementHost extends ChampComponent {
    int getIndexAgencement();

    void onAgencementChanged(AgencementItem item, AgencementItem newItem, int newIndex);

    void getDisplaySize(Point size);

    int getAgencementComparisonFlags();

    AgencementManager getAgencementManager();
}
