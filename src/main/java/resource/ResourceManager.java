package resource;

import android.content.ContentResolver;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.webkit.URLUtil;

import fr.pcsoft.wdjava.core.ErrorCodes;
import fr.pcsoft.wdjava.core.application.AppContext;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.core.utils.MultiMap;
import fr.pcsoft.wdjava.core.utils.PlatformUtils;
import fr.pcsoft.wdjava.core.utils.StreamUtils;
import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.core.utils.WDAppUtils;
import fr.pcsoft.wdjava.file.FileUtils;
import fr.pcsoft.wdjava.file.WDFileException;
import fr.pcsoft.wdjava.ui.font.FontEntry;
import log.Logger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;
import java.util.zip.CRC32;

public class ResourceManager {

	public static final String SYSTEM_PREFIX = "##SYSTEM##";
	private static final String sFILES_PREFIX = "##FILES##";
	private static final String sBDD_PREFIX = "##BDD##";
	private static final String sSDCARD_PREFIX = "##SDCARD##";
	private static final String sLIBS_PREFIX = "##LIBS##";

	public static final String sDPI_ORIENTATION = "@dpi";
	public static final String sDPI_L = "@dpi160";
	public static final String sDPI_M = "@dpi240";
	public static final String sDPI_H = "@dpi320";
	public static final String sDPI_XH = "@dpi480";
	public static final String sDPI_XXH = "@dpi640";

	public static final String sDPI_CLASSIC = "@dpi1x";
	public static final String sDPI_CLASSIC2 = "@dpi1_5x";
	public static final String sDPI_X2 = "@dpi2x";
	public static final String sDPI_X3 = "@dpi3x";
	public static final String sDPI_X4 = "@dpi4x";

	private static final HashMap<String, Integer> resourceIds = new HashMap<String, Integer>();
	private static MultiMap<String, FontEntry> fontCache = null;

