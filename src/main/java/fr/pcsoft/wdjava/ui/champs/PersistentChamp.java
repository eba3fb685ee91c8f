/*
 * Gives what a stored value of an element is keyed by: its node name, its identifier and its
 * description's checksum, plus the support type of the backend.
 */
package fr.pcsoft.wdjava.ui.champs;

import fr.pcsoft.wdjava.ui.UIElement;

/** A persistent element as its stored value names it: its node, its identifier and checksum. */
public interface PersistentChamp extends UIElement
{
	/**
	 * The element's identifier within the project.
	 */
	long getQUID();

	/** The description's checksum: a value stored for another description of it is not read back. */
	String getChecksum();

	/** The node name kept by setNomNoeudPersistance ("" until a backend builds it). */
	String getNomNoeudPersistance();

	/** The support type of the backend that built the node name. */
	int getTypeSupportPersistance();
}
