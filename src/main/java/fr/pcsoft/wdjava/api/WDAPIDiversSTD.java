package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.AppContext;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.context.ContextFactory;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.exception.WDException2;
import fr.pcsoft.wdjava.core.exception.WDLayoutException;
import fr.pcsoft.wdjava.core.poo.WDObjetPoo;
import fr.pcsoft.wdjava.core.poo.WDObjetErreur;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDBuffer;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.WDReel;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;
import fr.pcsoft.wdjava.core.utils.WDAppUtils;
import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.file.WDFileException;
import fr.pcsoft.wdjava.geo.WDContinent;
import fr.pcsoft.wdjava.geo.WDPays;
import fr.pcsoft.wdjava.jni.WDJNIException;
import fr.pcsoft.wdjava.jni.WDJNIHelper;
import fr.pcsoft.wdjava.ui.WDUIContext;
import fr.pcsoft.wdjava.ui.utils.LayoutUtils;

import annotation.WDAPI;

import java.util.LinkedList;

/**
 * Each API entry here follows the same pattern. It creates a named context, makes one native call,
 * routes any failure to WDErreurManager, and then returns the fallback value carried by the
 * exception. The context is released in finally on every path, including the error paths, so a new
 * entry should keep that structure.
 */
public class WDAPIDiversSTD extends WDAPIDiversSTD_Commun
{

	/// <summary>
	/// Vérifie la validité d'un numéro IdNr.
	/// </summary>
	/// <param name="vStCodeAVerifier">Numéro IdNr à vérifier</param>
	/// <returns>booléen Vrai si le numéro IdNr est valide. Faux dans le cas contraire</returns>
	@WDAPI(WDAPI.Type.STD)
	public static WDObjet allemagne_VerifieIdNr(WDObjet vStCodeAVerifier)
	{
		// The context must be created before the try block so that the finally block can always
		// release it. If creerContexte itself throws, nothing is left to release.
		WDContexte contexte = ContextFactory.creerContexte("ALLEMAGNE_VERIFIE_IDNR", 16);
		WDObjet wdResult;
		try
		{
			wdResult = new WDBooleen(WDJNIHelper.callBoolean(8,588, vStCodeAVerifier.getString()));
		}
		catch(WDException2 erreur)
		{
			WDErreurManager.traiterErreur(erreur);
			// After the error has been handled, the boolean fallback value stored in the exception
			// is returned, so the caller still receives a WDBooleen and never null.
			wdResult = new WDBooleen(erreur.getReturnValue_boolean());
		}
		finally
		{
			contexte.liberer();
		}
		return wdResult;
	}

	/// <summary>
	/// Vérifie la validité d'un code USt-IdNr.
	/// </summary>
	/// <param name="vStCodeAVerifier">Numéro d'identification USt-IdNr à vérifier</param>
	/// <returns>booléen Vrai si le numéro USt-IdNr est valide. Faux dans le cas contraire</returns>
	@WDAPI(WDAPI.Type.STD)
	public static WDObjet allemagne_VerifieUStIdNr(WDObjet vStCodeAVerifier)
	{
		WDContexte contexte = ContextFactory.creerContexte("ALLEMAGNE_VERIFIE_USTIDNR", 16);
		WDObjet wdResult;
		try
		{
			wdResult = new WDBooleen(WDJNIHelper.callBoolean(8,589, vStCodeAVerifier.getString()));
		}
		catch(WDException2 erreur)
		{
			WDErreurManager.traiterErreur(erreur);
			wdResult = new WDBooleen(erreur.getReturnValue_boolean());
		}
		finally
		{
			contexte.liberer();
		}
		return wdResult;
	}

	/// <summary>
	/// Vérifie la validité d'un numéro BCE.
	/// </summary>
	/// <param name="vStCodeAVerifier">Numéro BCE à vérifier</param>
	/// <returns>booléen Vrai si le numéro BCE est valide. Faux dans le cas contraire</returns>
	@WDAPI(WDAPI.Type.STD)
	public static WDObjet belgique_VerifieBCE(WDObjet vStCodeAVerifier)
	{
		WDContexte contexte = ContextFactory.creerContexte("BELGIQUE_VERIFIE_BCE", 16);
		WDObjet wdResult;
		try
		{
			wdResult = new WDBooleen(WDJNIHelper.callBoolean(8,576, vStCodeAVerifier.getString()));
		}
		catch(WDException2 erreur)
		{
			WDErreurManager.traiterErreur(erreur);
			wdResult = new WDBooleen(erreur.getReturnValue_boolean());
		}
		finally
		{
			contexte.liberer();
		}
		return wdResult;
	}

	/// <summary>
	/// Vérifie la validité d'un numéro NISS.
	/// </summary>
	/// <param name="vStCodeAVerifier">Numéro d'identification NISS à vérifier</param>
	/// <returns>booléen Vrai si le numéro NISS est valide. Faux dans le cas contraire</returns>
	@WDAPI(WDAPI.Type.STD)
	public static WDObjet belgique_VerifieNISS(WDObjet vStCodeAVerifier)
	{
		WDContexte contexte = ContextFactory.creerContexte("BELGIQUE_VERIFIE_NISS", 16);
		WDObjet wdResult;
		try
		{
			wdResult = new WDBooleen(WDJNIHelper.callBoolean(8,573, vStCodeAVerifier.getString()));
		}
		catch(WDException2 erreur)
		{
			WDErreurManager.traiterErreur(erreur);
			wdResult = new WDBooleen(erreur.getReturnValue_boolean());
		}
		finally
		{
			contexte.liberer();
		}
		return wdResult;
	}

	/// <summary>
	/// Vérifie la validité d'un numéro de TVA intracommunautaire belge.
	/// </summary>
	/// <param name="vStCodeAVerifier">Numéro UE à vérifier</param>
	/// <returns>booléen Vrai si le numéro d'identification est valide. Faux dans le cas contraire</returns>
	@WDAPI(WDAPI.Type.STD)
	public static WDObjet belgique_VerifieUE(WDObjet vStCodeAVerifier)
	{
		WDContexte contexte = ContextFactory.creerContexte("BELGIQUE_VERIFIE_UE", 16);
		WDObjet wdResult;
		try
		{
			wdResult = new WDBooleen(WDJNIHelper.callBoolean(8,579, vStCodeAVerifier.getString()));
		}
		catch(WDException2 erreur)
		{
			WDErreurManager.traiterErreur(erreur);
			wdResult = new WDBooleen(erreur.getReturnValue_boolean());
		}
		finally
		{
			contexte.liberer();
		}
		return wdResult;
	}


