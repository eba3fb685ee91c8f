/*
 * Holds a data file's items in declaration order and drives reads and writes through the
 * connection's DatabaseAccess. A read (lire) builds a SELECT ordered on the browse item and
 * fetches every row into a RecordCache. positionner then loads one row into the items and sets
 * trouve and enDehors, and later moves only change the row index. Writes build INSERT, UPDATE or
 * DELETE statements with '?' values and the key item in the WHERE. oublierParcours drops the
 * browse state whenever rows may have changed, so the next read queries again. The read and write
 * paths call isRequete, getFrom, getUpdate and getParametresSQL, so overriding them changes what
 * is selected and written.
 */
package fr.pcsoft.wdjava.database.hf;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.database.DbField;
import fr.pcsoft.wdjava.core.utils.StringUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A data file of the analysis (or, as HFQuery, a query): its items, the record buffer they hold,
 * and the browse in progress. Records are SQL rows of its connection's database: a read selects
 * them ordered on the browse item and keeps them, the following reads move in them; adding,
 * modifying and deleting write the record buffer back with its values bound as parameters.
 */
public class HfCursor extends WDObjet implements HfDataSource
{
	/**
	 * Keys are normalizeName of each item name (trimmed, lower case, no accents). LinkedHashMap
	 * iteration follows ajouterRubrique order.
	 */
	protected Map<String, HfPosition> rubriques = new LinkedHashMap<>();
	protected int hfFileId = -1;
	/**
	 * Cached by getBestRub; raz clears it so it is chosen again.
	 */
	protected HfPosition bestRub;
	protected String connexionName = "";
	protected boolean nullValueSupported;
	protected boolean fileOpened;

	private final String nomLogique;
	private String abreviation;
	private String nomPhysique;
	private RecordCache cache;
	/**
	 * Index in cache of the current record. -1 is before the first row, and it can equal
	 * cache.size() after moving past the end.
	 */
	private int ligne = -1;
	private boolean trouve;
	/**
	 * True when there is no current record; a new cursor starts outside.
	 */
	private boolean enDehors = true;
	/**
	 * Compared by identity in lireSuivant and lireSuivantPrecedent to decide whether the browse
	 * must restart on another item.
	 */
	private HfPosition rubParcours;
	private int modeExecution;
	/**
	 * SQL condition set by _HFiltre, with filtreValeurs as its bound values. It is ANDed into
	 * every read and, on request, into counts.
	 */
	private String filtre;
	private Object[] filtreValeurs;

	public HfCursor(String nomLogique)
	{
		this.nomLogique = nomLogique;
	}

	// ---- description -------------------------------------------------------------------------

	@Override
	public String getNomLogiqueFichier()
	{
		return nomLogique;
	}

	public void setAbreviationFichier(String abreviation)
	{
		this.abreviation = abreviation;
	}

	public String getAbreviationFichier()
	{
		return abreviation;
	}

	/** The physical name given by the analysis. */
	public void _setNomPhysqueDecrit(String nom)
	{
		nomPhysique = nom;
	}

	public void setNomPhysique(String nom)
	{
		nomPhysique = nom;
	}

	public WDChaine getNomPhysique()
	{
		return new WDChaine(getNomPhysiqueFichier(false, null));
	}

	/** The table's name in SQL, quoted if quote. */
	public String getNomPhysiqueFichier(boolean quote, DBAccess db)
	{
		// An empty physical name falls back to the logical one. With quote and no db the quote is
		// '"': logical name "Client" gives "\"Client\"".
		String n = StringUtils.isEmpty(nomPhysique) ? nomLogique : nomPhysique;
		String q = quote ? (db != null ? db.getIdentifierQuote() : "\"") : "";
		return q + n + q;
	}

	public void setNomConnexion(String nom)
	{
		connexionName = nom == null ? "" : nom;
	}

	/** Sets the connection a query runs on: the connection of its first file. */
	public void setNomConnexion_Rebond(String nom)
	{
		setNomConnexion(nom);
	}

	/** The connection of the file (its name as text). */
	public WDObjet getConnexion()
	{
		// An unknown connection still yields a value: its name as text.
		WDHF_Connexion c = WDHF_Contexte.getInstance().getConnexion(connexionName);
		return c != null ? c : new WDChaine(connexionName);
	}

	public void setValeurNullSupportee(boolean supportee)
	{
		nullValueSupported = supportee;
	}

