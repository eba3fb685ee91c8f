/*
 * Builds the database description held in an analysis XML document, as a SAX handler, and hands
 * the result to the WDHF_Contexte given at construction. startElement creates a connection, a file
 * cursor or a field position from the tag's attributes. characters fills their values from element
 * text. endElement attaches the finished field to the current file and registers finished files
 * and connections with the context. Boolean flags record which enclosing elements are open, and
 * every branch depends on them. Text only counts between the ANALYSE start and end tags.
 */
package analysis;

import fr.pcsoft.wdjava.core.ErrorCodes;
import fr.pcsoft.wdjava.core.application.ApplicationPlatform;
import fr.pcsoft.wdjava.core.utils.PlatformUtils;
import fr.pcsoft.wdjava.database.hf.WDHF_Connexion;
import fr.pcsoft.wdjava.database.hf.WDHF_Contexte;
import fr.pcsoft.wdjava.database.hf.HfCursor;
import fr.pcsoft.wdjava.database.hf.HfPosition;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class AnalysisXmlHandler extends DefaultHandler implements fr.pcsoft.wdjava.database.hf.IAnalysisAccess {
	private static final String TAG_INDEX_RUBRIQUE = "INDICERUBRIQUE";
	private static final String TAG_CONNEXION = "CONNEXION";
	private static final String TAG_SOURCE = "SOURCE";
	private static final String TAG_USER = "USER";
	private static final String TAG_MDP = "MDP";
	private static final String TAG_DB = "DB";
	private static final String TAG_ANALYSE = "ANALYSE";
	private static final String ATTR_NOM = "Nom";
	private static final String ATTR_VALEUR = "Valeur";
	private static final String ATTR_TYPE = "Type";
	private static final String ATTR_INDICE = "Indice";
	private static final String ATTR_NULL = "Null";
	private static final String ATTR_CONNEXION = "Connexion";
	private static final String ATTR_ABREVIATION = "Abreviation";
	private static final String ATTR_FIC_NULL_SUPPORTE = "FicNullSupporte";
	private static final String ATTR_NOM_PHYSIQUE = "NomPhysique";
	private static final String ATTR_VERSION_STRUCTURE = "VersionStructure";
	private static final String ATTR_REPERTOIRE_DEFAUT = "RepertoireDefaut";
	private static final String ATTR_RUB_NULL_SUPPORTE = "RubNullSupporte";
	private static final String TAG_FICHIER = "FICHIER";
	private static final String TAG_RUBRIQUE = "RUBRIQUE";
	private static final String TAG_RUBRIQUE_NOM = "RUBRIQUE_NOM";
	private static final String TAG_TYPE = "TYPE";
	private static final String TAG_TIMESTAMP = "TIMESTAMP";
	private static final String TAG_CALCULEE = "CALCULEE";
	private static final String TAG_TAILLE = "TAILLE";
	private static final String TAG_TYPE_CLE = "TYPE_CLE";
	private static final String TAG_COMPOSEE = "COMPOSEE";
	private static final String TAG_SENS_PARCOURS = "SENS_PARCOURS";
	private static final String TAG_COMPOSANTE = "COMPOSANTE";

	/**
	 * Nesting flags, each set by its start tag and cleared by its end tag, so characters and
	 * startElement know which object the current text or attributes belong to.
	 */
	private boolean inAnalysis = false;
	private boolean inFichier = false;
	private boolean inRubrique = false;
	private boolean inConnexion = false;
	private boolean inComposee = false;
	private boolean inComposante = false;
	/**
	 * Name of the latest start tag seen inside CONNEXION or RUBRIQUE, which characters uses to
	 * pick the setter.
	 */
	private String currentTag = "";
	private WDHF_Connexion connexion = null;
	private HfCursor fichier = null;
	private HfPosition rubrique = null;
	private int versionStructure = 1;
	private String currentComposante = "";
	/**
	 * Collects an element's text across several characters calls, because a parser may deliver one
	 * text node in pieces. It is emptied at every start tag.
	 */
	private StringBuilder texte = new StringBuilder();
	private WDHF_Contexte context;

	public AnalysisXmlHandler(WDHF_Contexte pContext) {
		this.context = pContext;
	}

	/**
	 * Drops the objects being built and the context reference; the nesting flags, texte and
	 * versionStructure keep their values.
	 */
	public void reset() {
		currentTag = null;
		connexion = null;
		fichier = null;
		rubrique = null;
		currentComposante = null;
		context = null;
	}

	@Override
	public void characters(char[] pchar, int start, int length) throws SAXException {
		// The raw chunk is appended before trimming, so spaces between chunks survive in texte.
		// The trimmed chunk only decides whether there is content to act on.
		String s = new String(pchar, start, length);
		texte.append(s);
		s = s.trim();
		// Whitespace-only chunks, such as indentation between tags, return here, so no setter runs
		// on layout text.
		if (s.equals("")) {
			return;
		} else {
			if (inAnalysis) {
				if (inConnexion) {
					if (connexion != null) {
						if (currentTag.equals(TAG_SOURCE)) {
							// Connection setters use the whole accumulated text, so a value split
							// over two calls is set twice and ends up complete the second time.
							connexion.setSource(texte.toString().trim());
						} else if (currentTag.equals(TAG_USER)) {
							connexion.setUtilisateur(texte.toString().trim());
						} else if (currentTag.equals(TAG_MDP)) {
							// The password is read as written: the analysis shipped is structure
							// version 1, plain text (encoded passwords are not decoded).
							connexion.setMotDePasse(texte.toString().trim());
						} else if (currentTag.equals(TAG_DB)) {
							connexion.setBaseDeDonnees(texte.toString().trim());
						}
					}
				} else if (inFichier) {
					if (inRubrique) {
						// Component text is checked before the field-level tags, so a
						// SENS_PARCOURS inside a component never sets the direction of the field
						// itself.
						if (inComposee && inComposante) {
							// Compared by content. Clearing currentTag afterwards stops
							// repeated text chunks from setting the component twice.
							if (currentTag.equals(TAG_SENS_PARCOURS)) {
								// The direction is parsed from the element text itself.
								rubrique.ajouterComposante(currentComposante, !Boolean.parseBoolean(s));
								currentTag = "";
							}
						} else if (currentTag.equals(TAG_TYPE)) {
							// Integer.parseInt throws NumberFormatException on non-numeric text,
							// and that exception leaves through the parser call.
							rubrique.setType(Integer.parseInt(s));
						} else if (currentTag.equals(TAG_TYPE_CLE)) {
							rubrique.setTypeCle(Integer.parseInt(s));
						} else if (currentTag.equals(TAG_SENS_PARCOURS)) {
							// Same parsing as for components, applied to the field
							// as a whole.
							rubrique.setAscending(!Boolean.parseBoolean(s));
						} else if (currentTag.equals(TAG_TAILLE)) {
							rubrique.setTaille(Integer.parseInt(s));
						}
					}
				}
			}
		}
	}

	/**
	 * Fin d'une balise.
	 */
	@Override
	public void endElement(String uri, String localName, String chemin) throws SAXException {
		// Outside Android the qualified name replaces localName, since SAX leaves localName empty
		// when namespace processing is off.
		if (PlatformUtils.getPlatform() != ApplicationPlatform.ANDROID) {
			localName = chemin;
		}

		if (localName.equals(TAG_ANALYSE)) {
			inAnalysis = false;
		} else if (localName.equals(TAG_CONNEXION)) {
			// Fin de la description d'une connexion
			inConnexion = false;
			// Clearing the reference after registering lets the next CONNEXION build a new object,
			// because startElement creates one only when the field is null.
			if (connexion != null) {
				// Enregistrement de la connexion dans la
				// collection des connexions décrites
				context.ajouterConnexion(connexion);
				connexion = null;
			}
		} else if (localName.equals(TAG_FICHIER)) {
			inFichier = false;
			if (fichier != null) {
				// Enregistrement du fichier dans la collection
				context.ajouterFichier(fichier);
				fichier = null;
			}
		} else if (localName.equals(TAG_RUBRIQUE)) {
			inRubrique = false;
			// A field is attached only while a file is open. It is cleared in either case so the
			// next RUBRIQUE starts a fresh HfPosition.
			if (fichier != null) {
				// Ajout de la rubrique décrite au fichier courant
				fichier.ajouterRubrique(rubrique);
			}
			rubrique = null;
		} else if (localName.equals(TAG_COMPOSEE)) {
			inComposee = false;
		} else if (localName.equals(TAG_COMPOSANTE)) {
			inComposante = false;
			// Reset to empty so the next COMPOSANTE start tag records its own Nom.
			currentComposante = "";
		}
	}

	/**
	 * Début d'une balise.
	 */
	@Override
	public void startElement(String namespaceURI, String localName, String qName, Attributes attributes)
			throws SAXException {
		if (PlatformUtils.getPlatform() != ApplicationPlatform.ANDROID) {
			localName = qName;
		}
		// Each element's text starts empty, so a value never carries text from a sibling or
		// parent.
		texte.setLength(0);
		String value = null;
		if (inAnalysis) {
			// Outside a connection or field, only CONNEXION, FICHIER and RUBRIQUE start tags are
			// handled. Tags nested inside those two go to the else branch below.
			if (!(inConnexion || inRubrique)) {
				if (localName.equals(TAG_CONNEXION)) {
					// Balise début de description de connexion
					if (connexion == null) {
						connexion = new WDHF_Connexion(attributes.getValue(ATTR_NOM),
								Integer.parseInt(attributes.getValue(ATTR_TYPE)));
					}
					inConnexion = true;
				} else if (localName.equals(TAG_FICHIER)) {
					// Balise début de description de fichier HyperFile
					inFichier = true;
					if (fichier == null) {
						fichier = new HfCursor(attributes.getValue(ATTR_NOM));

						// A missing Connexion attribute is stored as an empty name rather than
						// null.
						if (attributes.getValue(ATTR_CONNEXION) == null) {
							fichier.setNomConnexion("");
						} else {
							fichier.setNomConnexion(attributes.getValue(ATTR_CONNEXION));
						}
						fichier.setAbreviationFichier(attributes.getValue(ATTR_ABREVIATION));
						if (attributes.getValue(ATTR_FIC_NULL_SUPPORTE) != null) {
							// Only "1" means supported; when the attribute is absent, the cursor
							// keeps whatever default it already had.
							fichier.setValeurNullSupportee(attributes.getValue(ATTR_FIC_NULL_SUPPORTE).equals("1"));
						}
						if (attributes.getValue(ATTR_NOM_PHYSIQUE) != null) {
							fichier._setNomPhysqueDecrit(attributes.getValue(ATTR_NOM_PHYSIQUE));
						}
					}
				} else if (localName.equals(TAG_RUBRIQUE)) {
					// Balise début de description de rubrique
					inRubrique = true;
					if (rubrique == null) {
						rubrique = new HfPosition(attributes.getValue(ATTR_NOM));
					}
				}
			} else {
				// Ici on est entre <CONNEXION> et </CONNEXION> ou
				// entre <RUBRIQUE> et </RUBRIQUE>
				currentTag = localName;

				if (inRubrique) {
					if (localName.equals(TAG_INDEX_RUBRIQUE)) {

						// A non-zero Indice marks the field as an array and leaves its default
						// alone. For example, Indice="2" only calls setTableau(true). Only index
						// "0" supplies the default value, the null-by-default flag and null
						// support.
						if (!attributes.getValue(ATTR_INDICE).equals("0")) {
							rubrique.setTableau(true);
						} else {
							rubrique.setDefaultValue(attributes.getValue(ATTR_VALEUR));
							rubrique.setNullParDefaut(attributes.getValue(ATTR_NULL).equals("1"));
							value = attributes.getValue(ATTR_RUB_NULL_SUPPORTE);
							// An absent RubNullSupporte counts as not supported.
							rubrique.setValeurNullSupportee(value != null && value.equals("1"));
						}
					} else if (localName.equals(TAG_COMPOSEE)) {
						inComposee = true;
					} else if (localName.equals(TAG_COMPOSANTE)) {
						inComposante = true;
						// The first Nom is kept until the COMPOSANTE end tag clears it.
						if (currentComposante.equals("")) {
							currentComposante = attributes.getValue(ATTR_NOM);
						}
					} else if (currentTag.equals(TAG_TIMESTAMP)) {
						rubrique.setSpecial(1);
					} else if (currentTag.equals(TAG_CALCULEE)) {
						rubrique.setSpecial(2);
					}
				}
			}
		} else {
			// Before ANALYSE opens, every other start tag is ignored.
			if (localName.equals(TAG_ANALYSE)) {
				inAnalysis = true;
				// Test de la version de la structure
				value = attributes.getValue(ATTR_VERSION_STRUCTURE);
				if (value != null) {
					// Default is 1.
					versionStructure = ErrorCodes.parseInt(value);
				}
				// Test de la répertoire des fichier HF par défaut
				value = attributes.getValue(ATTR_REPERTOIRE_DEFAUT);
				if (value != null) {
					// The default directory is passed to the context as written, with no check.
					context.setRepertoireDefaut(value);
				}
			}
		}
	}

}
