package fr.pcsoft.wdjava.database.hf.liaison;

import fr.pcsoft.wdjava.core.WDIndirection;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.ErrorCodes;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.hf.WDParcoursFichier;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.database.hf.HfCursor;
import fr.pcsoft.wdjava.database.hf.HfDataSource;
import fr.pcsoft.wdjava.database.hf.HfField;
import fr.pcsoft.wdjava.database.hf.HfPosition;
import fr.pcsoft.wdjava.database.hf.WDHF_Contexte;
import fr.pcsoft.wdjava.database.hf.requete.HFQuery;

/**
 * Implémentation d'une liaison de donnée (#HF_LIAISON).
 * <p>
 * #HF_LIAISON(NomFichier.Rubrique) retourne un objet de liaison qui référence le fichier NomFichier 
 *   et la rubrique Rubrique 
 * @category Liaisons
 */
public class FieldBinding implements DataBinding
{
	/**
	 * Overrides the path built by buildQualifiedName; every setter that changes the table or field
	 * name resets it to null.
	 */
	protected String cachedName;
	protected String tableName = null;
	protected String fieldName = null;
	
	/**
	 * Index taken from a "Name[n]" suffix; 0 means no index was given.
	 */
	private int index = 0;
	private boolean enabled = true;
	
	/**
	 * Construction par défaut (utilisé par le code généré pour les liaisons sans initialisation).
	 */
	public FieldBinding() {
		super();
	}
	
	/**
	 * Construction charagée d'initialiser la liaison avec un nom de rubrique.
	 * @param pName le nom de la rubrique sous la forme <code>NomTable.NomRubrique</code> ou <code>NomRubrique</code>.
	 */
	public FieldBinding(String pName) {
		super();
		if(pName!=null) {
			// Both '.' and ':' separate the table from the field, so "Clients.Nom" and
			// "Clients:Nom" give the same split.
			String[] names = pName.split("[\\.:]");
			if(names.length>1) {
				// Ok, on a la table et la rubrique pour la liaison.
				// On emmène le traitement via les méthodes gérant ces catégories d'information.
				tableName = StringUtils.cleanName(StringUtils.normalize(names[0]));
				splitIndexSuffix(StringUtils.cleanName(StringUtils.normalize(names[1])));
			} else {
				// With no table part, the field is looked up through WDIndirection to recover its
				// table; if that lookup fails, fieldName is cleared, which leaves the binding
				// without a target.
				splitIndexSuffix(pName);
				// On essai de retrouver l'information de la table dans le nom de la rubrique.
				// Ok, on va effectuer une recherche à partir du nom de la rubrique.
				HfPosition rubrique = (HfPosition)WDIndirection.get(fieldName,6);
				if(rubrique!=null) {
					tableName = StringUtils.cleanName(StringUtils.normalize(rubrique.getFichier().getNomLogiqueFichier()));
					fieldName = StringUtils.cleanName(StringUtils.normalize(rubrique.getNom()));
				} else {
					fieldName = null;
				}
			}
		}
	}
	
	/**
	 * Construction à partir d'un nom de table et d'un nom de rubrique.
	 * @param pTableAlias Le nom de la table.
	 * @param pFieldName le nom de la rubrique.
	 */
	public FieldBinding(String pTableAlias,String pFieldName) {
		super();
		// This constructor does not clean or normalise the names it receives, unlike the string
		// constructors.
		tableName = pTableAlias;
		splitIndexSuffix(pFieldName);
	}

	/**
	 * Sépare le nom de la rubrique du suffixe d'indice si <code>pName</code> correspond à
	 * <i>NomRubrique</i>[<i>Index</i>] pour lequel <i>NomRubrique</i> correspondra au nom de
	 * la rubrique et <i>Index</i> à une valeur numérique appliquée à la rubrique.<br>
	 * On recherche la présence du caractère '[', puis si <i>pName</i> fini par un caractère ']'.
	 * Si les 2 conditions sont vérifiées, on extrait la valeur numérique d'index et on
	 * modifie <i>fieldName</i>. Dans tout autre cas, <i>pName</i> remplace <i>fieldName</i>.
	 * @param	pName String Le nom de la rubrique sous la forme <i>NomRubrique</i>[<i>Index</i>].
	 */
	private void splitIndexSuffix(String pName) {
		int ind = pName.indexOf('[');
		if(ind>0 && pName.endsWith("]")) {
			index = ErrorCodes.toInt(pName.substring(ind+1,pName.length()-1));
			fieldName = pName.substring(0,ind);
		} else {
			fieldName = pName;
		}
	}
	
	@Override
	public IWDParcours createParcours(boolean pFiltered,String pChaineRecherche,int pMoteurFlags,boolean pSansDoublon) {
		HfCursor table = (HfCursor)getTable();
		HfPosition champ = (HfPosition)getRubrique();
		IWDParcours rc = null;
		if(table!=null && champ!=null) {
			// A query that has not yet been run is executed first, so the browse has rows to read.
			if(table.isRequete()) {
				HFQuery requete = (HFQuery)table;
				if(!requete.isInit()) {
					requete.executer("",0,null,false);
				}
			}
			// Le contenu de la rubrique existe bien, on créé le parcours
			// à associer à cette rubrique.
			if(!StringUtils.isEmpty(pChaineRecherche) && pMoteurFlags>0) 
				rc = WDParcoursFichier.pourTout(table,champ,new WDChaine(pChaineRecherche),pMoteurFlags,pFiltered);
			else
				rc = WDParcoursFichier.pourTout(table,champ,pFiltered);
			
			// The cast assumes both pourTout overloads return a WDParcoursFichier.
			if(pSansDoublon) ((WDParcoursFichier)rc).activerSansDoublon();
		}
		return rc;
	}
	
