package fr.pcsoft.wdjava.print;

/** A printing device failed. */
public class d_2 extends Exception
{
}
