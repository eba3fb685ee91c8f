package fr.pcsoft.wdjava.core.context;

/** The name some functions use for ContextFactory. */
public class ContexteFactory extends ContextFactory
{
}
