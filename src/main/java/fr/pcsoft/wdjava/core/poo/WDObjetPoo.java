package fr.pcsoft.wdjava.core.poo;

import fr.pcsoft.wdjava.core.WDObjet;

/** An object of the runtime that lives behind a native handle. */
public abstract class WDObjetPoo extends WDObjet
{
}
