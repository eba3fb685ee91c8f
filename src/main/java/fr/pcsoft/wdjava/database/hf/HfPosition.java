/*
 * Keeps one item's description, filled in through setters, together with a typed value for the
 * current record. The value object is created lazily from the type code on first access and reset
 * to the default value. setType discards it so that it is rebuilt with the new type. charger loads
 * database reads into the value, getValeurSQL and valeurSQL turn values into plain Java objects
 * for SQL, and getNomPhysiqueRubrique builds the column name. The getters and type tests inherited
 * from DbField all delegate to the value, creating it first if needed.
 */
package fr.pcsoft.wdjava.database.hf;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDBuffer;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDDate;
import fr.pcsoft.wdjava.core.types.WDDateHeure;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.WDEntier8;
import fr.pcsoft.wdjava.core.types.WDHeure;
import fr.pcsoft.wdjava.core.types.WDReel;
import fr.pcsoft.wdjava.core.types.database.DbField;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An item of a data file (its description in the analysis: type, size, key, default value) or a
 * column of a query, holding its value in the current record. Type codes: 24 automatic id, 25
 * integer 8, 5 integer 4, 37 boolean, 7 real, 41 numeric, 2 text, 29 text memo, 30 binary memo,
 * 14 date, 11 time, 34 date-time, 100 a computed column.
 */
public class HfPosition extends DbField implements HfField
{
	private String nom;
	private String label;
	private String originalName;
	private String fileName;
	private int type;
	private int taille;
	private int typeCle;
	private int special;
	private String defaultValue;
	private boolean nullParDefaut;
	private boolean nullSupporte;
	private boolean tableau;
	private boolean ascending = true;
	/**
	 * Maps each component name to its ascending flag in insertion order, and stays null until the
	 * first component is added. copy() hands this same map to the copy, so components added later
	 * to either object appear in both.
	 */
	private Map<String, Boolean> composantes;
	private long flags;
	private int columnIndex;
	private HfCursor fichier;
	/**
	 * Stays null until valeur() builds it; setType sets it back to null so that the next access
	 * creates a value matching the new type.
	 */
	private WDObjet valeur;
	private PositionList positions;

	/** The positions saved while browsing on an item (WDHF_Manager's ids). */
	public static final class PositionList extends java.util.ArrayList<Integer>
	{
		public void removePosition(int id)
		{
			// Integer.valueOf makes this call remove(Object), so it drops the first occurrence of
			// the id rather than the element at index id. An id that is absent leaves the list
			// unchanged.
			remove(Integer.valueOf(id));
		}
	}

	public HfPosition(String nom)
	{
		this(nom, 2);
	}

	public HfPosition(String nom, int type)
	{
		this.nom = nom;
		this.type = type;
	}

	// ---- description -------------------------------------------------------------------------

	/** The name the item is looked up by: its label in a query, else its name. */
	public String getName()
	{
		return label != null ? label : nom;
	}

	public String getNom()
	{
		return nom;
	}

	public int getType()
	{
		return type;
	}

	public void setType(int type)
	{
		this.type = type;
		// Dropping the value makes the next access create one of the new type and reapply the
		// default value.
		valeur = null;
	}

	public int getSize()
	{
		return taille;
	}

	public int getLength()
	{
		return taille;
	}

	public void setTaille(int taille)
	{
		this.taille = taille;
	}

	/** 1 unique key, 2 key with duplicates, 0 none. */
	public int getIndexType()
	{
		return typeCle;
	}

	public void setTypeCle(int typeCle)
	{
		this.typeCle = typeCle;
	}

	/** How well the item identifies a record: automatic id, unique key, key, none. */
	public int getRank()
	{
		// An automatic id (type 24 or 38) ranks 3 whatever its key type, a unique key ranks 2, a
		// key with duplicates ranks 1, and anything else ranks 0.
		return isAutoId() ? 3 : typeCle == 1 ? 2 : typeCle == 2 ? 1 : 0;
	}

	public int getColumnIndex()
	{
		return columnIndex;
	}

	void setColumnIndex(int columnIndex)
	{
		this.columnIndex = columnIndex;
	}

	/** The item's name in its file, prefixed by the file's name if avecFichier. */
	public String getFullName(boolean avecFichier, Object inutilise)
	{
		// With originalName "Nom", fileName "Client" and avecFichier true, the result is
		// "Client.Nom"; when originalName is null, nom is used instead.
		String n = originalName != null ? originalName : nom;
		return avecFichier && fileName != null ? fileName + "." + n : n;
	}

	/** The column's name in SQL, quoted with the database's quote if quote. */
	public String getNomPhysiqueRubrique(boolean quote, DBAccess db)
	{
		String n = getName();
		// Only query columns whose name has exactly one dot between word characters lose the
		// prefix, so "Client.Nom" becomes "Nom" while "A.B.C" is left unchanged.
		if (fichier != null && fichier.isRequete() && n.matches("[\\p{L}\\w]+\\.[\\p{L}\\w]+"))
		{
			n = n.substring(n.indexOf('.') + 1);
		}
		if (!quote)
		{
			return n;
		}
		// Without a DBAccess the quote is a double quote. An empty quote leaves the name bare.
		// Quotes inside the name are doubled, so Nom"X becomes "Nom""X".
		String q = db != null ? db.getIdentifierQuote() : "\"";
		return q.isEmpty() ? n : q + n.replace(q, q + q) + q;
	}