	public WDBooleen getNullSupporte()
	{
		return new WDBooleen(nullValueSupported);
	}

	public void ajouterRubrique(HfPosition rub)
	{
		// The index is the count before adding, so the first item gets column 0, the second column
		// 1, and so on.
		rub.setColumnIndex(rubriques.size());
		rub.setParentFile(this);
		rubriques.put(StringUtils.normalizeName(rub.getName()), rub);
	}

	public Map<String, HfPosition> getLstRubriques()
	{
		return rubriques;
	}

	/** The item of this name (a query column also answers to the name without its file). */
	public HfPosition getRubriqueByName(String nom)
	{
		HfPosition r = getRubriqueExacte(nom);
		if (r == null && nom != null)
		{
			for (HfPosition p : rubriques.values())
			{
				String n = p.getName();
				// Only names of the form "file.item" (one dot, word characters on both sides)
				// qualify, and the part after the dot is compared normalized: "CLIENT.Nom" answers
				// to "nom". The exact name is tried first, and among the suffix matches the first
				// in declaration order wins.
				if (n.matches("[\\p{L}\\w]+\\.[\\p{L}\\w]+") && StringUtils.normalizeName(n.substring(n.indexOf('.') + 1)).equals(StringUtils.normalizeName(nom)))
				{
					return p;
				}
			}
		}
		return r;
	}

	/** The item of exactly this name, or null. */
	public HfPosition getRubriqueExacte(String nom)
	{
		// cleanName removes enclosing quotes and brackets first, so "[Nom]" finds the item "Nom".
		return nom == null ? null : rubriques.get(StringUtils.normalizeName(StringUtils.cleanName(nom)));
	}

	/** The item of this name (case and accents ignored); an unknown name is an error. */
	public DbField getRubriqueSansCasseNiAccent(String nom)
	{
		HfPosition r = getRubriqueByName(nom);
		if (r == null)
		{
			WDErreurManager.raiseError(Messages.getErrorMessage("#ERREUR_HF_RUBRIQUE_INCONNUE", nom, nomLogique));
		}
		return r;
	}

	/** The item browsed by default: the automatic id, else the best key, else the first item. */
	public HfPosition getBestRub()
	{
		// Takes the item of highest rank; with the strict '>' the earliest item wins a tie. A file
		// without items gives null. The result stays cached until raz.
		if (bestRub == null)
		{
			for (HfPosition p : rubriques.values())
			{
				if (bestRub == null || p.getRank() > bestRub.getRank())
				{
					bestRub = p;
				}
			}
		}
		return bestRub;
	}

	/** The items a browse on rub orders by: its components for a composite key, else itself. */
	public Object[] getRubSequence(HfPosition rub)
	{
		if (rub == null)
		{
			return new Object[0];
		}
		if (!rub.isCompositeKey())
		{
			return new Object[] {rub};
		}
		List<Object> l = new ArrayList<>();
		// Keys are component item names and values their ascending flags. Each direction is
		// written into the item itself, so getOrderBy reads it there. Components with no matching
		// item are skipped.
		for (Map.Entry<String, Boolean> e : rub.getComponents().entrySet())
		{
			HfPosition p = getRubriqueExacte(e.getKey());
			if (p != null)
			{
				p.setAscending(e.getValue());
				l.add(p);
			}
		}
		return l.toArray();
	}

	/** True when the file has an automatic id. */
	public boolean isAvecIdAuto()
	{
		for (HfPosition p : rubriques.values())
		{
			if (p.isAutoId())
			{
				return true;
			}
		}
		return false;
	}

	public boolean isRequete()
	{
		return false;
	}

	/** Files are SQL tables here: there is no native HF engine. */
	public boolean isHyperFile()
	{
		return false;
	}

	public AccesHF getAccesHF()
	{
		return AccesHF.getInstance();
	}

	public int getIdFichierHF()
	{
		return hfFileId;
	}

	public boolean cancelHFDeclaration()
	{
		return true;
	}

	public boolean annulerDeclaration()
	{
		raz(true);
		return true;
	}

	@Override
	public String getString()
	{
		return nomLogique;
	}

	/** An item of the file by name, or null. */
	public WDObjet chercherSousElement(String nom)
	{
		return getRubriqueByName(nom);
	}

	@Override
	public WDObjet getElement(String nom, boolean verifierSousElement)
	{
		WDObjet r = chercherSousElement(nom);
		if (r == null)
		{
			WDErreurManager.raiseError(Messages.getErrorMessage("#ERREUR_HF_RUBRIQUE_INCONNUE", nom, nomLogique));
		}
		return r;
	}