	/**
	 * <p>
	 * Permet de vérifier si une adresse Bitcoin est une adresse valide.
	 * </p>
	 * 
	 * @param vSBitcoinAdresse Chaine de caractères contenant l'adresse Bitcoin à vérifier.
	 * 
	 * @return Vrai si l'adresse Bitcoin indiquée est une adresse valide. Faux dans le cas contraire.
	 */
	@WDAPI(WDAPI.Type.STD)
	public static WDObjet bitcoinAdresseValide(
		String vSBitcoinAdresse)
	{
		// This method takes a raw String rather than a WDObjet, so no getString conversion happens
		// before the native call.
		WDContexte contexte = ContextFactory.creerContexte("BITCOIN_ADRESSE_VALIDE", 16);
		WDObjet wdResult;
		try
		{
			wdResult = new WDBooleen(WDJNIHelper.callBoolean(8,568, vSBitcoinAdresse));
		}
		catch(WDJNIException erreur)
		{
			WDErreurManager.traiterErreur(erreur);
			wdResult = new WDBooleen(erreur.getReturnValue_boolean());
		}
		finally
		{
			contexte.liberer();
		}
		return wdResult;
	}


	/**
	 * <p>
	 * Permet de vérifier la validité d'un numéro CNPJ brésilien.
	 * </p>
	 * 
	 * @param vStCodeAVerifier Chaine de caractères contenant le code CNPJ à vérifier.
	 * 
	 * @return Vrai si le code est valide, Faux dans le cas contraire.
	 */
	@WDAPI(WDAPI.Type.STD)
	public static WDObjet bresil_VerifieCNPJ(
		WDObjet vStCodeAVerifier)
	{
		WDContexte contexte = ContextFactory.creerContexte("BRESIL_VERIFIE_CNPJ", 16);
		WDObjet wdResult;
		try
		{
			wdResult = new WDBooleen(WDJNIHelper.callBoolean(8,591, vStCodeAVerifier.getString()));
		}
		catch(WDException2 erreur)
		{
			WDErreurManager.traiterErreur(erreur);
			wdResult = new WDBooleen(erreur.getReturnValue_boolean());
		}
		finally
		{
			contexte.liberer();
		}
		return wdResult;
	}


	/**
	 * <p>
	 * Permet de vérifier la validité d'un numéro CPF brésilien.
	 * </p>
	 * 
	 * @param vSCPFAVerifier Chaine de caractères contenant le numéro à vérifier.
	 * 
	 * @return Vrai si le numéro CPF est valide. Faux dans le cas contraire.
	 */
	@WDAPI(WDAPI.Type.STD)
	public static WDObjet bresil_VerifieCPF(
		WDObjet vSCPFAVerifier)
	{
		WDContexte contexte = ContextFactory.creerContexte("BRESIL_VERIFIE_CPF", 16);
		WDObjet wdResult;
		try
		{
			wdResult = new WDBooleen(WDJNIHelper.callBoolean(8,590, vSCPFAVerifier.getString()));
		}
		catch(WDException2 erreur)
		{
			WDErreurManager.traiterErreur(erreur);
			wdResult = new WDBooleen(erreur.getReturnValue_boolean());
		}
		finally
		{
			contexte.liberer();
		}
		return wdResult;
	}

	/// <summary>
	/// Vérifie la validité d'un numéro NAS canadien.
	/// </summary>
	/// <param name="vStCodeAVerifier">Numéro NAS à vérifier</param>
	/// <returns>booléen Vrai si le numéro d'identification est valide. Faux dans le cas contraire</returns>
	@WDAPI(WDAPI.Type.STD)
	public static WDObjet canada_VerifieNAS(WDObjet vStCodeAVerifier)
	{
		WDContexte contexte = ContextFactory.creerContexte("CANADA_VERIFIE_NAS", 16);
		WDObjet wdResult;
		try
		{
			wdResult = new WDBooleen(WDJNIHelper.callBoolean(8,574, vStCodeAVerifier.getString()));
		}
		catch(WDException2 erreur)
		{
			WDErreurManager.traiterErreur(erreur);
			wdResult = new WDBooleen(erreur.getReturnValue_boolean());
		}
		finally
		{
			contexte.liberer();
		}
		return wdResult;
	}

	/// <summary>
	/// Vérifie la validité d'un numéro NE15.
	/// </summary>
	/// <param name="vStCodeAVerifier">Numéro NE15 à vérifier</param>
	/// <returns>booléen Vrai si le numéro NE15 est valide. Faux dans le cas contraire</returns>
	@WDAPI(WDAPI.Type.STD)
	public static WDObjet canada_VerifieNE15(WDObjet vStCodeAVerifier)
	{
		WDContexte contexte = ContextFactory.creerContexte("CANADA_VERIFIE_NE15", 16);
		WDObjet wdResult;
		try
		{
			wdResult = new WDBooleen(WDJNIHelper.callBoolean(8,580, vStCodeAVerifier.getString()));
		}
		catch(WDException2 erreur)
		{
			WDErreurManager.traiterErreur(erreur);
			wdResult = new WDBooleen(erreur.getReturnValue_boolean());
		}
		finally
		{
			contexte.liberer();
		}
		return wdResult;
	}

	/// <summary>
	/// Vérifie la validité d'un numéro NE9.
	/// </summary>
	/// <param name="vStCodeAVerifier">Numéro NE9 à vérifier</param>
	/// <returns>booléen Vrai si le numéro NE9 est valide. Faux dans le cas contraire</returns>
	@WDAPI(WDAPI.Type.STD)
	public static WDObjet canada_VerifieNE9(WDObjet vStCodeAVerifier)
	{
		WDContexte contexte = ContextFactory.creerContexte("CANADA_VERIFIE_NE9", 16);
		WDObjet wdResult;
		try
		{
			wdResult = new WDBooleen(WDJNIHelper.callBoolean(8,577, vStCodeAVerifier.getString()));
		}
		catch(WDException2 erreur)
		{
			WDErreurManager.traiterErreur(erreur);
			wdResult = new WDBooleen(erreur.getReturnValue_boolean());
		}
		finally
		{
			contexte.liberer();
		}
		return wdResult;
	}

	/**
	 * Single-argument form passes 1 for updateActivity, so the current activity is always included
	 * in the theme change.
	 */
	public static void changeTheme(int theme)
	{
		changeTheme(theme, 1);
	}

	/**
	 * Maps the caller's colour choice to the value passed to setTheme: 1 gives 3, 2 gives 4, and
	 * any other value, including 0 or a negative number, gives 2. The bit 8 is then OR-ed in when
	 * updateActivity is 0, so colorsTheme 1 with updateActivity 0 sends 3 | 8 = 11, and
	 * colorsTheme 2 sends 4 | 8 = 12.
	 */
	public static void changeTheme(int colorsTheme, int updateActivity)
	{
		WDContexte contexte = ContextFactory.creerContexte("CHANGE_THEME");
		try
		{
			int theme;
			switch (colorsTheme) {
			case 1:
				theme = 3;
				break;
			case 2:
				theme = 4;
				break;
			default:
				theme = 2;
				break;
			}
			// Le thème de l'activité courante n'est pas modifié
			if(updateActivity == 0) {
				theme |= 8;
			}
			AppContext.getInstance().setTheme(theme);
		}
		finally
		{
			contexte.liberer();
		}
	}


