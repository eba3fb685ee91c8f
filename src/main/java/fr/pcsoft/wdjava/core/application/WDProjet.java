package fr.pcsoft.wdjava.core.application;

/** Base of the project class: the set of elements that make the application. */
public abstract class WDProjet implements IWDEnsembleElement
{
}
