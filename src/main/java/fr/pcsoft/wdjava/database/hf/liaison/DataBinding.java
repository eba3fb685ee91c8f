package fr.pcsoft.wdjava.database.hf.liaison;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.binding.Bindable;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.database.hf.HfDataSource;
import fr.pcsoft.wdjava.database.hf.HfField;

/**
 * Interface de représentation d'une liaison de donnée.
 */
public interface DataBinding extends Bindable {
	/**
	 * Crée un parcours sur la liaison.
	 * @param pFiltered si vrai alors on créé un parcours filtré
	 * @param pChaineRecherche la chaine de recherche
	 * @param pMoteurFlags les flags du moteur de recherche
	 * @param pSansDoublon si vrai les doublons seront écartés
	 * @return le parcours
	 */
	IWDParcours createParcours(boolean pFiltered,String pChaineRecherche,int pMoteurFlags,boolean pSansDoublon);
	
	/**
	 * Retourne la rubrique cible de la liaison.
	 * @return la rubrique cible de la liaison.
	 */
	HfField getTargetRubrique();
	
	/**
	 * Modifie le nom du fichier cible de la liaison.
	 * @param pName Le nom du fichier de liaison.
	 */
	void setTableName(String pName);
	
	/**
	 * Modifie le nom du champ de la liaison.
	 * @param pName Le nom de la rubrique de liaison.
	 */
	void setFieldName(String pName);
	
	
	/**
	 * Retourne le nom du champ associé à la liaison.
	 * @return Le nom du champ associé à la liaison.
	 */
	String getFieldName();

	/**
	 * Retourne le nom logique de la table (fichier) de liaison.
	 * @return  le nom logique de la table (fichier) de liaison.
	 */
	String getTableName();
	
	/**
	 * Teste si la chaine est le nom de la table associée à la liaison.
	 * @param pName le nom de la table à tester.
	 * @return <code>true</code> si les nom sont identiques et <code>false</code> sinon.
	 */
	boolean isSameTable(String pName);
	
	/**
	 * Indique si la liaison associée à une liaison simple ou avec description additionnelle.
	 */
	boolean isLinked();
	
	/**
	 * Retourne la table associée à la liaison.
	 * @return la table associée à la liaison.
	 */
	HfDataSource getTable();

	/**
	 * Retourne la rubrique associée à la liaison.
	 * @return la rubrique associée à la liaison.
	 */
	HfField getRubrique();

	/**
	 * Retourne la valeur associée à la liaison.
	 * @return la valeur associée à la liaison.
	 */
	@Override
	WDObjet getValue();
}
