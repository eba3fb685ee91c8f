package fr.pcsoft.wdjava.core.ressources.messages;

import fr.pcsoft.wdjava.core.application.ApplicationPlatform;
import fr.pcsoft.wdjava.core.application.ApplicationConfig;
import fr.pcsoft.wdjava.core.application.AppContext;
import fr.pcsoft.wdjava.core.utils.StreamUtils;
import fr.pcsoft.wdjava.core.utils.PlatformUtils;
import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.core.utils.LocaleUtils;
import fr.pcsoft.wdjava.file.WDFileException;
import fr.pcsoft.wdjava.file.FileUtils;
import logging.Logger;
import resource.ResourceManager;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

/**
 * Holds the message bundles, loaded lazily for the current locale. A WDM file can replace the ui
 * and error bundles. All state is static and nothing is synchronized.
 */
public class Messages {

	private static ResourceBundle functionBundle;
	private static ResourceBundle errorBundle;
	private static ResourceBundle typeBundle;
	private static ResourceBundle propertyBundle;
	private static ResourceBundle uiBundle;
	private static ResourceBundle variableBundle;

	/**
	 * Langue actuellement sélectionnée.
	 */
	private static Locale currentLocale;

	/**
	 * Bundle des propriétés pour la langue Français
	 */
	private static ResourceBundle frenchPropertyBundle;

	/**
	 * Bundle des propriétés pour la langue Anglais
	 */
	private static ResourceBundle englishPropertyBundle;

	/**
	 * Constante pour indiquer le type Desktop des messages UI
	 */
	private final static int uiTypeDesktop = 3;

	/**
	 * Constante pour indiquer le type Desktop des messages erreur
	 */
	private final static int errorTypeDesktop = 4;

	/**
	 * Constante pour indiquer le type Android des messages UI
	 */
	private final static int uiTypeAndroid = 5;

	/**
	 * Constante pour indiquer le type Android des messages erreur
	 */
	private final static int errorTypeAndroid = 6;

	/**
	 * Constante pour définir l'ensemble une fois pour toute.
	 */
	public static final Locale FRENCH = Locale.FRENCH;

	/**
	 * Constante pour définir l'ensemble une fois pour toute.
	 */
	public static final Locale ENGLISH = Locale.ENGLISH;

	/**
	 * Constante pour définir l'ensemble une fois pour toute.
	 */
	public static final Locale SPANISH = new Locale("es");

	private static boolean wdmLoaded = false;

	/**
	 * Android and desktop keep the wdmsg_ bundles under different resource roots, so every bundle
	 * name below depends on the platform.
	 */
	private final static String bundlePrefix = (PlatformUtils.getPlatform() == ApplicationPlatform.ANDROID ? "res.raw.wdmsg_" : "res.messages.wdmsg_");
	private final static String errorBundleName = bundlePrefix + "error";
	private final static String uiBundleName = bundlePrefix + "ui";

	private final static String propertyBundleName = bundlePrefix + "property";
	private final static String functionBundleName = bundlePrefix + "function";

	private final static String typeBundleName = bundlePrefix + "type";
	private final static String variableBundleName = bundlePrefix + "variable";

	/**
	 * Renvoie le code de la locale active.
	 * 
	 * @return le code de la locale active.
	 */
	public static final int getLocaleCode() {
		// When no locale has been set yet, this reports the code of French, because
		// getCurrentLocale falls back to it.
		return LocaleUtils.toLocaleCode(getCurrentLocale());
	}

	/**
	 * Renvoie le message associé au nom de fonction passé en paramètre.
	 * 
	 * @param _libelleFonction
	 *            le nom de la fonction
	 * @return le message associé.
	 */
	public static String getFunctionMessage(String _libelleFonction) {
		try {
			// The bundle is cached on first use. setCurrentLocale clears it, so a later locale
			// change reloads it.
			if (functionBundle == null) {
				functionBundle = ResourceBundle.getBundle(functionBundleName, getCurrentLocale());
			}
			return functionBundle.getString(normalizeKey(_libelleFonction));
		} catch (MissingResourceException mre) {
		}
		// A missing key or a missing bundle gives an empty string, never an exception.
		return "";
	}

	/**
	 * Renvoie la valeur associé à la clef passé en paramètre dans la locale spécifiée.
	 * 
	 * @param _clef
	 *            la clef dont il faut rechercher la valeur associée dans le fichier de propriété.
	 * @param _locale
	 *            la langue souhaitée
	 * @return la valeur associée ou une chaine vide si la clef n'est pas trouvée.
	 */
	public static String getPropertyValueFor(String _clef, Locale _locale) {
		try {
			// This does not touch the cached propertyBundle. Any locale other than the FRENCH
			// instance reads the English bundle.
			return getPropertyBundle(_locale).getString(normalizeKey(_clef));
		} catch (MissingResourceException mre) {
		}
		return "";
	}

