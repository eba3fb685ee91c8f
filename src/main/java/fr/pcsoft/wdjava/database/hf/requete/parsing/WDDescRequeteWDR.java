/*
 * Turns a query tree into SQL text plus the values bound to it. A subclass supplies initArbre;
 * getRacineArbreSQL builds the tree once and caches it, even when building fails. Each
 * genererCodeSQL call makes a new Generateur, which walks the tree recursively from requete
 * through select, source, condition and expression, appending each bound value to a list in the
 * order its placeholder is written. The values are then stored on the description, so
 * getValeursParametres belongs to the last generation, and OrderBy nodes of the shared tree
 * receive the positions of their clause. Calls must therefore not interleave across threads.
 */
package fr.pcsoft.wdjava.database.hf.requete.parsing;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.database.hf.DBAccess;
import fr.pcsoft.wdjava.database.hf.HfCursor;
import fr.pcsoft.wdjava.database.hf.HfPosition;
import fr.pcsoft.wdjava.database.hf.WDHF_Contexte;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A query of the project (a WDR query) described as a tree (initArbre): clauses, files, joins,
 * items, expressions, parameters and literals. genererCodeSQL writes its SQL for SQLite from the
 * tree with the values of its parameters: a condition whose parameter is NULL is left out (an AND
 * or OR keeps its other side), the values are bound as numbered parameters (?1, ?2..., in order; getValeursParametres
 * gives them), TOP n becomes LIMIT n, LIKE a "contains" on an escaped value, an IN on a parameter
 * lists the parts of its value separated by ';', + between texts joins them, and the few language
 * functions become SQLite expressions.
 */
public abstract class WDDescRequeteWDR extends DescRequete
{
	private Requete racine;
	private boolean arbreLu;
	/**
	 * Empty until the first generation.
	 */
	private Object[] valeursParametres = new Object[0];

	/** Builds the query's tree. */
	public abstract Requete initArbre() throws WDInvalidSQLException;

	/** The raw resource holding the query's SQL text. */
	public abstract int getIdWDR();

	/** The tree (built once), or null when it cannot be built. */
	public Requete getRacineArbreSQL()
	{
		if (!arbreLu)
		{
			// Set before initArbre is called, so even an unchecked exception leaves racine null
			// for good: later calls return null without building the tree again.
			arbreLu = true;
			try
			{
				racine = initArbre();
			}
			catch (WDInvalidSQLException e)
			{
				racine = null;
			}
		}
		return racine;
	}

	/** The SQL of the query for these parameter values (by name; null drops the condition). */
	public String genererCodeSQL(DBAccess db, Map<String, WDObjet> parametres)
	{
		Requete r = getRacineArbreSQL();
		if (r == null)
		{
			return null;
		}
		// A new generator per call, so numbering restarts at ?1 every time.
		Generateur g = new Generateur(parametres);
		String sql = g.requete(r, true);
		// Replaced only on a successful generation; when the tree is missing, the previous array
		// stays.
		valeursParametres = g.valeurs.toArray();
		return sql;
	}

	/** The values bound to the ? of the last SQL generated, in order. */
	public Object[] getValeursParametres()
	{
		return valeursParametres;
	}

	// ---- the tree ----------------------------------------------------------------------------

	/** A node of the tree: its children, alias and options. */
	public abstract static class Element
	{
		/**
		 * Child order carries meaning: for an expression, element 0 is the left or tested operand.
		 */
		final List<Element> elements = new ArrayList<>();
		final Map<EWDOptionRequete, String> options = new EnumMap<>(EWDOptionRequete.class);
		String alias;

		public void ajouterElement(Element e)
		{
			elements.add(e);
		}

		public void setAlias(String alias)
		{
			this.alias = alias;
		}

		public void ajouterOption(EWDOptionRequete option, String valeur)
		{
			options.put(option, valeur);
		}

		public int getNbElement()
		{
			return elements.size();
		}

		boolean option(EWDOptionRequete option)
		{
			// "0", a missing key or " 1" all read as not set.
			return "1".equals(options.get(option));
		}

		Element element(int i)
		{
			// A past-the-end index gives null, which expression writes as NULL.
			return i < elements.size() ? elements.get(i) : null;
		}
	}

	/** A query: 1 SELECT, 5 DELETE; as a derived table it has an alias. */
	public static class Requete extends Element
	{
		final int type;
		final List<Element> clauses = new ArrayList<>();