	/// <summary>
	/// Renvoie le thème de l'application : 1 pour le thème nuit, 2 sinon.
	/// </summary>
	public static WDObjet recupereTheme()
	{
		WDContexte contexte = ContextFactory.creerContexte("RECUPERE_THEME");
		WDObjet wdResult;
		try
		{
			// Returns 1 in night mode and 2 otherwise, never any other value.
			wdResult = new WDEntier4(AppContext.getInstance().isNightMode() ? 1 : 2);
		}
		finally
		{
			contexte.liberer();
		}
		return wdResult;
	}

	/// <summary>
	/// Renvoie le thème d'une fenêtre : 1 pour le thème nuit, 2 sinon.
	/// </summary>
	public static WDObjet recupereTheme(WDObjet vFenetre)
	{
		WDContexte contexte = ContextFactory.creerContexte("RECUPERE_THEME");
		WDObjet wdResult;
		try
		{
			try
			{
				// The window argument is resolved to its UI element before reading its night mode.
				// Resolution failure is reported through the error manager and the method returns
				// null, unlike the application-level overload, which always returns 1 or 2.
				WDUIContext element = LayoutUtils.getElementUI(vFenetre, true, true);
				wdResult = new WDEntier4((element.isNightMode())?1:2);
			}
			catch(WDLayoutException e_error)
			{
				WDErreurManager.traiterErreur(e_error.getMessage());
				wdResult = null;
			}
		}
		finally
		{
			contexte.liberer();
		}
		return wdResult;
	}


	@WDAPI(WDAPI.Type.STD)
	public static WDObjet continentListe(
			)
	{
		WDContexte contexte = ContextFactory.creerContexte("CONTINENT_LISTE", 16);
		WDObjet wdResult;
		try
		{
			wdResult = new WDTableauSimple(WDJNIHelper.callLongArray(8,531), new WDContinent.Creator());
		}
		catch(WDException2 erreur)
		{
			WDErreurManager.traiterErreur(erreur);
			// Same failure contract as paysListe: an empty continent array is returned rather than
			// null, after the error has been reported.
			wdResult = new WDTableauSimple(new LinkedList(), new WDContinent.Creator());
		}
		finally
		{
			contexte.liberer();
		}
		return wdResult;
	}

	@WDAPI(WDAPI.Type.STD)
	public static WDObjet continentRecupere(
			)
	{
		return continentRecupere(null);
	}

	@WDAPI(WDAPI.Type.STD)
	public static WDObjet continentRecupere(
		String __vSIdentifiantLibre)
	{
		WDContexte contexte = ContextFactory.creerContexte("CONTINENT_RECUPERE", 16);
		WDObjet wdResult;
		try
		{
			// A null identifier selects the native overload without a parameter. Any non-null
			// string, including an empty one, is passed through to the native call as it is.
			wdResult = new WDContinent((__vSIdentifiantLibre != null)?WDJNIHelper.callLong(8,532, __vSIdentifiantLibre):WDJNIHelper.callLong(8,532));
		}
		catch(WDException2 erreur)
		{
			WDErreurManager.traiterErreur(erreur);
			// On failure the result wraps an empty WDContinent together with the exception,
			// instead of returning null. The caller therefore gets an object of the expected type
			// that still carries the error.
			wdResult = new WDObjetErreur(new WDContinent(), erreur);
		}
		finally
		{
			contexte.liberer();
		}
		return wdResult;
	}



	/**
	 * <p>
	 * Permet de convertir une date et heure en valeur numérique.
	 * </p>
	 * 
	 * @param vDTDateHeure Date et Heure à convertir
	 * 
	 * @return Valeur réelle correspondant à la date et heure indiquée.
	 */
	@WDAPI(WDAPI.Type.STD)
	public static WDObjet dateHeureVersReel(
		String vDTDateHeure)
	{
		return dateHeureVersReel(vDTDateHeure,
			false);
	}

	@WDAPI(WDAPI.Type.STD)
	public static WDObjet dateHeureVersReel(
		String vDTDateHeure,
		boolean vFAffichageHeure)
	{
		WDContexte contexte = ContextFactory.creerContexte("DATE_HEURE_VERS_REEL", 16);
		WDObjet wdResult;
		try
		{
			// The second flag is forwarded unchanged to the native conversion. The single-argument
			// overload passes false.
			wdResult = new WDReel(WDJNIHelper.callDouble(8,495, vDTDateHeure, vFAffichageHeure));
		}
		catch(WDException2 erreur)
		{
			WDErreurManager.traiterErreur(erreur);
			wdResult = new WDReel(erreur.getReturnValue_double());
		}
		finally
		{
			contexte.liberer();
		}
		return wdResult;
	}


	/**
	 * <p>
	 * Permet de récupérer la date du dernier jour de l'année en cours.
	 * </p>
	 * 
	 * @return Chaîne de caractères contenant le dernier jour de l'année en cours.
	 */
	@WDAPI(WDAPI.Type.STD)
	public static WDObjet dernierJourDeLAnnee(
		)
	{
		// Passing null selects the no-year branch of the overload below; a caller-supplied null
		// reaches the same branch.
		return dernierJourDeLAnnee(null);
	}

	/**
	 * <p>
	 * Permet de récupérer la date du dernier jour de l'année en cours ou d'une année indiquée.
	 * </p>
	 * 
	 * @param vNAnnee Année pour laquelle on souhaite le dernier jour de l'année
	 * (Valeur : un nombre entier ou une date)
	 * 
	 * @return Chaîne de caractères contenant le dernier jour de l'année en cours ou de l'année indiquée.
	 */
	@WDAPI(WDAPI.Type.STD)
	public static WDObjet dernierJourDeLAnnee(
		WDObjet vNAnnee)
	{
		WDContexte contexte = ContextFactory.creerContexte("DERNIER_JOUR_DE_L_ANNEE", 16);
		WDObjet wdResult;
		try
		{
			if (vNAnnee == null)
			{
				wdResult = new WDChaine(WDJNIHelper.callString(8,536));
			}
			else
			{
				// The year may be given as an integer or as any other value. An integer is sent to
				// the native call as an int, and anything else, for example a date, is sent as its
				// string form. With no argument at all, the call carries no year, and the
				// description in the doc comment above says that means the current year.
				WDEntier vNAnneeEntier = vNAnnee.checkType(WDEntier.class);
				if (vNAnneeEntier != null)
				{
					wdResult = new WDChaine(WDJNIHelper.callString(8,536, vNAnneeEntier.getInt()));
				}
				else
				{
					wdResult = new WDChaine(WDJNIHelper.callString(8,536, vNAnnee.getString()));
				}
			}
		}
		catch(WDException2 erreur)
		{
			WDErreurManager.traiterErreur(erreur);
			wdResult = new WDChaine(erreur.getReturnValue_String());
		}
		finally
		{
			contexte.liberer();
		}
		return wdResult;
	}

