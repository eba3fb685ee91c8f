package fr.pcsoft.wdjava.core;

/** A procedure given by reference (a procedure variable or an internal procedure). */
public interface ProcedureReference extends CallbackHandler
{
}
