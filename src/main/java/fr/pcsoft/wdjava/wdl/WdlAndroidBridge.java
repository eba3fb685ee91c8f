package fr.pcsoft.wdjava.wdl;

import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDCollProc;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.application.AppContext;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.ErrorCodes;
import fr.pcsoft.wdjava.core.poo.WDInstance;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDBuffer;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.core.utils.LocaleUtils;
import fr.pcsoft.wdjava.geo.GeoException;
import fr.pcsoft.wdjava.geo.GeoUtils;
import fr.pcsoft.wdjava.ui.masque.WDMasqueSaisieWL;
import logging.Logger;

import java.nio.charset.StandardCharsets;

/**
 * Classe centralisant l'accès à la WDL Android. Elle permet de gérer l'appel des méthodes de la wdl Android.
 */
public class WdlAndroidBridge {
	/**
	 * Le nom du package pour les classes Java  de la WDL Android
	 */
	private static final String WDL_PACKAGE = "fr.pcsoft.wdandroid_wdl";

	/**
	 * Le nom de la classe du projet.
	 */
	private static final String PROJECT_CLASS_NAME = WDL_PACKAGE + ".wdgen.GWDPWDAndroid_WDL";

	/**
	 * Le nom de la classe du masque.
	 */
	private static final String MASQUE_CLASS_NAME = "WDOBJ_Masque";

	private static final String GEOCODING_CLASS_NAME = "WDGeocoding";

	/**
	 * Le nom de la collection des méthodes pour la double authentification.
	 */
	private static final String DOUBLE_AUTH_COLLECTION = "COL_DoubleAuthentification";

	/**
	 * Le nom de la collection de conversion en PDF.
	 */
	private static final String PDF_CONVERSION_CLASS_NAME = "ConversionVersPDF";

	/**
	 * L'instance de cette WDL.
	 */
	private static WdlAndroidBridge instance;
	static {
		// If the project class is missing or not compatible, instance stays null and getInstance
		// reports the error on every call.
		try {
			// On commence par vérifier que la classe du projet de la WDL Android est bien présente dans le projet.
			Class<WDProjet> classeProjet = (Class<WDProjet>) Class.forName(PROJECT_CLASS_NAME);
			// ça y est, elle est présente.
			// Il faut vérifier que le projet accepte cette classe.
			if (AppContext.getInstance().isProjectCompatible(classeProjet)){

				// on crée l'instance servant à appeler la WDL Android
				instance = new WdlAndroidBridge(classeProjet);
			}
		} catch (ClassNotFoundException e) {
			Logger.log("Impossible de trouver la classe du projet de la WDL Android."	, e);
		}
	}


	/**
	 * Le projet de la WDl Android
	 */
	private WDProjet project;

	/**
	 * Le constructeur.
	 */
	private WdlAndroidBridge(Class<WDProjet> projectClass) {
		// The project is resolved once here, and every later call looks up collections in it.
		project = AppContext.getInstance().getProject(projectClass);
	}

	/**
	 * Retourne l'instance de cette classe servant à appeler le code de la WDL Android.
	 * @return Retourne l'instance de la classe servant à appeler le code de la WDL Android.
	 */
	public static WdlAndroidBridge getInstance() {
		// This reports the error through the error manager and still returns null, so callers must
		// handle a null bridge.
		if (instance == null){
			WDErreurManager.handleException(
					new WDException(Messages.getErrorMessage("ERR_WDL_ANDROID_NON_CHARGEE")));
		}
		return instance;
	}

	/**
	 * Returns one of the WLanguage collections found in this WDL.
	 * @param name the name of the collection.
	 * @return a {@link WDCollProc}.
	 * @throws WDException if the collection is not found.
	 */
	private WDCollProc getCollection(String name) throws WDException {
		// A null lookup is turned into a WDException naming the collection, so callers handle a
		// single failure path.
		final WDCollProc collection = project.getCollectionByName(name);
		if (collection == null) {
			throw (new WDException(Messages.getErrorMessage("ERR_COLLECTION_PROCEDURE_NON_TROUVEE", name)));
		}
		return collection;
	}

