package fr.pcsoft.wdjava.core.types.collection.tableau;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.collection.IWDCollection;

/** Base of the app-language arrays, as the object factory creates them. */
public abstract class WDAbstractTableau extends WDObjet implements IWDCollection
{
}
