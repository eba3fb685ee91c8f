package fr.pcsoft.wdjava.ui.champs.zr;

/** A looper (WDZoneRepetee), as the window transitions recognise it. */
public interface ZrField
{
}
