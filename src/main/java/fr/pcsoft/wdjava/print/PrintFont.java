package fr.pcsoft.wdjava.print;

/** A font of a printing device. */
public interface PrintFont
{
}
