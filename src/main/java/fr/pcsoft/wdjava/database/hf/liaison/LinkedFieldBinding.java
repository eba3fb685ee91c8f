package fr.pcsoft.wdjava.database.hf.liaison;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.database.hf.HfCursor;
import fr.pcsoft.wdjava.database.hf.HfDataSource;
import fr.pcsoft.wdjava.database.hf.HfField;
import fr.pcsoft.wdjava.database.hf.HfPosition;
import fr.pcsoft.wdjava.database.hf.WDHF_Contexte;
import fr.pcsoft.wdjava.database.hf.WDHF_Manager;
import fr.pcsoft.wdjava.database.hf.requete.HFQuery;

/**
 * Implémentation d'une liaison de donnée (#HF_LIAISON).
 * @category Liaisons
 */
public class LinkedFieldBinding extends FieldBinding
{
	protected String linkTableName = null;
	protected String linkRubriqueName = null;
	protected String linkFieldName = null;
	
	/**
	 * Construction par défaut (utilisé par le code généré pour les liaisons sans initialisation).
	 */
	public LinkedFieldBinding() {
		super();
	}
	
	/**
	 * Construction à partir de nom de table/rubrique.
	 * @param pTableName le nom de la table cible de la liaison.
	 * @param pFieldName le nom du champ associée à la liaison.
	 * @param pLinkedTableName le nom de la table liée à la table cible.
	 * @param pLinkedRubriqueName le nom de la rubrique de liaison dans la table liée.
	 * @param pLinkedFieldName le nom du champ associé à la liaison dans la table liée.
	 */
	public LinkedFieldBinding(String pTableName,String pFieldName,String pLinkedTableName,String pLinkedRubriqueName,String pLinkedFieldName) {
		super();
		tableName		  = pTableName;
		fieldName		  = pFieldName;
		linkTableName	  = pLinkedTableName;
		linkRubriqueName  = pLinkedRubriqueName;
		linkFieldName	  = pLinkedFieldName;
	}

	/**
	 * Construction charagée d'initialiser la liaison avec un nom de rubrique.
	 * @param pNameTarget le nom de la rubrique sous la forme <code>NomTable.NomRubrique</code>.
	 * @param pNameLinked le nom de la liaison sous la forme <code>NomTable.NomRubrique.NomRubrique</code>.
	 */
	public LinkedFieldBinding(String pNameTarget,String pNameLinked) {
		// This constructor does not call super(String), so no index suffix is parsed here.
		if(pNameTarget!=null) {
			String[] names = pNameTarget.split("[\\.:]");
			if(names.length>1) {
				// Ok, on a la table et la rubrique pour la liaison.
				tableName = StringUtils.cleanName(StringUtils.normalize(names[0]));
				fieldName = StringUtils.cleanName(StringUtils.normalize(names[1]));
				// S'il y a un nom pour la table/rubrique de liaison alors 
				// on continue l'extraction.
				if(pNameLinked!=null) {
					names = pNameLinked.split("[\\.:]");
					// Three parts, in the form Table.Rubrique.Champ, are expected.
					if(names.length>2) {
						linkTableName 	   = StringUtils.cleanName(StringUtils.normalize(names[0]));
						linkRubriqueName   = StringUtils.cleanName(StringUtils.normalize(names[1]));
						linkFieldName 	   = StringUtils.cleanName(StringUtils.normalize(names[2]));
					}
				}
			}
		}
	}
	
	/**
	 * Retourne la rubrique cible de la liaison.
	 * @return la rubrique cible de la liaison.
	 */
	@Override
	public HfField getTargetRubrique() {
		HfCursor fichier = (HfCursor)getLinkedTable();
		return fichier!=null ? fichier.getRubriqueByName(linkFieldName) : null;
	}

	/**
	 * Modifie le nom du champ de la liaison.
	 * @param pName Le nom de la rubrique de liaison.
	 */
	@Override
	public void setFieldName(String pName) {
		linkFieldName = StringUtils.cleanName(StringUtils.normalize(pName));
		HfCursor fichier = (HfCursor)getLinkedTable();
		// If the linked table cannot be resolved, the binding is disabled.
		HfPosition rubrique = fichier!=null ? (HfPosition)fichier.getRubriqueByName(pName) : null;
		// on vérifie que la rubrique existe dans l'analyse lexico.
		setEnabled(rubrique!=null);
		cachedName = null;
	}

	/**
	 * Retourne le nom du champ associé à la liaison.
	 * @return Le nom du champ associé à la liaison.
	 */
	@Override
	public String getFieldName() {
		return linkFieldName;
	}
	
	@Override
	public boolean isLinked() {
		return true;
	}
	
	@Override
	public WDObjet getValue() {
		HfCursor fichier = (HfCursor)getTable();
		if(fichier!=null) {
			// 1- On trouve le champ lié à la table qui correspond à la 
			// liaison en cours d'évaluation.
			HfPosition rubrique = (HfPosition)fichier.getRubriqueByName(fieldName);
			if(rubrique!=null) {
				// 2- on ouvre la table de liaison pour lire le champ atteignable.
				HfCursor fichierLie = (HfCursor)getLinkedTable();
				if(fichierLie!=null) {
					// 3- on trouve la rubrique qui fait le lien soit dans notre table
					// soit dans notre table liée.
					HfPosition rubriqueLiaison = (HfPosition)fichierLie.getRubriqueByName(linkRubriqueName);
					if(rubriqueLiaison!=null) {
						// 4-On récupère la rubrique qui pointe notre valeur.
						HfPosition rubriqueAccessible = (HfPosition)fichierLie.getRubriqueByName(linkFieldName);
						if(rubriqueAccessible!=null) {
							// 5- sauvegarde de la position dans notre table liée.
							int iPosTabLiee = fichierLie._HSauvePosition(rubriqueLiaison,0);
							// On lit le contenu de la rubrique pour s'arranger pour ne pas le perdre
							// durant les traitements.
							// 6- Exécution d'une recherche dans notre table liée de la valeur de la
							// rubrique associée à la liaison.
							WDObjet valeurRubrique = rubrique.getValeur(); 
							WDObjet rc = fichierLie._HLitRecherche(rubriqueLiaison,valeurRubrique,true,true,0L)  && fichierLie.getHTrouve() 
									? rubriqueAccessible.getValeur() : isEmptyValue(valeurRubrique) ? new WDChaine() : null;
								
							// 7- On rappelle la position précédemment sauvegardé dans notre table liée.
							if(iPosTabLiee>=0) WDHF_Manager.retourPosition(iPosTabLiee,0);
							if(rc!=null) return rc;
						}
					}
				}
			}
		}
		return EMPTY_VALUE;
	}

	@Override
	protected String buildQualifiedName() {
		// The target and link parts are separated by a tab, for example
		// "Cmd.IdCli\tCli.IdCli.Nom".
		StringBuffer sRc = new StringBuffer(tableName);
		sRc	.append('.').append(fieldName)
			.append('\t')
			.append(linkTableName)
			.append('.').append(linkRubriqueName)
			.append('.').append(linkFieldName);
		return sRc.toString();
	}
	
	@Override
	public HfDataSource getLinkedTable() {
		HfCursor fichier = WDHF_Contexte.getInstance().getFichier(linkTableName);
		if(fichier!=null) return fichier;
		HFQuery requete = WDHF_Contexte.getInstance().getRequete(linkTableName);
		if(requete!=null) return requete;
		return null;
	}

	@Override
	public void release() {
		super.release();
		linkTableName 	   = null;
		linkRubriqueName   = null;
		linkFieldName 	   = null;
	}
}