	/// <summary>
	/// Applique un différentiel calculé par DIFF_CREE au buffer source.
	/// </summary>
	/// <param name="vBuffDiff">Buffer contenant le différentiel calculé par DIFF_CREE</param>
	/// <param name="vBuffSource">Buffer contenant les données sources</param>
	@WDAPI(WDAPI.Type.STD)
	public static WDObjet diffApplique(
		WDObjet vBuffDiff,
		WDObjet vBuffSource)
	{
		WDContexte contexte = ContextFactory.creerContexte("DIFF_APPLIQUE", 16);
		WDObjet wdResult;
		try
		{
			// Both arguments are sent as their binary data. The diff buffer comes first and the
			// source buffer second, the reverse of the argument order used by diffCree.
			wdResult = new WDBuffer(WDJNIHelper.callBuffer(8,395, vBuffDiff.getDonneeBinaire(), vBuffSource.getDonneeBinaire()));
		}
		catch(WDException2 erreur)
		{
			WDErreurManager.traiterErreur(erreur);
			// On failure an empty buffer is returned, never null. An empty result is therefore not
			// distinguishable from a genuinely empty difference unless the reported error is
			// checked.
			wdResult = new WDBuffer();
		}
		finally
		{
			contexte.liberer();
		}
		return wdResult;
	}

	/// <summary>
	/// Calcule le différentiel entre deux buffers.
	/// <remarks>Cette fonction est à utiliser avec DIFF_APPLIQUE</remarks>
	/// </summary>
	/// <param name="vBuffSource">Buffer contenant les données sources</param>
	/// <param name="vBuffCible">Buffer contenant les données cibles</param>
	/// <returns>Buffer contenant le différentiel calculé</returns>
	@WDAPI(WDAPI.Type.STD)
	public static WDObjet diffCree(
		WDObjet vBuffSource,
		WDObjet vBuffCible)
	{
		// Defaults to a minimum equal-block length of 0 and a compression rate of 50.
		return diffCree(vBuffSource,
			vBuffCible,
			0,
			50);
	}

	/// <summary>
	/// Calcule le différentiel entre deux buffers.
	/// <remarks>Cette fonction est à utiliser avec DIFF_APPLIQUE</remarks>
	/// </summary>
	/// <param name="vBuffSource">Buffer contenant les données sources</param>
	/// <param name="vBuffCible">Buffer contenant les données cibles</param>
	/// <param name="vNMinBlocLenEgal">Taille minimale d'un bloc égal entre --vBuffSource-- et --vBuffCible--.</param>
	/// <returns>Buffer contenant le différentiel calculé</returns>
	@WDAPI(WDAPI.Type.STD)
	public static WDObjet diffCree(
		WDObjet vBuffSource,
		WDObjet vBuffCible,
		int vNMinBlocLenEgal)
	{
		// Keeps the compression rate at 50 when only the minimum block length is given.
		return diffCree(vBuffSource,
			vBuffCible,
			vNMinBlocLenEgal,
			50);
	}

	/// <summary>
	/// Calcule le différentiel entre deux buffers.
	/// <remarks>Cette fonction est à utiliser avec DIFF_APPLIQUE</remarks>
	/// </summary>
	/// <param name="vBuffSource">Buffer contenant les données sources</param>
	/// <param name="vBuffCible">Buffer contenant les données cibles</param>
	/// <param name="vNMinBlocLenEgal">Taille minimale d'un bloc égal entre --vBuffSource-- et --vBuffCible--.</param>
	/// <param name="vNTauxCompress">Taux de compression souhaité pour le buffer du différentiel</param>
	/// <returns>Buffer contenant le différentiel calculé</returns>
	@WDAPI(WDAPI.Type.STD)
	public static WDObjet diffCree(
		WDObjet vBuffSource,
		WDObjet vBuffCible,
		int vNMinBlocLenEgal,
		int vNTauxCompress)
	{
		WDContexte contexte = ContextFactory.creerContexte("DIFF_CREE", 16);
		WDObjet wdResult;
		try
		{
			// The source buffer must come before the target buffer. The resulting diff is meant to
			// be applied to that same source with diffApplique.
			wdResult = new WDBuffer(WDJNIHelper.callBuffer(8,394, vBuffSource.getDonneeBinaire(), vBuffCible.getDonneeBinaire(), vNMinBlocLenEgal, vNTauxCompress));
		}
		catch(WDException2 erreur)
		{
			WDErreurManager.traiterErreur(erreur);
			// Same failure contract as diffApplique: the error is reported and an empty buffer is
			// returned.
			wdResult = new WDBuffer();
		}
		finally
		{
			contexte.liberer();
		}
		return wdResult;
	}


	/**
	 * <p>
	 * Permet de vérifier la validité d'un numéro DNI espagnol.
	 * </p>
	 * 
	 * @param vSDNIAVerifier Chaine de caractères contenant le numéro à vérifier.
	 * 
	 * @return Vrai si le numéro DNI est valide. Faux dans le cas contraire.
	 */
	@WDAPI(WDAPI.Type.STD)
	public static WDObjet espagne_VerifieDNI(
		WDObjet vSDNIAVerifier)
	{
		WDContexte contexte = ContextFactory.creerContexte("ESPAGNE_VERIFIE_DNI", 16);
		WDObjet wdResult;
		try
		{
			wdResult = new WDBooleen(WDJNIHelper.callBoolean(8,584, vSDNIAVerifier.getString()));
		}
		catch(WDException2 erreur)
		{
			WDErreurManager.traiterErreur(erreur);
			wdResult = new WDBooleen(erreur.getReturnValue_boolean());
		}
		finally
		{
			contexte.liberer();
		}
		return wdResult;
	}


	/**
	 * <p>
	 * Permet de vérifier la validité d'un numéro NIF espagnol.
	 * </p>
	 * 
	 * @param vSNIFAVerifier Chaine de caractères contenant le numéro NIF à vérifier.
	 * 
	 * @return Vrai si le numéro est valide. Faux dans le cas contraire.
	 */
	@WDAPI(WDAPI.Type.STD)
	public static WDObjet espagne_VerifieNIF(
		WDObjet vSNIFAVerifier)
	{
		WDContexte contexte = ContextFactory.creerContexte("ESPAGNE_VERIFIE_NIF", 16);
		WDObjet wdResult;
		try
		{
			wdResult = new WDBooleen(WDJNIHelper.callBoolean(8,585, vSNIFAVerifier.getString()));
		}
		catch(WDException2 erreur)
		{
			WDErreurManager.traiterErreur(erreur);
			wdResult = new WDBooleen(erreur.getReturnValue_boolean());
		}
		finally
		{
			contexte.liberer();
		}
		return wdResult;
	}