		public Requete(int type)
		{
			this.type = type;
		}

		public void ajouterClause(Element clause)
		{
			clauses.add(clause);
			// The back link lets getNomOuAliasPremierFichier reach this query's SELECT list.
			if (clause instanceof OrderBy)
			{
				((OrderBy) clause).requete = this;
			}
		}

		/** The clause of this class, or null. */
		public <T> T getClause(Class<T> classe)
		{
			// The first clause of the class wins; a DELETE query also keeps its Fichier among its
			// clauses.
			for (Element c : clauses)
			{
				if (classe.isInstance(c))
				{
					return classe.cast(c);
				}
			}
			return null;
		}
	}

	/** A clause of a query (SELECT, FROM, WHERE, GROUP BY, HAVING, ORDER BY, TOP). */
	public abstract static class Clause extends Element
	{
	}

	/** SELECT: type 1, or 0 for SELECT DISTINCT. */
	public static class Select extends Clause
	{
		int type = 1;

		public void setType(int type)
		{
			this.type = type;
		}
	}

	public static class From extends Clause
	{
	}

	public static class Where extends Clause
	{
	}

	public static class GroupBy extends Clause
	{
	}

	public static class Having extends Clause
	{
	}

	/** ORDER BY; its place in the SQL last generated is kept (none when a LIMIT follows it). */
	public static class OrderBy extends Clause
	{
		Requete requete;
		/**
		 * Both stay -1 until the clause has been generated.
		 */
		int debut = -1;
		int fin = -1;

		public int getPositionDebut()
		{
			return debut;
		}

		public int getPositionFin()
		{
			return fin;
		}

		/** The name of the first column ordered on, as the query's result names it. */
		public String getNomOuAliasPremierFichier()
		{
			Element e = element(0);
			if (!(e instanceof Rubrique))
			{
				return null;
			}
			Select s = requete != null ? requete.getClause(Select.class) : null;
			// Example: INDEX_RUB "1" with SELECT list [Client.Nom, Client.Ville AS V] gives "V".
			int i = ordinal((Rubrique) e, s);
			if (i >= 0)
			{
				// s cannot be null here, because ordinal returns -1 without a SELECT clause.
				return nomResultat(s.elements.get(i));
			}
			Rubrique r = (Rubrique) e;
			return !StringUtils.isEmpty(r.alias) ? r.alias : r.nom;
		}
	}

	/** TOP n (type 1): n records from offset. */
	public static class Limit extends Clause
	{
		int type;
		int nbEnregs;
		int offset;

		public void setType(int type)
		{
			this.type = type;
		}

		public void setNbEnregs(int nbEnregs)
		{
			this.nbEnregs = nbEnregs;
		}

		public void setOffset(int offset)
		{
			this.offset = offset;
		}
	}

	public static class Fichier extends Element
	{
		String nom;

		public void setNom(String nom)
		{
			this.nom = nom;
		}
	}

	/** A join: 0 INNER, 2 RIGHT OUTER, 3 LEFT OUTER, 4 FULL OUTER; its parts are files, joins or queries. */
	public static class Jointure extends Element
	{
		int type;
		Element gauche;
		Element droite;
		Element on;

		public void setType(int type)
		{
			this.type = type;
		}

		public void setPartieGauche(Element partie, boolean simple)
		{
			gauche = partie;
		}

		public void setPartieDroite(Element partie, boolean simple)
		{
			droite = partie;
		}

		public void setConditionON(Element condition)
		{
			on = condition;
		}
	}

	/** An item: its name ("File.Item" in expressions), alias, file and file alias. */
	public static class Rubrique extends Element
	{
		/**
		 * These are kept as empty strings, never null, so colonne and qualifiant need no null
		 * checks.
		 */
		String nom = "";
		String nomFichier = "";
		String aliasFichier = "";

		public void setNom(String nom)
		{
			this.nom = nom == null ? "" : nom;
		}

		public void setNomFichier(String nomFichier)
		{
			this.nomFichier = nomFichier == null ? "" : nomFichier;
		}

		public void setAliasFichier(String aliasFichier)
		{
			this.aliasFichier = aliasFichier == null ? "" : aliasFichier;
		}

