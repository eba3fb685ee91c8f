package fr.pcsoft.wdjava.core.application;

/** A set of project elements (the project, a component) that classes and windows belong to. */
public interface IWDEnsembleElement
{
}