	@Override
	public HfField getTargetRubrique() {
		return getRubrique();
	}	
	
	@Override
	public void pushValue(WDObjet pValue) {
		pValue.setValeur(getValue());
	}

	/**
	 * Retourne le nom du champ associé à la liaison.
	 * @return Le nom du champ associé à la liaison.
	 */
	@Override
	public String getFieldName() {
		return fieldName;
	}
	
	@Override
	public void setEnabled(boolean pState) {
		enabled = pState;
	}

	/**
	 * Modifie le nom du fichier cible de la liaison.
	 * @param pName Le nom du fichier de liaison.
	 */
	@Override
	public void setTableName(String pName) {
		tableName = StringUtils.cleanName(StringUtils.normalize(pName));
		// on vérifie que le fichier existe dans l'analyse lexico.
		setEnabled(getTable()!=null);
		cachedName = null;
	}

	/**
	 * Modifie le nom du champ de la liaison.
	 * @param pName Le nom de la rubrique de liaison.
	 */
	@Override
	public void setFieldName(String pName) {
		fieldName = StringUtils.cleanName(StringUtils.normalize(pName));
		// The lookup goes through getLinkedTable, so for this class it uses the table itself. If
		// that table cannot be resolved, the binding is disabled.
		HfCursor linkedTable = (HfCursor)getLinkedTable();
		HfPosition rubrique = linkedTable!=null ? (HfPosition)linkedTable.getRubriqueByName(pName) : null;
		// on vérifie que la rubrique existe dans l'analyse lexico.
		setEnabled(rubrique!=null);
		cachedName = null;
	}

	@Override
	public void pullValue(WDObjet pValue) {
		// Linked bindings show a value read from another table, so they never write back to the
		// source field.
		if(isLinked()) return;
		HfField champ = getRubrique();
		if(champ!=null) {
			((WDObjet)champ).setValeur(pValue);
		}
	}
	
	/**
	 * Indique si la valeur passée en paramètre est considérée comme une valeur vide ou 
	 * non utilisable.
	 * @param pValue la valuer à tester.
	 * @return  <code>true</code> si la valeur est vide et <code>false</code> sinon.
	 */
	protected final boolean isEmptyValue(WDObjet pValue) {
		if(pValue==null || pValue.isValeurNull()) return true;
		// Si la liaison est reliée à  un champ numérique avec une valeur à 0
		// alors la liaison est re branchée sans valeur
		if(pValue.isNumerique() && pValue.getInt()==0) 
			return true;
		// si le champ lié retourne une valeur chaine vide, on va supposer que 
		// aucune action n'est à effectuer.
		return pValue!=null && pValue.getString().equals("");
	}

	@Override
	public void release() {
		tableName	= null;
		fieldName	= null;
		cachedName	= null;
	}

	@Override
	public boolean matches(String pPath) {
		return isSameTable(pPath);
	}
	
	@Override
	public HfField getRubrique() {
		HfCursor table = (HfCursor)getTable();
		return table!=null ? table.getRubriqueByName(fieldName) : null;
	}

	/**
	 * Teste si la chaine est le nom de la table associée à la liaison.
	 * @param pName le nom de la table à tester.
	 * @return <code>true</code> si les nom sont identiques et <code>false</code> sinon.
	 */
	@Override
	public boolean isSameTable(String pName) {
		if(pName!=null && !pName.equals("")) {
			HfCursor table = WDHF_Contexte.getInstance().findFichier(pName,false);
			return table!=null && StringUtils.compare(table.getNomLogiqueFichier(),getTableName(),20)==0;
		}
		return false;
	}
	
	public void setCachedName(String pValue) {
		cachedName = pValue;
	}
	
	@Override
	public boolean isLinked() {
		return false;
	}
	
	@Override
	public boolean isEnabled() {
		return enabled;
	}
	
	@Override
	public String getPath() {
		if(cachedName!=null) {
			return cachedName;
		}
		return buildQualifiedName();
	}
	
	@Override
	public WDObjet getValue() {
		HfField champ = getRubrique();
		if(champ!=null) {
			// An explicit index, or an array field, reads one element; a field that is an array
			// but has no index reads element 1.
			return index>0 || champ.isTableau() ? ((WDObjet)champ).get(index>0?index:1) : ((WDObjet)champ).getValeur();
		}
		return EMPTY_VALUE;
	}
	
	/**
	 * Retourne le nom logique de la table (fichier) de liaison.
	 * @return  le nom logique de la table (fichier) de liaison.
	 */
	@Override
	public final String getTableName() {
		return tableName;
	}
	
	protected String buildQualifiedName() {
		return tableName+'.'+fieldName;
	}
	
	/**
	 * Retourne le fichier associé à la liaison de donnée.
	 * @return le fichier associé à la liaison de donnée.
	 */
	public HfDataSource getLinkedTable() {
		return getTable();
	}
	
	/**
	 * Retourne la table des données associée à la liaison.
	 * @return la table des données associée à la liaison.
	 */
	@Override
	public final HfDataSource getTable() {
		HfCursor fichier = WDHF_Contexte.getInstance().getFichier(tableName);
		if(fichier!=null) return fichier;
		HFQuery requete = WDHF_Contexte.getInstance().getRequete(tableName);
		if(requete!=null) return requete;
		return null;
	}
}
