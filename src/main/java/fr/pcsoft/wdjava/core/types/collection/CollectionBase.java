/*
 * Abstract base that the runtime's collections extend; subclasses supply every operation. It
 * routes the int index lookup to the long one, and by default reports no sync and no filter
 * property.
 */
package fr.pcsoft.wdjava.core.types.collection;

import fr.pcsoft.wdjava.core.CallbackHandler;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;

/**
 * Base of the runtime's own collections: what the language's array functions (add, insert,
 * delete, swap, move, shuffle, reverse, FOR EACH) ask of them. Indexes given to the functions count
 * from 1; getElementByIndice counts from 0.
 */
public abstract class CollectionBase extends WDObjet implements IWDCollection
{
	/** Whether the collection keeps a store in step with its changes; none by default. */
	public boolean supportsSync()
	{
		return false;
	}

	public abstract int invokeMethod(int methodId, WDObjet[] parameters);

	public abstract int invokeMethodContext(CallbackHandler handler, int context, int methodId, WDObjet[] parameters);

	public abstract void executeAction(int action, CallbackHandler handler);

	/** Adds an element at the end. */
	public abstract WDObjet addElement(WDObjet element, int options);

	/** Inserts an element at an index (from 1). */
	public abstract void insertElement(WDObjet value, WDObjet index, int options);

	/** Deletes the element at an index (from 1). */
	public abstract int deleteElement(WDObjet index);

	public abstract void supprimerTout();

	public abstract WDObjet getByName(String name, boolean version);

	public abstract void swapElements(int index1, int index2);

	public abstract void shiftElements(int sourceIndex, int targetIndex);

	public abstract void shuffle();

	public abstract void reverseElements();

	/** A FOR EACH over the elements. */
	public abstract IWDParcours createTraversal(WDObjet variable, WDObjet variableCle, WDObjet countVariable, WDObjet filter, boolean impactResultat, boolean fromEnd);

	/** The class of the elements. */
	public abstract Class<?> getClasseType();

	/** The type code of the elements (ObjectFactory's codes). */
	public abstract int getTypeElement();

	public abstract WDObjet getElementByIndice(long index);

	@Override
	public final WDObjet getElementByIndice(int indice)
	{
		// Widens to long, so subclasses implement only the long version; being final, both paths
		// always agree.
		return getElementByIndice((long) indice);
	}

	@Override
	public EWDPropriete getFilterProperty()
	{
		// null means a FOR EACH filter compares with the element itself.
		return null;
	}
}
