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
public class ChainedFieldBinding extends LinkedFieldBinding
{
	protected String chainTableName = null;
	protected String chainRubriqueName = null;
	protected String targetFieldName = null;
	
	/**
	 * Construction charagée d'initialiser la liaison avec un nom de rubrique.
	 * @param pNameTarget le nom de la rubrique sous la forme <code>NomTable.NomRubrique</code>.
	 * @param pNameLinked le nom de la liaison sous la forme <code>NomTable.NomRubrique.NomRubrique</code>.
	 * @param pNameDesc le nom de la liaison chaînée sous la forme <code>NomTable.NomRubrique.NomRubrique</code>.
	 */
	public ChainedFieldBinding(String pNameTarget,String pNameLinked,String pNameDesc) {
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
					if(names.length>2) {
						linkTableName 	   = StringUtils.cleanName(StringUtils.normalize(names[0]));
						linkRubriqueName   = StringUtils.cleanName(StringUtils.normalize(names[1]));
						// As in the parent class, the linked and chained names each need three parts.
						linkFieldName 	   = StringUtils.cleanName(StringUtils.normalize(names[2]));
						
						if(pNameDesc!=null) {
							names = pNameDesc.split("[\\.:]");
							if(names.length>2) {
								chainTableName 	  = StringUtils.cleanName(StringUtils.normalize(names[0]));
								chainRubriqueName = StringUtils.cleanName(StringUtils.normalize(names[1]));
								targetFieldName	  = StringUtils.cleanName(StringUtils.normalize(names[2]));
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Construction à partir de nom de table/rubrique.
	 * @param pTableName le nom de la table cible de la liaison.
	 * @param pFieldName le nom du champ associée à la liaison.
	 * @param pLinkedTableName le nom de la table liée à la table cible.
	 * @param pLinkedRubriqueName le nom de la rubrique de liaison dans la table liée.
	 * @param pLinkedFieldName le nom du champ associé à la liaison dans la table liée.
	 */
	public ChainedFieldBinding(String pTableName,String pFieldName,String pLinkedTableName,String pLinkedRubriqueName,String pLinkedFieldName,String pChainTableName,String pChainRubriqueName,String pTargetFieldName) {
		super(pTableName,pFieldName,pLinkedTableName,pLinkedRubriqueName,pLinkedFieldName);
		chainTableName 	  = pChainTableName;
		chainRubriqueName = pChainRubriqueName;
		targetFieldName	  = pTargetFieldName;
	}

	private HfCursor getLinkedTable(String tableName) {
		HfCursor fichier = WDHF_Contexte.getInstance().getFichier(tableName);
		if(fichier!=null) return fichier;
		HFQuery requete = WDHF_Contexte.getInstance().getRequete(tableName);
		if(requete!=null) return requete;
		return null;
	}
	
	/**
	 * Retourne la rubrique cible de la liaison.
	 * @return la rubrique cible de la liaison.
	 */
	@Override
	public HfField getTargetRubrique() {
		HfCursor fichier = (HfCursor)getLinkedTable();
		return fichier!=null ? fichier.getRubriqueByName(targetFieldName) : null;
	}
	
	/**
	 * Modifie le nom du champ de la liaison.
	 * @param pName Le nom de la rubrique de liaison.
	 */
	@Override
	public void setFieldName(String pName) {
		targetFieldName = StringUtils.cleanName(StringUtils.normalize(pName));
		HfCursor fichier = (HfCursor)getLinkedTable();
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
		return targetFieldName;
	}

	@Override
	public boolean isLinked() {
		return true;
	}
	
	@Override
	public WDObjet getValue() {
		HfCursor fichierPrincipal = (HfCursor)getTable();
		if(fichierPrincipal!=null) {

			// 1- On trouve le champ lié à la table qui correspond à la 
			// liaison en cours d'évaluation.
			HfPosition rubriquePrincipal = (HfPosition)fichierPrincipal.getRubriqueByName(fieldName);
			if(rubriquePrincipal!=null) {
				
				// 2- on ouvre la table de liaison pour lire le champ atteignable.
				HfCursor fichierLie = getLinkedTable(linkTableName);
				if(fichierLie!=null) {
					
					// 3- on trouve la rubrique qui fait le lien soit dans notre table
					// soit dans notre table liée.
					HfPosition rubriqueLiaison = (HfPosition)fichierLie.getRubriqueByName(linkRubriqueName);
					if(rubriqueLiaison!=null) {
						
						// 4-On récupère la rubrique qui pointe notre valeur.
						HfPosition rubriqueAccessible = (HfPosition)fichierLie.getRubriqueByName(linkFieldName);
						if(rubriqueAccessible!=null) {
							
							// getLinkedTable() is overridden to resolve chainTableName, so this is
							// the last table in the chain; the intermediate table is resolved
							// through the private helper instead.
							HfCursor fichierFinal = (HfCursor)getLinkedTable();
							if(fichierFinal!=null) {
								
								HfPosition rubriqueFinaleLiaison = (HfPosition)fichierFinal.getRubriqueByName(chainRubriqueName);
								if(rubriqueFinaleLiaison!=null) {

									HfPosition rubriqueFinale = (HfPosition)fichierFinal.getRubriqueByName(targetFieldName);
									if(rubriqueFinale!=null) {
										// 5- sauvegarde de la position dans notre table liée.
										int iPosTabLiee = fichierLie._HSauvePosition(rubriqueLiaison,0);
										// On lit le contenu de la rubrique pour s'arranger pour ne pas le perdre
										// durant les traitements.
										// 6- Exécution d'une recherche dans notre table liée de la valeur de la
										// rubrique associée à la liaison.
										WDObjet valeurRubriquePrincipale = rubriquePrincipal.getValeur();
										WDObjet rc = null; 
										
										if(fichierLie._HLitRecherche(rubriqueLiaison,valeurRubriquePrincipale,true,true,0L) && fichierLie.getHTrouve()) {
											// The final table's position is saved only after the
											// first search succeeds, and it is restored before the
											// intermediate table's position, which reverses the
											// order in which they were saved.
											int iPosTabLieeFinal = fichierFinal._HSauvePosition(rubriqueFinaleLiaison,0);
											if(fichierFinal._HLitRecherche(rubriqueFinaleLiaison,rubriqueAccessible.getValeur(),true,true,0L) && fichierFinal.getHTrouve()) {
												rc = rubriqueFinale.getValeur();
											}
											if(iPosTabLieeFinal>=0) WDHF_Manager.retourPosition(iPosTabLieeFinal,0);
										} else if(isEmptyValue(valeurRubriquePrincipale)) {
											rc = new WDChaine();
										}

										// 7- On rappelle la position précédemment sauvegardé dans notre table liée.
										if(iPosTabLiee>=0) WDHF_Manager.retourPosition(iPosTabLiee,0);
										
										if(rc!=null) return rc;
									}
								}
							}
						}
					}
				}
				
			}
		}
		return EMPTY_VALUE;
	}
	
	@Override
	protected String buildQualifiedName() {
		StringBuffer sRc = new StringBuffer(tableName);
		sRc	.append('.').append(fieldName).append('\t')
			.append(linkTableName).append('.').append(linkRubriqueName).append('.').append(linkFieldName)
			.append('\t')
			.append(chainTableName).append('.').append(chainRubriqueName).append('.').append(targetFieldName);
		return sRc.toString();
	}
	
	
	@Override
	public HfDataSource getLinkedTable() {
		HfCursor fichier = WDHF_Contexte.getInstance().getFichier(chainTableName);
		if(fichier!=null) return fichier;
		HFQuery requete = WDHF_Contexte.getInstance().getRequete(chainTableName);
		if(requete!=null) return requete;
		return null;
	}


	@Override
	public void release() {
		super.release();
		chainTableName 	  = null;
		chainRubriqueName = null;
		targetFieldName	  = null;
	}

}