	/**
	 * Renvoie le message associé à la clef qui est associée à une valeur dans un fichier de propriété.<br>
	 * 
	 * <pre>
	 *    Exemple avec le fichier de propriété :
	 *    WDEDIT=EDIT
	 *    
	 *      String mon_message = getPropertyMessage( "#WDEDIT" );
	 *      mon_message contient la valeur "EDIT"
	 * 
	 * 
	 * </pre>
	 * 
	 * @param _clef
	 *            la clef du message à récuperer. Elle peut commencer par un "#".
	 * @return le message associé ou une chaine vide si la clef n'est pas trouvée.
	 */
	public static String getPropertyValue(String _clef) {
		try {
			if (propertyBundle == null) {
				// propertyBundle points at the shared per-language instance, so clearing it does
				// not drop frenchPropertyBundle or englishPropertyBundle.
				propertyBundle = getPropertyBundle(getCurrentLocale());
			}
			return propertyBundle.getString(normalizeKey(_clef));
		} catch (MissingResourceException mre) {
		}
		return "";
	}

	/**
	 * Renvoie la valeur associé à la clef passée en paramètre.
	 * 
	 * @param _clef
	 *            la clef dont il faut rechercher la valeur associée dane le fichier de propriété.
	 * @param _listeValeur
	 *            les valeurs à placer dans la chaine de caractère
	 * @return la valeur associée ou une chaine vide si la clef n'est pas trouvée.
	 */
	public static String getErrorMessage(String _clef, String... _listeValeur) {
		try {
			if (errorBundle == null) {
				errorBundle = ResourceBundle.getBundle(errorBundleName, getCurrentLocale());
			}
			String s = errorBundle.getString(normalizeKey(_clef));
			// With no values the raw text is returned unformatted, so placeholders in it stay as
			// they are.
			if (_listeValeur.length > 0) {
				s = StringUtils.format(s, _listeValeur);
			}
			return s;
		} catch (MissingResourceException mre) {
		}
		return "";
	}

	/**
	 * Retourne la langue actuellement définie pour l'application.<br>
	 * 
	 * @return la langue actuelle.<br>
	 */
	public static Locale getCurrentLocale() {
		if (currentLocale == null) {
			// French is the default until setCurrentLocale is called.
			currentLocale = FRENCH;
		}
		return currentLocale;
	}

	/**
	 * Définit la locale recherchée comme locale active de l'application.
	 * 
	 * @param _codeLocale
	 *            l'ID de la locale souhaitée.
	 */
	public static void setCurrentLocale(int _codeLocale) {
		Locale locale = getLocaleForCode(_codeLocale);
		// Si la locale change ou qu'un wdm a été chargé (on recharge dans tous les cas)
		if (currentLocale != null && !locale.equals(currentLocale) || wdmLoaded) {
			functionBundle = null;
			uiBundle = null;
			errorBundle = null;
			propertyBundle = null;
			typeBundle = null;
			variableBundle = null;
			// Cleared so that a second call with the same locale does not reload again.
			wdmLoaded = false;
			currentLocale = locale;
			AppContext.getApplication().onLocaleChanged(_codeLocale);
		}
		currentLocale = locale;
	}

	/**
	 * Retourne le libellé d'une variable système.
	 * 
	 * @param _libelleVariableSysteme
	 *            le nom de la variable.
	 * @return le message associé.
	 */
	public static String getVariableMessage(String _libelleVariableSysteme) {
		try {
			if (variableBundle == null) {
				variableBundle = ResourceBundle.getBundle(variableBundleName, getCurrentLocale());
			}
			return variableBundle.getString(normalizeKey(_libelleVariableSysteme));
		} catch (MissingResourceException mre) {
		}
		return "";
	}

	/**
	 * Retourne le libellé d'un type.
	 * 
	 * @param _libelleType
	 *            le libellé d'un type
	 * @param _listeValeur
	 *            les valeurs éventuelles
	 * @return le message associé
	 */
	public static String getTypeMessage(String _libelleType, String... _listeValeur) {
		try {
			if (typeBundle == null) {
				typeBundle = ResourceBundle.getBundle(typeBundleName, getCurrentLocale());
			}
			String s = typeBundle.getString(normalizeKey(_libelleType));
			// Unlike getErrorMessage and getUiMessage, this always formats, even with no values.
			return StringUtils.format(s, _listeValeur);
		} catch (MissingResourceException mre) {
		}
		return "";
	}

