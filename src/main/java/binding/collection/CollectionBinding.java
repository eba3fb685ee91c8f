/*
 * Binds a scroller control to a collection named by a text expression, with one binding item added
 * per collection element. addExpression, called from validate, resolves the expression into
 * m_source. close records the element total, and flush then appends that many items, setting
 * m_boundCount to each element's index, which evaluate reads to resolve a binding path against
 * that element. setFlags and setExpression rebuild the items by clearing the control and running
 * close then flush. The scrolling methods do nothing or report false.
 */
package binding.collection;

import fr.pcsoft.wdjava.core.WDIndirection;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.binding.Bindable;
import fr.pcsoft.wdjava.core.binding.BindingPath;
import fr.pcsoft.wdjava.core.binding.DataSource;
import fr.pcsoft.wdjava.core.binding.PathBinding;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.ErrorCodes;
import fr.pcsoft.wdjava.core.types.collection.IWDCollection;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.ui.champs.ChampWidget;
import fr.pcsoft.wdjava.ui.champs.ScrollerControl;
import ui.scroll.ScrollBinding;

public class CollectionBinding implements ScrollBinding<IWDCollection>
{
	private ScrollerControl m_field = null;
	private IWDCollection m_source = null;
	/**
	 * Index of the element being bound: flush steps it from 0 to m_nTotalCount, and evaluate reads
	 * it to pick the element.
	 */
	private int m_boundCount = 0;
	/**
	 * Total recorded by close; flush adds exactly this many items, so later changes to the
	 * collection are not seen until close runs again.
	 */
	private long m_nTotalCount = 0;
	private String m_expression = null;	
	private boolean m_autoUpdate = false;

	public CollectionBinding(ScrollerControl _component, String _expression)
	{
		m_field = _component;
		m_expression = _expression;
	}

	@Override
	public void setExpression(String value)
	{
		// The comparison ignores case, so "reset" also triggers the control call; any value
		// rebuilds the items through setFlags.
		if (value.equalsIgnoreCase("Reset"))
		{
			((ChampWidget) m_field).appelPCode(14);
		}
		setFlags(0);
	}
	
	@Override
	public WDObjet evaluate(Bindable source)
	{
		if (source instanceof PathBinding)
		{
			PathBinding scrollableSource = (PathBinding) source;
			int i = 0;
			BindingPath bindingPath = scrollableSource.getBinding(0);

			if (bindingPath != null)
			{
				// walks the path until the bound collection is reached
				WDObjet target = bindingPath.resolve();
				// Each step resolves one more path segment from the last target, counting steps in
				// i, until the object reached checks as the bound collection; a null result ends
				// the walk.
				while (target != null && target.checkType(IWDCollection.class) != m_source)
				{
					target = bindingPath.resolveAt(target, i);
					i++;
				}

				if (target != null && target.checkType(IWDCollection.class) == m_source)
				{
					WDObjet element = m_source.getElementByIndice(m_boundCount);
					if (element != null)
					{
						// The rest of the path is resolved against the chosen element, starting
						// from the step count i reached by the walk.
						return bindingPath.resolveRange(element, i);
					}
				}
			}
		}
		// A non-PathBinding source, a missing first path, or a path that never reaches the bound
		// collection yields the empty value.
		return Bindable.EMPTY_VALUE;
	}

	@Override
	public Object getValueAt(int index)
	{
		int count = m_field.getModelItemCount();
		if ((index >= 0) && (index < count))
		{
			return m_field.getItemAt(index);
		}

		if (m_field.getModelItemCount() == 0)
		{
			WDErreurManager.raiseError(Messages.getMessage("#LISTE_VIDE", new String[0]) + '\n' + Messages.getMessage("#INDICE_INVALIDE_CHAMP", new String[]{ m_field.getName(), String.valueOf(ErrorCodes.indexToNumber(index))}));
		}

		// The message gives the valid range as 1 to count, so with 3 items it reads 1 to 3, next
		// to the requested index converted by ErrorCodes.indexToNumber.
		WDErreurManager.raiseError(Messages.getMessage("#APPEL_OPERATEUR_CROCHET", new String[]{ m_field.getName()}) + '\n' + Messages.getMessage("#VALEUR_VALIDE_CHAMP_2", new String[]{ "" + ErrorCodes.indexToNumber(index), m_field.getName(), "1", String.valueOf(count)}));

		return null;
	}

