package fr.pcsoft.wdjava.ui.champs.zr;

/** A looper of the newer kind (gallery, rows several a line). */
public class WDZoneRepeteeEx extends WDZoneRepetee
{
}
