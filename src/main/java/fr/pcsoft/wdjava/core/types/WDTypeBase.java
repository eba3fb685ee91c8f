/*
 * Abstract base that makes every simple type define reset and assignment from another value.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/** Base of the simple types: a value that can be reset to its type's empty value. */
public abstract class WDTypeBase extends WDObjet
{
	@Override
	public abstract void razVariable();

	@Override
	public abstract void setValeur(WDObjet valeur);
}