		String colonne()
		{
			// An empty name falls back to the alias. Example: "Client.Nom" gives "Nom"; "(A.B)"
			// and ".X" stay whole, because the dot must come after the first character and the
			// name must not open with "(".
			String n = nom.isEmpty() && alias != null ? alias : nom;
			int i = n.indexOf('.');
			return i > 0 && !n.startsWith("(") ? n.substring(i + 1) : n;
		}

		String qualifiant()
		{
			return !aliasFichier.isEmpty() ? aliasFichier : nomFichier;
		}
	}

	/** An operation (code: see Generateur.expression), its operator and its text. */
	public static class Expression extends Element
	{
		final int code;
		final String operateur;
		final String texte;

		public Expression(int code, String operateur, String texte)
		{
			this.code = code;
			this.operateur = operateur == null ? "" : operateur;
			this.texte = texte == null ? "" : texte;
		}
	}

	public static class Parametre extends Element
	{
		String nom;

		public void setNom(String nom)
		{
			this.nom = nom;
		}
	}

	/** A literal value: its text and its type (16 text, 19 date, others numbers and booleans). */
	public static class Literal extends Element
	{
		String valeur = "";
		int typeWL;

		public void setValeur(String valeur)
		{
			this.valeur = valeur == null ? "" : valeur;
		}

		public void setTypeWL(int typeWL)
		{
			this.typeWL = typeWL;
		}

		boolean isTexte()
		{
			// 16 and 19 as documented; 17 and 24 are also treated as text.
			return typeWL == 16 || typeWL == 19 || typeWL == 17 || typeWL == 24;
		}
	}

	/** The position (from 0) in the SELECT list an ORDER BY item refers to, or -1. */
	static int ordinal(Rubrique r, Select s)
	{
		String i = r.options.get(EWDOptionRequete.INDEX_RUB);
		if (s == null || i == null || !StringUtils.isNumeric(i))
		{
			return -1;
		}
		// Example: "2" against a list of three elements gives 2; "3" gives -1.
		int n = Integer.parseInt(i.trim());
		return n >= 0 && n < s.elements.size() ? n : -1;
	}

	/** The name of a SELECT list element in the result. */
	static String nomResultat(Element e)
	{
		if (!StringUtils.isEmpty(e.alias))
		{
			return e.alias;
		}
		// An expression without an alias is named by its raw text.
		return e instanceof Rubrique ? ((Rubrique) e).colonne() : e instanceof Expression ? ((Expression) e).texte : "";
	}

	// ---- SQL ---------------------------------------------------------------------------------

	private static final String[] MOIS = {"Janvier", "Février", "Mars", "Avril", "Mai", "Juin", "Juillet", "Août", "Septembre", "Octobre",
			"Novembre", "Décembre"};

	/** Writes the SQL of a tree, collecting the values of its parameters in order. */
	private static final class Generateur
	{
		/**
		 * Names are matched after StringUtils.normalizeName, here and in valeur.
		 */
		final Map<String, WDObjet> parametres = new HashMap<>();
		final List<Object> valeurs = new ArrayList<>();
		/**
		 * The alias or name of each FROM source of the query being written, mapped to its Fichier
		 * or derived Requete.
		 */
		Map<String, Element> sources = new HashMap<>();

		Generateur(Map<String, WDObjet> p)
		{
			if (p != null)
			{
				for (Map.Entry<String, WDObjet> e : p.entrySet())
				{
					parametres.put(StringUtils.normalizeName(e.getKey()), e.getValue());
				}
			}
		}

		static String quoteIdentifier(String nom)
		{
			// Inner quotes are doubled: a"b becomes "a""b".
			return "\"" + nom.replace("\"", "\"\"") + "\"";
		}

		WDObjet valeur(Parametre p)
		{
			WDObjet v = parametres.get(StringUtils.normalizeName(p.nom));
			// A parameter holding a null value counts as absent, so it drops its condition like a
			// missing one.
			return v == null || v.isValeurNull() ? null : v;
		}

		String lier(Object v)
		{
			valeurs.add(v);
			// The number is the value's position plus 1: getValeursParametres()[k-1] binds ?k.
			// Numbered placeholders may appear several times in the text for one value, as partie
			// does.
			return "?" + valeurs.size();
		}

		String requete(Requete r, boolean racine)
		{
			Map<String, Element> englobantes = sources;
			// A subquery sees only its own FROM sources; finally restores the outer map even when
			// generation throws.
			sources = new HashMap<>();
			try
			{
				return racine ? select(r) : "(" + select(r) + ")";
			}
			finally
			{
				sources = englobantes;
			}
		}

