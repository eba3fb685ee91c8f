package fr.pcsoft.wdjava.database.hf.requete.parsing;

/** Adapts a query's SQL text to a database's dialect. */
public abstract class QueryParser
{
}