	/// <summary>
	/// Vérifie la validité d'un numéro EIN.
	/// </summary>
	/// <param name="vStCodeAVerifier">Numéro EIN à vérifier</param>
	/// <returns>booléen Vrai si le numéro EIN est valide. Faux dans le cas contraire</returns>
	@WDAPI(WDAPI.Type.STD)
	public static WDObjet etatsUnis_VerifieEIN(WDObjet vStCodeAVerifier)
	{
		WDContexte contexte = ContextFactory.creerContexte("ETATSUNIS_VERIFIE_EIN", 16);
		WDObjet wdResult;
		try
		{
			wdResult = new WDBooleen(WDJNIHelper.callBoolean(8,594, vStCodeAVerifier.getString()));
		}
		catch(WDException2 erreur)
		{
			WDErreurManager.traiterErreur(erreur);
			wdResult = new WDBooleen(erreur.getReturnValue_boolean());
		}
		finally
		{
			contexte.liberer();
		}
		return wdResult;
	}

	/// <summary>
	/// Vérifie la validité d'un numéro FEI.
	/// </summary>
	/// <param name="vStCodeAVerifier">Numéro FEI à vérifier</param>
	/// <returns>booléen Vrai si le numéro FEI est valide. Faux dans le cas contraire</returns>
	@WDAPI(WDAPI.Type.STD)
	public static WDObjet etatsUnis_VerifieFEI(WDObjet vStCodeAVerifier)
	{
		WDContexte contexte = ContextFactory.creerContexte("ETATSUNIS_VERIFIE_FEI", 16);
		WDObjet wdResult;
		try
		{
			wdResult = new WDBooleen(WDJNIHelper.callBoolean(8,592, vStCodeAVerifier.getString()));
		}
		catch(WDException2 erreur)
		{
			WDErreurManager.traiterErreur(erreur);
			wdResult = new WDBooleen(erreur.getReturnValue_boolean());
		}
		finally
		{
			contexte.liberer();
		}
		return wdResult;
	}

	/// <summary>
	/// Vérifie la validité d'un numéro SSN.
	/// </summary>
	/// <param name="vStCodeAVerifier">Numéro SSN à vérifier</param>
	/// <returns>booléen Vrai si le numéro SSN est valide. Faux dans le cas contraire</returns>
	@WDAPI(WDAPI.Type.STD)
	public static WDObjet etatsUnis_VerifieSSN(WDObjet vStCodeAVerifier)
	{
		WDContexte contexte = ContextFactory.creerContexte("ETATSUNIS_VERIFIE_SSN", 16);
		WDObjet wdResult;
		try
		{
			wdResult = new WDBooleen(WDJNIHelper.callBoolean(8,593, vStCodeAVerifier.getString()));
		}
		catch(WDException2 erreur)
		{
			WDErreurManager.traiterErreur(erreur);
			wdResult = new WDBooleen(erreur.getReturnValue_boolean());
		}
		finally
		{
			contexte.liberer();
		}
		return wdResult;
	}

	/// <summary>
	/// Renvoie le type de contenu d'un fichier.
	/// </summary>
	/// <param name="vSFichier">Fichier dont on veut connaître le type de contenu</param>
	/// <returns>Chaîne de caractères contenant le type de contenu</returns>
	@WDAPI(WDAPI.Type.STD)
	public static WDObjet fContentType(String vSFichier)
	{
		WDContexte contexte = ContextFactory.creerContexte("F_CONTENT_TYPE", 16);
		WDObjet wdResult;
		try
		{
			wdResult = new WDChaine(WDJNIHelper.callString(8,533, vSFichier));
		}
		catch(WDException2 erreur)
		{
			WDErreurManager.traiterErreur(erreur);
			wdResult = new WDChaine(erreur.getReturnValue_String());
		}
		finally
		{
			contexte.liberer();
		}
		return wdResult;
	}

	/// <summary>
	/// Vérifie la validité d'un numéro INSEE.
	/// </summary>
	/// <param name="vSNumeroTelephone">Numéro à vérifier</param>
	/// <returns>booléen Vrai si le numéro est valide. Faux dans le cas contraire</returns>
	@WDAPI(WDAPI.Type.STD)
	public static WDObjet france_VerifieINSEE(WDObjet vSNumeroTelephone)
	{
		WDContexte contexte = ContextFactory.creerContexte("FRANCE_VERIFIE_INSEE", 16);
		WDObjet wdResult;
		try
		{
			// The parameter name mentions a telephone number, but its string form is sent for
			// INSEE validation.
			wdResult = new WDBooleen(WDJNIHelper.callBoolean(8,567, vSNumeroTelephone.getString()));
		}
		catch(WDException2 erreur)
		{
			WDErreurManager.traiterErreur(erreur);
			wdResult = new WDBooleen(erreur.getReturnValue_boolean());
		}
		finally
		{
			contexte.liberer();
		}
		return wdResult;
	}

	/// <summary>
	/// Vérifie la validité d'un numéro fiscal.
	/// </summary>
	/// <param name="vStCodeAVerifier">Numéro fiscal à vérifier</param>
	/// <returns>booléen Vrai si le numéro fiscal est valide. Faux dans le cas contraire</returns>
	@WDAPI(WDAPI.Type.STD)
	public static WDObjet france_VerifieNumeroFiscal(WDObjet vStCodeAVerifier)
	{
		WDContexte contexte = ContextFactory.creerContexte("FRANCE_VERIFIE_NUMERO_FISCAL", 16);
		WDObjet wdResult;
		try
		{
			wdResult = new WDBooleen(WDJNIHelper.callBoolean(8,595, vStCodeAVerifier.getString()));
		}
		catch(WDException2 erreur)
		{
			WDErreurManager.traiterErreur(erreur);
			wdResult = new WDBooleen(erreur.getReturnValue_boolean());
		}
		finally
		{
			contexte.liberer();
		}
		return wdResult;
	}

	/// <summary>
	/// Vérifie la validité d'un numéro SIREN.
	/// </summary>
	/// <param name="vStCodeAVerifier">Numéro SIREN à vérifier</param>
	/// <returns>booléen Vrai si le numéro SIREN est valide. Faux dans le cas contraire</returns>
	@WDAPI(WDAPI.Type.STD)
	public static WDObjet france_VerifieSIREN(WDObjet vStCodeAVerifier)
	{
		WDContexte contexte = ContextFactory.creerContexte("FRANCE_VERIFIE_SIREN", 16);
		WDObjet wdResult;
		try
		{
			String vSSiren = null;
			
			// Un SIREN passé sous forme d'entier est complété à 9 caractères avec des "0"
			WDEntier vNValeur = vStCodeAVerifier.checkType(WDEntier.class);
			if (vNValeur != null)
			{
				// Padding is applied to the integer's string form, to a width of 9 with "0". A
				// value already 9 digits or longer is passed on at its own length.
				vSSiren = StringUtils.completer(vStCodeAVerifier.getString(), 9, "0");
			}
			else
			{
				vSSiren = vStCodeAVerifier.getString();
			}
			
			wdResult = new WDBooleen(WDJNIHelper.callBoolean(8,566, vSSiren));
		}
		catch(WDException2 erreur)
		{
			WDErreurManager.traiterErreur(erreur);
			wdResult = new WDBooleen(erreur.getReturnValue_boolean());
		}
		finally
		{
			contexte.liberer();
		}
		return wdResult;
	}