	/** A new file of this name with the same description. */
	protected HfCursor createCopy(String nom)
	{
		HfCursor c = new HfCursor(nom);
		c.setNomConnexion(connexionName);
		c.nomPhysique = nomPhysique;
		c.abreviation = abreviation;
		c.nullValueSupported = nullValueSupported;
		return c;
	}

	/** A copy of the file (with copies of its items if copierRubriques). */
	public WDObjet getCopieFichier(boolean copierRubriques)
	{
		// The copy has the same description, an empty browse and no filter. Copied items get
		// renumbered and re-parented by ajouterRubrique.
		HfCursor c = createCopy(nomLogique);
		if (copierRubriques)
		{
			for (HfPosition p : rubriques.values())
			{
				c.ajouterRubrique(p.copy());
			}
		}
		return c;
	}

	// ---- connection --------------------------------------------------------------------------

	/** The connection of the file (or the one named), opened if ouvrir: an error if it cannot be. */
	public WDHF_Connexion getConnexionFichier(String nom, boolean ouvrir, boolean inutilise)
	{
		// An empty name means the file's own connection. When ouvrir is true and opening fails,
		// WDErreurManager's last error is raised again.
		String n = StringUtils.isEmpty(nom) ? connexionName : nom;
		WDHF_Connexion c = WDHF_Contexte.getInstance().getConnexion(n);
		if (c == null)
		{
			WDErreurManager.raiseError(Messages.getErrorMessage("#ERREUR_HF_CONNEXION_BASE", n, nomLogique));
		}
		if (ouvrir && !c.isOuverte() && !c.ouvrir())
		{
			WDErreurManager.raiseError(WDErreurManager.getDerniereErreur());
		}
		return c;
	}

	public DatabaseAccess getDBAccess()
	{
		return getConnexionFichier("", true, false).getDBAccess();
	}

	/** True when the file's connection is open. */
	public boolean hasDBAccess()
	{
		// Unlike getConnexionFichier, this neither opens the connection nor raises an error.
		WDHF_Connexion c = WDHF_Contexte.getInstance().getConnexion(connexionName);
		return c != null && c.isOuverte();
	}

	/** Records the error the database gave for this file (hErreurInfo reads it). */
	public void traiteCodeErreur(WDHF_Connexion connexion, String nomFichier)
	{
		DatabaseAccess db = connexion.getDBAccess();
		int code = db != null ? db.getFetchSize() : 0;
		// The message joins the file access error with the connection's name, the code and the
		// database's message, and stores the code along with it.
		WDErreurManager.setDerniereErreur(Messages.getErrorMessage("#ERREUR_HF_ACCES_FICHIER_EXTERNE", nomFichier) + "\n"
				+ Messages.getErrorMessage("#ERREUR_HF_MESSAGE_BASE", connexion.getNom(), String.valueOf(code), db != null ? db.getErrorMessage() : ""), code);
	}

	public boolean ouvrirFichier(String mode, int options)
	{
		// Opens the connection or raises; fileOpened only records the call.
		getConnexionFichier("", true, false);
		fileOpened = true;
		return true;
	}

	public void fermerFichier()
	{
		fileOpened = false;
		oublierParcours();
	}

	public boolean isOuvert()
	{
		return fileOpened;
	}

	// ---- SQL of a read -----------------------------------------------------------------------

	/** What a read selects from: the table. */
	public String getFrom(HfPosition rub, boolean pure)
	{
		return getNomPhysiqueFichier(true, getDBAccess());
	}

	/** The ORDER BY of a browse on these items. */
	public String getOrderBy(Object[] rubs, boolean pure)
	{
		if (rubs == null || rubs.length == 0)
		{
			return "";
		}
		DatabaseAccess db = getDBAccess();
		// Each item's quoted physical name, with " DESC" when descending. Components Nom ascending
		// and Date descending give " ORDER BY qNomq, qDateq DESC", where q is the quote. An empty
		// sequence gives "", so there is no ORDER BY.
		StringBuilder sb = new StringBuilder(" ORDER BY ");
		for (int i = 0; i < rubs.length; i++)
		{
			HfPosition p = (HfPosition) rubs[i];
			sb.append(i > 0 ? ", " : "").append(p.getNomPhysiqueRubrique(true, db)).append(p.isAscending() ? "" : " DESC");
		}
		return sb.toString();
	}

