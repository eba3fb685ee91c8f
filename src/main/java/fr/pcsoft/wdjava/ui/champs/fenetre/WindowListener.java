/*
 * Callbacks about a window's set of controls and its destruction; WDFenetre.fermer sends
 * onFieldDestroyed to each listener.
 */
package fr.pcsoft.wdjava.ui.champs.fenetre;

/** Listens to a window: a control added or removed, the window destroyed (closed). */
public interface WindowListener
{
	void onFieldAdded(WindowField fenetre);

	void onFieldRemoved(WindowField fenetre);

	void onFieldDestroyed(WindowField fenetre);
}