	/// <summary>
	/// Permet de vérifier la validité d'un numéro SIRET.
	/// </summary>
	/// <param name="vStCodeAVerifier">Chaine de caractères contenant le code SIRET à vérifier.</param>
	/// <returns>booléen Vrai si le numéro SIRET est valide. Faux dans le cas contraire</returns>
	@WDAPI(WDAPI.Type.STD)
	public static WDObjet france_VerifieSIRET(WDObjet vStCodeAVerifier)
	{
		WDContexte contexte = ContextFactory.creerContexte("FRANCE_VERIFIE_SIRET", 16);
		WDObjet wdResult;
		try
		{
			wdResult = new WDBooleen(WDJNIHelper.callBoolean(8,570, vStCodeAVerifier.getString()));
		}
		catch(WDException2 erreur)
		{
			WDErreurManager.traiterErreur(erreur);
			wdResult = new WDBooleen(erreur.getReturnValue_boolean());
		}
		finally
		{
			contexte.liberer();
		}
		return wdResult;
	}


	/**
	 * <p>
	 * Permet de générer un fragment de texte de remplissage de type latin.
	 * </p>
	 * 
	 * @param vNNombreDeMots Nombre de mots nécessaires
	 * 
	 * @return Chaîne de caractères contenant un fragment du texte latin.
	 */
	public static WDObjet genereLorem(
		int vNNombreDeMots)
	{
		// Passes -1 so the two-argument form leaves the sentence length at its default.
		return genereLorem(vNNombreDeMots,
			-1);
	}

	/**
	 * <p>
	 * Permet de générer un fragment de texte de remplissage de type latin.
	 * </p>
	 * 
	 * @param vNNombreDeMots Nombre de mots nécessaires
	 * @param vNTypePhrase Longueur des phrases (-1 : valeur par défaut)
	 * 
	 * @return Chaîne de caractères contenant un fragment du texte latin.
	 */
	@WDAPI(WDAPI.Type.STD)
	public static WDObjet genereLorem(
		int vNNombreDeMots,
		int vNTypePhrase)
	{
		WDContexte contexte = ContextFactory.creerContexte("GENERE_LOREM", 16);
		WDObjet wdResult;
		try
		{
			// -1 is the marker for the default sentence length. With -1 the sentence-type argument
			// is not sent at all, so the native default applies. Every other value, including 0
			// and other negative numbers, is forwarded unchanged.
			if (vNTypePhrase == -1)
			{
				wdResult = new WDChaine(WDJNIHelper.callString(8,537, vNNombreDeMots));
			}
			else
			{
				wdResult = new WDChaine(WDJNIHelper.callString(8,537, vNNombreDeMots, vNTypePhrase));
			}
		}
		catch(WDJNIException erreur)
		{
			WDErreurManager.traiterErreur(erreur);
			wdResult = new WDChaine(erreur.getReturnValue_String());
		}
		finally
		{
			contexte.liberer();
		}
		return wdResult;
	}


	/**
	 * <p>
	 * Permet de vérifier la validité d'un code IBAN.
	 * </p>
	 * 
	 * @param vSIBANAVerifier Chaine de caractères contenant le code IBAN à vérifier.
	 * 
	 * @return Vrai si le code IBAN est valide. Faux dans le cas contraire.
	 */
	@WDAPI(WDAPI.Type.STD)
	public static WDObjet ibanValide(
		WDObjet vSIBANAVerifier)
	{
		WDContexte contexte = ContextFactory.creerContexte("IBAN_VALIDE", 16);
		WDObjet wdResult;
		try
		{
			wdResult = new WDBooleen(WDJNIHelper.callBoolean(8,571, vSIBANAVerifier.getString()));
		}
		catch(WDException2 erreur)
		{
			WDErreurManager.traiterErreur(erreur);
			wdResult = new WDBooleen(erreur.getReturnValue_boolean());
		}
		finally
		{
			contexte.liberer();
		}
		return wdResult;
	}


	/**
	 * <p>
	 * Permet de vérifier la validité d'un code fiscal (CF) italien.
	 * </p>
	 * 
	 * @param vSCFAVerifier Chaine de caractères contenant le code CF à vérifier.
	 * 
	 * @return Vrai si le numéro italien est valide. Faux dans le cas contraire.
	 */
	@WDAPI(WDAPI.Type.STD)
	public static WDObjet italie_VerifieCF(
		WDObjet vSCFAVerifier)
	{
		WDContexte contexte = ContextFactory.creerContexte("ITALIE_VERIFIE_CF", 16);
		WDObjet wdResult;
		try
		{
			wdResult = new WDBooleen(WDJNIHelper.callBoolean(8,586, vSCFAVerifier.getString()));
		}
		catch(WDException2 erreur)
		{
			WDErreurManager.traiterErreur(erreur);
			wdResult = new WDBooleen(erreur.getReturnValue_boolean());
		}
		finally
		{
			contexte.liberer();
		}
		return wdResult;
	}


	/**
	 * <p>
	 * Permet de vérifier la validité d'un numéro de TVA intracommunautaire italien (IVA).
	 * </p>
	 * 
	 * @param vSIVAAVerifier Chaine de caractères contenant le numéro à vérifier.
	 * 
	 * @return Vrai si le numéro IVA est valide. Faux dans le cas contraire.
	 */
	@WDAPI(WDAPI.Type.STD)
	public static WDObjet italie_VerifieIVA(
		WDObjet vSIVAAVerifier)
	{
		WDContexte contexte = ContextFactory.creerContexte("ITALIE_VERIFIE_IVA", 16);
		WDObjet wdResult;
		try
		{
			wdResult = new WDBooleen(WDJNIHelper.callBoolean(8,587, vSIVAAVerifier.getString()));
		}
		catch(WDException2 erreur)
		{
			WDErreurManager.traiterErreur(erreur);
			wdResult = new WDBooleen(erreur.getReturnValue_boolean());
		}
		finally
		{
			contexte.liberer();
		}
		return wdResult;
	}

	public static final WDObjet lanceAppli(
			String __vSNomApplication)
	{
		// Defaults to launch mode 1, non-blocking, and no command-line parameters.
		return lanceAppli(__vSNomApplication,
				1,
				0,
				null);
	}

	public static final WDObjet lanceAppli(
			String __vSNomApplication, int __vNModeLancementAppli)
	{
		return lanceAppli(__vSNomApplication,
				__vNModeLancementAppli,
				0,
				null);
	}

	public static final WDObjet lanceAppli(
			String __vSNomApplication, int __vNModeLancementAppli, int __vFLancementAppliBloquant)
	{
		return lanceAppli(__vSNomApplication,
				__vNModeLancementAppli,
				__vFLancementAppliBloquant,
				null);
	}

