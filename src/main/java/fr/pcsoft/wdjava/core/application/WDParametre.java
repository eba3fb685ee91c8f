/*
 * Adapts arguments to a procedure's declared parameters. traiterParametre either passes the
 * caller's object through, sharing it by reference, or builds a fresh object of the declared type
 * with ObjectFactory and assigns the argument's value to it. The class and array variants never
 * convert anything; they only check the argument's type and raise a fatal error when it does not
 * match.
 */
package fr.pcsoft.wdjava.core.application;

import factory.ObjectFactory;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.core.types.collection.IWDCollection;

/**
 * The typed parameters of a procedure. A parameter of the declared type is passed by reference;
 * otherwise, or when it is LOCAL, the procedure gets a converted copy.
 */
public class WDParametre
{
	private static final int TYPE_CHAMP = 138;

	/** The parameter at position (from 1), of type code type (ObjectFactory's codes). */
	public static WDObjet traiterParametre(WDObjet parametre, int position, boolean local, int type)
	{
		// A missing argument becomes a new object of the declared type, created by ObjectFactory.
		if (parametre == null)
		{
			return ObjectFactory.createByType(type);
		}
		// TYPE_CHAMP parameters always pass through, even when LOCAL. Otherwise the same object is
		// returned only when it is not LOCAL and its value's type code equals type, so LOCAL or a
		// type mismatch always yields a copy.
		if (type == TYPE_CHAMP || !local && parametre.getValeur().getTypeVar() == type)
		{
			return parametre;
		}
		WDObjet copie = ObjectFactory.createByType(type);
		copie.setValeur(parametre);
		return copie;
	}

	/**
	 * The parameters of a procedure run later (a timer): each becomes a copy, so that the values
	 * it is called with are those of now.
	 */
	public static void traiterParametreTraitementNonBloquant(WDObjet[] parametres)
	{
		for (int i = 0; i < parametres.length; i++)
		{
			// Each slot is replaced in place by a clone of its value, so later changes to the
			// caller's variables never reach the delayed call; the array must hold no null.
			parametres[i] = parametres[i].getValeur().getClone();
		}
	}

	/** A parameter that must be an instance of classe. */
	public static WDObjet traiterParametreClasse(WDObjet parametre, int position, boolean local, Class<?> classe, int type)
	{
		// raiseError throws, so a null or wrongly typed argument never reaches the return.
		if (parametre == null || parametre.checkType(classe) == null)
		{
			WDErreurManager.raiseError(Messages.getErrorMessage("PARAMETRE_TYPE_INCORRECT", String.valueOf(position), classe.getSimpleName()));
		}
		return parametre;
	}

	/** A parameter that must be an array (of dimensions, element type and class given). */
	public static WDObjet traiterParametreTableau(WDObjet parametre, int position, boolean local, int[] dimensions, int type, Class<?> classe)
	{
		if (parametre == null || parametre.checkType(IWDCollection.class) == null)
		{
			WDErreurManager.raiseError(Messages.getErrorMessage("PARAMETRE_TYPE_INCORRECT", String.valueOf(position), "tableau"));
		}
		return parametre;
	}
}
