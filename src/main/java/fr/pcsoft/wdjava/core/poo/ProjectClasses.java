/*
 * Finds the generated classes by simple name in the package of the running application's class,
 * and gets their no-argument constructors through reflection.
 */
package fr.pcsoft.wdjava.core.poo;

import fr.pcsoft.wdjava.core.application.AppContext;
import fr.pcsoft.wdjava.core.application.ApplicationConfig;

import java.lang.reflect.Constructor;

/** The project's classes by name, and how to create one. */
public final class ProjectClasses
{
	private ProjectClasses()
	{
	}

	/** The project's class of this name (GWDC...): it lives beside the project class. */
	public static Class<?> forName(String nom) throws ClassNotFoundException
	{
		ApplicationConfig projet = AppContext.getApplication();
		if (projet == null)
		{
			// Without a running application there is no package to look in, so the lookup fails as
			// an unknown name.
			throw new ClassNotFoundException(nom);
		}
		// With an application class in package p.q, "GWDCFoo" resolves to p.q.GWDCFoo, which is
		// loaded and initialised through that class's own loader.
		return Class.forName(projet.getClass().getPackage().getName() + "." + nom, true, projet.getClass().getClassLoader());
	}

	/** The class whose objects are created for a declared class: the class itself. */
	public static Class<?> getInstanceClass(Class<?> classe)
	{
		return classe;
	}

	/** The constructor without parameters of a class, usable whatever its visibility. */
	public static Constructor<?> getDefaultConstructor(Class<?> classe) throws NoSuchMethodException
	{
		Constructor<?> constructeur = classe.getDeclaredConstructor();
		constructeur.setAccessible(true);
		return constructeur;
	}
}