	@Override
	public String getExpression()
	{
		return m_expression;
	}

	@Override
	public void update()
	{
	}

	@Override
	public void flush()
	{
		if (m_source != null)
		{
			int index = m_field.getModelItemCount();
			// Items are appended after those already in the model: with 2 existing items and a
			// total of 3, items go to 2, 3 and 4 for elements 0, 1 and 2.
			for (m_boundCount = 0; m_boundCount < m_nTotalCount; index++)
			{
				m_field.addBindingItem(index);
				m_boundCount++;
			}
		}
	}

	@Override
	public void close()
	{
		if (m_source != null)
		{
			// Must run before flush, which reads only this snapshot; with no source the old total
			// is kept.
			m_nTotalCount = m_source.getNbElementTotal();
		}
	}

	@Override
	public void init()
	{
		m_boundCount = 0;
	}

	@Override
	public void release()
	{
		m_source = null;
		m_field = null;
		m_expression = null;
	}

	public final void setAutoUpdate(boolean flag)
	{
		m_autoUpdate = flag;
	}

	@Override
	public boolean isValid()
	{
		return m_source != null;
	}

	@Override
	public DataSource.StorageMode getMode()
	{
		return DataSource.StorageMode.MEMORY;
	}

	@Override
	public int getCount()
	{
		return getSize();
	}

	@Override
	public int getSize()
	{
		return m_source != null ? (int) m_source.getNbElementTotal() : 0;
	}

	@Override
	public IWDCollection getSource()
	{
		return m_source;
	}

	@Override
	public void addExpression(String expression)
	{
		// The previous source is dropped first, so an empty or unresolvable expression leaves no
		// source.
		if (m_source != null)
		{
			init();
			m_source = null;
		}

		if (StringUtils.isEmpty(expression))
		{
			return;
		}

		expression = expression.trim();
		// A leading colon is removed after trimming, so " :list " resolves as "list".
		if (expression.startsWith(":"))
		{
			expression = expression.substring(1);
		}

		WDObjet resultValue = WDIndirection.get(expression, 5);
		if (resultValue != null)
		{
			m_source = resultValue.checkType(IWDCollection.class);
			if (m_source == null)
			{
				WDErreurManager.raiseError(Messages.getMessage("#OBJET_INVALIDE_BINDING_VARIABLE", new String[]{ expression, m_field.getName()}));
			}
		}
	}

	@Override
	public boolean isReady()
	{
		return m_autoUpdate;
	}

	@Override
	public boolean acceptsItem(WDObjet linkedObject)
	{
		return false;
	}

	@Override
	public void setFirstVisibleIndex(int index, boolean oldValus)
	{
	}

	@Override
	public void setFlags(int flags)
	{
		// The control is emptied first so close and flush rebuild from nothing; the flags argument
		// is not read.
		m_field.removeAllBindingItem();
		close();
		flush();
	}

	@Override
	public void onScroll(int index, int yOffset)
	{
	}

	@Override
	public void scrollToItem(int index, boolean animate, boolean notify)
	{
	}

	@Override
	public void setScrollPosition(int index, int yOffset, boolean notify)
	{
	}

	/**
	 * These scroll queries report false and the scroll setters do nothing; only isLoaded reports
	 * true.
	 */
	@Override
	public boolean canScrollRange(int nStart, int nEnd)
	{
		return false;
	}

	@Override
	public boolean isScrolling()
	{
		return false;
	}

	@Override
	public boolean isIndexVisible(int index)
	{
		return false;
	}

	@Override
	public boolean canSelect(int index)
	{
		return false;
	}

	@Override
	public boolean isLoaded()
	{
		return true;
	}

	@Override
	public void refreshScroll()
	{
	}

	@Override
	public void setScrollEnabled(boolean enable) {
	}
	@Override
	public boolean isAtEnd() {
		return false;
	}

	@Override
	public void validate() throws WDException {
		addExpression(m_expression);
		
		if(m_source != null)
		{
			// Binding links are initialized before close and flush first fill the control.
			m_field.initLiaisonsBinding();
			
			close();
			flush();
		}		
	}
}