	/** The table an insert goes into. */
	public String getInto()
	{
		return getNomPhysiqueFichier(true, getDBAccess());
	}

	/** The table an update goes to. */
	public String getUpdate()
	{
		return getInto();
	}

	/** The values of the ? of what getFrom gives (a query's parameters). */
	protected Object[] getParametresSQL()
	{
		return null;
	}

	// ---- browse ------------------------------------------------------------------------------

	public void setHTrouve(boolean trouve)
	{
		this.trouve = trouve;
	}

	public void setHEndehors(boolean enDehors)
	{
		this.enDehors = enDehors;
	}

	public boolean getHTrouve()
	{
		return trouve;
	}

	public boolean getHEnDehors()
	{
		return enDehors;
	}

	/** How the query was run (8192: its changes go to the data file). */
	public void setModeExecution(int mode)
	{
		modeExecution = mode;
	}

	/** Forgets the browse; a query forgets its columns too (they are read again when it runs). */
	public void raz(boolean setInDescription)
	{
		oublierParcours();
		bestRub = null;
		if (isRequete())
		{
			rubriques.clear();
		}
	}

	private void oublierParcours()
	{
		cache = null;
		ligne = -1;
		trouve = false;
		enDehors = true;
		rubParcours = null;
	}

	public void release()
	{
		raz(true);
		rubriques = new LinkedHashMap<>();
	}

	public boolean lirePremier(HfPosition rub)
	{
		return lire(rub, "", null, false);
	}

	public boolean lireDernier(HfPosition rub)
	{
		return lire(rub, "", null, true);
	}

	/** The next record of the browse (the first when none is in progress on rub). */
	public boolean lireSuivant(HfPosition rub)
	{
		// Restarts when nothing has been read, the browse was forgotten, or another item is asked.
		// A null rub carries on with the current browse.
		if (cache == null || (rub != null && rub != rubParcours))
		{
			return lirePremier(rub);
		}
		// Past the end, positionner keeps ligne at size, so further calls stay outside.
		return positionner(ligne + 1);
	}

	/** The first record whose item rub equals valeur. */
	public boolean lireRecherchePremier(HfPosition rub, WDObjet valeur)
	{
		DatabaseAccess db = getDBAccess();
		// convertValue turns the value into the item's type for binding. Only equal records are
		// selected, ordered on rub.
		return lire(rub, " WHERE " + rub.getNomPhysiqueRubrique(true, db) + " = ?", new Object[] {rub.convertValue(valeur)}, false);
	}

	private boolean lire(HfPosition rub, String where, Object[] valeurs, boolean dernier)
	{
		// The file and connection are opened before getDBAccess. A null rub browses on getBestRub,
		// and every non-ignored item becomes a selected column in declaration order.
		ouvrirFichier(null, 0);
		DatabaseAccess db = getDBAccess();
		if (rub == null)
		{
			rub = getBestRub();
		}
		String from = getFrom(rub, false);
		String orderBy = getOrderBy(getRubSequence(rub), false);
		StringBuilder colonnes = new StringBuilder();
		for (HfPosition p : rubriques.values())
		{
			if (!p.isIgnored())
			{
				colonnes.append(colonnes.length() > 0 ? ", " : " ").append(p.getNomPhysiqueRubrique(true, db));
			}
		}
		// The filter is ANDed after the search condition, and its values follow the search values,
		// matching the order of the '?' marks.
		if (filtre != null)
		{
			where = (where.isEmpty() ? " WHERE " : where + " AND ") + filtre;
			valeurs = concat(valeurs, filtreValeurs);
		}
		String sql = db.buildSelectQuery(colonnes.toString(), from, where, orderBy, -1);
		// The browse is forgotten before the query runs, so a failed read leaves no current
		// record. rubParcours is still set, and because cache is null the next lireSuivant
		// restarts.
		oublierParcours();
		rubParcours = rub;
		// The query's own parameters come first, since the '?' in getFrom precede those of the
		// WHERE.
		if (!db.executeQuery(sql, true, concat(getParametresSQL(), valeurs)))
		{
			traiteCodeErreur(getConnexionFichier("", false, false), nomLogique);
			return false;
		}
		RecordCache lus = new RecordCache();
		int nb = db.fetchRows(this, lus);
		// A negative count from fetchRows means the fetch failed.
		if (nb < 0)
		{
			traiteCodeErreur(getConnexionFichier("", false, false), nomLogique);
			return false;
		}
		cache = lus;
		// An empty result positions on -1 (or 0 for the first) and so returns false with enDehors
		// true.
		return positionner(dernier ? nb - 1 : 0);
	}

