package fr.pcsoft.wdjava.database.hf;

/** An item a control can be bound to (a data-file item or a query column). */
public interface HfField
{
	/** True for an array item (its values are read by index). */
	boolean isTableau();
}