		private String select(Requete r)
		{
			StringBuilder sb = new StringBuilder();
			if (r.type == 5)
			{
				Fichier f = r.getClause(Fichier.class);
				sb.append("DELETE FROM ").append(table(f));
				where(sb, r.getClause(Where.class));
				return sb.toString();
			}
			// FROM is written before the SELECT list because source fills sources, which colonne,
			// estTexte and rubriqueAnalyse need for the SELECT items.
			From from = r.getClause(From.class);
			String sqlFrom = "";
			if (from != null)
			{
				StringBuilder fb = new StringBuilder();
				for (Element e : from.elements)
				{
					fb.append(fb.length() > 0 ? ", " : "").append(source(e));
				}
				sqlFrom = fb.toString();
			}
			Select s = r.getClause(Select.class);
			sb.append(s != null && s.type == 0 ? "SELECT DISTINCT " : "SELECT ");
			if (s != null)
			{
				for (int i = 0; i < s.elements.size(); i++)
				{
					Element e = s.elements.get(i);
					String x = e instanceof Rubrique ? colonne((Rubrique) e) : expression(e);
					sb.append(i > 0 ? ", " : "").append(x);
					// A star ("*" or "F".*) cannot take AS.
					if (!x.endsWith("*"))
					{
						// Every other column is named by nomResultat, the name
						// getNomOuAliasPremierFichier returns.
						sb.append(" AS ").append(quoteIdentifier(nomResultat(e)));
					}
				}
			}
			if (!sqlFrom.isEmpty())
			{
				sb.append(" FROM ").append(sqlFrom);
			}
			where(sb, r.getClause(Where.class));
			GroupBy g = r.getClause(GroupBy.class);
			if (g != null && !g.elements.isEmpty())
			{
				sb.append(" GROUP BY ");
				for (int i = 0; i < g.elements.size(); i++)
				{
					sb.append(i > 0 ? ", " : "").append(reference(g.elements.get(i)));
				}
			}
			Having h = r.getClause(Having.class);
			// A HAVING clause whose condition is dropped for a null parameter disappears entirely.
			String c = h != null && !h.elements.isEmpty() ? condition(h.elements.get(0)) : null;
			if (c != null)
			{
				sb.append(" HAVING ").append(c);
			}
			Limit l = r.getClause(Limit.class);
			OrderBy o = r.getClause(OrderBy.class);
			if (o != null && !o.elements.isEmpty())
			{
				// debut is taken before " ORDER BY ", so the kept span covers the whole clause
				// with its leading space.
				o.debut = sb.length();
				sb.append(" ORDER BY ");
				for (int i = 0; i < o.elements.size(); i++)
				{
					Element e = o.elements.get(i);
					int n = e instanceof Rubrique ? ordinal((Rubrique) e, s) : -1;
					// Example: INDEX_RUB "0" is written as ORDER BY 1, because SQL ordinals count
					// from 1.
					sb.append(i > 0 ? ", " : "").append(n >= 0 ? String.valueOf(n + 1) : reference(e));
					sb.append(e.option(EWDOptionRequete.TRI) ? " DESC" : "");
				}
				o.fin = sb.length();
				if (l != null)
				{
					// With any Limit clause, even one writing no LIMIT, debut equals fin and the
					// kept span is empty.
					o.debut = o.fin;
				}
			}
			// A count of 0 or less writes no LIMIT, and OFFSET appears only together with LIMIT.
			if (l != null && l.nbEnregs > 0)
			{
				sb.append(" LIMIT ").append(l.nbEnregs);
				if (l.offset > 0)
				{
					sb.append(" OFFSET ").append(l.offset);
				}
			}
			return sb.toString();
		}

		private void where(StringBuilder sb, Where w)
		{
			// Only the first child of WHERE is used as its condition.
			String c = w != null && !w.elements.isEmpty() ? condition(w.elements.get(0)) : null;
			if (c != null)
			{
				sb.append(" WHERE ").append(c);
			}
		}

