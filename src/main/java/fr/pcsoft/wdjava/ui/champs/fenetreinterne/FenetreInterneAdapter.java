/*
 * Empty callbacks that a listener overrides as needed: WDFenetreInterne.charger sends onLoad and
 * then onFinInit, and liberer sends onRelease.
 */
package fr.pcsoft.wdjava.ui.champs.fenetreinterne;

/** Listens to the internal window a control is made of: loaded, initialised, released. */
public abstract class FenetreInterneAdapter
{
	public void onLoad(FenetreInterneEvent evenement)
	{
	}

	public void onFinInit(FenetreInterneEvent evenement)
	{
	}

	public void onRelease(FenetreInterneEvent evenement)
	{
	}
}