	/**
	 * Extrai varias resources que correspondem a um padrão.
	 * 
	 */
	public static final int extractMatching(String pMatcheur, String pDestination)
			throws WDFileException {
		// Returns 1 for a literal name, since exactly one extraction is attempted; reset to 0 for
		// wildcard patterns and counted per extracted file.
		int nbFichier = 1;
		Pattern pattern;

		// Only '*' and '?' switch to pattern mode; any other name is extracted as a single
		// resource and its destination is not checked as a directory.
		boolean isRegExp = pMatcheur.indexOf('*') >= 0
				|| pMatcheur.indexOf('?') >= 0;
		// A bare "*" skips regex compilation and matches every simple resource name.
		boolean isGeneric = pMatcheur.equals("*");

		if (isRegExp) {
			if (isGeneric == false) {
				pattern = Pattern.compile(
						StringUtils.toRegex(pMatcheur, true),
						Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
			} else {
				pattern = null;
			}
		} else {
			pattern = null;
		}
		if (isRegExp) {
			nbFichier = 0;
			File destinationDir = FileUtils.getFile(
					pDestination);
			// Fails when the destination exists as a file, or when it is missing and cannot be
			// created; an existing directory is reused.
			if ((destinationDir.exists() && destinationDir.isDirectory() == false)
					|| (destinationDir.exists() == false && destinationDir
							.mkdirs() == false)) {
				throw new WDFileException(
						Messages.getErrorMessage("#NOM_REPERTOIRE_INVALIDE", pDestination));
			}
			for (String resourceFileName : resourceIds.keySet()) {
				// Names containing '/' or '\' are never extracted by pattern, even with "*".
				if (isSimpleName(resourceFileName) && (isGeneric || pattern != null && pattern.matcher(resourceFileName).matches())) {
					// Pattern extraction always overwrites existing files, and any failure aborts
					// the loop, so earlier files stay extracted.
					extractResource(resourceFileName, pDestination, true);
					nbFichier++;
				}
			}
		} else {
			extractResource(pMatcheur, pDestination, true);
		}
		return nbFichier;
	}

	/**
	 * Calcule le code de contr√¥le d'une ressource.
	 * 
	 * @param pIdRessource
	 *            L'id de la ressource.
	 * @return La valeur du code de contr√¥le.
	 */
	public static final long computeCrc(int pIdRessource) {
		Resources r = AppContext.getInstance().getResources();
		InputStream is = null;
		long crcValue = 0;
		try {
			is = r.openRawResource(pIdRessource);
			if (is != null) {
				CRC32 crcValue_ = new CRC32();
				byte[] buffer = new byte[4096];
				int nbOctetsLu;
				// read returns -1 at end of stream, so the loop stops there; a zero-byte read
				// updates nothing.
				while ((nbOctetsLu = is.read(buffer)) >= 0) {
					crcValue_.update(buffer, 0, nbOctetsLu);
				}
				// Stays 0 when the stream cannot be opened or reading fails, so 0 cannot be told
				// apart from a real checksum of 0.
				crcValue = crcValue_.getValue();
			}
		} catch (IOException e) {
		} finally {
			StreamUtils.close(is);
		}
		return crcValue;
	}

	/**
	 * Returns the entry whose style equals pFlags; failing that the last NORMAL entry seen,
	 * otherwise the first usable entry, or null.
	 */
	public static final FontEntry findFont(String pName,
			int pFlags, boolean pTestOnly) {
		FontEntry font = null;

		if (fontCache != null) {
			pName = StringUtils.normalize(pName);
			List<FontEntry> fontList = fontCache
					.getList(pName);
			if (fontList != null) {
				Typeface tf;
				int style;
				FontEntry current;
				for (Iterator<FontEntry> iterator = fontList
						.iterator(); iterator.hasNext();) {
					current = iterator.next();
					// System fonts are skipped unless pTestOnly is true.
					if (current.isSystemFont() && pTestOnly == false) {
						// On ne veut pas consid√©rer les polices syst√®me
						continue;
					}

					tf = current.getTypeface();
					if (tf == null) {
						// Entries whose typeface cannot be loaded are removed from the cache, so
						// later lookups no longer retry them.
						iterator.remove();
					} else {
						if (font == null) {
							font = current;
						}

						style = tf.getStyle();
						// An exact style match ends the search at once, ahead of any NORMAL
						// fallback.
						if (style == pFlags) {
							return current;
						} else if (style == Typeface.NORMAL) {
							font = current;
						}
					}
				}
			}
		}

		return font;
	}

	/**
	 * Retourne le flux d'entrÈe de l'executable avec le nom ${nom_exec}_exec.
	 * 
	 * @param pNomFichier
	 *            Le nom de l'executable.
	 * @param pRechercherFichierExeExactement
	 *            true : Ouvre le fichier tel quel, false :
	 *            Ouvre le fichier en concatÈnant _exec au nom du fichier
	 * @return le flux d'entrÈe ou <code>null</code> si pas trouvÈ.
	 */
	public static InputStream openExecStream(String pNomFichier,
                                             boolean pRechercherFichierExeExactement) {
		// Null or empty names return null without touching the resources.
		if (StringUtils.isEmpty(pNomFichier)) {
			return null;
		}

		// On rÈcupËre le nom normalisÈ du fichier
		String normalizedNom = ErrorCodes.resolve(pNomFichier, null);

		// On rajoute Ó la fin du fichier _exec si pas complËtement qualifiÈ
		if (!pRechercherFichierExeExactement) {
			// For example, "tool" becomes "tool_exec" before the raw lookup.
			normalizedNom += "_exec";
		}

		AppContext applicationContext = AppContext.getInstance();

		Resources resources = applicationContext.getResources();

		int idFichier = resources.getIdentifier(normalizedNom, "raw",
				applicationContext.getPackageName());

		InputStream result = null;
		// getIdentifier returns 0 when no resource exists, so only positive ids are opened.
		if (idFichier > 0) {
			result = resources.openRawResource(idFichier);
		}
		return result;
	}

	/**
	 * Retourne une chaÓne contenant la liste des noms des ressources intÈgrÈes
	 * dans l'applicatif, sÈparÈs par des retours Ó la ligne.
	 * 
	 * @return Une chaÓne contenant la liste des noms des ressources.
	 */
	public static final String listResourceNames() {
		StringBuilder liste = new StringBuilder();

		for (String resourceFileName : resourceIds.keySet()) {
			if (isSimpleName(resourceFileName)) {
				// Separator goes between entries only, so no trailing CRLF; an empty registry
				// gives "".
				if (liste.length() > 0) {
					liste.append("\r\n");
				}
				liste.append(resourceFileName);
			}
		}

		return liste.toString();
	}

	/**
	 * Enregistre une ressource externe.
	 * 
	 * @param pRessourceId
	 *            Le nom de la ressource.
	 * @param pNumRessource
	 *            L'identifiant de la ressource.
	 * @param pResourceFilePath
	 *            Le chemin d'extraction automatique de la ressource, ou vide
	 *            pour ne pas l'extraire.
	 */
	public static final void register(String pRessourceId, int pNumRessource,
			String pResourceFilePath) {
		// Keys are stored normalized so findResourceId, which normalizes its input, can find them.
		resourceIds.put(StringUtils.normalize(pRessourceId), Integer.valueOf(pNumRessource));

		if (!StringUtils.isEmpty(pResourceFilePath)) {
			try {
				// The replace flag is always false here, since the path was just checked
				// non-empty, so an existing file is kept.
				extractResource(pRessourceId, pResourceFilePath, StringUtils.isEmpty(pResourceFilePath));
			} catch (WDFileException e) {
				Logger.error("Echec de l'extraction automatique de la ressource " + pRessourceId, e);
			}
		}
	}

	/**
	 * Enregistre une fonte gÈrÈe via un nom abstrait propre Ó l'application.
	 * 
	 * @param pAbstractName Le nom abstrait de la police. 
	 * @param pFilePath le chemin d'accÈs au fichier physique associÈ. 
	 * @param pFonteStyle le style de la fonte (cf {@link Typeface#NORMAL}, {@link Typeface#ITALIC}, ...
	 */
	public static final void registerFont(String pAbstractName,
			String pFilePath, int pFonteStyle) {
		// The cache is created lazily; findFont returns null until the first font is registered.
		if (fontCache == null) {
			fontCache = new MultiMap<String, FontEntry>();
		}

		// Several entries may share a name, one per style, which findFont chooses between.
		fontCache.add(
				StringUtils.normalize(pAbstractName), new FontEntry(
						pAbstractName, pFilePath, pFonteStyle));
	}

	public static final void extractResource(String pNomRessourcei,
			String pEnregistrerEnTantQue, boolean pRemplacerDestination)
			throws WDFileException {
		int idRessourceAExtraire = findResourceId(pNomRessourcei);
		// -1 is the not-found value of findResourceId.
		if (idRessourceAExtraire == -1) {
			throw new WDFileException(Messages.getErrorMessage(
					"#EXTRACTION_RESSOURCE_IMPOSSIBLE", pNomRessourcei),
					Messages.getErrorMessage("#RESSOURCE_INTROUVABLE"));
		}

		String destination = pEnregistrerEnTantQue;
		// An empty destination extracts under the resource name itself, resolved by
		// FileUtils.getFile.
		if (destination.equals("") == true) {
			destination = pNomRessourcei;
		} else {
			// Only a prefix at the very start is replaced; a '#' elsewhere leaves the path as
			// given.
			if (destination.indexOf('#') >= 0) {
				// Ce sont des zones magiques...
				String[] prefix = new String[] { sFILES_PREFIX, sBDD_PREFIX, sSDCARD_PREFIX, sLIBS_PREFIX };
				File refDir;
				for (int i = 0; i < prefix.length; i++) {
					if (destination.startsWith(prefix[i])) {
						// The case number is the index in the prefix array; index 0, the FILES
						// prefix, takes the default branch and maps to the files directory.
						switch (i) {
						case 1:
							refDir = AppContext.getInstance().getDatabaseDir();
							break;
						case 2:
							refDir = fr.pcsoft.wdjava.core.utils.PlatformUtils.getSdCardDir();
							break;
						case 3:
							String libsPath = AppContext.getInstance()
									.getLibsPath();
							if (StringUtils.isEmpty(libsPath)) {
								refDir = new File(AppContext.getInstance()
										.getFilesDir(), "libs");
							} else {
								refDir = new File(libsPath);
							}
							break;
						default:
							refDir = AppContext.getInstance().getFilesDir();
							break;
						}

						destination = StringUtils.replacePrefix(
								destination,
								prefix[i],
								(refDir != null ? FileUtils
										.normalizePath(refDir.getPath()) : ""));
						break;
					}
				}
			}
		}

		BufferedInputStream in = null;
		BufferedOutputStream out = null;

		try {
			File destinationFile = FileUtils.getFile(
					destination);
			if (destinationFile.exists()) {
				if (destinationFile.isDirectory()) {
					// Writing into an existing directory uses the name formatted by
					// FileUtils.formatName with 12, and that file is overwritten even when
					// replacement was not asked for.
					destinationFile = new File(destinationFile, FileUtils
							.formatName(pNomRessourcei, 12));
				} else if (pRemplacerDestination == false) {
					// Le fichier existe dÈj‡ et on ne souhaite pas le remplacer
					return;
				}
			}
			File parentDirectory = destinationFile
					.getParentFile();
			// The result of mkdirs is not checked; a failure shows up when the file is opened.
			if (parentDirectory != null && !parentDirectory.exists()) {
				parentDirectory.mkdirs();
			}

			destinationFile.createNewFile();

			in = new BufferedInputStream(
					openRawResource(idRessourceAExtraire));
			out = new BufferedOutputStream(
					new FileOutputStream(destinationFile));

			int countRead;
			byte[] buffer = new byte[4096];
			// Copying stops at the first read that returns 0 or less.
			while ((countRead = in.read(buffer)) > 0) {
				out.write(buffer, 0, countRead);
			}
			out.flush();
		} catch (IOException e) {
			throw new WDFileException(Messages.getErrorMessage(
					"#EXTRACTION_RESSOURCE_IMPOSSIBLE", pNomRessourcei),
					e.getMessage());
		} catch (Resources.NotFoundException e) {
			throw new WDFileException(Messages.getErrorMessage(
					"#EXTRACTION_RESSOURCE_IMPOSSIBLE", pNomRessourcei),
					Messages.getErrorMessage("#RESSOURCE_INTROUVABLE"));
		} finally {
			// Output is closed before input; close errors are ignored so they do not hide an
			// earlier exception.
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
	}

	private static boolean isDpiSuffix(String pSuffix) {
		// Matching is done on the normalized suffix, as in findResourceId.
		pSuffix = StringUtils.normalize(pSuffix);
		boolean res = pSuffix.equals(sDPI_CLASSIC)
				|| pSuffix.equals(sDPI_CLASSIC2)
				|| pSuffix.equals(sDPI_X2)
				|| pSuffix.equals(sDPI_X3)
				|| pSuffix.equals(sDPI_X4);
		if (!res) {
			res = pSuffix.equals(sDPI_L)
					|| pSuffix.equals(sDPI_M)
					|| pSuffix.equals(sDPI_H)
					|| pSuffix.equals(sDPI_XH)
					|| pSuffix.equals(sDPI_XXH);
		}
		return res;
	}

	private static int getResourceId(String pNom, String pType) {
		AppContext applicationContext = AppContext.getInstance();
		Resources r = applicationContext.getResources();
		String packageName = applicationContext.getPackageName();

		int id = r.getIdentifier(pNom, pType, packageName);
		// 0 means the short name was not found; the second try passes a full "package:type/name"
		// with null type and package.
		if (id == 0) {
			// Nouvelle tentative avec le nom complet "package:type/nom"
			id = r.getIdentifier(StringUtils.format("%1:%2/%3", packageName, pType, pNom), null, null);
		}
		return id;
	}

	public static final Drawable getDrawable(String pNomIcone) {
		// 1) VÈrifier s'il existe une ressource possible associÈ
		int id = getDrawableId(pNomIcone);
		// Logs the warning only when id equals 0, meaning the drawable is missing.
		Logger.warn(id, 0L,
				"Aucune image de l'application ne correspond au nom : "
						+ pNomIcone);
		if (id > 0) {
			return AppContext.getInstance().getResources()
					.getDrawable(id);
		}
		return null;
	}

	public static InputStream openRawResource(int id) throws IOException {
		// Rejects the -1 not-found value from findResourceId before asking Resources.
		if (id < 0) {
			throw new IOException("Identifiant de ressource invalide");
		}
		try {
			return AppContext.getInstance().getResources()
					.openRawResource(id);
		} catch (Exception e) {
			throw new IOException(
					"Impossible d'ouvrir un flux en lecture sur la ressource d'identifiant <"
							+ id + ">");
		}
	}

	/**
	 * Retourne l'identifiant (int) d'une animation.
	 * 
	 * @param pNom
	 *            Le nom de l'animation.
	 * @return L'identifiant de l'animation.
	 */
	public static final int getAnimId(String pNom) {
		return getResourceId(pNom, "anim");
	}

	/**
	 * Retourne l'identifiant(int) d'un drawable. Utile pour retourner un drawable.
	 * 
	 * @param pNom
	 *            Le nom du drawable.
	 * @return L'identifiant du drawable.
	 */
	public static final int getDrawableId(String pNom) {
		return getResourceId(pNom, "drawable");
	}

	/**
	 * Retourne l'identifiant(int) d'un layout. Utile pour retourner une vue.
	 * 
	 * @param pNom
	 *            Le nom de la vue.
	 * @return L'identifiant de la vue.
	 */
	public static final int getLayoutId(String pNom) {
		return getResourceId(pNom, "layout");
	}

	/**
	 * Retourne l'identifiant d'un menu.
	 * 
	 * @param pNom
	 *            Le nom du menu.
	 * @return L'identifiant du menu.
	 */
	public static final int getMenuId(String pNom) {
		return getResourceId(pNom, "menu");
	}

	/**
	 * Retourne l'identifiant (int) d'une ressource du r√©pertoire ressources/raw.
	 * 
	 * @param pNom
	 *            Le nom de la ressource.
	 * @return L'identifiant de la ressource (0 si elle n'est pas trouv√©e).
	 */
	public static final int getRawId(String pNom) {
		return getResourceId(pNom, "raw");
	}

	public static final int findResourceId(String pName) {
		int id = -1;

		// The map is final and set at load, so this check never fails.
		if (resourceIds != null) {
			Integer idObj = null;

			// The system prefix is only removed at the start of the name.
			if (pName.startsWith(SYSTEM_PREFIX)) {
				pName = pName.substring(SYSTEM_PREFIX.length());
			}
			pName = StringUtils.normalize(pName);

			// On retire l'Èventuel suffixe de densitÈ (@dpi...) avant l'extension
			int posDpi = pName.indexOf("@dpi");
			// A suffix at position 0 is left alone, so a base name must come before it.
			if (posDpi > 0) {
				int posExt = pName.indexOf('.', posDpi);
				if (posExt > 0) {
					StringBuilder sb = new StringBuilder(pName);
					String suffixe = sb.substring(posDpi, posExt);
					if (isDpiSuffix(suffixe)) {
						sb = sb.delete(posDpi, posExt);
						pName = sb.toString();
					}
				}
			}

			idObj = resourceIds.get(pName);

			if (idObj != null) {
				id = idObj.intValue();
			} else if (pName.indexOf('/') == -1
					&& pName.indexOf('\\') == -1) {
				// On recherche ‡ partir du nom abrÈgÈ du fichier
				for (String resourceName : resourceIds.keySet()) {
					// Matches against each registered name shortened by formatName with 12; the
					// first hit in map iteration order wins.
					if (FileUtils.formatName(resourceName,
							12).equalsIgnoreCase(pName)) {
						idObj = resourceIds.get(resourceName);
						if (idObj != null) {
							id = idObj.intValue();
							break;
						}
					}
				}
			}
		}

		return id;
	}

	/**
	 * Retourne l'identifiant (int) d'une chaÓne.
	 * 
	 * @param pNom
	 *            Le nom de la chaÓne.
	 * @return L'identifiant de la chaÓne.
	 */
	public static final int getStringId(String pNom) {
		return getResourceId(pNom, "string");
	}

	/**
	 * Retourne l'identifiant d'un style.
	 * 
	 * @param pNom
	 *            Le nom du style.
	 * @return L'identifiant du style.
	 */
	public static final int getStyleId(String pNom) {
		return getResourceId(pNom, "style");
	}

	/**
	 * Retourne l'identifiant d'un objet d'une vue.
	 * 
	 * @param pNom
	 *            Le nom de l'objet de la vue.
	 * @return L'identifiant de l'objet de la vue.
	 */
	public static final int getIdResourceId(String pNom) {
		return getResourceId(pNom, "id");
	}

	/**
	 * Ouvre un flux en lecture sur une ressource identifiÈe par son nom.
	 * 
	 * @param pResourceName
	 *            le nom de la ressource
	 * @return le flux en lecture ouvert ou <code>null</code> si la ressource n'a
	 *         pas pu Ítre retrouvÈe.
	 */
	public static final InputStream openNamedResource(
			String pResourceName) {
		int id = findResourceId(pResourceName);
		// Unlike getResourceUri and readBytes, id 0 counts as found here.
		if (id >= 0) {
			try {
				return AppContext.getInstance().getResources()
						.openRawResource(id);
			} catch (Exception e) {
				Logger.error(
						"Impossible d'ouvrir un flux en lecture sur la ressource : "
								+ pResourceName, e);
				return null;
			}
		}
		return null;
	}

	public static final Uri getResourceUri(String pPathOrUrlOrResourceName) {
		Uri uri = null;

		// 1) la ressource est-elle interne au projet WD
		int idResource = findResourceId(pPathOrUrlOrResourceName);

		// 0 and -1 both fall through to URL and file handling.
		if (idResource > 0) {
			final Resources resources = AppContext.getInstance()
					.getResources();
			uri = new Uri.Builder()
					.scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
					.authority(resources.getResourcePackageName(idResource))
					.appendPath(resources.getResourceTypeName(idResource))
					.appendPath(resources.getResourceEntryName(idResource))
					.build();
		} else {
			if (URLUtil.isNetworkUrl(pPathOrUrlOrResourceName)
					|| pPathOrUrlOrResourceName.indexOf("://") > 0) {
				uri = Uri.parse(pPathOrUrlOrResourceName);
			} else {
				// On v√©rifie si le fichier existe
				File file = FileUtils.getFile(pPathOrUrlOrResourceName);
				// A missing file gives a null Uri rather than an error.
				if (file.exists()) {
					uri = WDAppUtils.getUriFromFile(file);
				}
			}
		}

		return uri;
	}

	private static final boolean isSimpleName(String pNomFichier) {
		return pNomFichier.indexOf('/') < 0 && pNomFichier.indexOf('\\') < 0;
	}

	/**
	 * Lit le contenu d'une ressource sous la forme d'un tableau de bytes.
	 * 
	 * @param pNomRessource
	 *            le nom de la ressource visÈe
	 * @return le contenu de la ressource ou un tableau vide si la ressource n'a
	 *         pas pu Ítre lue.
	 * 
	 * @throws WDFileException
	 *             si la ressource est introuvable
	 */
	public static byte[] readBytes(String pNomRessource)
			throws WDFileException {
		int rawRes = findResourceId(pNomRessource);
		// Both 0 and -1 count as not found.
		if (rawRes <= 0) {
			throw new WDFileException(Messages.getErrorMessage("RESSOURCE_INTROUVABLE"));
		}
		byte[] buffer;
		try {
			buffer = StreamUtils.readAll(openRawResource(rawRes));
		} catch (IOException e) {
			// A read failure yields an empty array, but an unknown name throws.
			buffer = new byte[0];
		}

		return buffer;
	}
}
