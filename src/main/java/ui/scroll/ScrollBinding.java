/*
 * Combines ScrollTarget and DataSource<T> into one contract for a data source that also answers
 * scroll position, range, visibility and selection requests for its control.
 */
package ui.scroll;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.binding.DataSource;
import fr.pcsoft.wdjava.ui.scroll.ScrollTarget;

public interface ScrollBinding<T> extends ScrollTarget, DataSource<T>
{	
	void setScrollPosition(int position, int positionInPixel, boolean animate);
	void scrollToItem(int position, boolean smooth, boolean notify);
	void setScrollEnabled(boolean enabled);	
	boolean canScrollRange(int nStart, int nEnd);
	boolean acceptsItem(WDObjet linkedObj);
	boolean canSelect(int index);
	boolean isIndexVisible(int index);
	void refreshScroll();
	boolean isScrolling();
	boolean isAtEnd();
}
