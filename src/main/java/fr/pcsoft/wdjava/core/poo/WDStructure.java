package fr.pcsoft.wdjava.core.poo;

/** Base of the project's structures: a value whose members are copied on assignment. */
public abstract class WDStructure extends WDClasse
{
}
