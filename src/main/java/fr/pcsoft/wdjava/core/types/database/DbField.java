package fr.pcsoft.wdjava.core.types.database;

/** A value of a data source: an item of a data file's record or a query parameter. */
public abstract class DbField extends WDValeurRubrique
{
}
