package fr.pcsoft.wdjava.core.application;

/** An element of the project (a window, an internal window) that the UI elements belong to. */
public interface ElementProjet
{
}
