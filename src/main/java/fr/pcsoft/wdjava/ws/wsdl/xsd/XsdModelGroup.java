package fr.pcsoft.wdjava.ws.wsdl.xsd;

import fr.pcsoft.wdjava.xml.QName;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * Classe de base des groupes de modèles.<br>
 * <br>
 */
public abstract class XsdModelGroup implements XsdReleasable, XsdContainer
{
	/**
	 * May stay null for unnamed groups; callers check for it.
	 */
	private QName qname = null; /* Nom associé au modèle, peut être nul */
	private LinkedList<XsdElement> elements = null; /* Liste des élément imbriqués */
	private LinkedList<XsdItem> items = null; /* Liste des items */

	/**
	 * Ajoute un item.<br>
	 * 
	 * @return XsdItem
	 */
	public final XsdItem createItem()
	{
		XsdItem xsdItem = new XsdItem();
		addItem(xsdItem);
		return xsdItem;
	}

	/**
	 * Ajoute un item au modèle.<br>
	 * 
	 * @param p_item
	 *            XsdItem
	 */
	public void addItem(XsdItem p_item)
	{
		if (items == null)
		{
			items = new LinkedList<>();
		}
		items.add(p_item);
	}

	/**
	 * Ajoute un élement au modèle.<br>
	 * 
	 * @param p_element
	 *            XsdElement
	 */
	@Override
	public void addElement(XsdElement p_element)
	{
		if (elements == null)
		{
			elements = new LinkedList<>();
		}
		elements.add(p_element);
	}

	/**
	 * Définit le QName associé au model.<br>
	 * 
	 * @param p_qname
	 *            QName
	 */
	public final void setQName(QName p_qname)
	{
		qname = p_qname;
	}

	/**
	 * Retourne le QName du modèle.<br>
	 * 
	 * @return QName
	 */
	public final QName getQName()
	{
		return qname;
	}

	/**
	 * Retourne les item traités par le modèle.<br>
	 * 
	 * @return Iterator
	 */
	public final Iterator<XsdItem> getItems()
	{
		if (items != null)
		{
			return items.iterator();
		}
		// Returns null rather than an empty iterator when no item was ever added; callers must
		// check.
		return null;
	}

	/**
	 * Retourne la liste des élement du modèle.<br>
	 * 
	 * @return Iterator<XsdElement> : Iterator ou null si le modèle ne possède pas d'élément.
	 */
	public final Iterator<XsdElement> getElements()
	{
		if (elements != null)
		{
			return elements.iterator();
		}
		return null;
	}

	/**
	 * Libère les objets du modèle.<br>
	 */
	@Override
	public void release()
	{
		qname = null;
		if (elements != null)
		{
			for (XsdElement element : elements)
			{
				// Elements are released here, so an element shared with a complex type through
				// resolveContent becomes unusable there too.
				element.release();
			}
			elements.clear();
			elements = null;
		}
		if (items != null)
		{
			for (XsdItem item : items)
			{
				item.release();
			}
			items.clear();
			items = null;
		}
	}
}
