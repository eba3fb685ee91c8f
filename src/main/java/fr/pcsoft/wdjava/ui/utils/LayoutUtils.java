package fr.pcsoft.wdjava.ui.utils;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.exception.WDLayoutException;
import fr.pcsoft.wdjava.core.exception.WDParamException;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.ui.FenetreInterne;
import fr.pcsoft.wdjava.ui.WDUIContext;
import fr.pcsoft.wdjava.ui.champs.fenetre.WindowField;

/** Finds the element of the user interface a function's parameter gives. */
public final class LayoutUtils
{
	private LayoutUtils()
	{
	}

	/** The control the parameter gives, of this kind. */
	public static <T> T getChamp(WDObjet champ, Class<T> classe)
	{
		T resultat = champ == null ? null : champ.checkType(classe);
		if (resultat == null)
		{
			throw new WDParamException(nonConvertible(champ, "CHAMP"));
		}
		return resultat;
	}

	/**
	 * The window the parameter gives: the window itself, the window of a control when
	 * champDonneSaFenetre, the current window when the parameter is absent and courantSiAbsent.
	 */
	public static WindowField getFenetre(WDObjet fenetre, boolean courantSiAbsent, boolean champDonneSaFenetre)
	{
		WindowField resultat = trouverFenetre(fenetre, courantSiAbsent, champDonneSaFenetre);
		if (resultat == null)
		{
			throw new WDParamException(nonConvertible(fenetre, "FENETRE"));
		}
		return resultat;
	}

	/** As getFenetre, for the functions that read the element's display settings. */
	public static WDUIContext getElementUI(WDObjet element, boolean courantSiAbsent, boolean champDonneSaFenetre)
	{
		WindowField resultat = trouverFenetre(element, courantSiAbsent, champDonneSaFenetre);
		if (resultat == null)
		{
			throw new WDLayoutException(nonConvertible(element, "FENETRE"));
		}
		return resultat;
	}

	private static WindowField trouverFenetre(WDObjet fenetre, boolean courantSiAbsent, boolean champDonneSaFenetre)
	{
		if (fenetre == null && courantSiAbsent)
		{
			fenetre = WDAppelContexte.getContexte().getFenetreCourante();
		}
		if (fenetre == null)
		{
			return null;
		}
		FenetreInterne element = fenetre.checkType(FenetreInterne.class);
		if (element != null && champDonneSaFenetre)
		{
			return element.getObjOrParentOfType(WindowField.class);
		}
		return element instanceof WindowField ? (WindowField) element : null;
	}

	private static String nonConvertible(WDObjet valeur, String type)
	{
		return Messages.getErrorMessage("CONVERSION_IMPOSSIBLE", valeur == null ? "" : valeur.getNomType(), Messages.getTypeMessage(type));
	}
}
