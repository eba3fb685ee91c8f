package fr.pcsoft.wdjava.core.types.database;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * A value of a data source as the generated windows declare it (their variables of a data-file
 * item); every such value is a DbField.
 */
public abstract class WDValeurRubrique extends WDObjet
{
}