	public String getSqlName(boolean quote, DBAccess db)
	{
		return getNomPhysiqueRubrique(quote, db);
	}

	public String getSqlName(boolean quote)
	{
		// The parent file's access is passed only when one exists; otherwise the double-quote
		// default applies.
		return getNomPhysiqueRubrique(quote, fichier != null && fichier.hasDBAccess() ? fichier.getDBAccess() : null);
	}

	public String getDefaultValue()
	{
		return defaultValue;
	}

	public void setDefaultValue(String defaultValue)
	{
		this.defaultValue = defaultValue;
	}

	/** True when the item is NULL in a new record. */
	public void setNullParDefaut(boolean nullParDefaut)
	{
		this.nullParDefaut = nullParDefaut;
	}

	public void setValeurNullSupportee(boolean nullSupporte)
	{
		this.nullSupporte = nullSupporte;
	}

	public boolean isNullable()
	{
		return nullSupporte || nullParDefaut;
	}

	public boolean isOptional()
	{
		return nullParDefaut;
	}

	/** 1 timestamp, 2 computed item. */
	public void setSpecial(int special)
	{
		this.special = special;
	}

	public boolean isSpecial()
	{
		return special != 0;
	}

	public void setTableau(boolean tableau)
	{
		this.tableau = tableau;
	}

	@Override
	public boolean isTableau()
	{
		return tableau;
	}

	public void setAscending(boolean ascending)
	{
		this.ascending = ascending;
	}

	public boolean isAscending()
	{
		return ascending;
	}

	/** Adds a component to a composite key, browsed ascending or not. */
	public void ajouterComposante(String nomComposante, boolean croissant)
	{
		if (composantes == null)
		{
			composantes = new LinkedHashMap<>();
		}
		composantes.put(nomComposante, croissant);
	}

	public Map<String, Boolean> getComponents()
	{
		// When there are no components, a new empty map is returned, so anything put into it is
		// not kept.
		return composantes != null ? composantes : new LinkedHashMap<String, Boolean>();
	}

	public boolean isCompositeKey()
	{
		return composantes != null && !composantes.isEmpty();
	}

	/** A composite key has no column of its own. */
	public boolean isIgnored()
	{
		return isCompositeKey();
	}

	public boolean isKey()
	{
		return typeCle != 0;
	}

	public boolean isUniqueKey()
	{
		return typeCle == 1;
	}

	public boolean isAutoId()
	{
		return type == 24 || type == 38;
	}

	/** True for the types SQL takes as formatted text (dates and times). */
	public boolean needsFormatting()
	{
		return type == 14 || type == 11 || type == 34;
	}

	public void setLabel(String label)
	{
		this.label = label;
	}

	public void setFileName(String fileName)
	{
		this.fileName = fileName;
	}

	/** The logical name of the data file the item comes from. */
	public String getFileName()
	{
		return fileName;
	}

	public void setOriginalName(String originalName)
	{
		this.originalName = originalName;
	}

	public void setFlags(long flags)
	{
		this.flags = flags;
	}

	public void setParentFile(HfCursor fichier)
	{
		this.fichier = fichier;
	}

	/** The positions saved while browsing on this item. */
	public PositionList getPositionList()
	{
		if (positions == null)
		{
			positions = new PositionList();
		}
		return positions;
	}

	public HfCursor getFichier()
	{
		return fichier;
	}

	/** A copy of the description, with an empty value and no file. */
	public HfPosition copy()
	{
		// The copy starts with no value, no parent file, no saved positions and column index 0.
		HfPosition c = new HfPosition(nom, type);
		c.label = label;
		c.originalName = originalName;
		c.fileName = fileName;
		c.taille = taille;
		c.typeCle = typeCle;
		c.special = special;
		c.defaultValue = defaultValue;
		c.nullParDefaut = nullParDefaut;
		c.nullSupporte = nullSupporte;
		c.tableau = tableau;
		c.ascending = ascending;
		c.composantes = composantes;
		c.flags = flags;
		return c;
	}

	// ---- value -------------------------------------------------------------------------------

	private WDObjet valeur()
	{
		if (valeur == null)
		{
			// The field is assigned before raz() runs because raz() calls valeur() again;
			// assigning it first stops that call from recursing without end.
			valeur = creerValeur(type);
			raz();
		}
		return valeur;
	}