	/** The first record of the browse on rub if premier, else the last. */
	public boolean lirePremierDernier(HfPosition rub, boolean premier)
	{
		return premier ? lirePremier(rub) : lireDernier(rub);
	}

	/** Moves nb records forward (suivant) or back in the browse on rub: false when it leaves the file. */
	public boolean lireSuivantPrecedent(HfPosition rub, boolean suivant, long nb)
	{
		long reste = nb;
		if (cache == null || (rub != null && rub != rubParcours))
		{
			if (!lirePremierDernier(rub, suivant))
			{
				return false;
			}
			reste--;
		}
		// When no browse on rub is in progress, the first read counts as one step: moving 3
		// forward from nothing reads the first record, then goes 2 further to row 2. The target is
		// clamped to [-1, size] before the int cast, so ligne 4 of 10 moving back 7 gives -1 and
		// false. An nb of 0 returns true without moving.
		return reste <= 0 || positionner((int) Math.max(-1, Math.min(cache.size(), ligne + (suivant ? reste : -reste))));
	}

	/** The current record (its values as read), null when there is none. */
	public Object[] getEnregCourant()
	{
		// Null also when the browse is outside the file.
		return cache != null && !enDehors && ligne >= 0 && ligne < cache.size() ? cache.getRecord(ligne) : null;
	}

	/** The browse goes on rub from now: the current record stays current. */
	public void _HChangeCle(HfPosition rub, int options)
	{
		// Nothing happens for a null rub or the same item. Otherwise the rows are read again
		// ordered on rub, with the filter still applied. The old current record is found by
		// comparing all its values; when it is absent the first record stays current.
		if (rub == null || rub == rubParcours)
		{
			return;
		}
		Object[] courant = getEnregCourant();
		if (!lirePremier(rub) || courant == null)
		{
			return;
		}
		for (int i = 0; i < cache.size(); i++)
		{
			if (memeEnregistrement(cache.getRecord(i), courant))
			{
				positionner(i);
				return;
			}
		}
	}

	/** True when the two records hold the same values (binary ones compared by their bytes). */
	private static boolean memeEnregistrement(Object[] a, Object[] b)
	{
		for (int k = 0; k < a.length; k++)
		{
			// Objects.equals is tried first. Two different WDObjet values still match when
			// getDonneeBinaire gives equal bytes. Both records come from the same items, so they
			// have the same length.
			if (!java.util.Objects.equals(a[k], b[k]) && !(a[k] instanceof WDObjet && b[k] instanceof WDObjet
					&& java.util.Arrays.equals(((WDObjet) a[k]).getDonneeBinaire(), ((WDObjet) b[k]).getDonneeBinaire())))
			{
				return false;
			}
		}
		return true;
	}

	/** Where the current record stands in the browse on rub, from 0 (first) to 1000 (last); -1 when there is none. */
	public int _HPositionCourante(HfPosition rub, int options)
	{
		_HChangeCle(rub, options);
		if (getEnregCourant() == null)
		{
			return -1;
		}
		// Scales the index to 0..1000: row 2 of 5 records gives 2 * 1000 / 4 = 500. The long
		// product cannot overflow, and a single record gives 0.
		return cache.size() == 1 ? 0 : (int) (ligne * 1000L / (cache.size() - 1));
	}

	/** Keeps only the records whose item rub starts with valeur (hFiltre on a key); the browse starts again. */
	public void _HFiltre(HfPosition rub, int options, WDChaine valeur)
	{
		// A prefix LIKE. Backslash, '%' and '_' in the value are escaped with '\' so they match
		// literally, then '%' is appended: "10%" gives "10\%%". Nothing is read here; the next
		// read applies the filter.
		filtre = rub.getNomPhysiqueRubrique(true, getDBAccess()) + " LIKE ? ESCAPE '\\'";
		filtreValeurs = new Object[] {valeur.getString().replaceAll("([\\\\%_])", "\\\\$1") + "%"};
		oublierParcours();
	}

	/** Every record is read again (hDésactiveFiltre). */
	public void desactiverFiltre()
	{
		filtre = null;
		filtreValeurs = null;
		oublierParcours();
	}

