/*
 * Only getInt is required of a number, which gives it as an int.
 */
package fr.pcsoft.wdjava.core.types;

/**
 * A number value (integers, reals, numerics and currencies): what sums and averages accept, and
 * what a colour held in a variable is.
 */
public interface IWDNombre
{
	int getInt();
}