	/**
	 * Retourne le message 'UI' associé au libellé passé en paramètre.
	 * 
	 * @param _libelle
	 *            le libellé dont il faut rechercher la valeur associée dane le fichier de propriété.
	 * @return le message associé ou une chaine vide si le libellé n'est pas trouvé.
	 */
	public static String getUiMessage(String _libelle, String... _listeValeur) {
		try {
			if (uiBundle == null) {
				uiBundle = ResourceBundle.getBundle(uiBundleName, getCurrentLocale());
			}
			String s = uiBundle.getString(normalizeKey(_libelle));
			if (_listeValeur.length > 0) {
				s = StringUtils.format(s, _listeValeur);
			}
			return s;
		} catch (MissingResourceException mre) {
		}
		return "";
	}

	/**
	 * Retourne la locale associé à un code numérique.
	 * 
	 * @param _codeLocale
	 *            le code numérique de la locale.
	 * @return la locale associée au code.
	 */
	public static Locale getLocaleForCode(int _codeLocale) {
		// Unknown codes fall back to English. For example 5 and 9 give French, 7 and 45 give
		// Spanish, and 1 gives English.
		switch (_codeLocale) {
		case 5:
		case 9:
			return FRENCH;
		case 45:
			return SPANISH;
		case 7:
			return SPANISH;
		default:
			return ENGLISH;
		}
	}

	/**
	 * Renvoie le bundle associé à la locale.
	 * 
	 * @param _langue
	 *            la locale recherchée.
	 * @return le bundle associé à la langue.
	 */
	private static ResourceBundle getPropertyBundle(Locale _langue) {
		// This compares references, so only the FRENCH constant (Locale.FRENCH) selects the French
		// bundle. An equal but distinct Locale gets English.
		if (_langue == FRENCH) {
			if (frenchPropertyBundle == null) {
				frenchPropertyBundle = ResourceBundle.getBundle(propertyBundleName, FRENCH);
			}
			return frenchPropertyBundle;
		}
		if (englishPropertyBundle == null) {
			englishPropertyBundle = ResourceBundle.getBundle(propertyBundleName, ENGLISH);
		}
		return englishPropertyBundle;
	}

	public static void loadApplicationWdm() {
		ApplicationConfig vp = AppContext.getApplication();
		// The locale is set first. That clears the bundles, so the WDM bundles loaded next are not
		// wiped by this call.
		setCurrentLocale(vp.getLocaleCode());
		String fichierWDM = vp.getProjectInfo().getFichierWDM();
		if (!StringUtils.isEmpty(fichierWDM)) {
			try {
				// A failed load is logged and the default bundles stay in use.
				loadWdm(fichierWDM);
			} catch (WDFileException e) {
				Logger.log("Impossible de charger le fichier WDM : " + fichierWDM, e);
			}
		}
	}