	/** The item of the browse in progress (null when none). */
	public HfPosition getDerniereRubrique()
	{
		return rubParcours;
	}

	public void setDerniereRubrique(HfPosition rub)
	{
		rubParcours = rub;
	}

	/** Ends a search (hLitRecherche): the browse on rub covers every record again, from the one found. */
	public void annulerRecherche(HfPosition rub)
	{
		// trouve is saved and restored because the re-read in _HChangeCle changes it. Clearing
		// rubParcours makes _HChangeCle read again even on the same item, so the browse is no
		// longer limited to the search's matches.
		boolean t = trouve;
		if (getEnregCourant() != null)
		{
			rubParcours = null;
			_HChangeCle(rub, 0);
		}
		else
		{
			oublierParcours();
		}
		trouve = t;
	}

	/** The number of records of the file (those its filter keeps if filtre). */
	public long getNbEnreg(int mode, String options, Object inutilise, boolean avecFiltre)
	{
		ouvrirFichier(null, 0);
		DatabaseAccess db = getDBAccess();
		// The filter applies only when asked and set, after the query's own parameters. A failed
		// count gives 0, the same as an empty file.
		boolean f = avecFiltre && filtre != null;
		String sql = db.buildSelectQuery(" COUNT(*)", getFrom(null, false), f ? " WHERE " + filtre : "", "", -1);
		if (!db.executeQuery(sql, true, concat(getParametresSQL(), f ? filtreValeurs : null)))
		{
			traiteCodeErreur(getConnexionFichier("", false, false), nomLogique);
			return 0;
		}
		Integer nb = db.fetchInteger(1, true);
		return nb == null ? 0 : nb;
	}

	/** Searches rub = valeur (hLitRecherche); the browse that follows goes on from there. */
	public boolean _HLitRecherche(HfPosition rub, WDObjet valeur, boolean identique, boolean premier, long options)
	{
		// Delegates to lireRecherchePremier: an equality read ordered on rub, positioned on the
		// first match.
		return lireRecherchePremier(rub, valeur);
	}

	/** Saves the browse in progress and the record buffer (WDHF_Manager.retourPosition restores them): its id. */
	public int _HSauvePosition(HfPosition rub, int options)
	{
		// The cache is kept by reference, so rows changed in it later (majLigne) still show after
		// a restore. Item values are cloned, so later edits of the buffer do not.
		final RecordCache c = cache;
		final int l = ligne;
		final boolean t = trouve;
		final boolean e = enDehors;
		final HfPosition r = rubParcours;
		final Map<HfPosition, WDObjet> valeurs = new LinkedHashMap<>();
		for (HfPosition p : rubriques.values())
		{
			valeurs.put(p, p.getValeur().getClone());
		}
		int id = WDHF_Manager.sauverPosition(() -> {
			cache = c;
			ligne = l;
			trouve = t;
			enDehors = e;
			rubParcours = r;
			for (Map.Entry<HfPosition, WDObjet> v : valeurs.entrySet())
			{
				v.getKey().setValeur(v.getValue());
			}
		});
		if (rub != null)
		{
			// Ids that WDHF_Manager no longer holds are pruned before the new one is appended.
			rub.getPositionList().removeIf(p -> !WDHF_Manager.estSauvee(p));
			rub.getPositionList().add(id);
		}
		return id;
	}

	private static Object[] concat(Object[] a, Object[] b)
	{
		// Never returns null. When one side is empty the other array is returned itself; otherwise
		// a holds the first positions and b follows.
		if (a == null || a.length == 0)
		{
			return b == null ? new Object[0] : b;
		}
		if (b == null || b.length == 0)
		{
			return a;
		}
		Object[] r = new Object[a.length + b.length];
		System.arraycopy(a, 0, r, 0, a.length);
		System.arraycopy(b, 0, r, a.length, b.length);
		return r;
	}

	/** Makes the record of rank i current: false (outside) when there is none. */
	private boolean positionner(int i)
	{
		if (cache == null || i < 0 || i >= cache.size())
		{
			// Out of range, ligne is clamped to [-1, size], keeping which end was left: with 3
			// rows, i = 5 gives 3. The items keep their last values.
			ligne = cache == null ? -1 : Math.max(-1, Math.min(i, cache.size()));
			trouve = false;
			enDehors = true;
			return false;
		}
		ligne = i;
		Object[] rec = cache.getRecord(i);
		DatabaseAccess db = getDBAccess();
		for (HfPosition p : rubriques.values())
		{
			if (!p.isIgnored())
			{
				// Each non-ignored item loads the value at its column index in the row, converted
				// with db.
				p.charger(rec[p.getColumnIndex()], db);
			}
		}
		trouve = true;
		enDehors = false;
		return true;
	}

