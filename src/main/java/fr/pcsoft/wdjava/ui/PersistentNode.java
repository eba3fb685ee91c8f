/*
 * Declares what persistence needs of an element: its kind, its name, its parent and window, and a
 * place to keep the node name a backend built for it.
 */
package fr.pcsoft.wdjava.ui;

import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/** An element whose state persistence keeps (a window, a control, a column), under its node name. */
public interface PersistentNode
{
	boolean isFenetre();

	boolean isColonne();

	boolean isChamp();

	String getName();

	/** The element holding it (a column's table, a control's container). */
	Object getPere();

	/**
	 * Persistence.readWindowState works from a WDFenetre, the type this returns.
	 */
	WDFenetre getFenetreMere();

	/** Keeps the node name built for it by a backend of this support type. */
	void setNomNoeudPersistance(String nom, int typeSupport);
}
