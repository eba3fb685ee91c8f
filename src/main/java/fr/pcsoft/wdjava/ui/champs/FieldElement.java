package fr.pcsoft.wdjava.ui.champs;

/** A persistent element as the XML persistence names it. */
public interface FieldElement extends PersistentChamp
{
}