	/** Clears the record buffer (the values of a new record). */
	public void razEnregistrement()
	{
		for (HfPosition p : rubriques.values())
		{
			p.raz();
		}
	}

	// ---- writing -----------------------------------------------------------------------------

	/** The file a query's record is written to (the data file itself for a file). */
	private HfCursor getFichierCible()
	{
		if (!isRequete())
		{
			return this;
		}
		getUpdate(); // raises for a query of several files
		// The first item that names a file decides the target.
		for (HfPosition p : rubriques.values())
		{
			if (p.getFileName() != null)
			{
				return WDHF_Contexte.getInstance().getFile(p.getFileName());
			}
		}
		WDErreurManager.raiseError(Messages.getErrorMessage("#OPERATION_NON_SUPPORTEE"));
		return null;
	}

	/** The items of this record that are the target file's items, by the target's item. */
	private Map<HfPosition, HfPosition> getRubriquesCible(HfCursor cible)
	{
		Map<HfPosition, HfPosition> m = new LinkedHashMap<>();
		for (HfPosition p : rubriques.values())
		{
			// Ignored and special items are skipped, and for a query so are items of other files.
			// The target's item is looked up by the full name. Only the first item mapped to each
			// target item is kept.
			if (p.isIgnored() || p.isSpecial() || (cible != this && !cible.getNomLogiqueFichier().equalsIgnoreCase(p.getFileName())))
			{
				continue;
			}
			HfPosition c = cible == this ? p : cible.getRubriqueExacte(p.getFullName(false, null));
			if (c != null && !m.containsKey(c))
			{
				m.put(c, p);
			}
		}
		return m;
	}

	/** Adds the record buffer as a new record; the automatic id it gets is put in the buffer. */
	public boolean ajoute()
	{
		return ajoute(false);
	}

	/** As ajoute; forcerIdAuto (hForceIdAuto) keeps the automatic id the buffer holds. */
	public boolean ajoute(boolean forcerIdAuto)
	{
		ouvrirFichier(null, 0);
		DatabaseAccess db = getDBAccess();
		StringBuilder cols = new StringBuilder();
		StringBuilder marques = new StringBuilder();
		List<Object> valeurs = new ArrayList<>();
		HfPosition id = null;
		for (HfPosition p : rubriques.values())
		{
			if (p.isIgnored() || p.isSpecial())
			{
				continue;
			}
			// Unless forcerIdAuto is set, the automatic id is left out of the insert so the
			// database assigns it.
			if (p.isAutoId() && !forcerIdAuto)
			{
				id = p;
				continue;
			}
			cols.append(cols.length() > 0 ? ", " : "").append(p.getNomPhysiqueRubrique(true, db));
			marques.append(marques.length() > 0 ? ", ?" : "?");
			valeurs.add(p.getValeurSQL());
		}
		String sql = "INSERT INTO " + getInto() + " (" + cols + ") VALUES (" + marques + ")";
		if (!db.executeQuery(sql, false, valeurs.toArray()))
		{
			traiteCodeErreur(getConnexionFichier("", false, false), nomLogique);
			return false;
		}
		if (id != null)
		{
			Object cle = db.getGeneratedKey();
			// The key the driver generated is used; when there is none, the column's largest value
			// stands in.
			id.setValeur(cle != null ? cle : db.getMaxValue(this, id));
		}
		// Dropping the cache makes the next read query again and include the new record. trouve
		// and enDehors mark the buffer as current although no cached row backs it.
		cache = null;
		trouve = true;
		enDehors = false;
		return true;
	}

	/** Writes the record buffer over the current record (a query's: mode 8192 writes its file). */
	public boolean modifie()
	{
		// A query not run in mode 8192 only updates its cached row. Otherwise the row is written
		// to the target file first, and the cache follows only if that succeeds.
		if (isRequete() && (modeExecution & 8192) == 0)
		{
			return majLigne();
		}
		return ecrire(true) && majLigne();
	}

	/** Deletes the current record. */
	public boolean supprime()
	{
		if (!ecrire(false))
		{
			return false;
		}
		// The cache is dropped and trouve cleared; enDehors is left as it was.
		cache = null;
		trouve = false;
		return true;
	}

