/*
 * Runs an SQL query, either through the HF engine or through a connection's database access, and
 * exposes its result as a cursor with fields. setCodeSQL must run first: it removes comment lines,
 * keeps the text in codeSQLInitial and creates one parameter per placeholder. Each call to
 * executer restores codeSQL from codeSQLInitial, finds the target table and connection, and for
 * SELECT parses FROM, SELECT and ORDER BY into aliasToTable, the field list and the order state.
 * It then regenerates or substitutes the SQL and executes it. getBestRub, getRubSequence, getFrom
 * and getOrderBy read that order state later, and getFrom must come before getOrderBy because they
 * share the fromGenerated flag.
 */
package fr.pcsoft.wdjava.database.hf.requete;

import annotation.ClassRef;
import debug.Logger;
import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.core.WDIndirection;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.ApplicationPlatform;
import fr.pcsoft.wdjava.core.application.RuntimeSettings;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.ErrorCodes;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.database.DbField;
import fr.pcsoft.wdjava.core.utils.LruMap;
import fr.pcsoft.wdjava.core.utils.PlatformUtils;
import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.database.hf.WDHF_Connexion;
import fr.pcsoft.wdjava.database.hf.WDHF_Contexte;
import fr.pcsoft.wdjava.database.hf.WDHF_Manager;
import fr.pcsoft.wdjava.database.hf.DBAccess;
import fr.pcsoft.wdjava.database.hf.HfCursor;
import fr.pcsoft.wdjava.database.hf.HfPosition;
import fr.pcsoft.wdjava.database.hf.HfFieldInfo;
import fr.pcsoft.wdjava.database.hf.HfParamParser;
import fr.pcsoft.wdjava.database.hf.requete.parsing.DescRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.jni.WDJNIException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Objet de manipulation d'une {@link HFQuery requête HF}.
 */
@ClassRef(classRef = fr.pcsoft.wdjava.api.WDAPIHF.class)
public class HFQuery extends HfCursor
{
	/**
	 * Each pattern is compiled by its getter on first use and then shared by every instance.
	 */
	private static Pattern aliasPattern;
	private static Pattern dotNamePattern;
	private static Pattern minMaxPattern;
	private static Pattern aggregatePattern;
	private static Pattern subqueryPattern;

	/**
	 * initFiles puts this in place of each parenthesised sub-select, so the FROM and SELECT
	 * parsers skip those entries instead of treating them as tables or columns.
	 */
	private static final String PLACEHOLDER_ALIAS = "####";
	
	/**
	 * Has two uses: parseLiterals puts it in place of each quoted literal, and parseSelectClause
	 * uses it as a sentinel for a select item that is not a plain column.
	 */
	private static final String EXPRESSION_MARKER = "WD_EXPRESSION";

	/**
	 * getQueryType returns one of these codes, and findTable uses the code to pick the keyword
	 * that comes before the table name.
	 */
	private final static int TYPE_SELECT = 1;
	private final static int TYPE_UPDATE = 2;
	private final static int TYPE_INSERT = 3;
	private final static int TYPE_DELETE = 4;
	private final static int TYPE_ALTER  = 5;
	private final static int TYPE_DROP   = 6;
	private final static int TYPE_DROP_IF_EXISTS   = 7;
	private final static int TYPE_CREATE = 8;

	/**
	 * substituteParams stores its matcher here; the field is static, so all instances share it.
	 */
	private static Matcher paramMatcher;
	private static Pattern paramPattern;
	private static Pattern fromPattern;
	private static Pattern selectPattern;
	private static Pattern orderByPattern;
	private static Pattern limitPattern;
	private static Pattern joinPattern;

	/**
	 * Read once when the class loads; when true, generateSQL logs every SQL text it produces.
	 */
	private static final boolean LOG_SQL = RuntimeSettings.getBoolean(RuntimeSettings.Category.DEBUG,"log.sql",false);
	
	/**
	 * Null when the SQL was given as text; setCodeSQL also sets it to null when the new text
	 * differs from the description's original SQL.
	 */
	private DescRequete descRequete;
	
	/**
	 * substituteParams rewrites codeSQL in place, so executer and raz restore codeSQL from this
	 * copy before each run.
	 */
	private String codeSQLInitial;
	/**
	 * Contenu de la requête (sans commentaires).
	 */
	private String codeSQL;
	
	/**
	 * Computed by parseLiterals on each parse; findTable and the column lookup in substituteParams
	 * use it so that keywords and names inside quoted strings are never matched.
	 */
	private String codeSQLNoLiterals;
	/**
	 * Initialisé si la requête a été initialisé.
	 */
	private boolean initialized = false;

	/**
	 * Maps each normalized alias to a table's logical name; a table with no alias maps to itself.
	 * Insertion order follows the FROM clause, so parseSelectClause searches tables in that order.
	 * getInto requires exactly one entry.
	 */
	private LinkedHashMap<String, String> aliasToTable = new LinkedHashMap<String, String>();

	/**
	 * Set by parseOrderBy; together with fromGenerated it decides what getOrderBy and
	 * getRubSequence return.
	 */
	private boolean hasOrderBy = false;

	/**
	 * When true, getFrom keeps the ORDER BY inside the derived table.
	 */
	private boolean hasLimit = false;

	/**
	 * Holds "ORDER BY " plus the captured item text; adjustOrderBy looks for this exact string in
	 * the SQL.
	 */
	private String orderByClause = "";

	/**
	 * Counts only the ORDER BY items that resolved to a field; a count above 1 makes getBestRub
	 * return the synthetic multi-order field for HF.
	 */
	private int orderByCount = 0;

	/**
	 * The first ORDER BY item that resolved to a field.
	 */
	private HfPosition orderRub = null;

	/**
	 * getFrom sets this flag and the next getOrderBy clears it, so the base ORDER BY is produced
	 * once for each generated FROM.
	 */
	private boolean fromGenerated = false;

	/**
	 * Names of fields in orderRub's base sequence that the ORDER BY clause does not name;
	 * adjustOrderBy appends them when it completes the clause.
	 */
	private ArrayList extraOrderRubs = new ArrayList();

	/**
	 * Names of the ORDER BY fields followed by the extra fields; getRubSequence resolves them to
	 * fields.
	 */
	private ArrayList rubSequenceNames = new ArrayList();

	/**
	 * Set only by markModified after a successful initialization, and cleared at the start of
	 * every executer call.
	 */
	private boolean paramModified = false;

	/**
	 * Created on the first createQueryParameter call with a capacity of 20. Its value order
	 * defines the parameter index used for positional arguments and for the "#n" suffix of
	 * placeholders.
	 */
	private LruMap<QueryParameter> queryParams = null;

