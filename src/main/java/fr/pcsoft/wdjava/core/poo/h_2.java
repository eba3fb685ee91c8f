package fr.pcsoft.wdjava.core.poo;

import fr.pcsoft.wdjava.core.application.AppContext;
import fr.pcsoft.wdjava.core.application.ApplicationConfig;

import java.lang.reflect.Constructor;

/** The project's classes by name, and how to create one. */
public final class h_2
{
	private h_2()
	{
	}

	/** The project's class of this name (GWDC...): it lives beside the project class. */
	public static Class<?> b(String nom) throws ClassNotFoundException
	{
		ApplicationConfig projet = AppContext.getApplication();
		if (projet == null)
		{
			throw new ClassNotFoundException(nom);
		}
		return Class.forName(projet.getClass().getPackage().getName() + "." + nom, true, projet.getClass().getClassLoader());
	}

	/** The class whose objects are created for a declared class: the class itself. */
	public static Class<?> b(Class<?> classe)
	{
		return classe;
	}

	/** The constructor without parameters of a class, usable whatever its visibility. */
	public static Constructor<?> c(Class<?> classe) throws NoSuchMethodException
	{
		Constructor<?> constructeur = classe.getDeclaredConstructor();
		constructeur.setAccessible(true);
		return constructeur;
	}
}