	private boolean ecrire(boolean modifier)
	{
		HfCursor cible = getFichierCible();
		cible.ouvrirFichier(null, 0);
		DatabaseAccess db = cible.getDBAccess();
		Map<HfPosition, HfPosition> m = getRubriquesCible(cible);
		HfPosition cle = cible.getBestRub();
		HfPosition valeurCle = m.get(cle);
		// The target's best item must be a key that this record holds. Otherwise an error is
		// recorded, not raised, and the result is false.
		if (cle == null || valeurCle == null || !cle.isKey())
		{
			WDErreurManager.setDerniereErreur(Messages.getErrorMessage("#OPERATION_NON_SUPPORTEE"), 0);
			return false;
		}
		List<Object> valeurs = new ArrayList<>();
		// The values follow the '?' order: the SET values first, in map order, then the key value
		// last, e.g. "UPDATE t SET a = ?, b = ? WHERE id = ?" with [a, b, id].
		StringBuilder sql = new StringBuilder(modifier ? "UPDATE " : "DELETE FROM ").append(cible.getUpdate());
		if (modifier)
		{
			StringBuilder set = new StringBuilder();
			for (Map.Entry<HfPosition, HfPosition> e : m.entrySet())
			{
				if (e.getKey() != cle)
				{
					set.append(set.length() > 0 ? ", " : " SET ").append(e.getKey().getNomPhysiqueRubrique(true, db)).append(" = ?");
					valeurs.add(e.getKey().convertValue(e.getValue()));
				}
			}
			sql.append(set);
		}
		sql.append(" WHERE ").append(cle.getNomPhysiqueRubrique(true, db)).append(" = ?");
		valeurs.add(cle.convertValue(valeurCle));
		if (!db.executeQuery(sql.toString(), false, valeurs.toArray()))
		{
			traiteCodeErreur(cible.getConnexionFichier("", false, false), cible.getNomLogiqueFichier());
			return false;
		}
		return true;
	}

	/** Keeps the record buffer as the current record of the browse. */
	private boolean majLigne()
	{
		if (cache != null && ligne >= 0 && ligne < cache.size())
		{
			// The cached row is cloned and its values replaced with clones of the buffer, then
			// stored back at ligne. With no current row nothing changes, and the result is still
			// true.
			Object[] rec = cache.getRecord(ligne).clone();
			for (HfPosition p : rubriques.values())
			{
				if (!p.isIgnored())
				{
					rec[p.getColumnIndex()] = p.getValeur().getClone();
				}
			}
			cache.addRecord(rec, ligne);
		}
		return true;
	}

	/** Deletes every record. */
	public boolean supprimeTout()
	{
		return executer("DELETE FROM " + getInto());
	}

	/** Creates the file empty (re-created when it exists). */
	public boolean creation()
	{
		ouvrirFichier(null, 0);
		DatabaseAccess db = getDBAccess();
		// The drop statement goes first, then the creation statements, all run as one batch after
		// the browse is forgotten.
		String[] creer = db.buildCreateTableStatements(this);
		String[] tout = new String[creer.length + 1];
		tout[0] = db.dropTableSql(getNomPhysiqueFichier(true, db));
		System.arraycopy(creer, 0, tout, 1, creer.length);
		oublierParcours();
		if (!db.executeBatch(tout))
		{
			traiteCodeErreur(getConnexionFichier("", false, false), nomLogique);
			return false;
		}
		return true;
	}

	/** Rebuilds the file's indexes. */
	public boolean reindexe()
	{
		return executer("REINDEX " + getNomPhysiqueFichier(true, getDBAccess()));
	}

	/** True when the file exists in its database. */
	public boolean existe()
	{
		ouvrirFichier(null, 0);
		// LIMIT 0 returns no rows: success means the table exists, and failure is read as absence
		// without recording an error.
		return getDBAccess().executeQuery("SELECT * FROM " + getNomPhysiqueFichier(true, getDBAccess()) + " LIMIT 0", false);
	}

	private boolean executer(String sql)
	{
		ouvrirFichier(null, 0);
		// The browse is forgotten before running, since the statement can change or remove rows.
		oublierParcours();
		if (!getDBAccess().executeQuery(sql, false))
		{
			traiteCodeErreur(getConnexionFichier("", false, false), nomLogique);
			return false;
		}
		return true;
	}
}
