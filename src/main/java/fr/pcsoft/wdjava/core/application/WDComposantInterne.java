/*
 * Abstract description filled in by a generated subclass: the component's name, analysis and
 * password, HF context mode, indexed properties files, and the project and set it belongs to.
 */
package fr.pcsoft.wdjava.core.application;

/** An internal component of the project: its name, analysis and compile options. */
public abstract class WDComposantInterne implements IWDEnsembleElement
{
	public abstract String getNomFichierProperties(int indice);

	public abstract int getModeContexteHF();

	public abstract String getNomAnalyse();

	public abstract String getMotDePasseAnalyse();

	public abstract IWDEnsembleElement getEnsemble();

	public abstract String getNomComposant();

	public abstract WDProjet getProjet();
}
