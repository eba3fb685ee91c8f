package fr.pcsoft.wdjava.ui.champs.slidingmenu;

/** A sliding menu (WDSlidingMenu), as the window transitions recognise it. */
public interface SlidingMenuField
{
}