		/** A file, join or derived table of FROM (registered as a source of the items). */
		private String source(Element e)
		{
			if (e instanceof Fichier)
			{
				Fichier f = (Fichier) e;
				// Registered under its alias when it has one, otherwise under its name.
				sources.put(StringUtils.normalizeName(f.alias != null ? f.alias : f.nom), f);
				return table(f);
			}
			if (e instanceof Requete)
			{
				Requete r = (Requete) e;
				String sql = requete(r, false);
				// A derived table without an alias is not registered, so items cannot be resolved
				// against it.
				if (r.alias != null)
				{
					sources.put(StringUtils.normalizeName(r.alias), r);
					return sql + " AS " + quoteIdentifier(r.alias);
				}
				return sql;
			}
			if (e instanceof Jointure)
			{
				Jointure j = (Jointure) e;
				String gauche = j.gauche instanceof Jointure ? "(" + source(j.gauche) + ")" : source(j.gauche);
				// Nested joins are parenthesised to keep their grouping.
				String droite = j.droite instanceof Jointure ? "(" + source(j.droite) + ")" : source(j.droite);
				String on = j.on != null ? condition(j.on) : null;
				String type = j.type == 3 ? " LEFT OUTER JOIN " : j.type == 2 ? " RIGHT OUTER JOIN " : j.type == 4 ? " FULL OUTER JOIN " : " INNER JOIN ";
				// A missing ON condition, or one dropped for null parameters, becomes ON 1. Type
				// codes other than 2, 3 and 4 give INNER JOIN.
				return gauche + type + droite + " ON " + (on != null ? on : "1");
			}
			return expression(e);
		}

		private String table(Fichier f)
		{
			HfCursor fichier = WDHF_Contexte.getInstance().getFichier(f.nom);
			// A file the analysis knows uses its physical name; an unknown one keeps its name from
			// the tree.
			String nom = fichier != null ? fichier.getNomPhysiqueFichier(false, null) : f.nom;
			// The alias is repeated only when it differs from the physical name, ignoring case.
			return quoteIdentifier(nom) + (f.alias != null && !f.alias.equalsIgnoreCase(nom) ? " AS " + quoteIdentifier(f.alias) : "");
		}

		/** The item of a file of the query (null when unknown). */
		private HfPosition rubriqueAnalyse(Rubrique r)
		{
			Element src = sources.get(StringUtils.normalizeName(r.qualifiant()));
			if (src instanceof Fichier)
			{
				HfCursor f = WDHF_Contexte.getInstance().getFichier(((Fichier) src).nom);
				return f != null ? f.getRubriqueExacte(r.colonne()) : null;
			}
			return null;
		}

		/** True when the item is a column of its source (not a name of the SELECT list). */
		private boolean estColonne(Rubrique r)
		{
			Element src = sources.get(StringUtils.normalizeName(r.qualifiant()));
			if (src instanceof Fichier)
			{
				// A file unknown to the analysis is assumed to hold the column; a known file must
				// have the item.
				return WDHF_Contexte.getInstance().getFichier(((Fichier) src).nom) == null || rubriqueAnalyse(r) != null;
			}
			if (src instanceof Requete)
			{
				Select s = ((Requete) src).getClause(Select.class);
				for (Element e : s != null ? s.elements : new ArrayList<Element>())
				{
					// Derived table: true only when a result name matches, ignoring case.
					if (nomResultat(e).equalsIgnoreCase(r.colonne()))
					{
						return true;
					}
				}
				return false;
			}
			// No source (an empty or unknown qualifier) gives false, so reference writes the bare
			// name as a SELECT-list name.
			return src != null;
		}

		private String colonne(Rubrique r)
		{
			String col = r.colonne();
			// "*" is not quoted, so F.* becomes "F".*.
			String c = col.equals("*") ? col : quoteIdentifier(col);
			return r.qualifiant().isEmpty() ? c : quoteIdentifier(r.qualifiant()) + "." + c;
		}

		/** An item of GROUP BY or ORDER BY: a column, or a name of the SELECT list. */
		private String reference(Element e)
		{
			if (e instanceof Rubrique)
			{
				Rubrique r = (Rubrique) e;
				// Example: ORDER BY Total with no matching source is written "Total".
				return estColonne(r) ? colonne(r) : quoteIdentifier(r.colonne());
			}
			return expression(e);
		}

