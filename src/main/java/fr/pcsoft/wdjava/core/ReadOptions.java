package fr.pcsoft.wdjava.core;

/** Options of a file read (encoding, size limit); null reads the whole file as it is. */
public class ReadOptions
{
}