	/**
	 * The int code is passed to WLanguage as its decimal text, so 42 becomes "42" with no zero
	 * padding.
	 */
	public final WDObjet verifyDoubleAuthCode(int param0, WDObjet param1) { try { WDObjet result_ = callProcedure(DOUBLE_AUTH_COLLECTION, "bDoubleAuthVerifieCode", new WDObjet[] { new WDChaineA(String.valueOf(param0)), new WDChaineA(param1) }); return result_; } catch (WDException e) { WDErreurManager.handleException(e); } return null; }

	public final WDObjet generateDoubleAuthLink(WDObjet param0, WDObjet param1, WDObjet param2) { try { WDObjet result_ = callProcedure(DOUBLE_AUTH_COLLECTION, "sDoubleAuthGenereLien", new WDObjet[] { param0, param1, param2 }); return result_; } catch (WDException e) { WDErreurManager.handleException(e); } return null; }

	/**
	 * The key is sent as UTF-8 bytes and the procedure's binary result is rewrapped as a WDBuffer.
	 * The result is dereferenced directly, so the procedure must return an object.
	 */
	public final WDObjet generateDoubleAuthKey(String param0) { try { WDObjet result_ = callProcedure(DOUBLE_AUTH_COLLECTION, "sDoubleAuthGenereCle", new WDObjet[] { new WDChaineA(param0, StandardCharsets.UTF_8.name()) }); return new WDBuffer((byte[]) result_.getDonneeBinaire()); } catch (WDException e) { WDErreurManager.handleException(e); } return null; }

	/**
	 * A null third argument is replaced by WDObjet.NULL so that the call always passes exactly
	 * three parameters.
	 */
	public WDObjet markdownToPdf(String param0, int param1, WDObjet param2) { try { WDObjet result_ = callProcedure(PDF_CONVERSION_CLASS_NAME, "_MarkdownVersPDF", new WDObjet[] { new WDChaine(param0), new WDEntier4(param1), param2 == null ? WDObjet.NULL : param2 }); return result_; } catch (WDException e) { WDErreurManager.handleException(e); } return null; }

	/**
	 * Appelle une procédure de la WDL Android.
	 * @param collection le nom de la collection contenant la méthode
	 * @param method le nom de la méthode à appeler
	 * @param param les paramètres de la méthode
	 * @return un WDObjet, résultat de la méthode WLanguage appelée. Il peut être null.
	 * @throws WDException si la collection ou la procédure est introuvable.
	 */
	WDObjet callProcedure(String collection, String method, WDObjet ... param) throws WDException {
		// WLanguage procedures are looked up under their "fWD_" prefixed name.
		// ErrorCodes.addPrefix is relied on to apply it.
		method = ErrorCodes.addPrefix(method, "fWD_");
		WDCollProc collectionProcedure = getCollection(collection);

		// The callback is resolved using the argument count, so the number of params must match
		// the procedure's signature or the lookup yields null.
		final WDCallback _fcbTmp = WDCallback.create(collectionProcedure, method, param.length);
		if (_fcbTmp == null) {
			throw (new WDException(Messages.getErrorMessage("PROCEDURE_INCONNUE", method)));
		}
		// The result may be null. Mask procedures return nothing useful and fill their WDInstance
		// argument instead.
		return _fcbTmp.execute(param);
	}