		/** A condition, or null when it is left out (a parameter of it is NULL). */
		String condition(Element e)
		{
			// Codes 24 (AND) and 25 (OR) keep their children that survive. Example: A = {p1} AND B
			// = 3 with p1 NULL gives "B" = 3; X OR Y with Y dropped gives X; when every child is
			// dropped the result is null, and the whole WHERE goes.
			if (e instanceof Expression && (((Expression) e).code == 24 || ((Expression) e).code == 25))
			{
				List<String> parties = new ArrayList<>();
				for (Element x : e.elements)
				{
					String c = condition(x);
					if (c != null)
					{
						parties.add(c);
					}
				}
				if (parties.isEmpty())
				{
					return null;
				}
				return parties.size() == 1 ? parties.get(0) : "(" + String.join(((Expression) e).code == 24 ? " AND " : " OR ", parties) + ")";
			}
			// Any other node with a null parameter anywhere below it is dropped whole.
			if (parametreNull(e))
			{
				return null;
			}
			return expression(e);
		}

		private boolean parametreNull(Element e)
		{
			if (e instanceof Parametre)
			{
				return valeur((Parametre) e) == null;
			}
			if (e instanceof Requete)
			{
				// Parameters inside a subquery are handled when that subquery is written, not
				// here.
				return false;
			}
			for (Element x : e.elements)
			{
				if (parametreNull(x))
				{
					return true;
				}
			}
			return false;
		}

		String expression(Element e)
		{
			if (e == null)
			{
				return "NULL";
			}
			if (e instanceof Rubrique)
			{
				return colonne((Rubrique) e);
			}
			if (e instanceof Literal)
			{
				return litteral((Literal) e);
			}
			if (e instanceof Parametre)
			{
				WDObjet v = valeur((Parametre) e);
				// The value goes through HfPosition.valeurSQL(v, 0) and is bound; a null parameter
				// reached outside a condition is written as NULL.
				return v == null ? "NULL" : lier(HfPosition.valeurSQL(v, 0));
			}
			if (e instanceof Requete)
			{
				return requete((Requete) e, false);
			}
			if (!(e instanceof Expression))
			{
				return "NULL";
			}
			Expression x = (Expression) e;
			// Codes whose first operand is written first. That operand is generated before the
			// switch, so its placeholders get lower numbers than the right operand's and binding
			// order follows text order.
			boolean premier = x.code >= 1 && x.code <= 5 || x.code >= 9 && x.code <= 14 || x.code == 22 || x.code == 23 || x.code == 32
					|| x.code == 33 || x.code == 126 || x.code == 0 && !estTexte(x);
			String a = premier ? expression(x.element(0)) : null;
			switch (x.code)
			{
				case 0:
					if (estTexte(x))
					{
						// Example: 'A' + Client.Nom gives ('A' || "Client"."Nom").
						return "(" + texte(x.element(0)) + " || " + texte(x.element(1)) + ")";
					}
					return "(" + a + " + " + expression(x.element(1)) + ")";
				case 1: case 2: case 3: case 4: case 5:
					// Codes 1 to 5 are parenthesised; codes 9 to 14 below are not.
					return "(" + a + " " + x.operateur + " " + expression(x.element(1)) + ")";
				case 9: case 10: case 11: case 12: case 13: case 14:
					return a + " " + x.operateur + " " + expression(x.element(1));
				case 22:
					return a + (x.option(EWDOptionRequete.NOT_IN) ? " NOT IN (" : " IN (") + liste(x) + ")";
				case 23:
					return a + (x.option(EWDOptionRequete.NOT_BETWEEN) ? " NOT BETWEEN " : " BETWEEN ") + expression(x.element(1)) + " AND "
							+ expression(x.element(2));
				case 24: case 25:
					String c = condition(x);
					// An AND or OR used as a value that is dropped entirely becomes 1.
					return c != null ? c : "1";
				case 32:
					// The pattern is always bound; ESCAPE '\' matches the escapes motif adds.
					return a + (x.option(EWDOptionRequete.NOT_LIKE) ? " NOT LIKE " : " LIKE ") + motif(x) + " ESCAPE '\\'";
				case 33:
					return a + (x.option(EWDOptionRequete.NOT_NULL) ? " IS NOT NULL" : " IS NULL");
				case 73:
					return fonctionWL(x);
				case 107:
					return cas(x);
				case 126:
					// A literal third operand gives the part number, at least 1; otherwise part 1.
					int n = x.element(2) instanceof Literal ? Math.max(1, Integer.parseInt(((Literal) x.element(2)).valeur.trim())) : 1;
					return partie(a, expression(x.element(1)), n);
				default:
					// Other codes use operateur as a function name with all children as arguments.
					StringBuilder sb = new StringBuilder(x.operateur).append('(');
					for (int i = 0; i < x.elements.size(); i++)
					{
						sb.append(i > 0 ? ", " : "").append(expression(x.elements.get(i)));
					}
					return sb.append(')').toString();
			}
		}