	public static final WDObjet lanceAppli(
			String __vSNomApplication, int __vNModeLancementAppli, int __vFLancementAppliBloquant, String __vSParamLigneCommande)
	{
		WDContexte contexte = ContextFactory.creerContexte("LANCE_APPLI", 32);
		WDObjet vBoolResultat;
		try
		{
			// Le lancement bloquant n'est pas disponible
			if(__vFLancementAppliBloquant == 1)
			{
				WDErreurManager.traiterErreur(Messages.getErrorMessage("#ERR_LANCEMENT_APPLI_MODE_BLOQUANT"));
			}

			WDAppUtils.lancerAppli(__vSNomApplication);
			// Success is reported as true as soon as lancerAppli returns without throwing.
			vBoolResultat = new WDBooleen(true);
		}
		catch (WDException2 e_wdException)
		{
			WDErreurManager.traiterErreur(e_wdException);
			vBoolResultat = new WDBooleen(e_wdException.getReturnValue_boolean());
		}
		finally
		{
			contexte.liberer();
		}
		return vBoolResultat;
	}


	/**
	 * <p>
	 * Permet de partager des données par les moyens de transmission préconisés par le système.
	 * </p>
	 * 
	 * @param values Liste des chemins de fichier ou textes à partager.
	 * 
	 * @return Booléen à Vrai si le partage a réussi. A Faux dans le cas contraire.
	 */
	public static WDBooleen lancePartage(
			WDObjet... values)
	{
		WDContexte contexte = ContextFactory.creerContexte("PARTAGE", 32);
		try
		{
			WDAppUtils.partager(values);

			// The context is still released by the finally block before this value reaches the
			// caller.
			return new WDBooleen(true);
		}
		catch(WDFileException e_wdException)
		{
			// The file error is raised against this context with both the message and the system
			// message. Execution then falls through to the false return below, after the finally
			// block has released the context.
			WDErreurManager.leverErreur(contexte, e_wdException.getMessage(), e_wdException.getMesssageSysteme());
		}
		finally
		{
			contexte.liberer();
		}
		return new WDBooleen(false);
	}


	/**
	 * <p>
	 * Permet de calculer la clé de Luhn.
	 * </p>
	 * 
	 * @param vSNumero Numéro pour lequel calculer la clé de Luhn
	 * 
	 * @return Valeur de clé de Luhn.
	 */
	@WDAPI(WDAPI.Type.STD)
	public static WDObjet luhnCalcule(
		String vSNumero)
	{
		WDContexte contexte = ContextFactory.creerContexte("LUHN_CALCULE", 16);
		WDObjet wdResult;
		try
		{
			wdResult = new WDChaine(WDJNIHelper.callString(8,544, vSNumero));
		}
		catch(WDException2 erreur)
		{
			WDErreurManager.traiterErreur(erreur);
			wdResult = new WDChaine(erreur.getReturnValue_String());
		}
		finally
		{
			contexte.liberer();
		}
		return wdResult;
	}


	/**
	 * <p>
	 * Permet de tester une clé de Luhn.
	 * </p>
	 * 
	 * @param vSChaineAVerifier Chaine de caractères numérique à tester pour la vérification de la clé de Luhn
	 * 
	 * @return Vrai si la clé de Luhn est valide. Faux dans le cas contraire.
	 */
	@WDAPI(WDAPI.Type.STD)
	public static WDObjet luhnVerifie(
		String vSChaineAVerifier)
	{
		WDContexte contexte = ContextFactory.creerContexte("LUHN_VERIFIE", 16);
		WDObjet wdResult;
		try
		{
			// The native result is read as a string and wrapped in a WDBooleen, so the returned
			// truth value depends on how WDBooleen interprets that string.
			wdResult = new WDBooleen(WDJNIHelper.callString(8,545, vSChaineAVerifier));
		}
		catch(WDException2 erreur)
		{
			WDErreurManager.traiterErreur(erreur);
			wdResult = new WDBooleen(erreur.getReturnValue_boolean());
		}
		finally
		{
			contexte.liberer();
		}
		return wdResult;
	}


	/**
	 * <p>
	 * Permet de convertir une valeur numérique en écriture financière en chinois.
	 * </p>
	 * 
	 * @param vNValeur Valeur numérique à convertir
	 * 
	 * @return Chaîne de caractères Unicode au format écriture financière en langue chinoise.
	 */
	@WDAPI(WDAPI.Type.STD)
	public static WDObjet numeriqueVersEcritureFinanciereChinoise(
		WDObjet vNValeur)
	{
		WDContexte contexte = ContextFactory.creerContexte("NUMERIQUE_VERS_ECRITURE_FINANCIERE_CHINOISE", 16);
		WDObjet wdResult;
		try
		{
			// The value is sent as its string form, and the result is wrapped as a Unicode string
			// (WDChaineU) so the Chinese characters are kept.
			wdResult = new WDChaineU(WDJNIHelper.callString(8,491, vNValeur.getString()));
		}
		catch(WDException2 erreur)
		{
			WDErreurManager.traiterErreur(erreur);
			wdResult = new WDChaineU(erreur.getReturnValue_String());
		}
		finally
		{
			contexte.liberer();
		}
		return wdResult;
	}

	@WDAPI(WDAPI.Type.STD)
	public static WDObjet paysListe(
			)
	{
		return paysListe(null);
	}

	@WDAPI(WDAPI.Type.STD)
	public static WDObjet paysListe(
			WDObjet __vContinentOuIdentifiant)
	{
		WDContexte contexte = ContextFactory.creerContexte("PAYS_LISTE", 16);
		WDObjet wdResult;
		try
		{
			long[] param;
			if(__vContinentOuIdentifiant == null)
			{
				param = WDJNIHelper.callLongArray(8,529);
			}
			else
			{
				// The argument may be a continent object or an identifier. A WDContinent is passed
				// by its JNI identifier, and any other value is passed as its string form. A null
				// argument lists without any filter.
				WDObjetPoo vContinentObj = __vContinentOuIdentifiant.checkType(WDContinent.class);
				if(vContinentObj != null)
				{
					param = WDJNIHelper.callLongArray(8,529, vContinentObj.getIdentifiantJNI());
				}
				else
				{
					param = WDJNIHelper.callLongArray(8,529, __vContinentOuIdentifiant.getString());
				}
			}
			// The array of native identifiers is wrapped lazily through WDPays.Creator, which
			// builds a country object for each identifier.
			wdResult = new WDTableauSimple(param, new WDPays.Creator());
		}
		catch(WDException2 erreur)
		{
			WDErreurManager.traiterErreur(erreur);
			// On failure the caller still receives an empty country array rather than null, so
			// code that iterates the result keeps working. The error has already gone to the error
			// manager by this point.
			wdResult = new WDTableauSimple(new LinkedList(), new WDPays.Creator());
		}
		finally
		{
			contexte.liberer();
		}
		return wdResult;
	}

	@WDAPI(WDAPI.Type.STD)
	public static WDObjet paysRecupere(
			)
	{
		return paysRecupere(null);
	}

