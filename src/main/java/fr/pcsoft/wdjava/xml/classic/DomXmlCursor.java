/*
 * Flattens the DOM once, at construction, into a pre-order list in which each element is followed
 * by its attributes and then its subtree; the cursor is just an index into that list. Searches and
 * toParent rely on that order, since a node's descendants are exactly the entries that follow it
 * up to the first node outside its subtree. A document without a root element leaves the list
 * empty.
 */
package fr.pcsoft.wdjava.xml.classic;

import fr.pcsoft.wdjava.xml.XmlDomUtils;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/** The cursor over a parsed DOM document. */
public class DomXmlCursor extends XmlCursor
{
	private List<Node> noeuds = new ArrayList<Node>();
	/**
	 * The position is -1 before first and equals the list size after next runs past the end;
	 * hasNode is false in both cases, and courant may only be called when hasNode is true.
	 */
	private int position = -1;
	private boolean trouve;

	/** The cursor over document, named nom as the language names its XML documents. */
	public DomXmlCursor(String nom, Document document)
	{
		if (document.getDocumentElement() != null)
		{
			lister(document.getDocumentElement());
		}
	}

	private void lister(Node noeud)
	{
		noeuds.add(noeud);
		NamedNodeMap attributs = noeud.getAttributes();
		// Text and comment nodes are listed too; only elements have a non-null attribute map.
		for (int i = 0; attributs != null && i < attributs.getLength(); i++)
		{
			noeuds.add(attributs.item(i));
		}
		for (Node fils = noeud.getFirstChild(); fils != null; fils = fils.getNextSibling())
		{
			lister(fils);
		}
	}

	private Node courant()
	{
		return noeuds.get(position);
	}

	private static Node parent(Node noeud)
	{
		return noeud instanceof Attr ? ((Attr) noeud).getOwnerElement() : noeud.getParentNode();
	}

	/** Moves to the first node, the root element. */
	public void first()
	{
		position = noeuds.isEmpty() ? -1 : 0;
	}

	/** Whether the cursor is on a node. */
	public boolean hasNode()
	{
		return position >= 0 && position < noeuds.size();
	}

	/** Moves to the next node in document order; false past the last. */
	public boolean next()
	{
		if (position + 1 < noeuds.size())
		{
			position++;
			return true;
		}
		position = noeuds.size();
		return false;
	}

	@Override
	public int getPosition()
	{
		return position;
	}

	@Override
	public void setPosition(int position, int reserve)
	{
		this.position = position;
	}

	@Override
	public void find(String nom, boolean sousNiveaux, int type, int options, boolean reserve, int occurrence)
	{
		// When nothing matches, the position stays where it was and only trouve is cleared.
		trouve = false;
		Node depart = courant();
		int vus = 0;
		// The nodes below the current one follow it in document order.
		for (int i = position + 1; i < noeuds.size() && estSous(noeuds.get(i), depart); i++)
		{
			Node n = noeuds.get(i);
			// Without sousNiveaux, only direct children and attributes match, an attribute's
			// parent being its owner element; occurrence counts from 1, so 0 never matches. For
			// example, <a x="1"><b/><b/></a> lists a, x, b, b, and from a, searching name b, type
			// 1, occurrence 2 lands on position 3.
			if ((sousNiveaux || parent(n) == depart) && n.getNodeType() == type && n.getNodeName().equals(nom) && ++vus == occurrence)
			{
				position = i;
				trouve = true;
				return;
			}
		}
	}

	private static boolean estSous(Node n, Node ancetre)
	{
		for (Node p = parent(n); p != null; p = parent(p))
		{
			if (p == ancetre)
			{
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean isFound(String document)
	{
		return trouve;
	}

	@Override
	public void toParent()
	{
		// On the root, the parent is the Document, which is not listed, so indexOf gives -1 and
		// the cursor stays where it is.
		int i = noeuds.indexOf(parent(courant()));
		if (i >= 0)
		{
			position = i;
		}
	}

	@Override
	public String getName()
	{
		return courant().getNodeName();
	}

	@Override
	public int getType()
	{
		return courant().getNodeType();
	}

	@Override
	public String getText()
	{
		return XmlDomUtils.getText(courant(), false);
	}

	/** Frees the document's nodes. */
	public void release()
	{
		noeuds.clear();
		position = -1;
	}
}
