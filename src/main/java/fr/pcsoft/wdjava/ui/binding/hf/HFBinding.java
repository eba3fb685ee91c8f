/*
 * Contract for a data source over an HfCursor, set up by item names for key, value, title and
 * extra plus a filter value.
 */
package fr.pcsoft.wdjava.ui.binding.hf;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.binding.DataSource;
import fr.pcsoft.wdjava.database.hf.HfCursor;
import fr.pcsoft.wdjava.database.hf.HfPosition;

public interface HFBinding
		extends
			DataSource<HfCursor>{

	int search(HfPosition rubric,String value,int start,int mode);

	HfPosition getTitleRub();

	int savePosition();

	String getSourceName();

	void setLock(int position,boolean lock);

	boolean setExtraRub(String rubricName);

	String getFilterText();

	String getTitleName();

	boolean setTitleRub(String rubricName);

	boolean openSource(String source);

	boolean setFilterValue(WDObjet filterValue,boolean reset);

	boolean setValueRub(String value);

	boolean setKeyName(String rubricName);

	void deleteAt(int position);

	String getValueName();

	HfPosition getRubric();

	/**
	 * fields gives the key, value, title and extra names in order; direction false means
	 * descending.
	 */
	void setFields(String source,String[] fields,String filterValue,boolean direction);

	String getKeyName();
}