	@WDAPI(WDAPI.Type.STD)
	public static WDObjet paysRecupere(
		String __vSIdentifiantLibre)
	{
		WDContexte contexte = ContextFactory.creerContexte("PAYS_RECUPERE", 16);
		WDObjet wdResult;
		try
		{
			// Same null rule as continentRecupere: a null identifier calls the overload without a
			// parameter, and any other string is forwarded unchanged.
			wdResult = new WDPays((__vSIdentifiantLibre != null)?WDJNIHelper.callLong(8,530, __vSIdentifiantLibre):WDJNIHelper.callLong(8,530));
		}
		catch(WDException2 erreur)
		{
			WDErreurManager.traiterErreur(erreur);
			// Failure yields an empty WDPays wrapped with the exception, so the return type stays
			// consistent for the caller.
			wdResult = new WDObjetErreur(new WDPays(), erreur);
		}
		finally
		{
			contexte.liberer();
		}
		return wdResult;
	}



	/// <summary>
	/// Permet de récupérer le code phonétique d'une chaîne de caractères.
	/// </summary>
	/// <param name="vStChaine">Chaîne de caractères dont on veut récupérer le code phonétique</param>
	/// <returns>Chaîne de caractères contenant le code phonétique</returns>
	@WDAPI(WDAPI.Type.STD)
	public static WDObjet phonetique(String vStChaine)
	{
		WDContexte contexte = ContextFactory.creerContexte("PHONETIQUE", 16);
		WDObjet wdResult;
		try
		{
			wdResult = new WDChaine(WDJNIHelper.callString(8,77, vStChaine));
		}
		catch(WDException2 erreur)
		{
			WDErreurManager.traiterErreur(erreur);
			wdResult = new WDChaine(erreur.getReturnValue_String());
		}
		finally
		{
			contexte.liberer();
		}
		return wdResult;
	}


	@WDAPI(WDAPI.Type.STD)
	public static WDObjet reelVersDateHeure(double vNValeur)
	{
		// Defaults to a result without the time part.
		return reelVersDateHeure(vNValeur,
			false);
	}


	/**
	 * <p>
	 * Permet de convertir une valeur réelle en date ou en date et heure.
	 * </p>
	 * 
	 * @param vNValeur Valeur réelle à convertir
	 * @param vFAffichageHeure Précise si l'information pour les heures doit être retournée ou non
	 * 
	 * @return Chaîne de caractères contenant la date (et l'heure) correspondante.
	 */
	@WDAPI(WDAPI.Type.STD)
	public static WDObjet reelVersDateHeure(
		double vNValeur,
		boolean vFAffichageHeure)
	{
		WDContexte contexte = ContextFactory.creerContexte("REEL_VERS_DATE_HEURE", 16);
		WDObjet wdResult;
		try
		{
			wdResult = new WDChaine(WDJNIHelper.callString(8,494, vNValeur, vFAffichageHeure));
		}
		catch(WDException2 erreur)
		{
			WDErreurManager.traiterErreur(erreur);
			wdResult = new WDChaine(erreur.getReturnValue_String());
		}
		finally
		{
			contexte.liberer();
		}
		return wdResult;
	}


	/**
	 * <p>
	 * Permet de vérifier la validité d'un numéro IDE suisse.
	 * </p>
	 * 
	 * @param vSIDEAVerifier Chaine de caractères contenant le numéro à vérifier.
	 * 
	 * @return Vrai si le numéro IDE est valide. Faux dans le cas contraire.
	 */
	@WDAPI(WDAPI.Type.STD)
	public static WDObjet suisse_VerifieIDE(
		WDObjet vSIDEAVerifier)
	{
		WDContexte contexte = ContextFactory.creerContexte("SUISSE_VERIFIE_IDE", 16);
		WDObjet wdResult;
		try
		{
			wdResult = new WDBooleen(WDJNIHelper.callBoolean(8,578, vSIDEAVerifier.getString()));
		}
		catch(WDException2 erreur)
		{
			WDErreurManager.traiterErreur(erreur);
			wdResult = new WDBooleen(erreur.getReturnValue_boolean());
		}
		finally
		{
			contexte.liberer();
		}
		return wdResult;
	}


	/**
	 * <p>
	 * Permet de vérifier la validité d'un numéro NAVS suisse.
	 * </p>
	 * 
	 * @param vSNAVSAVerifier Chaine de caractères contenant le numéro à vérifier.
	 * 
	 * @return Vrai si le numéro NAVS est valide. Faux dans le cas contraire.
	 */
	@WDAPI(WDAPI.Type.STD)
	public static WDObjet suisse_VerifieNAVS(
		WDObjet vSNAVSAVerifier)
	{
		WDContexte contexte = ContextFactory.creerContexte("SUISSE_VERIFIE_NAVS", 16);
		WDObjet wdResult;
		try
		{
			wdResult = new WDBooleen(WDJNIHelper.callBoolean(8,575, vSNAVSAVerifier.getString()));
		}
		catch(WDException2 erreur)
		{
			WDErreurManager.traiterErreur(erreur);
			wdResult = new WDBooleen(erreur.getReturnValue_boolean());
		}
		finally
		{
			contexte.liberer();
		}
		return wdResult;
	}

	/// <summary>
	/// Permet de vérifier la validité d'un numéro REE suisse.
	/// </summary>
	/// <param name="vSNAVSAVerifier">Numéro à tester</param>
	/// <returns>booléen Vrai si le numéro d'identification est valide. Faux dans le cas contraire</returns>
	@WDAPI(WDAPI.Type.STD)
	public static WDObjet suisse_VerifieREE(WDObjet vSNAVSAVerifier)
	{
		WDContexte contexte = ContextFactory.creerContexte("SUISSE_VERIFIE_REE", 16);
		WDObjet wdResult;
		try
		{
			// The parameter name mentions NAVS, but the value is sent for REE validation.
			wdResult = new WDBooleen(WDJNIHelper.callBoolean(8,581, vSNAVSAVerifier.getString()));
		}
		catch(WDException2 erreur)
		{
			WDErreurManager.traiterErreur(erreur);
			wdResult = new WDBooleen(erreur.getReturnValue_boolean());
		}
		finally
		{
			contexte.liberer();
		}
		return wdResult;
	}


	/**
	 * <p>
	 * Permet de récupérer la version Windows utilisée.
	 * </p>
	 * 
	 * @return Chaîne de caractères contenant la version de Windows.
	 */
	@WDAPI(WDAPI.Type.STD)
	public static WDObjet versionWindows(
		)
	{
		WDContexte contexte = ContextFactory.creerContexte("VERSION_WINDOWS", 16);
		WDObjet wdResult;
		try
		{
			wdResult = new WDChaine(WDJNIHelper.callString(8,235));
		}
		catch(WDException2 erreur)
		{
			WDErreurManager.traiterErreur(erreur);
			wdResult = new WDChaine(erreur.getReturnValue_String());
		}
		finally
		{
			contexte.liberer();
		}
		return wdResult;
	}

}