		private String litteral(Literal l)
		{
			// Example: O'Neil becomes 'O''Neil'; a non-numeric value of a number type is quoted
			// too.
			if (l.isTexte() || !StringUtils.isNumeric(l.valeur))
			{
				return "'" + l.valeur.replace("'", "''") + "'";
			}
			return l.valeur.trim();
		}

		/** The items of an IN: a parameter gives the parts of its value separated by ';'. */
		private String liste(Expression x)
		{
			StringBuilder sb = new StringBuilder();
			// Starts at 1 because element 0 is the tested value.
			for (int i = 1; i < x.elements.size(); i++)
			{
				Element e = x.elements.get(i);
				if (e instanceof Parametre)
				{
					WDObjet v = valeur((Parametre) e);
					for (String p : StringUtils.split(v == null ? "" : v.getString()))
					{
						// Example: a parameter value A;B;C binds ?1, ?2 and ?3 to A, B and C.
						sb.append(sb.length() > 0 ? ", " : "").append(lier(p));
					}
				}
				else
				{
					sb.append(sb.length() > 0 ? ", " : "").append(expression(e));
				}
			}
			return sb.toString();
		}

		/** The pattern of a LIKE: the value escaped, with % as its options ask (contains by default). */
		private String motif(Expression x)
		{
			Element e = x.element(1);
			String v;
			if (e instanceof Parametre)
			{
				// Reached through condition, a NULL parameter has already dropped the LIKE before
				// this point.
				v = valeur((Parametre) e).getString();
			}
			else if (e instanceof Literal)
			{
				v = ((Literal) e).valeur;
			}
			else
			{
				return expression(e);
			}
			// Backslashes are escaped first, so the escapes added for % and _ are not doubled.
			// Example: 50%_a becomes 50\%\_a.
			v = v.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_");
			boolean debut = x.option(EWDOptionRequete.LIKE_COMMENCE_PAR);
			boolean fin = x.option(EWDOptionRequete.LIKE_FINI_PAR);
			// Example: only COMMENCE_PAR "1" gives abc%; no option at all gives %abc%; CONTIENT
			// "0" alone gives abc with no %.
			boolean contient = x.option(EWDOptionRequete.LIKE_CONTIENT) || !x.options.containsKey(EWDOptionRequete.LIKE_CONTIENT) && !debut && !fin;
			return lier((contient || fin ? "%" : "") + v + (contient || debut ? "%" : ""));
		}

		private String cas(Expression x)
		{
			StringBuilder sb = new StringBuilder("CASE");
			int i = 0;
			// Elements go in WHEN/THEN pairs and an odd last one is the ELSE. Example: five
			// elements give two WHENs and an ELSE.
			for (; i + 1 < x.elements.size(); i += 2)
			{
				String c = condition(x.elements.get(i));
				sb.append(" WHEN ").append(c != null ? c : "1").append(" THEN ").append(expression(x.elements.get(i + 1)));
			}
			if (i < x.elements.size())
			{
				sb.append(" ELSE ").append(expression(x.elements.get(i)));
			}
			return sb.append(" END").toString();
		}

		/** Part n (from 1) of s cut at sep. */
		private static String partie(String s, String sep, int n)
		{
			String p = s;
			for (int i = 1; i < n; i++)
			{
				// Each step cuts s after its first separator; appending sep inside instr makes the
				// search succeed on the last part. Example: n = 3 cuts twice, then keeps text up
				// to the next separator.
				p = "substr(" + p + ", instr(" + p + " || " + sep + ", " + sep + ") + length(" + sep + "))";
			}
			return "substr(" + p + ", 1, instr(" + p + " || " + sep + ", " + sep + ") - 1)";
		}

