package fr.pcsoft.wdjava.xml.classic;

/**
 * A cursor over the nodes of an XML document, in document order (an element, its attributes, then
 * its children): a position, the current node's name, type and text, and searches below it.
 */
public abstract class XmlCursor
{
	/** The current position. */
	public abstract int getPosition();

	/** Moves to a position that getPosition gave. */
	public abstract void setPosition(int position, int reserve);

	/**
	 * Looks for the occurrence-th node of this DOM type (1 element, 2 attribute) and name below the
	 * current node: among its children or attributes, or anywhere below it with sousNiveaux. Moves
	 * there when found; isFound tells whether it was.
	 */
	public abstract void find(String nom, boolean sousNiveaux, int type, int options, boolean reserve, int occurrence);

	/** Whether the last search found its node. */
	public abstract boolean isFound(String document);

	/** Moves to the parent of the current node (the element of an attribute). */
	public abstract void toParent();

	/** The current node's name. */
	public abstract String getName();

	/** The current node's DOM type (1 element, 2 attribute, 3 text). */
	public abstract int getType();

	/** The current node's text (an attribute's value, an element's text). */
	public abstract String getText();
}