	private static WDObjet creerValeur(int type)
	{
		switch (type)
		{
			// Type codes not listed in this switch, including text types such as 2 and 29, fall
			// through to a WDChaineU.
			case 24: case 25: case 27:
				return new WDEntier8();
			case 3: case 4: case 5: case 9: case 26: case 36: case 38:
				return new WDEntier4();
			case 37:
				return new WDBooleen();
			case 6: case 7: case 41: case 100:
				return new WDReel();
			case 28: case 30:
				return new WDBuffer();
			case 14:
				// An empty string builds an empty date; the time and date-time cases below do the
				// same.
				return new WDDate("");
			case 11:
				return new WDHeure("");
			case 34:
				return new WDDateHeure("");
			default:
				return new WDChaineU();
		}
	}

	/** Back to the value of a new record: the default of the analysis, else empty. */
	public void raz()
	{
		WDObjet v = valeur();
		v.razVariable();
		// The default value is skipped for an automatic id and when it is empty, so the value
		// simply stays cleared.
		if (defaultValue != null && !defaultValue.isEmpty() && !isAutoId())
		{
			v.setValeur(defaultValue);
		}
	}

	/** Takes a value read from the database (null for NULL). */
	void charger(Object lu, DatabaseAccess db)
	{
		if (lu == null)
		{
			// A NULL read clears the value without applying the analysis default, unlike raz().
			valeur().razVariable();
			return;
		}
		// Raw date, time or date-time reads go through the database's conversion first; values
		// that are already WDObjet pass through unchanged.
		if (needsFormatting() && !(lu instanceof WDObjet))
		{
			lu = db.convertValue(lu, type);
		}
		valeur().setValeur(WDObjet.versWDObjet(lu));
	}

	/** The value as SQL takes it: Long, Double, String, byte[]. */
	public Object getValeurSQL()
	{
		return valeurSQL(valeur(), type);
	}

	/** A value as SQL takes it, for an item of this type (0 for any type: as the value is). */
	public static Object valeurSQL(WDObjet v, int type)
	{
		if (v == null || v.isValeurNull())
		{
			return null;
		}
		// Unwraps the value so that the type tests and getters below act on the underlying object.
		v = v.getValeur();
		switch (type)
		{
			case 37:
				// A boolean becomes the Long 1 or 0, for example true gives 1L.
				return v.getBoolean() ? 1L : 0L;
			case 24: case 25: case 27: case 3: case 4: case 5: case 9: case 26: case 36: case 38:
				return v.getLong();
			case 6: case 7: case 41:
				return v.getDouble();
			case 28: case 30:
				return v.getDonneeBinaire();
			// Type 0 breaks out of the switch and infers the SQL form from the value itself. Every
			// other unlisted code, including 100, is returned as a string by the default branch.
			case 0:
				break;
			default:
				return v.getString();
		}
		if (v.isBooleen())
		{
			return v.getBoolean() ? 1L : 0L;
		}
		if (v.isNumerique())
		{
			// The casts to Object keep the conditional from promoting the long to double, so an
			// integer value stays a Long, for example 5L rather than 5.0.
			return v.isEntier() ? (Object) v.getLong() : (Object) v.getDouble();
		}
		return v.isMemoBinaire() ? v.getDonneeBinaire() : v.getString();
	}

	/** The value converted as the database takes it for this item. */
	public Object convertValue(WDObjet v)
	{
		return valeurSQL(v, type);
	}

	@Override
	public WDObjet getValeur()
	{
		return valeur();
	}

	@Override
	public void setValeur(WDObjet v)
	{
		// A null argument is treated as NULL, so it clears the value.
		WDObjet source = v == null ? NULL : v.getValeur();
		// Assigning a position to itself, or its own value object, would reset or overwrite the
		// source it is reading from, so that case returns early.
		if (source == this || source == valeur)
		{
			return;
		}
		if (source.isValeurNull())
		{
			valeur().razVariable();
		}
		else
		{
			valeur().setValeur(source);
		}
	}

	@Override
	public String getString()
	{
		return valeur().getString();
	}

	@Override
	public int getInt()
	{
		return valeur().getInt();
	}

	@Override
	public long getLong()
	{
		return valeur().getLong();
	}

	@Override
	public double getDouble()
	{
		return valeur().getDouble();
	}

	@Override
	public BigDecimal getBigDecimal()
	{
		return valeur().getBigDecimal();
	}

	@Override
	public boolean getBoolean()
	{
		return valeur().getBoolean();
	}

	@Override
	public byte[] getDonneeBinaire()
	{
		return valeur().getDonneeBinaire();
	}

	@Override
	public int getTypeVar()
	{
		return valeur().getTypeVar();
	}

	@Override
	public boolean isNumerique()
	{
		return valeur().isNumerique();
	}

	@Override
	public boolean isEntier()
	{
		return valeur().isEntier();
	}

	@Override
	public boolean isChaine()
	{
		return valeur().isChaine();
	}

	@Override
	public boolean isBooleen()
	{
		return valeur().isBooleen();
	}

	@Override
	public boolean isMemoBinaire()
	{
		return valeur().isMemoBinaire();
	}

	@Override
	public WDObjet getClone()
	{
		return valeur().getClone();
	}

	@Override
	public WDObjet getProp(EWDPropriete propriete)
	{
		return valeur().getProp(propriete);
	}
}
