package binding.collection;

import fr.pcsoft.wdjava.core.WDIndirection;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.binding.b_2;
import fr.pcsoft.wdjava.core.binding.c_2;
import fr.pcsoft.wdjava.core.binding.e_2;
import fr.pcsoft.wdjava.core.binding.f_2;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.j_2;
import fr.pcsoft.wdjava.core.types.collection.IWDCollection;
import fr.pcsoft.wdjava.core.utils.d0_2;
import fr.pcsoft.wdjava.ui.champs.d_2;
import ui.scroll.ScrollBinding;

public class CollectionBinding implements ScrollBinding<IWDCollection>
{
	private d_2 m_field = null;
	private IWDCollection m_source = null;
	private int m_boundCount = 0;
	private long m_nTotalCount = 0;
	private String m_expression = null;	
	private boolean m_autoUpdate = false;

	public CollectionBinding(d_2 _component, String _expression)
	{
		m_field = _component;
		m_expression = _expression;
	}

	@Override
	public void c(String value)
	{
		if (value.equalsIgnoreCase("Reset"))
		{
			((fr.pcsoft.wdjava.ui.f_2) m_field).appelPCode(14);
		}
		d(0);
	}
	
	@Override
	public WDObjet a(c_2 source)
	{
		if (source instanceof f_2)
		{
			f_2 scrollableSource = (f_2) source;
			int i = 0;
			e_2 bindingPath = scrollableSource.a(0);

			if (bindingPath != null)
			{
				// walks the path until the bound collection is reached
				WDObjet target = bindingPath.b();
				// Follows the binding path step by step until it reaches the object that is
				// m_source; i counts the steps taken.
				while (target != null && target.checkType(IWDCollection.class) != m_source)
				{
					target = bindingPath.a(target, i);
					i++;
				}

				if (target != null && target.checkType(IWDCollection.class) == m_source)
				{
					// Reads the element at m_boundCount, which is the number of items bound so
					// far.
					WDObjet element = m_source.getElementByIndice(m_boundCount);
					if (element != null)
					{
						return bindingPath.b(element, i);
					}
				}
			}
		}
		return c_2.a;
	}

	@Override
	public Object a(int index)
	{
		int count = m_field.getModelItemCount();
		if ((index >= 0) && (index < count))
		{
			return m_field.getItemAt(index);
		}

		// An empty list reports an extra message, then also reports the range error below.
		if (m_field.getModelItemCount() == 0)
		{
			WDErreurManager.b(fr.pcsoft.wdjava.core.ressources.messages.a_2.b("#LISTE_VIDE", new String[0]) + '\n' + fr.pcsoft.wdjava.core.ressources.messages.a_2.b("#INDICE_INVALIDE_CHAMP", new String[]{ m_field.getName(), String.valueOf(j_2.b(index))}));
		}

		// The message shows a 1-based range, from 1 to count.
		WDErreurManager.b(fr.pcsoft.wdjava.core.ressources.messages.a_2.b("#APPEL_OPERATEUR_CROCHET", new String[]{ m_field.getName()}) + '\n' + fr.pcsoft.wdjava.core.ressources.messages.a_2.b("#VALEUR_VALIDE_CHAMP_2", new String[]{ "" + j_2.b(index), m_field.getName(), "1", String.valueOf(count)}));

		return null;
	}

	@Override
	public String r()
	{
		return m_expression;
	}

	@Override
	public void d()
	{
	}

	@Override
	public void p()
	{
		if (m_source != null)
		{
			int index = m_field.getModelItemCount();
			// Appends one item per element after the existing items. m_boundCount ends equal to
			// m_nTotalCount.
			for (m_boundCount = 0; m_boundCount < m_nTotalCount; index++)
			{
				m_field.addBindingItem(index);
				m_boundCount++;
			}
		}
	}

	@Override
	public void w()
	{
		if (m_source != null)
		{
			// The total is cached here; p() uses this cached value, so w() must run before p().
			m_nTotalCount = m_source.getNbElementTotal();
		}
	}

	@Override
	public void i()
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
	public boolean v()
	{
		return m_source != null;
	}

	@Override
	public b_2.a_2 s()
	{
		return b_2.a_2.MEMORY;
	}

	@Override
	public int u()
	{
		return t();
	}

	@Override
	public int t()
	{
		// A total larger than the int range is cut down by the cast.
		return m_source != null ? (int) m_source.getNbElementTotal() : 0;
	}

	@Override
	public IWDCollection getSource()
	{
		return m_source;
	}

	@Override
	public void b(String expression)
	{
		// The previous source is dropped before parsing, so a blank or invalid expression leaves
		// the binding with no source.
		if (m_source != null)
		{
			i();
			m_source = null;
		}

		if (d0_2.l(expression))
		{
			return;
		}

		expression = expression.trim();
		// A leading ':' is removed before the expression is resolved.
		if (expression.startsWith(":"))
		{
			expression = expression.substring(1);
		}

		WDObjet resultValue = WDIndirection.get2(expression, 5);
		if (resultValue != null)
		{
			m_source = (IWDCollection) resultValue.checkType(IWDCollection.class);
			if (m_source == null)
			{
				WDErreurManager.b(fr.pcsoft.wdjava.core.ressources.messages.a_2.b("#OBJET_INVALIDE_BINDING_VARIABLE", new String[]{ expression, m_field.getName()}));
			}
		}
	}

	@Override
	public boolean m()
	{
		return m_autoUpdate;
	}

	@Override
	public boolean acceptsItem(WDObjet linkedObject)
	{
		return false;
	}

	@Override
	public void b(int index, boolean oldValus)
	{
	}

	@Override
	public void d(int flags)
	{
		// Clears the items, then recounts and rebinds them, in that order.
		m_field.removeAllBindingItem();
		w();
		p();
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
	public boolean g()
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
	public void n() throws WDException {
		// Re-resolves the stored expression; the field is bound only if a collection was found.
		b(m_expression);
		
		if(m_source != null)
		{
			m_field.initLiaisonsBinding();
			
			w();
			p();
		}		
	}
}