	/**
	 * When true, leftover placeholders do not raise an error and parameters are not exposed as
	 * sub-elements.
	 */
	private final boolean withoutParams;
	/**
	 * Constructeur.
	 * @param descRequete description de la requête.
	 */
	public HFQuery(DescRequete descRequete) {
		// The description is assigned before setCodeSQL, which compares the text with the
		// description's original SQL; the two are the same here, so the description is kept.
		this(descRequete.getNomLogique(),false);
		this.descRequete = descRequete;
		setCodeSQL(descRequete.getCodeSQLOriginal());
	}
	/**
	 * Constructeur.
	 * @param n nom logique du fichier.
	 */
	public HFQuery(String n, boolean sansParam)
	{
		// No SQL is set here, so setCodeSQL must run before executer, because executer copies
		// codeSQLInitial into codeSQL.
		super(n);
		descRequete = null;
		initialized = false;
		withoutParams = sansParam;
	}
	/**
	 * @return the aliasPattern
	 */
	private static final Pattern getAliasPattern() {
		// Group 1 is the text before a whitespace-delimited AS and group 4 is the alias; without
		// AS, group 4 is null. For example, "Client AS c" gives "Client" and "c", while "Client c"
		// gives "Client c" and null.
		if (aliasPattern == null) {
			aliasPattern = Pattern.compile("(.+?)(\\s+(AS\\s+)+((.+))|$)",Pattern.CASE_INSENSITIVE | Pattern.DOTALL);		
		}
		return aliasPattern;
	}
	/**
	 * @return the fromPattern
	 */
	private static final Pattern getFromPattern() {
		if (fromPattern == null) {
			// Group 1 is the text after the first FROM, up to the first following clause keyword
			// (WHERE, GROUP BY, LEFT, RIGHT, ORDER BY, LIMIT and so on) or the end. For example,
			// "SELECT a FROM T1, T2 WHERE x=1" gives "T1, T2".
			fromPattern = Pattern.compile(".+?\\s+FROM\\s(.+?)(\\s+(WHERE|GROUP\\s+BY|HAVING|LEFT|RIGHT|UNION|INTERSECT|ORDER\\s+BY|COMPUTE|FOR\\s+BROWSE|OPTION|LIMIT).*|$)",Pattern.CASE_INSENSITIVE | Pattern.DOTALL);		
		}
		return fromPattern;
	}
	/**
	 * @return le pattern de jointure
	 */
	private static final Pattern getJoinPattern() {
		if (joinPattern == null) {
			// Used as a split separator. It matches an optional LEFT, RIGHT or FULL, an optional
			// OUTER or INNER, then whitespace and JOIN, so "A INNER JOIN B ON ..." splits into "A
			// " and " B ON ...".
			joinPattern = Pattern.compile("(LEFT\\s+|RIGHT\\s+|FULL)?+(OUTER|INNER)?+\\sJOIN",Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
		}
		return joinPattern;
	}
	/**
	 * @return LimitPattern.
	 */
	private static final Pattern getLimitPattern() {
		if (limitPattern == null) {
			// The greedy ".+" before LIMIT makes the match land on the last LIMIT in the text.
			limitPattern = Pattern.compile(".+LIMIT\\s(.+?)(\\s+(COMPUTE|FOR\\s+BROWSE|OPTION|LIMIT|ORDER\\s+BY).*|$)",Pattern.CASE_INSENSITIVE | Pattern.DOTALL);		
		}
		return limitPattern;
	}
	/**
	 * @return the OrderByPattern
	 */
	private static final Pattern getOrderByPattern() {
		if (orderByPattern == null) {
			// The greedy prefix selects the last ORDER BY, so an earlier one inside a sub-select
			// is not used. For "SELECT a FROM T ORDER BY a DESC LIMIT 10", group 1 is "a DESC".
			orderByPattern = Pattern.compile(".+ORDER\\s+BY\\s(.+?)(\\s+(COMPUTE|FOR\\s+BROWSE|OPTION|LIMIT).*|$)",Pattern.CASE_INSENSITIVE | Pattern.DOTALL);		
		}
		return orderByPattern;
	}
	/**
	 * @return the SelectPattern
	 */
	private static final Pattern getSelectPattern() {
		if (selectPattern == null) {
			// Group 4 is the select list after an optional ALL or DISTINCT and an optional "TOP n
			// [PERCENT]", ending before the first FROM or INTO. For "SELECT DISTINCT TOP 5 a, b
			// FROM T", group 4 is "a, b".
			selectPattern = Pattern.compile("SELECT\\s+(ALL|DISTINCT)?(\\s*TOP\\s+\\d+\\s*(PERCENT)?)?(.+?)\\s+(((FROM|INTO).+))",Pattern.CASE_INSENSITIVE | Pattern.DOTALL);		
		}
		return selectPattern;
	}
	/**
	 * @return the DotNamePattern
	 */
	private static final Pattern getDotNamePattern() {
		if (dotNamePattern == null) {
			// Group 1 is the text before the first dot and group 3 is the text after it. "c.nom
			// DESC" gives "c" and "nom DESC"; with no dot, group 1 is the whole text and group 3
			// is null.
			dotNamePattern = Pattern.compile("(.+?)(\\.((.+)?)|$)",Pattern.CASE_INSENSITIVE | Pattern.DOTALL);		
		}
		return dotNamePattern;
	}
	/**
	 * @return the ParamPattern
	 */
	private static final Pattern getParamPattern() {
		if (paramPattern == null) {
			// Matches any "{name#digits}" placeholder still left after substitution; the leading
			// ".+" means a placeholder must have at least one character before it.
			paramPattern = Pattern.compile(".+\\{[A-Za-z_àâäèêéëîïôöùûüç][A-Za-z0-9_àâäèêéëîïôöùûüç]*#\\d+\\}.*",Pattern.CASE_INSENSITIVE | Pattern.DOTALL);		
		}
		return paramPattern;
	}
	/**
	 * @return the subqueryPattern
	 */
	private static final Pattern getSubqueryPattern() {
		if (subqueryPattern == null) {			
			// Group 1 runs from "(" plus SELECT to the nearest ")" that is followed by whitespace
			// or the end of the text; group 2 is whatever follows, including an optional AS.
			subqueryPattern = Pattern.compile("(\\(\\s?SELECT\\s+.+?\\))(\\s+(AS\\s)?\\s*.+|$)",Pattern.CASE_INSENSITIVE | Pattern.DOTALL);			
		}
		return subqueryPattern;
	}
	/**
	 * @return le type de la requête
	 */
	private int getQueryType() 
	{
		// The tests run in order, so DROP TABLE IF EXISTS is checked before plain DROP TABLE,
		// which would also match it. "(?s)" lets ".+" span line breaks. Any other statement is
		// treated as SELECT, so "drop table if exists T" gives 7 and "WITH ..." gives 1.
		final String sql = codeSQL.trim().toUpperCase();
		
		int queryType;
		
		if (sql.startsWith("SELECT"))
			queryType = TYPE_SELECT;
		else
		if (sql.startsWith("INSERT"))
			queryType = TYPE_INSERT;
		else
		if (sql.startsWith("DELETE"))
			queryType = TYPE_DELETE;
		else
		if (sql.startsWith("UPDATE"))
			queryType = TYPE_UPDATE;
		else
		if (sql.matches("(?s)ALTER\\s+TABLE.+"))
			queryType = TYPE_ALTER;
		else
		if (sql.matches("(?s)DROP\\s+TABLE\\s+IF\\s+EXISTS.+"))
			queryType = TYPE_DROP_IF_EXISTS;		
		else
		if (sql.matches("(?s)DROP\\s+TABLE.+"))
			queryType = TYPE_DROP;
		else
		if (sql.matches("(?s)CREATE\\s+TABLE.+"))
			queryType = TYPE_CREATE;
		else 
			queryType = TYPE_SELECT;
		return queryType;
	}		
	/**
	 * Recrée les paramètres de la requête.
	 */
	private final void reinitParams() {
		// Replaces each parameter with a fresh one of the same name and releases the old one, so
		// values set for one run never carry over to the next. executer, initRequeteHF and
		// annulerDeclaration call it after running.
		if (queryParams != null) {
			for (Object next : queryParams.keySet()) {
				String key = next.toString();
				QueryParameter oldParam = queryParams.get(key);
				queryParams.put(key,new QueryParameter(oldParam.getName(),this));	
				oldParam.release();
			}
		}			
	}
	/**
	 * @return le code SQL dont les littéraux sont remplacés par un marqueur
	 */
	private String parseLiterals() 
	{
		// Drops each quoted literal, quotes included, and puts the marker in its place. A quote
		// after a backslash does not toggle the state, and a quote at index 0 is ignored. "WHERE
		// n='x' AND m=1" becomes "WHERE n=WD_EXPRESSION AND m=1"; an unclosed literal drops the
		// rest of the text.
		StringBuffer sb = new StringBuffer();
		boolean literal = false;
		char c;
		for (int i=0,len=codeSQL.length();i<len;i++) {
			c = codeSQL.charAt(i);
			if (c=='\'' && i>0 && codeSQL.charAt(i-1)!='\\') {
				if (literal) {
					sb.append(EXPRESSION_MARKER);					
					literal = false;
				}
				else {
					literal = true;
				}
			}
			else
			if (!literal) {
				sb.append(c);
			}			
		}
		return sb.toString();
	}
	/**
	 * @param typeRequete
	 * @param strSQL
	 * @return la table concernée par la requête
	 */
	private HfCursor findTable(int typeRequete, String strSQL) throws WDException
	{
		// A null argument means the whole query, so executer must call parseLiterals before the
		// first findTable call.
		if (strSQL==null) {
			strSQL = codeSQLNoLiterals;
		}
		
		// The description's first file name takes priority; the text is scanned only when there is
		// no description or that name is empty.
		String nomFichier = descRequete != null ? descRequete.getNomFichier(0) : "";
		if (StringUtils.isEmpty(nomFichier)) {
			// Détermination du nom de la table
			String keyword = "FROM";
			// Must stay in ascending character order because it is searched with
			// Arrays.binarySearch. Terminal characters before the name are skipped, and the name
			// ends at the first terminal character after it, so "FROM [Client] WHERE" yields
			// "Client".
			final char[] terminalChars = {
					  '\n'
					, '\r'
					, ' '
					, '('
					, ')'
					, ','
					, '['
					, ']'
			};
			switch (typeRequete) {
				case TYPE_INSERT : 
					keyword = "INTO";
					break;
				case TYPE_UPDATE :
					keyword = "UPDATE";
					break;
				case TYPE_DROP:
				case TYPE_ALTER :
				case TYPE_CREATE :
					keyword = "TABLE";
					break;
				case TYPE_DROP_IF_EXISTS :
					keyword = "EXISTS";
					break;
			}			
			// An occurrence of the keyword that follows a character StringUtils.isSeparator
			// rejects is skipped, so the keyword is matched only where it starts a word.
			int startIndex = strSQL.toUpperCase().indexOf(keyword);
			while (startIndex>0 && !StringUtils.isSeparator((int) strSQL.charAt(startIndex-1))) {
				startIndex = strSQL.toUpperCase().indexOf(keyword,startIndex+1);
			}
			char c;
			StringBuffer buffer = new StringBuffer();
			int len    = strSQL.length();
			// Scanning starts just past the keyword.
			int offset = startIndex + keyword.length();
			for (int i=offset;i<len;i++) {
				c = strSQL.charAt(i);
				if (Arrays.binarySearch(terminalChars,c)>=0) {
					if (buffer.length()!=0) {
						break;
					}
				}
				else 
					buffer.append(c);
			}
			nomFichier = buffer.toString();
		}

		String nomLogique = nomFichier.trim(); 

		// When no table has that name, each "(SELECT ...)" group is searched recursively as a
		// SELECT and the first table found is returned. The equals check stops the recursion when
		// the group is the whole text. CREATE statements and "dual" return null without raising an
		// error.
		HfCursor table = WDHF_Contexte.getInstance().lookupFile(nomLogique,false);
		if (table==null) {
			// Peut-être une sous-requête
			Matcher m = getSubqueryPattern().matcher(strSQL);
			while (m.find() && m.groupCount() > 1 && !strSQL.equals(m.group(1)))
			{
				table = findTable(TYPE_SELECT,m.group(1));
				if (table != null) {
					return table;
				}
			}		
			if (typeRequete != TYPE_CREATE && !nomLogique.equalsIgnoreCase("dual")) {
				WDErreurManager.raiseError(Messages.getErrorMessage("#ERREUR_HF_FICHIER_INCONNU",nomLogique));
			}
		}
		
		return table;
	}
	/**
	 * @return le code SQL généré à partir de la description, ou null
	 */
	private String generateSQL(DBAccess dbAccess,DescRequete descRequete, Map<String, WDObjet> params)
	{
		if (descRequete != null)
		{
			// Only WDR descriptions generate SQL. An empty result turns into null, so executer
			// falls back to substituting placeholders in the text.
			String SQL = ((WDDescRequeteWDR)descRequete).genererCodeSQL(dbAccess,params);
			if (!StringUtils.isEmpty(SQL)) {
				if (LOG_SQL) {
					PlatformUtils.log(SQL);
				}
				return SQL;
			}		
		}
		
		return null;
	}
	/**
	 * @param sql
	 * @return le code SQL dont la clause ORDER BY est supprimée ou complétée
	 */
	private String adjustOrderBy(String sql,boolean supprimer,boolean aliased)
	{
		// With supprimer set and a parsed tree that holds an OrderBy clause, the text between the
		// clause's start and end positions is cut out. Otherwise orderByClause is searched as
		// text: removing drops it, completing appends each extra field's SQL name. For example,
		// "ORDER BY nom" with extras [ID] becomes "ORDER BY nom,<ID's SQL name>". When
		// orderByClause is empty, indexOf returns 0 and the SQL comes back unchanged.
		String sqlPart1;
		int index;
		WDDescRequeteWDR.Requete requete;
		WDDescRequeteWDR.OrderBy clause;
		
		if (supprimer && descRequete!=null
				&& (requete = ((WDDescRequeteWDR)descRequete).getRacineArbreSQL()) != null
				&& (clause = requete.getClause(WDDescRequeteWDR.OrderBy.class)) != null)
		{
			return sql.substring(0,clause.getPositionDebut()) + sql.substring(clause.getPositionFin());
		}
		
		index = sql.indexOf(orderByClause);
		if (index < 0)
		{
			return sql;
		}
		if (supprimer)
		{
			sqlPart1 = sql.substring(0,index);
		}
		else
		{
			if (extraOrderRubs.size() <= 0)
			{
				return sql;
			}
			StringBuffer sb = new StringBuffer(orderByClause);
			HfPosition rub;
			for (Iterator iter = extraOrderRubs.iterator(); iter.hasNext();)
			{
				rub = (HfPosition)getRubriqueByName(iter.next().toString());							
				sb.append(',').append(rub.getSqlName(aliased));
			}				
			sqlPart1 = sql.substring(0,index) + sb.toString();
		}
		
		return sqlPart1 + sql.substring(index + orderByClause.length());
	}
	
	/**
	 * @param dbAccess
	 * @param params
	 */
	private void substituteParams(DBAccess dbAccess,Map<String, WDObjet> params)
	{
		// cpt is the parameter's position in params, so the placeholder for the second entry named
		// "nom" is "{nom#1}". Null values are skipped and their placeholder stays in the text. For
		// a LIKE form, the value's quotes are doubled and % is added on the same side as in the
		// text: "{nom#0}%" with O'Neil becomes 'O''Neil%'. Numeric values are inserted unquoted.
		WDObjet p;
		String name,value,tmpValue,pattern;
		
		final String strParamRequete = "%{";
		
		int cpt=0;
		for (Iterator<String> iter = params.keySet().iterator();iter.hasNext();cpt++)
		{
			name = iter.next().toString();
			p = params.get(name);
			
			if (p != null)
			{
				value   = p.getString();
				pattern = "{"+name+"#"+cpt+"}"; 							
				
				if (codeSQL.contains(tmpValue = (strParamRequete+name)+"#"+cpt+"}%"))
				{			
					value = "'%"+value.replace("'", "''")+"%'";
					pattern   = "%{"+name+"#"+cpt+"}%";
				}
				else
				if (codeSQL.contains(tmpValue = "%"+pattern))
				{						
					value = "'%"+value.replace("'", "''")+"'";
					pattern   = tmpValue; 
				}
				else
				if (codeSQL.contains(tmpValue = pattern+"%"))
				{					
					value = "'"+value.replace("'", "''")+"%'";
					pattern   = tmpValue; 				
				}
				else
				if (!p.isNumerique())
				{
					// Outside HF, the column compared with the placeholder is read from the
					// literal-free SQL. If WDIndirection resolves it to a field that needs
					// formatting, the connection formats the value and no quotes are added;
					// otherwise the value is quoted.
					if (!isHyperFile())
					{
						boolean quoted = true;
						tmpValue  = value.replace("'", "''");
						Matcher m = Pattern.compile(StringUtils.format(".+[\\s|\\(]([^\\s><=]+?)(\\s*(=|>|<|>=|<=|<>|BETWEEN|BETWEEN\\s.*\\sAND\\s)\\s*%1.*)",new String[] {StringUtils.quoteRegex(pattern, false)}),Pattern.CASE_INSENSITIVE|Pattern.DOTALL)
							                   .matcher(codeSQLNoLiterals);
						if (m.find() && m.groupCount() > 1)
						{
							String colName = m.group(1);
							if (colName != null)
							{
								HfPosition rub = (HfPosition)WDIndirection.get(colName,6);
								if (rub != null && rub.needsFormatting())
								{
									tmpValue = dbAccess.formatValue(rub, rub.convertValue(p), 0);
									quoted   = false;
								}
							}
						}
						if (quoted)
							tmpValue  = "'"+tmpValue+"'";
						
						value = tmpValue;
					}
					else
					if (!codeSQL.contains("ORDER BY "+pattern))
					{					
						tmpValue  = value.replace("'", "''");					
						value = "'"+tmpValue+"'";
					}
				}
			
				codeSQL = StringUtils.replace(codeSQL,pattern,value);
			}
		}
		// Any placeholder still left, for example one whose value was null, raises the parameter
		// error unless withoutParams is set.
		if (!withoutParams && (paramMatcher = getParamPattern().matcher(codeSQL)).find()) {
			WDErreurManager.raiseError(Messages.getErrorMessage("#ERREUR_HF_PARAM_REQUETE"));			
		}
	}
	/**
	 * 
	 * @param strSQL
	 */
	private void initFiles(final String strSQL, int mode, WDObjet[] arguments)
	{
		// The caller passes codeSQL, which executer has just restored from codeSQLInitial, so
		// placeholders are still present when the clauses are parsed.
		WDHF_Contexte contexte = WDHF_Contexte.getInstance();
		String fichier,alias;
		String sql = strSQL;
		// Fichiers
		if (descRequete!=null)
		{
			int index = 0;
			// With a description, the alias map comes from its file list; each alias and file name
			// is cleaned and normalized before it is stored.
			while (!StringUtils.isEmpty(fichier=descRequete.getNomFichier(index)))
			{
				alias = descRequete.getAliasFichier(index);
				Logger.check(alias,"L'alias du fichier n'a pas été renseigné.");
				fichier = StringUtils.normalizeName(StringUtils.cleanName(fichier));
				alias   = StringUtils.normalizeName(StringUtils.cleanName(alias));
				aliasToTable.put(alias, fichier);
				index++;
			}
		}
		else
		{
			Matcher m;
			// Each pass matches the updated text again; because the sub-select was replaced by the
			// placeholder, the next find reaches the next sub-select. An AS is added when missing,
			// so "FROM (SELECT 1) t" becomes "FROM #### AS  t" and the FROM parser reads t as an
			// alias.
			while ((m = getSubqueryPattern().matcher(sql)).find() && m.groupCount() > 1)
			{
				String tmp = sql.substring(m.end(1));
				if (!tmp.trim().toUpperCase().startsWith("AS")) {
					tmp = " AS "+tmp;
				}
				
				sql = sql.substring(0,m.start(1))+PLACEHOLDER_ALIAS+tmp;
			}
			parseFromClause(sql);
		}
		
		// Outside HF, every referenced table is opened and the field list and order state are
		// built from the text. On HF, executeHF builds them from the engine's field infos instead.
		if (!isHyperFile())
		{
			String file;
			for (Iterator iter = aliasToTable.values().iterator(); iter.hasNext();)
			{
				file = iter.next().toString();
				contexte.getFile(file).ouvrirFichier(null, 3);
			}
			parseSelectClause(sql);
			parseOrderBy(sql);			
			hasLimit = hasLimitClause(codeSQL);
		}
	}
	/**
	 * Exécution de la requête par le moteur HF.
	 */
	private boolean executeHF(long options,int mode,boolean initDescription,WDObjet[] args,WDCallback callback,WDCallback callbackEndTransaction)
	{		
		try
		{
			// The engine resolves the logical name to a file id; -1 returns false without raising
			// an error.
			if ((hfFileId = getAccesHF().getFileId(getNomLogiqueFichier())) != -1)
			{
				boolean flag = false;
				try
				{
					// On Android, when the description names a WDR file, the engine receives the
					// parameter values instead of SQL text; on every other path the text in
					// codeSQL is sent.
					if (PlatformUtils.getPlatform() == ApplicationPlatform.ANDROID && descRequete != null && !StringUtils.isEmpty(descRequete.getNomFichierWDR()))
					{
						if (callback == null) {
							flag =  getAccesHF().executeRequete(getIdFichierHF(),options,mode,args) ;
						}
						else {
							// Pas d'initialisation de la description avec un callback
							initDescription = false;
							if (callbackEndTransaction != null) {
								flag =  getAccesHF().executeRequete(getIdFichierHF(),options,mode,args,callback,callbackEndTransaction) ;
							}
							else {
								flag =  getAccesHF().executeRequete(getIdFichierHF(),options,mode,args,callback,null) ;
							}
						}
					}
					else if (callback == null) {
						flag =  getAccesHF().executeRequete(getIdFichierHF(),options,mode,codeSQL) ;
					}
					else 
					{
						// When a callback is given, the field description is not rebuilt after the
						// run.
						initDescription = false;
						if (callbackEndTransaction != null) {
							flag = getAccesHF().executeRequete(getIdFichierHF(),options,mode,codeSQL,callback,callbackEndTransaction) ;
						}
						else {
							flag = getAccesHF().executeRequete(getIdFichierHF(),options,mode,codeSQL,callback,null) ;
						}
					}
				}
				catch (WDJNIException e)
				{
					// handleJNIException runs and flag stays false, so handleError also runs
					// below.
					WDHF_Manager.handleJNIException(e,getAccesHF());
				}
	
				if (!flag)
				{				
					WDHF_Manager.handleError(getAccesHF());
				}
				else if (initDescription)
				{
					// Existing fields are cleared only when this query's name is registered as an
					// open file; otherwise ajouterRubrique keeps the earlier fields and skips
					// duplicate names.
					if (WDHF_Contexte.getInstance().findOpenFile(getNomLogiqueFichier()) != null) {
						rubriques.clear();
					}
					
					HfFieldInfo[] stInfos = getAccesHF().getFieldInfos(hfFileId);
					HfFieldInfo stInfo;
					HfCursor table;
					HfPosition rub;
					String title;
					String originalName;
					String fileName;
					
					for (int i=0;i<stInfos.length;i++)
					{
						stInfo = stInfos[i];
						
						fileName     = stInfo.getFileName();
						title        = stInfo.getTitle();
						originalName = stInfo.getOriginalName();
												
						rub   = null;
						// Each engine column is matched to its source table's field by original
						// name, or by title when there is no original name. A non-special match is
						// copied with the title as label; a special field or a missing one becomes
						// a new field built from the title and engine type.
						table = WDHF_Contexte.getInstance().resolveFile(fileName);
						if (table!=null){
							final HfPosition d = (HfPosition)table.getRubriqueExacte(!StringUtils.isEmpty(originalName) ? originalName : title);
							if (d != null) {
								if (!d.isSpecial()) {
									rub = d.copy();
									rub.setLabel(title);
									rub.setFileName(table.getNomLogiqueFichier());	
								}							
							}
							else
								rub = d;
						}
						if (rub==null)
						{
							rub = new HfPosition(title, stInfo.getType());
						}
						// The original name is recorded only when it differs from the title, that
						// is when the column was given an alias.
						if (!StringUtils.isEmpty(originalName) && !title.equalsIgnoreCase(originalName))
							rub.setOriginalName(originalName);
						
						rub.setFlags(stInfo.getFlags());
												
						ajouterRubrique(rub);													
					}
						
					// ORDER BY is parsed only after the fields exist, because the order items are
					// resolved against them.
					parseOrderBy(codeSQL);
				}
				return flag;
			}
		}
		catch (WDJNIException e)
		{
			WDHF_Manager.handleJNIException(e,getAccesHF());
		}
		return false;
	}
	/**
	 * @param strArgs
	 * @return les arguments séparés par les virgules de premier niveau
	 */
	private Object[] splitArgs(String strArgs)
	{
		// Splits on commas outside parentheses only: "a, MAX(b,c) AS m" gives "a" and " MAX(b,c)
		// AS m". An empty trailing piece is dropped, so an empty string gives an empty array.
		StringBuffer sb = new StringBuffer();
		ArrayList tmp = new ArrayList();
		
		int len = strArgs.length();
		char c;
		int opened = 0;
		for (int i=0;i<len;i++)
		{
			c = strArgs.charAt(i);
			switch (c) {
				case '(' :
					opened++;
					sb.append(c);
					break;								
				case ')' :
					opened--;
					sb.append(c);
					break;								
				case ',' : 
					if (opened == 0) {
						tmp.add(sb.toString());
						sb = new StringBuffer();
					}
					else
						sb.append(c);					
					break;								
				default:
					sb.append(c);					
					break;								
			}			
		}
		if (!sb.toString().equals("")) {
			tmp.add(sb.toString());
		}
		
		return tmp.toArray();
	}
	
	/**
	 * @param strSqlRubExpr
	 * @return la taille de l'expression
	 */
	private int getExpressionSize(final String strSqlRubExpr)
	{
		// MIN or MAX over a known column returns that column's size. The dotted prefix is compared
		// with each table's logical name, and tables are searched in FROM order. Any other
		// aggregate gets size 100 and any other expression gets 2, so "COUNT(*)" gives 100 and
		// "a+b" gives 2.
		int size;
		HfCursor table;
		
		if (minMaxPattern==null)
		{
			minMaxPattern = Pattern.compile("(MAX|MIN)\\s*\\((.+)\\)",Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
		}
		
		String expr = strSqlRubExpr.trim();
		Matcher exprMatcher = minMaxPattern.matcher(expr);
		if (exprMatcher.find() && exprMatcher.groupCount()>1)
		{
			String file, rub, strSql;

			strSql = exprMatcher.group(2);
			int separatorIndex = strSql.indexOf('.');
			if (separatorIndex >= 0) {
				file = strSql.substring(0,separatorIndex);
				rub  = strSql.substring(separatorIndex+1);
			}
			else {
				file = null;
				rub  = strSql;
			}

			for (Iterator iter = aliasToTable.values().iterator(); iter.hasNext();)
			{
				strSql = iter.next().toString();
				table = WDHF_Contexte.getInstance().getFile(strSql);
				if (table.getRubriqueExacte(rub) != null && (file == null || table.getNomLogiqueFichier().equalsIgnoreCase(file))) {
					return ((HfPosition)table.getRubriqueExacte(rub)).getSize();
				}					
			}
		}

		if (aggregatePattern==null)
		{
			aggregatePattern = Pattern.compile("(SUM|AVG|COUNT|MAX|MIN)\\s*\\(.*",Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
		}
					
		if (aggregatePattern.matcher(expr).find())
		{
			size = 100;
		}
		else
			size = 2;
		return size;
	}
	
	/**
	 * @param codeSQL
	 * @return vrai si la requête contient une clause LIMIT
	 */
	private static boolean hasLimitClause(String codeSQL)
	{
		// groupCount is fixed by the pattern, so find alone decides the result.
		return getLimitPattern().matcher(codeSQL).find() && getLimitPattern().matcher(codeSQL).groupCount()>1;		
	}
	/**
	 * @param strSQL
	 */
	private void parseFromClause(String strSQL) throws WDException
	{
		// FROM text is split on commas and then on JOIN keywords; the ON condition is cut from
		// every piece after a join. Each table is resolved with findFile, then findFileFallback,
		// and an unknown table raises an error. For example, "Client AS c, Commande o" maps c to
		// Client and o to Commande.
		strSQL = strSQL.trim();		
		Matcher m = getFromPattern().matcher(strSQL);
		if (m.find() && m.groupCount()>1)
		{
			String s = m.group(1).trim();
			if (s.equals(PLACEHOLDER_ALIAS)) {
				// Il s'agit d'une requête interne (e.g. SELECT toto FROM (SELECT 1) AS titi)
				return;
			}
			// Nom des fichiers
			String[] files = s.split(",");
			String[] subFiles;
			String file,alias,fichierTexte,nomTable;
			HfCursor table;
						
			int len1 = files.length;
			for (int i = 0; i < len1;i++)
			{
				subFiles = getJoinPattern().split(files[i]);
				int len2 = subFiles.length;
				for (int j=0; j < len2;j++)
				{
					fichierTexte = subFiles[j].trim();
					// Suppression de l'éventuelle condition de jointure
					if (j > 0) {
						int on = StringUtils.indexOfCondition(fichierTexte,0);
						if (on >= 0) {
							fichierTexte = fichierTexte.substring(0,on);
						}
					}
					m   = getAliasPattern().matcher(fichierTexte);
					if (m.find() && m.groupCount() >= 5 && m.group( 4)!=null) {
						// avec AS
						alias = m.group(1).trim();
						nomTable = StringUtils.cleanName(StringUtils.normalizeName(alias));
						if (nomTable.equals(PLACEHOLDER_ALIAS)) {
							continue;
						}
						table = WDHF_Contexte.getInstance().findFile(nomTable);
						if (table==null){
							table = WDHF_Contexte.getInstance().findFileFallback(nomTable);
						}
						if (table!=null) {
							file  = StringUtils.normalizeName(StringUtils.cleanName(m.group(4).trim()));
							aliasToTable.put(file,nomTable);
						}
						else
							WDErreurManager.raiseError(Messages.getErrorMessage("#ERREUR_HF_INIT_REQUETE",getNomLogiqueFichier())+'\n'+Messages.getErrorMessage("#ERREUR_HF_FICHIER_INCONNU",fichierTexte));
					}
					else {
						int separatorIndex = fichierTexte.indexOf(' ');
						// Without AS, the text after the first space is the alias; a bare name
						// maps to itself, and only "dual" may be unknown here.
						alias = separatorIndex > 0 ? fichierTexte.length() > separatorIndex+1 ? fichierTexte.substring(separatorIndex+1).trim() : null : null;
						if (separatorIndex > 0) {
							fichierTexte = fichierTexte.substring(0,separatorIndex);
						}
						nomTable   = StringUtils.normalizeName(StringUtils.cleanName(fichierTexte));
						table = WDHF_Contexte.getInstance().findFile(nomTable);
						if (table==null){
							table = WDHF_Contexte.getInstance().findFileFallback(nomTable);
						}
	
						if (table != null) {
							aliasToTable.put(alias != null ? StringUtils.normalizeName(StringUtils.cleanName(alias)) : nomTable,nomTable);	
						}
						else {
							if (!nomTable.equalsIgnoreCase("dual")) {
								WDErreurManager.raiseError(Messages.getErrorMessage("#ERREUR_HF_INIT_REQUETE",getNomLogiqueFichier())+'\n'+Messages.getErrorMessage("#ERREUR_HF_FICHIER_INCONNU",fichierTexte));
							}
						}
					}
				}
			}
		}
	}
	/**
	 * @param strSQL
	 * @return null
	 */
	private HfPosition parseOrderBy(final String strSQL) throws WDException
	{
		// All order state is reset first, so parsing again never adds to a previous result; the
		// method always returns null.
		orderRub = null;
		orderByCount = 0;
		hasOrderBy = false;
		rubSequenceNames.clear();
		extraOrderRubs.clear();
		ArrayList orderedFileRubNames = new ArrayList();
		
		Matcher m = getOrderByPattern().matcher(strSQL);
		if (m.find() && m.groupCount() > 1)
		{
			hasOrderBy = true;
			int index;
			String strSql;
			String dotName;
			String expr;
			Matcher m3;
			HfPosition rub;
			
			String s = m.group(1);
			orderByClause = "ORDER BY "+s;
			// Items are split on commas. Any prefix before a dot is dropped, the first word is the
			// field and the rest is the direction, so "c.nom DESC" yields "nom" and "DESC".
			String[] orders = s.trim().split(",");
			int len         = orders.length;
			for (int i = 0; i < len; i++)
			{
				expr = orders[i];
				// Suppression de l'éventuelle partie contenant le nom du fichier préfixe
				m3 = getDotNamePattern().matcher(expr);
				if (m3.find() && m3.groupCount() >= 4) {
					dotName = m3.group( 1).trim();
					if (m3.group(3)!=null){
						dotName = m3.group(3).trim();
					}
					index     = dotName.indexOf(' ');
					
					if (index>0) {
						strSql    = dotName.substring(index).trim();
						dotName   = dotName.substring(0, index);
					}
					else
						strSql = "";	
						
					rub = null;
					
					// A number designates a field by its 1-based position in the current field
					// order, so "2" picks the second field.
					if (StringUtils.isNumeric(dotName)) {
						// Rubrique désignée par sa position
						int position = ErrorCodes.toInt(ErrorCodes.parseNumber(dotName));
						Iterator<HfPosition> iterator = rubriques.values().iterator();						
						while (iterator.hasNext()){
							HfPosition next = iterator.next();
							if (position == 1) {
								rub = next;
								break;
							}
							position--;
						}
					}
					else 
						rub = (HfPosition)getRubriqueExacte(dotName);
					
					// A "{tri#0}" item is resolved through parameter "tri"; the first word of the
					// parameter's value is taken as the field name.
					if (rub == null && queryParams != null && dotName.startsWith("{") && dotName.endsWith("}") && dotName.contains("#"))
					{
						QueryParameter p = getParamByName(dotName.substring(1,dotName.indexOf('#')));
						if (p!=null){
							dotName = p.getValeur().getString();
							if (dotName.indexOf(' ')>0) {
								dotName = dotName.substring(0,dotName.indexOf(' '));
							}
							rub = (HfPosition)getRubriqueExacte(dotName);							
						}						
					}
					// As a last resort, each field's full name is compared with the item using
					// comparison mode 20.
					if (rub == null) {
						Iterator<HfPosition> iterator = rubriques.values().iterator();
						while (iterator.hasNext()){
							HfPosition candidate = iterator.next();
							if (StringUtils.compare(candidate.getFullName(false,null),dotName,20)==0) {
								rub = candidate;
								break;
							}
						}					
					}
					if (rub != null)
					{
						// Only an explicit DESC changes the direction, and it sets it on the
						// resolved field object itself.
						if (strSql.equalsIgnoreCase("DESC"))
						{
							rub.setAscending(false);
						}
						
						if (orderRub == null)
						{
							orderRub = rub;
						}
						orderByCount++;
						orderedFileRubNames.add(rub.getName());
						rubSequenceNames.add(StringUtils.normalizeName(StringUtils.cleanName(rub.getName())));
					}
				}
			}
			
			// Fields in the base sequence of orderRub that the clause does not name are appended
			// after the ORDER BY names. With ORDER BY nom and a base sequence [nom, ID], the
			// result is [nom, ID] and the extras are [ID].
			if (orderRub != null)
			{
				Object[] list = super.getRubSequence(orderRub);
				for (int i=0;i<list.length;i++)
				{
					rub = (HfPosition)list[i];	

					if (!orderedFileRubNames.contains(rub.getName())) {
						String name = StringUtils.normalizeName(StringUtils.cleanName(rub.getName()));
						extraOrderRubs.add(name);
						rubSequenceNames.add(name);
					}					
				}
			}
			
		}
		
		return null;
	}
	/**
	 * @param strSQL
	 */
	private void parseSelectClause(String strSQL) throws WDException
	{			
		// A select item that is a number, an unresolved dotted name or a name found in no table
		// becomes an expression field. "*" adds copies of every field of every table, and a plain
		// name is taken from the first table in FROM order that has it. A select list that does
		// not match raises an error.
		strSQL = strSQL.trim();
		
		Matcher m1 = getSelectPattern().matcher(strSQL);
		if (m1.find() && m1.groupCount() > 4)
		{
			// Rubriques
			String s           = m1.group(4).trim();
			Object[] rubNames  = splitArgs(s);
			Object rub;
			String strRub;
			String alias;
			int numericCount   = 1;
			Iterator files;
			String file;
			HfCursor table;
			final int filesSize     = aliasToTable.size();
			int currentFileRubCount;
			HfPosition d;
			Matcher m3;
			String expr;

			int len = rubNames.length;
			for (int i=0;i<len;i++)
			{
				strRub  = rubNames[i].toString().trim();
				
				m3 = getAliasPattern().matcher(strRub);
				if (m3.find() && m3.groupCount()>=5 && m3.group( 4)!=null) {
					strRub  = m3.group(1).trim();												
					alias   = m3.group( 4).trim();
				}
				else
				{
					alias = "";
					if (strRub.startsWith(PLACEHOLDER_ALIAS)) {
						continue;
					}
				}
				
				m3 = getDotNamePattern().matcher(strRub);
				// Recherche du champ dans les fichiers de la requete
				files = aliasToTable.values().iterator();
				currentFileRubCount = 0;
				rub                 = null;
				// A numeric literal such as 5 or 1.5 is always treated as an expression.
				if (isNumeric(strRub))
				{
					rub = EXPRESSION_MARKER;
				}
				else
				if (m3.find() & m3.groupCount()>=4 && m3.group(3)!=null)//si il y a un point
				{
					expr  = m3.group(1).trim();
					// The dotted prefix is looked up as an alias, so "c.nom" only resolves when c
					// appears in the FROM clause.
					file  = aliasToTable.get(StringUtils.normalizeName(StringUtils.cleanName(expr)));
					if (file != null)
					{
						m3.group(3).trim();
						table  = WDHF_Contexte.getInstance().getFile(file);
						strRub = m3.group(3).trim();
						rub    = table.getRubriqueExacte(strRub);
						if (rub != null)
						{
							rub = ((HfPosition)rub).copy();
							
							((HfPosition)rub).setFileName(table.getNomLogiqueFichier());
						}
						else
							rub = EXPRESSION_MARKER;
					}
					else
						rub = EXPRESSION_MARKER;
				}
				else
				{
					// currentFileRubCount counts the tables checked without a match. "*" never
					// breaks out of the loop, so the count reaches filesSize and the item is
					// skipped after all fields are added.
					while (files.hasNext() && rub == null)
					{
						file  = files.next().toString();
						table = WDHF_Contexte.getInstance().getFile(file);
						if (strRub.equals("*"))
						{
							for (java.util.Iterator iterator = table.getLstRubriques().values().iterator(); iterator.hasNext();)
							{
								d = ((HfPosition)iterator.next()).copy();
								d.setFileName(table.getNomLogiqueFichier());
								ajouterRubrique(d);
							}
						}
						else 
						if (table.getRubriqueExacte(strRub) != null){
							rub = ((HfPosition)table.getRubriqueExacte(strRub)).copy();
							
							((HfPosition)rub).setFileName(table.getNomLogiqueFichier());
							break;
						}						
						currentFileRubCount++;
					}
					
					if (currentFileRubCount == filesSize)
					{
						if (strRub.equals("*"))
						{
							continue;
						}
						
						rub = EXPRESSION_MARKER;
					}
				}
				
				// An expression field is named by its alias, or by the expression text itself,
				// such as "COUNT(*)"; its size comes from getExpressionSize.
				if (rub != null && rub.equals(EXPRESSION_MARKER))
				{
					if (!alias.equals("")) {
						ajouterRubrique(new HfPosition(alias,getExpressionSize(strRub)));
					}
					else
					{ 
						alias = "expr"+numericCount;
						ajouterRubrique(new HfPosition(strRub,getExpressionSize(strRub)));
					}					
					numericCount++;
				}
				else
				if (rub instanceof HfPosition){					
					// A real column is labelled with its alias or its name, and keeps its
					// select-list name as the original name.
					if (!alias.equals("")){
						((HfPosition)rub).setLabel(alias);
					}
					else{
						((HfPosition)rub).setLabel(strRub);
					}
					((HfPosition)rub).setOriginalName(strRub);
					ajouterRubrique((HfPosition)rub);
				}
			}			
		}
		else WDErreurManager.raiseError(Messages.getErrorMessage("#ERREUR_HF_INIT_REQUETE",getNomLogiqueFichier())+'\n'+Messages.getErrorMessage("#ERREUR_HF_CLAUSE_SELECT_INVALIDE"));
	}	
	/**
	 * @param str
	 * @return vrai si la chaîne est un nombre
	 */
	private boolean isNumeric(String str)
	{
		// Anything Double.parseDouble accepts counts as numeric, including exponents such as
		// "1e3".
		boolean numeric = true;
		try {
			Double.parseDouble(str);
			return numeric;
		} catch (NumberFormatException e) {
			return false;
		}
	}
	
	/**
	 * Changes made before the first successful initialization are not recorded.
	 */
	final void markModified() {
		if (isInit()) {
			paramModified = true;
		}
	}
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void ajouterRubrique(HfPosition rub)
	{
		// The first field with a given name wins: after "*", an explicit column with the same name
		// is ignored, and so is the second of two tables' same-named columns.
		if (getRubriqueExacte(rub.getName()) != null) return;
		super.ajouterRubrique(rub);
	}
	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean annulerDeclaration()
	{
		// The HF engine declaration is cancelled only for HF; parameters are recreated and all
		// state is reset whichever way it goes.
		boolean success = isHyperFile() ? cancelHFDeclaration() : true;
		reinitParams();
		raz(true);
		return success;
	}
	/**
	 * {@inheritDoc}
	 */
	@Override
	public WDObjet chercherSousElement(String strSousElement)
	{
		// Base-class sub-elements are checked first, so a field shadows a parameter of the same
		// name.
		WDObjet r = super.chercherSousElement(strSousElement);
		if (r != null) return r;
		
		if (!withoutParams)
		{
			r = getParamByName(strSousElement);
			if (r != null) return r;
		}
		
		return null;
	}

	public final QueryParameter createQueryParameter(String nom)
	{
		// The map is created on the first call; a name that is already present returns the
		// existing parameter, so duplicate placeholders share one parameter.
		if (queryParams == null) 
		{
			queryParams = new LruMap<QueryParameter>(20);
		}
		else if (queryParams.containsKey(nom)) 
		{
			return queryParams.get(nom);
		}
		
		QueryParameter qp = new QueryParameter(nom,this);
		queryParams.put(nom,qp);
		
		return qp;
	}
	/**
	 * @param strNomConnexion
	 * @param options
	 * @param args
	 * @param initDescription
	 * @return réussite
	 * @throws WDException 
	 */
	public boolean executer(String strNomConnexion, int options, WDObjet[] args, boolean initDescription) throws WDException
	{
		// Same as the full form with no row callback and no end-of-transaction callback.
		return executer(strNomConnexion,options,args,initDescription,null,null);
	}
	
	public boolean executer(String strNomConnexion, int options, WDObjet[] args, boolean initDescription,WDCallback callback,WDCallback callbackEndTransaction) throws WDException
	{	
		// Par défaut
		codeSQL = codeSQLInitial;

		boolean success;
		HfCursor table;
		String strSQL;
		
		// The type is taken from the restored text, before any substitution.
		int typeRequete = getQueryType();
		paramModified = false;
		
		// An empty connection name means the connection is taken from the table found in the SQL,
		// and HF receives handle 0.
		boolean resetDB       = strNomConnexion.equals("");
		// Clearing the cache makes getBestRub recompute from this run's order state.
		bestRub               = null;		
		
		// A run that asks for the description on an already initialized query reuses the previous
		// parse; any other run parses again, after raz(false) when the query was initialized.
		if (!initDescription || !initialized)
		{
			if (initialized) {
				raz(false);							
			}
									
			codeSQLNoLiterals = parseLiterals();

			if (resetDB)
			{
				table = findTable(typeRequete,null);
				// Queries without a resolved table, such as CREATE or "dual", get an empty
				// connection name.
				setNomConnexion_Rebond(table != null ? table.getConnexion().getString() : "");
			}
			else
				setNomConnexion(strNomConnexion);

			if (typeRequete==TYPE_SELECT)
				initFiles(codeSQL,options,args);			
		}
		
		DBAccess dbAccess = getDBAccess();
		
		Map<String, WDObjet> lstParam;				
		// Positional arguments override stored values by index in the parameter order; a value
		// that is null in the WD sense becomes Java null. With parameters a and b and arguments
		// [x], a gets x and b keeps its own value, if it has one.
		if (queryParams != null && queryParams.size() > 0)
		{				
			lstParam = new LinkedHashMap<String, WDObjet>(queryParams.size());
			final int argumentsCount = args == null ? 0 : args.length;
			int index = 0;
			WDObjet wd;
			for (QueryParameter queryParameter : queryParams.values()) {

				wd = null;
				if (args != null && index < argumentsCount && (wd = args[index])!=null) {																							
				}
				else
				if (queryParameter.hasValue()) {
					wd = queryParameter.getValeur();
				}
				
				if (wd!=null && wd.isValeurNull()) {
					wd = null;
				}
				
				lstParam.put(queryParameter.getName(),wd);
				index++;
			}
		}
		else
			lstParam = null;					
		
		DescRequete descRequete = this.descRequete;
		// On Android, an HF query built from a WDR file skips both SQL regeneration and
		// substitution, because executeHF sends the values directly.
		final boolean SQLWDR = isHyperFile() && (descRequete != null ? !StringUtils.isEmpty(descRequete.getNomFichierWDR()) : false) && PlatformUtils.getPlatform() == ApplicationPlatform.ANDROID;

		if (!SQLWDR)
		{
			// On regénère le SQL uniquement si une description a été préalablement associée
			if (descRequete!=null) {
				strSQL = generateSQL(dbAccess,descRequete,lstParam);
			}
			else
				strSQL = null;
			
			// Regenerated SQL replaces codeSQL; otherwise placeholders are substituted in the text
			// itself.
			if (!StringUtils.isEmpty(strSQL)) {
				codeSQL = strSQL;
			}		
			else
			if (lstParam != null)
			{
				substituteParams(dbAccess,lstParam);			
			}
		}

		WDHF_Connexion connexion = getConnexionFichier("",true,false);
		if (isHyperFile()) {
			// For HF, the field description is rebuilt after every SELECT, whatever
			// initDescription the caller passed.
			success = executeHF(resetDB ? 0 : connexion.getHandle(),options,typeRequete==TYPE_SELECT,lstParam != null ? lstParam.values().toArray(new WDObjet[0]) : null,callback,callbackEndTransaction);
		}
		else
		{
			// Outside HF, the cursor is left out of range with nothing found, and this query's
			// file is closed if it is registered as open.
			if (!(success = connexion.getDBAccess().execute(codeSQL,false,getParametresSQL()))) {
				traiteCodeErreur(connexion,getNomLogiqueFichier());
			}
			setHTrouve(false);
			setHEndehors(true);
			if (WDHF_Contexte.getInstance().findOpenFile(getNomLogiqueFichier()) != null){
				fermerFichier();
			}
		}
		
		// Parameter values never survive a run, whether it succeeded or failed.
		reinitParams();

		// initialized reflects only the last run, so a failed re-run makes testInitRequete raise
		// an error.
		initialized = success;
		return success;
	}
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected HfCursor createCopy(String sNomLogiqueFichier)
	{
		// The copy gets the same connection, null support, description and SQL, but none of the
		// parse state; it is not initialized until it is executed.
		HFQuery copie = new HFQuery(sNomLogiqueFichier,withoutParams);
		copie.setNomConnexion(connexionName);
		copie.setValeurNullSupportee(nullValueSupported);
		
		String code;
		
		if (descRequete != null)
		{
			copie.descRequete = descRequete;
			code = descRequete.getCodeSQLOriginal();
		}
		else
			code = codeSQLInitial;
		
		copie.setCodeSQL(code);
		
		return copie;
	}
	/**
	 * {@inheritDoc}
	 */
	@Override
	public HfPosition getBestRub()
	{
		// Raises an error if the query is not initialized and returns the cached value when there
		// is one. A description's first ORDER BY name comes first, then orderRub. For HF with
		// several order items, a synthetic multi-order field is returned. With no order at all,
		// the field with the highest rank is used.
		testInitRequete();
		
		HfPosition r = this.bestRub;
		if (r!=null) {
			return r;
		}

		if (rubriques.size() == 0)
		{
			WDErreurManager.raiseError(Messages.getErrorMessage("#ERREUR_HF_FICHIER_SANS_RUBRIQUE",getNomLogiqueFichier()));
		}
				
		WDDescRequeteWDR.Requete requete;
		WDDescRequeteWDR.OrderBy orderBy = null;

		// Description présente (i.e. requete créée par l'analyseur syntaxique)
		if (descRequete!=null && (requete = ((WDDescRequeteWDR)descRequete).getRacineArbreSQL()) != null)
		{
			orderBy = requete.getClause(WDDescRequeteWDR.OrderBy.class);
			if (orderBy != null){
				final String fileName = orderBy.getNomOuAliasPremierFichier();
				if (!StringUtils.isEmpty(fileName)) {					
					r = (HfPosition)getRubriqueExacte(fileName);
				}
			}
		}
		
		if (r != null) {
			orderRub = r;
		}
		else {
			r = orderRub;
		}
		
		if (isHyperFile() && ((orderBy != null && orderBy.getNbElement() > 1) || extraOrderRubs!=null && orderByCount > 1))
		{
			r = new HfPosition("__INTERNAL_RUB_ORDER_BY_MULTIPLE__");
			r.setFlags(0L);
			r.setParentFile(this);
		}
		
		if (r == null)
		{
			Iterator<HfPosition> iter = rubriques.values().iterator();			
			HfPosition tmpR;
			while (iter.hasNext())
			{
				tmpR = iter.next();
				if (r == null || tmpR.getRank() > r.getRank())
				{
					r = tmpR;
				}
			}			
		}
		this.bestRub = r;
		return r;
	}
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected Object[] getParametresSQL()
	{
		// Only WDR descriptions provide parameter values; executer passes them to the connection's
		// execute.
		return descRequete instanceof WDDescRequeteWDR ? ((WDDescRequeteWDR)descRequete).getValeursParametres() : null;
	}
	/** The description the query was made from (null for a query written in the code). */
	public final DescRequete getDescRequete() {
		return descRequete;
	}

	/**
	 * @return the codeSQLInitial
	 */
	public final String getCodeSQLInitial() {
		return codeSQLInitial;
	}
	/**
	 * {@inheritDoc}
	 */
	@Override
	public WDObjet getCopieFichier(boolean bCopierRubriques)
	{
		// The alias map and the name lists are cloned, orderRub is remapped to the copy's field of
		// the same name, and each parameter is copied with the copy as its owner.
		HFQuery copie = (HFQuery)super.getCopieFichier(bCopierRubriques);
		if (aliasToTable != null) {
			copie.aliasToTable = (LinkedHashMap)aliasToTable.clone();
		}
		
		if (orderRub != null) {
			HfPosition rub = (HfPosition)copie.getRubriqueExacte(orderRub.getName());
			copie.orderRub = rub;
		}
		if (extraOrderRubs != null) {
			copie.extraOrderRubs = (ArrayList)extraOrderRubs.clone();
		}
		if (rubSequenceNames != null) {
			copie.rubSequenceNames = (ArrayList)rubSequenceNames.clone();
		}
		if (queryParams != null) {
			// A capacity of size/0.75 with load factor 0.75 holds every entry without a resize; 6
			// parameters give a capacity of 8. The access order is kept.
			copie.queryParams = new LruMap<QueryParameter>((int)(queryParams.size() / 0.75),0.75f,queryParams.isAccessOrder());
			Object key;
			QueryParameter rub2;
            for (Iterator iterator = queryParams.keySet().iterator(); iterator.hasNext();)
            {
                key  = iterator.next();
                rub2 = (QueryParameter)queryParams.get(key);
                copie.queryParams.put(key.toString(),(QueryParameter)rub2.copyFor(copie));                
            }
		}
		
		return copie;
	}
	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getFrom(HfPosition rub,boolean pure)
	{	
		// Wraps the query as a derived table named by its physical name. The ORDER BY is removed
		// unless there is a LIMIT, because the ordering then decides which rows the limit keeps.
		fromGenerated = true;
		String strSQL = codeSQL;
					
		if (!hasLimit)
		{
			strSQL = adjustOrderBy(strSQL,true,true);
		}
		
		final String from = "("+strSQL+") AS "+getNomPhysiqueFichier(false, null);
		
		return from;
	}
	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getInto()
	{
		// Only single-table queries are supported; the one table's physical name is returned.
		if (aliasToTable.size() == 0 || aliasToTable.size()>1)
		{
			WDErreurManager.raiseError(Messages.getErrorMessage("#OPERATION_NON_SUPPORTEE"));
		}
		final String strAlias = ((String)aliasToTable.values().iterator().next()).toString();
		return WDHF_Contexte.getInstance().getFile(strAlias).getNomPhysiqueFichier(true, null);
	}
	/**
	 * @return the queryParams
	 */
	public LruMap<QueryParameter> getLstParamRequete() {
		return queryParams;
	}
	/**
	 * {@inheritDoc}
	 */
	@Override
	public WDChaine getNomPhysique()
	{
		// Goes through the base-class physical name rather than the override below.
		return new WDChaine(super.getNomPhysiqueFichier(false, null));
	}
	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getNomPhysiqueFichier(boolean casse, DBAccess dbAccess) {
		// The name is always derived from the logical name; the arguments are ignored.
		return ErrorCodes.getPhysicalName(getNomLogiqueFichier(), null);
	}
	/**
	 * {@inheritDoc}
	 */
	@Override
	public WDBooleen getNullSupporte()
	{
		// True when any referenced table supports null values; false when none does or there are
		// no tables.
		Iterator iter = aliasToTable.values().iterator();
		String strNomFichier;
		while (iter.hasNext())
		{
			strNomFichier = iter.next().toString();			
			if (WDHF_Contexte.getInstance().getFile(strNomFichier).getNullSupporte().getBoolean()) 
			{
				return new WDBooleen(true);
			}
		}
		
		return new WDBooleen(false);
	}
	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getOrderBy(Object[] rubs,boolean pure)
	{
		String orderBy;
		// When the query has its own ORDER BY, the base clause is produced only once after a
		// getFrom call and is empty otherwise, since the SQL already orders the rows.
		if (hasOrderBy) {
			if (fromGenerated)
			{
				fromGenerated = false;
				orderBy       = super.getOrderBy(rubs,pure);
			}
			else
				orderBy       ="";
		}
		else {
			orderBy = super.getOrderBy(rubs,pure);			
		}
		return orderBy;
	}
	/**
	 * @param name
	 * @return le paramètre de la requête portant ce nom, ou null
	 */
	public QueryParameter getParamByName(String name){
		if (queryParams != null && queryParams.size() > 0)
		{
			// The name is cleaned and normalized before the lookup.
			name = StringUtils.normalizeName(StringUtils.cleanName(name));
			return (QueryParameter)queryParams.get(name);			
		}
		else{
			return null;
		}
	}
	/**
	 * {@inheritDoc}
	 */
	@Override
	public Object[] getRubSequence(HfPosition rub)
	{
		// The query's own sequence is used when there is an ORDER BY and either no generated FROM
		// is pending or the field asked for is orderRub; otherwise the base class decides.
		if (hasOrderBy && (!fromGenerated || rub == orderRub))
		{
			HfPosition[] list = new HfPosition[rubSequenceNames.size()];
			Iterator iter;
			int i=0;
			for (iter = rubSequenceNames.iterator();iter.hasNext();i++)
			{
				list[i] = (HfPosition)getRubriqueByName(iter.next().toString());
			}
			return list;
		}
		else return super.getRubSequence(rub);
	}
	/**
	 * {@inheritDoc}
	 */
	@Override
	public DbField getRubriqueSansCasseNiAccent(final String strNomRubrique)
	{
		DbField rub;
		// With no fields yet and a caller context present, the description is loaded from the
		// engine first; then a field is looked up, then a parameter, and if neither exists an
		// error is raised.
		if (rubriques.size() == 0 && WDAppelContexte.getContexte().getCaller() != null) {
            updateDescription();
		}
		if ((rub = (HfPosition)getRubriqueByName(strNomRubrique)) == null)
		{
			rub = getParamByName(strNomRubrique);
			if (rub == null){
				WDErreurManager.raiseError(Messages.getErrorMessage("#ERREUR_HF_RUBRIQUE_INCONNUE",strNomRubrique,getNomLogiqueFichier()));	
			}
		}
		return rub;	
	}
	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getUpdate()
	{
		// An update targets the same single table as an insert.
		return getInto();
	}
	/**
	 * Initialisation de la requete.
	 * @param options
	 * @param mode
	 * @param params
	 * @return réussite
	 */
	public boolean initRequeteHF(long options, int mode, WDObjet[] params)
	{
		// Runs the text in codeSQL as it stands, without parsing or substitution; on success the
		// field description is rebuilt from the engine, and parameters are reset either way.
		try
		{
			if ((hfFileId = getAccesHF().getFileId(getNomLogiqueFichier())) != -1)
			{
				boolean success;
				try
				{
					success = getAccesHF().executeRequete(getIdFichierHF(),options,mode,codeSQL) ;
				}
				catch (WDJNIException e)
				{
					WDHF_Manager.handleJNIException(e,getAccesHF());
					success = false;
				}

				if (!success)
				{				
					WDHF_Manager.handleError(getAccesHF());
				}
				else 
					updateDescription();
				
				initialized = success;
				
				reinitParams();
				
				return success;
			}
		}
		catch (WDJNIException e)
		{
			WDHF_Manager.handleJNIException(e,getAccesHF());
		}
		return false;
	}
	/**
	 * @return the init
	 */
	public final boolean isInit() {
		return initialized;
	}
	/**
	 * @return the paramModified
	 */
	public final boolean isModifParamDepuisDerniereExec() {
		return paramModified;
	}
	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isRequete()
	{
		return true;
	}
	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean ouvrirFichier(String pMode, int options)
	{
		// Nothing is opened here; the rows come from running the query, so this only marks the
		// file as open.
		fileOpened = true;
		return true;
	}
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void raz(boolean setInDescription)
	{
		// Restores the SQL text and clears all parse and order state; the parameters and the
		// description are kept.
		super.raz(setInDescription);
		codeSQL       = codeSQLInitial;
		codeSQLNoLiterals = null;
		initialized   = false;
		hasOrderBy    = false;
		hasLimit      = false;
		orderByClause = "";
		paramModified = false;
		orderRub      = null;
		orderByCount  = 0;
		fromGenerated = false;
		if (aliasToTable != null)
		    aliasToTable.clear();
		if (extraOrderRubs != null)
		    extraOrderRubs.clear();
		if (rubSequenceNames != null)
		    rubSequenceNames.clear();
	}
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void release() {
		// Parameters are released and all references are dropped; raz checks its collections for
		// null, so it can still run afterwards.
		super.release();
		codeSQLInitial      = null;
		codeSQL             = null;
		if (queryParams != null) {
			for (QueryParameter p : queryParams.values()) {
				if (p != null) {
					p.release();
				}
			}			
			queryParams.clear();
			queryParams = null;
		}
		aliasToTable        = null;
		extraOrderRubs      = null;
		rubSequenceNames    = null;
		descRequete         = null;
	}
	/**
	 * @param sql
	 */
	public void setCodeSQL(String sql)
	{
		// A description is dropped when the new text differs from its original SQL.
		if (descRequete!=null)
		{
			if (!descRequete.getCodeSQLOriginal().equals(sql)) {
				descRequete = null;
			}
		}
		
		// Suppression du SQL commenté
		int index = sql.indexOf("//");
		// Every line whose trimmed text starts with "//" is dropped and the rest are joined with
		// CRLF. A "//" elsewhere, such as inside a literal, still triggers the rewrite but keeps
		// its line.
		if (index >= 0) {
			StringBuilder sb = new StringBuilder(sql.length());
			String[] ss = StringUtils.splitLines(sql);
			for (int i=0;i<ss.length;i++) {
				if (!ss[i].trim().startsWith("//")) {
					if (sb.length() > 0) {
						sb.append("\r\n");
					}
					sb.append(ss[i]);
				}				
			}
			codeSQLInitial = sb.toString();
		}
		else
			codeSQLInitial = sql;
		
		if (queryParams != null) {
			queryParams.clear();
		}
		
		// Parameters are recreated from the unfiltered text, so placeholders on comment lines also
		// get a parameter.
		String[] paramNames = HfParamParser.extractParamNames(sql);
		if (paramNames.length > 0) {
			for (int i=0,len=paramNames.length;i<len;i++) {
				createQueryParameter(paramNames[i]);										  
			}			
		}
	}
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setNomPhysique(String nomPhysique) {
	}

	/**
	 * Raises an error rather than returning false, so callers such as getBestRub stop here when
	 * the query has not been run successfully.
	 */
	public void testInitRequete() {
		if (!initialized) {
			WDErreurManager.raiseError(Messages.getErrorMessage("#ERREUR_HF_REQUETE_NON_INITIALISEE",getNomLogiqueFichier()));
		}
	}
	/**
	 * Uses the file id from the last engine lookup. Each column is matched by title alone and
	 * copied from its table, otherwise it becomes a new field from the title and type; unlike
	 * executeHF, no special check or flags are applied. ORDER BY is parsed again afterwards when
	 * there is SQL text.
	 */
	public final void updateDescription()
	{		
		try
		{
			if (WDHF_Contexte.getInstance().findOpenFile(getNomLogiqueFichier()) != null){
				rubriques.clear();
			}
			
			HfFieldInfo[] stInfos = getAccesHF().getFieldInfos(hfFileId);
			HfFieldInfo stInfo;
			HfCursor table;
			HfPosition rub;
			String title;
			String fileName;
			
			for (int i=0;i<stInfos.length;i++)
			{
				stInfo = stInfos[i];
				fileName = stInfo.getFileName();
				title    = stInfo.getTitle();
				
				table = WDHF_Contexte.getInstance().resolveFile(fileName);
				if (table!=null && (rub = (HfPosition)table.getRubriqueExacte(title)) != null){
					rub = rub.copy();
					rub.setFileName(table.getNomLogiqueFichier());	
					ajouterRubrique(rub);
				}
				else {
					ajouterRubrique(new HfPosition(title,stInfo.getType()));
				}
			}			
			
			if (!StringUtils.isEmpty(codeSQL)){
				parseOrderBy(codeSQL);
			}
		}
		catch (WDJNIException e)
		{
			WDHF_Manager.handleJNIException(e,getAccesHF());
		}
	}
}
