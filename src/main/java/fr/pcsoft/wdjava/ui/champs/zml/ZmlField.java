package fr.pcsoft.wdjava.ui.champs.zml;

/** A multiline zone, as the window transitions recognise it; the app has no such control. */
public interface ZmlField
{
}
