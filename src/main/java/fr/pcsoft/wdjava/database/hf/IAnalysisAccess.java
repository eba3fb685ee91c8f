package fr.pcsoft.wdjava.database.hf;

/**
 * Marks the classes that read or write the analysis's descriptions of data files and items (the
 * analysis reader, the SQL statement builder).
 */
public interface IAnalysisAccess
{
}