		/** The language's functions: NuméroDeSemaine, DateVersMoisEnLettre, DateVersChaîne (AAAA, MM, JJ). */
		private String fonctionWL(Expression x)
		{
			String nom = StringUtils.normalize(x.texte.substring(0, Math.max(0, x.texte.indexOf('('))));
			// Text with no "(" gives an empty name, which reaches the default branch.
			nom = nom.startsWith("wl.") ? nom.substring(3) : nom;
			// The date is read as text: year in characters 1-4, month in 5-6, day in 7-8.
			String d = expression(x.element(0));
			switch (nom)
			{
				case "numerodesemaine":
					String iso = "(substr(" + d + ", 1, 4) || '-' || substr(" + d + ", 5, 2) || '-' || substr(" + d + ", 7, 2))";
					// The date is moved back 3 days, then forward to the next Thursday; the week
					// is that Thursday's day of the year minus 1, divided by 7, plus 1. Example:
					// 20210104 gives 2021-01-07, %j 007, week 1.
					return "CAST((strftime('%j', date(" + iso + ", '-3 days', 'weekday 4')) - 1) / 7 + 1 AS INTEGER)";
				case "dateversmoisenlettre":
					// Months 01 to 12 map to MOIS; any other value gives ''.
					StringBuilder sb = new StringBuilder("CASE substr(" + d + ", 5, 2)");
					for (int i = 0; i < MOIS.length; i++)
					{
						sb.append(String.format(" WHEN '%02d' THEN '%s'", i + 1, MOIS[i]));
					}
					return sb.append(" ELSE '' END").toString();
				case "dateverschaine":
					// Example: mask jj-mm-aa on 20240315 gives 15-03-24. AAAA is tested before AA,
					// and letters are matched ignoring case.
					String masque = x.element(1) instanceof Literal ? ((Literal) x.element(1)).valeur : "JJ/MM/AAAA";
					List<String> parties = new ArrayList<>();
					for (int i = 0; i < masque.length();)
					{
						String reste = masque.substring(i).toUpperCase(java.util.Locale.ROOT);
						if (reste.startsWith("AAAA"))
						{
							parties.add("substr(" + d + ", 1, 4)");
							i += 4;
						}
						else if (reste.startsWith("MM") || reste.startsWith("JJ") || reste.startsWith("AA"))
						{
							parties.add("substr(" + d + ", " + (reste.startsWith("MM") ? 5 : reste.startsWith("JJ") ? 7 : 3) + ", 2)");
							i += 2;
						}
						else
						{
							parties.add("'" + masque.substring(i, i + 1).replace("'", "''") + "'");
							i++;
						}
					}
					// An empty mask gives ''.
					return parties.isEmpty() ? "''" : "(" + String.join(" || ", parties) + ")";
				default:
					StringBuilder f = new StringBuilder(nom).append('(');
					for (int i = 0; i < x.elements.size(); i++)
					{
						f.append(i > 0 ? ", " : "").append(expression(x.elements.get(i)));
					}
					return f.append(')').toString();
			}
		}

		/** True when a + joins texts: one of its sides is a text. */
		private boolean estTexte(Element e)
		{
			if (e instanceof Literal)
			{
				return ((Literal) e).isTexte();
			}
			if (e instanceof Rubrique)
			{
				HfPosition p = rubriqueAnalyse((Rubrique) e);
				// Only items whose analysis type is one of those listed count as text.
				return p != null && (p.getType() == 2 || p.getType() == 29 || p.getType() == 12 || p.getType() == 39 || p.getType() == 40);
			}
			if (e instanceof Expression)
			{
				int code = ((Expression) e).code;
				if (code == 0)
				{
					return estTexte(e.element(0)) || estTexte(e.element(1));
				}
				// Language functions (73), code 80, parts (126) and a CASE whose first THEN is
				// text count as text.
				return code == 73 || code == 80 || code == 126 || code == 107 && estTexte(e.element(1));
			}
			return false;
		}

		/** A side of a joining +: a real shows without ".0" when it is whole. */
		private String texte(Element e)
		{
			String x = expression(e);
			HfPosition p = e instanceof Rubrique ? rubriqueAnalyse((Rubrique) e) : null;
			if (p != null && (p.getType() == 6 || p.getType() == 7 || p.getType() == 41))
			{
				// Example: a real 3.0 gives '3'; 3.5 gives '3.5'.
				return "(CASE WHEN " + x + " = CAST(" + x + " AS INTEGER) THEN CAST(CAST(" + x + " AS INTEGER) AS TEXT) ELSE CAST(" + x + " AS TEXT) END)";
			}
			return x;
		}
	}
}
