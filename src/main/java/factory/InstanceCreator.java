/*
 * A generic factory whose single method returns an instance of T.
 */
package factory;

/** Creates instances of a class that has a public static CREATOR. */
public interface InstanceCreator<T>
{
	T create();
}