	public final static void loadWdm(String _nomFichier) throws WDFileException {
		File vFichier = FileUtils.toFile(_nomFichier);
		try {
			// Falls back to a packaged resource. It is copied to a temporary file because
			// WdmReader needs random access on a real file.
			if (!vFichier.exists()) {
				InputStream vISFile = ResourceManager.openNamedResource(_nomFichier);

				if (vISFile == null) {
					throw new WDFileException(1, getErrorMessage("FICHIER_INEXISTANT", vFichier.getPath()));
				} else {
					vFichier = File.createTempFile("tmp", ".wdm");
					vFichier.deleteOnExit();
					StreamUtils.copyToFile(vISFile, vFichier);
				}
			}

			// The header is read in order. The signature is big-endian (readInt), while the fields
			// after it are little-endian.
			WdmReader vRAFFile = new WdmReader(vFichier, "r");
			if (vRAFFile.readInt() != 0x50435300) {
				throw new IOException("Signature invalide.");
			}
			// Champs non utilisés
			vRAFFile.skipBytes(4);
			if (vRAFFile.readLeInt() != 0x100001) {
				throw new IOException("Le fichier n'est pas un WDM.");
			}
			vRAFFile.skipBytes(8);
			if (vRAFFile.readLeInt() < 2301) {
				throw new IOException("Le format du fichier WDM est trop ancien.");
			}

			// Saut d'un bloc dont la taille précède le contenu
			vRAFFile.skipBytes(vRAFFile.readLeInt());
			// Offsets read later are relative to this position, not to the start of the file.
			long vPositionDebutObjetLogique = vRAFFile.getFilePointer();

			vRAFFile.skipBytes(8);

			// Aller à la position lue, relative au début de l'objet
			vRAFFile.seek(vRAFFile.readLeLong() + vPositionDebutObjetLogique);

			vRAFFile.skipBytes(12);

			// The length read here counts its own 4 bytes, so 4 is subtracted before skipping.
			vRAFFile.skipBytes(vRAFFile.readLeInt() - 4);

			// Nombre d'informations
			int vNbInformations = vRAFFile.readLeInt();

			// Each entry is a header: size (4), type (4), offset (8), length (8). Size is measured
			// from the start of the entry.
			for (int I = 0; I < vNbInformations; I++) {
				// Récupérer la position
				long vPositionInformationCourante = vRAFFile.getFilePointer();

				// Taille de l'information
				int vTailleInformation = vRAFFile.readLeInt();

				// Lecture du type
				int vTypeInformation = vRAFFile.readLeInt();

				// Lecture des valeurs
				long vSeek = vRAFFile.readLeLong();
				long vTaille = vRAFFile.readLeLong();

				PropertyResourceBundle vInformation = null;

				// Only the ui and error entries for the running platform are read. The other
				// entries are skipped.
				if (PlatformUtils.getPlatform() == ApplicationPlatform.ANDROID && (vTypeInformation == errorTypeAndroid || vTypeInformation == uiTypeAndroid) || PlatformUtils.getPlatform() != ApplicationPlatform.ANDROID
						&& (vTypeInformation == errorTypeDesktop || vTypeInformation == uiTypeDesktop)) {
					vRAFFile.seek(vSeek + vPositionDebutObjetLogique);
					// Lecture du flux
					byte[] donnees = new byte[(int) vTaille];
					vRAFFile.read(donnees);
					ByteArrayInputStream bais = new ByteArrayInputStream(donnees);
					// Android entries are decoded as UTF-8 and desktop entries as ISO-8859-1.
					vInformation = new PropertyResourceBundle(new InputStreamReader(bais, PlatformUtils.getPlatform() == ApplicationPlatform.ANDROID ? "UTF-8" : "iso8859_1"));
					bais.close();
				}

				if (vInformation != null) {
					// This is set once any bundle replaces a default, which forces a full reload
					// on the next setCurrentLocale.
					wdmLoaded = true;

					// On stock chaque resource bundle dans les différentes variables.
					switch (vTypeInformation) {
					case uiTypeDesktop:// ui pour desktop
					case uiTypeAndroid:
						uiBundle = vInformation;
						break;

					case errorTypeDesktop:// erreur pour desktop
					case errorTypeAndroid:
						errorBundle = vInformation;
						break;
					}
				}

				// Si ce n'est pas la dernière clé, on se positionne à la suivante.
				if (I < vNbInformations - 1) {
					// Seeking by the entry size skips both the rest of the header and the jump
					// made to read the data. After the last entry no seek is needed.
					vRAFFile.seek(vPositionInformationCourante + vTailleInformation);
				}
			}
		} catch (IOException e) {
			// Any read or format error, including running past the end of the file, ends up as
			// this single format error. Bundles read before the failure stay replaced.
			throw new WDFileException(2, getErrorMessage("FORMAT_INVALIDE"));
		}
	}

	private final static String normalizeKey(String _clef) {
		// Retire le # éventuel en début de clef
		if (_clef.length() > 0 && _clef.charAt(0) == '#') {
			_clef = _clef.substring(1);
		}
		return _clef.trim();
	}

	/**
	 * Adds little-endian reads to RandomAccessFile, whose own readInt and readLong are big-endian.
	 * It reuses a single 8-byte buffer, so it is not reentrant.
	 */
	static private final class WdmReader extends RandomAccessFile {
		private byte[] zMem = new byte[8];

		public WdmReader(File _file, String _mode) throws FileNotFoundException {
			super(_file, _mode);
		}

		public final int readLeInt() throws IOException {
			super.readFully(zMem, 0, 4);
			// Only the top byte keeps its sign. The lower bytes are masked so that sign extension
			// does not spread into the higher bits. For example the bytes 01 00 10 00 give
			// 0x100001.
			return (zMem[3] << 24) | ((zMem[2] & 0xff) << 16) | ((zMem[1] & 0xff) << 8) | (zMem[0] & 0xff);
		}

		public final long readLeLong() throws IOException {
			readFully(zMem, 0, 8);
			return (((long) zMem[7]) << 56) | (((long) zMem[6] & 0xff) << 48) | (((long) zMem[5] & 0xff) << 40) | (((long) zMem[4] & 0xff) << 32) | ((((long) zMem[3] & 0xff) << 24))
					| ((((long) zMem[2] & 0xff) << 16)) | (((long) zMem[1] & 0xff) << 8) | (zMem[0] & 0xff);
		}
	}


	/** A runtime message (the error bundle) with its values. */
	public static String getMessage(String _clef, String... _listeValeur) {
		return getErrorMessage(_clef, _listeValeur);
	}

	/** A caption of the interface (the UI bundle). */
	public static String getLibelle(String _clef) {
		return getUiMessage(_clef);
	}

	/** The name of a type (the type bundle). */
	public static String getNom(String _clef) {
		return getTypeMessage(_clef);
	}
}
