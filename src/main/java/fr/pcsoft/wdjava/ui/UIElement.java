package fr.pcsoft.wdjava.ui;

/** An element of the user interface, as the XML persistence names it: a persistent node. */
public interface UIElement extends PersistentNode
{
}
