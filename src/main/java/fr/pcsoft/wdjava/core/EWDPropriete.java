/*
 * Lists the properties the language reads and writes, and converts between a constant and its name
 * in the language.
 */
package fr.pcsoft.wdjava.core;

/** The properties (..Name) that code reads and writes on values, controls and objects. */
public enum EWDPropriete
{
	PROP_ACTIONAUTORISEE,
	PROP_ADRESSE,
	PROP_AFFICHERDETAIL,
	PROP_CATEGORIE,
	PROP_CHANGERLISTE,
	PROP_CONTENU,
	PROP_COULEUR,
	PROP_COULEURFOND,
	PROP_DATE,
	PROP_DATEDEBUT,
	PROP_DATEFIN,
	PROP_DEPLACER,
	PROP_ENMILLISECONDES,
	PROP_EXTRA,
	PROP_GRANULARITEDUREE,
	PROP_HAUTEUR,
	PROP_ID,
	PROP_IGNOREERREUR,
	PROP_IMAGE,
	PROP_INDICE,
	PROP_INTERVENANT,
	PROP_JOUR,
	PROP_LARGEUR,
	PROP_LATITUDE,
	PROP_LIBELLE,
	PROP_LONGITUDE,
	PROP_MOIS,
	PROP_NOMLISTE,
	PROP_NOTE,
	PROP_OCCURRENCE,
	PROP_PARTIEHEURE,
	PROP_POLICEBARREE,
	PROP_POLICEGRAS,
	PROP_POLICEITALIQUE,
	PROP_POLICESOULIGNEE,
	PROP_POLICETAILLE,
	PROP_POSITION,
	PROP_RESSOURCE,
	PROP_SUPPRIMER,
	PROP_TEXTE,
	PROP_TITRE,
	PROP_TRAITEMENT,
	PROP_VALEUR,
	PROP_VALEURRENVOYEE,
	PROP_VIDE,
	PROP_VISIBLE,
	PROP_X,
	PROP_Y,
	PROP_ZOOM;

	/** The property of this name in the language (case and accents aside), else defaut. */
	public static EWDPropriete fromName(String nom, EWDPropriete defaut)
	{
		// The name is trimmed, decomposed to NFD and stripped of combining marks, so "Libellé" and
		// "LIBELLE" both match PROP_LIBELLE.
		String n = java.text.Normalizer.normalize(nom.trim(), java.text.Normalizer.Form.NFD).replaceAll("\\p{M}", "");
		for (EWDPropriete p : values())
		{
			// The first five characters, the "PROP_" prefix, are skipped before the name is
			// compared without case.
			if (p.name().substring(5).equalsIgnoreCase(n))
			{
				return p;
			}
		}
		return defaut;
	}

	/** The property's name in the language, e.g. "Valeur" for PROP_VALEUR. */
	public String getNom()
	{
		// Only the first letter is capitalised, so PROP_VALEURRENVOYEE gives "Valeurrenvoyee".
		String nom = name().substring(5).toLowerCase(java.util.Locale.ROOT);
		return Character.toUpperCase(nom.charAt(0)) + nom.substring(1);
	}
}
