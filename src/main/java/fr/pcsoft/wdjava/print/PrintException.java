package fr.pcsoft.wdjava.print;

/** A printing device failed. */
public class PrintException extends Exception
{
}
