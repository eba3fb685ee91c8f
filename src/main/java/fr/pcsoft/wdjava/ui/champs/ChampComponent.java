package fr.pcsoft.wdjava.ui.champs;

/** A control of a window, as the functions that take a control name it. */
public interface ChampComponent
{
}