	/**
	 * Retourne le masque du code postal pour un pays précis indiqué par son nom.
	 * @param countryName le nom du pays.
	 * @param hyphen 1 pour <i>vrai</i>, 0 pour <i>faux</i>.
	 * @return un masque de saisie sous la forme d'une instance d'une structure WL.
	 */
	public final WDMasqueSaisieWL getPostalCodeMask(String countryName, int hyphen) {
		// On commence par vérifier le paramètre hyphen.
		if (hyphen != 1 && hyphen != 0){
			// Only 0 and 1 are accepted, and 1 maps to true. Any other value is reported and
			// yields null.
			WDErreurManager.handleError(Messages.getErrorMessage("VALEUR_CONSTANTE_INVALIDE", String.valueOf(hyphen)));
			return null;
		}

		// On vérifie que le pays est accepté par la WDL.
		String[] pays = LocaleUtils.findCountry(countryName);
		if (pays == null){
			// findCountry returns an array whose index 1 holds the value passed to WLanguage.
			WDErreurManager.handleError(Messages.getErrorMessage("ERR_PAYS_NON_TROUVE", countryName));
			return null;
		}

		// On encapsule les paramètres du pays.
		WDChaine paysWL = new WDChaine(pays[1]);

		// On encapsule les autres paramètres
		WDBooleen hyphenWL = new WDBooleen(hyphen == 1);

		// On crée la structure du masque
		WDMasqueSaisieWL masque = new WDMasqueSaisieWL();

		// Et on complète la structure depuis la WDL Android.
		try {
			// The mask is filled in place through the WDInstance wrapper, and the return value of
			// the call is ignored.
			callProcedure(MASQUE_CLASS_NAME, "getDinoCodePostal", paysWL, hyphenWL, new WDInstance(masque));
		}
		catch (WDException e) {
			WDErreurManager.handleException(e);
			return null;
		}
		return masque;
	}

	public final String getGeneratedPackage() { return WDL_PACKAGE + ".wdgen"; }

	/**
	 * The third argument is an output string. The procedure writes an error message into it, and a
	 * non-empty message becomes a GeoException instead of a result. A WDException is reported and
	 * yields null.
	 */
	public final WDObjet getGeoZone(String address) throws GeoException { final WDObjet _woGeo = new WDChaine(); try { final WDObjet _woHtml = callProcedure(GEOCODING_CLASS_NAME, "WL_geoRecupereZone", new WDChaine(address), new WDChaine(GeoUtils.getLocaleCode()), _woGeo); if (!StringUtils.isEmpty(_woGeo.getString())) {
   throw (new GeoException(_woGeo.getString()));
	}
	return _woHtml;
} catch (WDException e) { WDErreurManager.handleException(e); }
return null; }

	/**
	 * Returns a valid phone mask.
	 * @param locale the country name.
	 * @param characterCount 0, 1 or 2.
	 * @return a phone mask as a {@link WDMasqueSaisieWL} object.
	 */
	public final WDMasqueSaisieWL getPhoneMask(String locale, int characterCount) {
		// Only 0, 1 or 2 are accepted. Other values are reported and yield null without calling
		// the WDL.
		if (characterCount != 0 && characterCount != 1 && characterCount != 2) {
			WDErreurManager.handleError(Messages.getErrorMessage("VALEUR_CONSTANTE_INVALIDE", String.valueOf(characterCount)));
			return null;
		}

        String[] paysAccepte = LocaleUtils.findCountry(locale);
        if (paysAccepte == null) {
			WDErreurManager.handleError(Messages.getErrorMessage("ERR_PAYS_NON_TROUVE", locale));
			return null;
		}

		WDChaine paysWL = new WDChaine(paysAccepte[1]);
		WDEntier4 charCountWL = new WDEntier4(characterCount);

		WDMasqueSaisieWL masque = new WDMasqueSaisieWL();

		try {
			// As with the postal-code mask, the structure is filled in place through WDInstance.
			callProcedure(MASQUE_CLASS_NAME, "getDinoMasqueTelephone", paysWL, charCountWL, new WDInstance(masque));
		}
		catch (WDException e) {
			WDErreurManager.handleException(e);
			return null;
		}
		return masque;
	}

}
