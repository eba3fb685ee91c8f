/*
 * Base of every app-language value, with defaults that each concrete type overrides. Every
 * conversion falls back to the text: getInt goes through getLong and getDouble to
 * lireNombre(getString()), so a subclass that supplies only getString still answers numbers and
 * booleans. Operators first resolve both sides with getValeur. They then compare through compare,
 * or compute through calculer, which picks the result type from the operand types. Element,
 * property and assignment access raise an error unless a subclass supports them.
 */
package fr.pcsoft.wdjava.core;

import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.WDEntier8;
import fr.pcsoft.wdjava.core.types.WDNull;
import fr.pcsoft.wdjava.core.types.WDNumerique;
import fr.pcsoft.wdjava.core.types.WDReel;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Base of every app-language value. A value answers in each Java form (string, int, double,
 * boolean, bytes); the operators compare and compute across types the way the language does:
 * a number against a string compares as numbers when the string reads as one, a string on the
 * left of + concatenates, integer arithmetic stays integer except for division.
 */
public abstract class WDObjet
{
	/** The NULL value, passed as a query parameter to drop its condition. */
	public static final WDNull NULL = WDNull.A0();

	/** Set when an error is caught by an error-ignoring call (ErreurDétectée). */
	public static final WDBooleen ErreurDetectee = new WDBooleen(false);

	// ---- conversions -------------------------------------------------------------------------

	public String getString()
	{
		// The root of every default conversion: with nothing overridden, a value reads as "",
		// hence 0 and false.
		return "";
	}

	public int getInt()
	{
		return (int) getLong();
	}

	public long getLong()
	{
		return (long) getDouble();
	}

	public double getDouble()
	{
		return lireNombre(getString()).doubleValue();
	}

	public BigDecimal getBigDecimal()
	{
		return BigDecimal.valueOf(getDouble());
	}

	public boolean getBoolean()
	{
		// Trimmed first, so " vrai " is true; any other text is read as a leading number, so "0"
		// and "abc" give false while "2" and "-1x" give true.
		String s = getString().trim();
		if (s.isEmpty())
		{
			return false;
		}
		if (s.equalsIgnoreCase("vrai") || s.equalsIgnoreCase("true"))
		{
			return true;
		}
		if (s.equalsIgnoreCase("faux") || s.equalsIgnoreCase("false"))
		{
			return false;
		}
		return lireNombre(s).signum() != 0;
	}

	public byte[] getDonneeBinaire()
	{
		return getString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
	}

	/** The value this object stands for (an indirection or a control answers its target). */
	public WDObjet getValeur()
	{
		return this;
	}

	public String getNomType()
	{
		return getClass().getSimpleName();
	}

	public int getTypeVar()
	{
		return 0;
	}

	public boolean isNumerique()
	{
		return false;
	}

	public boolean isEntier()
	{
		return false;
	}

	public boolean isChaine()
	{
		return false;
	}

	public boolean isBooleen()
	{
		return false;
	}

	public boolean isNull()
	{
		return false;
	}

	public boolean isVoid()
	{
		return false;
	}

	/** True for NULL (a data-file value or a query parameter that holds none). */
	public boolean isValeurNull()
	{
		return isNull();
	}

	public boolean isUnicode()
	{
		return false;
	}

	public boolean isMemoBinaire()
	{
		return false;
	}

	public boolean isDate()
	{
		return false;
	}

	/** True for the elements that run code of their own (windows and controls). */
	public boolean isObjetAPCode()
	{
		return false;
	}

	public boolean isAllloue()
	{
		return true;
	}

	public boolean isEvaluable()
	{
		return true;
	}

	/** Marks a value the runtime made for itself; nothing in the app reads the mark. */
	public void setInternal(boolean internal)
	{
	}

	@SuppressWarnings("unchecked")
	public <T> T checkType(Class<T> classe)
	{
		// Tests the resolved value first, then this object itself, so a proxy asked for its own
		// class still matches; null when neither fits.
		WDObjet valeur = getValeur();
		if (classe.isInstance(valeur))
		{
			return (T) valeur;
		}
		return classe.isInstance(this) ? (T) this : null;
	}

	public WDObjet getClone()
	{
		// The default copy keeps only the text: the clone is a WDChaineU whatever the original
		// type.
		WDChaineU copie = new WDChaineU(getString());
		return copie;
	}

	/** A copy of the value, so that later changes of this variable leave it as it is. */
	public WDObjet inferCopie()
	{
		return getClone();
	}

	public void razVariable()
	{
	}

	public void release()
	{
	}

	/**
	 * The hash by which values count as equal (distinct values of a FOR EACH): a number by its
	 * value, an object by its identity, anything else by its text.
	 */
	public int getHashCode()
	{
		WDObjet v = getValeur();
		if (v.isNumerique())
		{
			// stripTrailingZeros makes 1, 1.0 and 1.00 hash alike, since a BigDecimal's hash
			// depends on its scale; compare also finds them equal.
			return v.getBigDecimal().stripTrailingZeros().hashCode();
		}
		return v instanceof fr.pcsoft.wdjava.core.poo.WDClasse ? System.identityHashCode(v) : v.getString().hashCode();
	}

	/** The value as JSON writes it: a boolean, a number, a text; null for NULL. */
	public Object getJSONValue()
	{
		WDObjet v = getValeur();
		if (v.isNull())
		{
			return null;
		}
		if (v.isBooleen())
		{
			return v.getBoolean();
		}
		if (v.isNumerique())
		{
			// Integers give a Long, other numbers a Double.
			return v.isEntier() ? (Object) v.getLong() : (Object) v.getDouble();
		}
		return v.getString();
	}

	/** Takes the value JSON gave (its text). */
	public void setJSONValue(String json)
	{
		setValeur(json);
	}

	/** The value as the text of an XML element, its markup characters escaped. */
	public String getValeurXMLPourSerialisation()
	{
		// The & is replaced first, so the & of each &lt; and &gt; added afterwards is not escaped
		// again.
		return getValeur().getString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	public java.util.UUID getUUID()
	{
		// Throws IllegalArgumentException when the trimmed text is not a UUID.
		return java.util.UUID.fromString(getString().trim());
	}

	public String getUUID256()
	{
		return getString().trim();
	}

	// ---- assignment --------------------------------------------------------------------------

	public void setValeur(WDObjet valeur)
	{
		// The default refuses every assignment; each typed overload below wraps its argument and
		// lands here unless setValeur(WDObjet) is overridden.
		WDErreurManager.raiseError(Messages.getErrorMessage("TYPE_INCOMPATIBLE_AFFECTATION"));
	}

	public void setValeur(String valeur)
	{
		setValeur(new WDChaineU(valeur));
	}

	public void setValeur(int valeur)
	{
		setValeur(new WDEntier4(valeur));
	}

	public void setValeur(long valeur)
	{
		setValeur(new WDEntier8(valeur));
	}

	public void setValeur(double valeur)
	{
		setValeur(new WDReel(valeur));
	}

	public void setValeur(boolean valeur)
	{
		setValeur(new WDBooleen(valeur));
	}

	public void setValeur(byte[] valeur)
	{
		setValeur(new fr.pcsoft.wdjava.core.types.WDBuffer(valeur));
	}

	public void setValeur(Object valeur)
	{
		// Goes through versWDObjet, so null assigns NULL and a Long assigns an 8-byte integer.
		setValeur(versWDObjet(valeur));
	}

	// ---- elements and properties ------------------------------------------------------------

	public WDObjet get(WDObjet indice)
	{
		// A numeric index selects by position, anything else by name: a WDEntier4 3 calls get(3),
		// and the text "nom" calls get("nom").
		if (indice.getValeur().isNumerique())
		{
			return get(indice.getInt());
		}
		return get(indice.getString());
	}

	public WDObjet get(int indice)
	{
		WDErreurManager.raiseError(Messages.getErrorMessage("OPERATEUR_INTERDIT", "[ ]", getNomType()));
		return null;
	}

	public WDObjet get(String nom)
	{
		return getElement(nom, true);
	}

	public WDObjet getElement(String nom)
	{
		return getElement(nom, true);
	}

	/** True once the object is freed (a closed window's control): it stands for nothing. */
	public boolean isReleased()
	{
		return false;
	}

	public WDObjet getElement(String nom, boolean verifierSousElement)
	{
		WDErreurManager.raiseError(Messages.getErrorMessage("OPERATEUR_INTERDIT", ".", getNomType()));
		return null;
	}

	public WDObjet getProp(EWDPropriete propriete)
	{
		switch (propriete)
		{
			case PROP_VALEUR:
				return getValeur();
			case PROP_VIDE:
				// Only PROP_VALEUR and PROP_VIDE are supported by default; PROP_VIDE is true
				// exactly when the text is empty.
				return new WDBooleen(getString().isEmpty());
			default:
				WDErreurManager.raiseError(Messages.getErrorMessage("PROPRIETE_INTERDITE", propriete.getNom(), getNomType()));
				return null;
		}
	}

	public void setProp(EWDPropriete propriete, WDObjet valeur)
	{
		if (propriete == EWDPropriete.PROP_VALEUR)
		{
			setValeur(valeur);
			return;
		}
		WDErreurManager.raiseError(Messages.getErrorMessage("PROPRIETE_INTERDITE", propriete.getNom(), getNomType()));
	}

	public void setProp(EWDPropriete propriete, String valeur)
	{
		setProp(propriete, new WDChaineU(valeur));
	}

	public void setProp(EWDPropriete propriete, int valeur)
	{
		setProp(propriete, new WDEntier4(valeur));
	}

	public void setProp(EWDPropriete propriete, boolean valeur)
	{
		setProp(propriete, new WDBooleen(valeur));
	}

	/** prop += valeur, as for a date's day or month. */
	public void opIncProp(EWDPropriete propriete, WDObjet valeur)
	{
		// Reads the property, adds with opPlus and writes the sum back, so the property needs both
		// get and set.
		setProp(propriete, getProp(propriete).opPlus(valeur));
	}

	/** Runs the procedure this value holds (a procedure variable). */
	public WDObjet executer(WDObjet... parametres)
	{
		WDErreurManager.raiseError(Messages.getErrorMessage("PROCEDURE_INEXISTANTE", getString()));
		return null;
	}

	// ---- comparison --------------------------------------------------------------------------

	/**
	 * Compares two values: negative, 0 or positive. Booleans compare as booleans, numbers as
	 * numbers (a string that reads as a number too), everything else as text; option 1 ignores
	 * case.
	 */
	public int compare(WDObjet autre, int options)
	{
		WDObjet a = getValeur();
		// A null argument counts as NULL.
		WDObjet b = autre == null ? NULL : autre.getValeur();
		if (a.isNull() || b.isNull())
		{
			// NULL equals NULL and equals empty text; otherwise NULL sorts first, so NULL against
			// "x" gives -1 and "x" against NULL gives 1.
			return a.isNull() && b.isNull() ? 0 : (a.isNull() ? (b.getString().isEmpty() ? 0 : -1) : (a.getString().isEmpty() ? 0 : 1));
		}
		if (a.isBooleen() || b.isBooleen())
		{
			// One boolean side is enough: true against "1" compares true with true and gives 0.
			return Boolean.compare(a.getBoolean(), b.getBoolean());
		}
		if (a.isNumerique() && b.isNumerique())
		{
			// BigDecimal comparison ignores scale, so 1 and 1.0 are equal.
			return a.getBigDecimal().compareTo(b.getBigDecimal());
		}
		if (a.isNumerique() || b.isNumerique())
		{
			WDObjet texte = a.isNumerique() ? b : a;
			// The text side is read strictly: 10 against "9" compares 10 with 9 and gives 1, while
			// 10 against "9a" falls through to a text comparison of "10" and "9a".
			BigDecimal lu = lireNombreStrict(texte.getString());
			if (lu != null)
			{
				return a.isNumerique() ? a.getBigDecimal().compareTo(lu) : lu.compareTo(b.getBigDecimal());
			}
			if (texte.getString().isEmpty())
			{
				// Empty text counts as zero: 5 against "" gives 1, and "" against -5 gives 1.
				return a.isNumerique() ? a.getBigDecimal().signum() : -b.getBigDecimal().signum();
			}
		}
		String sa = a.getString();
		String sb = b.getString();
		// Bit 1 of options ignores case; the result is reduced to -1, 0 or 1.
		int r = (options & 1) != 0 ? sa.compareToIgnoreCase(sb) : sa.compareTo(sb);
		return Integer.signum(r);
	}

	public boolean opEgal(WDObjet autre, int options)
	{
		return compare(autre, options) == 0;
	}

	public boolean opEgal(WDObjet autre)
	{
		return opEgal(autre, 0);
	}

	public boolean opEgal(String autre, int options)
	{
		return opEgal(new WDChaineU(autre), options);
	}

	public boolean opEgal(String autre)
	{
		return opEgal(autre, 0);
	}

	public boolean opEgal(int autre, int options)
	{
		return opEgal(new WDEntier4(autre), options);
	}

	public boolean opEgal(boolean autre, int options)
	{
		// Compares as booleans directly, without the ordering rules of compare.
		return getValeur().getBoolean() == autre;
	}

	public boolean opDiff(WDObjet autre)
	{
		return !opEgal(autre, 0);
	}

	public boolean opDiff(String autre)
	{
		return !opEgal(autre, 0);
	}

	public boolean opDiff(int autre)
	{
		return !opEgal(autre, 0);
	}

	public boolean opSup(WDObjet autre)
	{
		return compare(autre, 0) > 0;
	}

	public boolean opSup(int autre)
	{
		return opSup(new WDEntier4(autre));
	}

	public boolean opSupEgal(WDObjet autre)
	{
		return compare(autre, 0) >= 0;
	}

	public boolean opSupEgal(int autre)
	{
		return opSupEgal(new WDEntier4(autre));
	}

	public boolean opInf(WDObjet autre)
	{
		return compare(autre, 0) < 0;
	}

	public boolean opInfEgal(WDObjet autre)
	{
		return compare(autre, 0) <= 0;
	}

	public boolean opInfEgal(int autre)
	{
		return opInfEgal(new WDEntier4(autre));
	}

	// ---- arithmetic --------------------------------------------------------------------------

	/**
	 * a + b: concatenation when either is text (1 + ";" + 2 gives "1;2"), or when this value is
	 * neither a number nor a boolean; else the sum.
	 */
	public WDObjet opPlus(WDObjet autre)
	{
		WDObjet a = getValeur();
		WDObjet b = autre.getValeur();
		// Text on the right always concatenates, and so does a non-number on the left: 1 + "2"
		// gives "12" and "a" + 1 gives "a1", while true + 1 goes to calculer.
		if (!a.isNumerique() && !a.isBooleen() || b.isChaine())
		{
			return new WDChaineU(a.getString() + b.getString());
		}
		return calculer(a, b, '+');
	}

	public WDObjet opPlus(String autre)
	{
		return opPlus(new WDChaineU(autre));
	}

	public WDObjet opPlus(int autre)
	{
		return opPlus(new WDEntier4(autre));
	}

	public WDObjet opMoins(WDObjet autre)
	{
		return calculer(getValeur(), autre.getValeur(), '-');
	}

	public WDObjet opMoins(int autre)
	{
		return opMoins(new WDEntier4(autre));
	}

	public WDObjet opMult(WDObjet autre)
	{
		return calculer(getValeur(), autre.getValeur(), '*');
	}

	public WDObjet opMult(int autre)
	{
		return opMult(new WDEntier4(autre));
	}

	public WDObjet opMult(double autre)
	{
		return opMult(new WDReel(autre));
	}

	public WDObjet opDiv(WDObjet autre)
	{
		return calculer(getValeur(), autre.getValeur(), '/');
	}

	public WDObjet opDiv(int autre)
	{
		return opDiv(new WDEntier4(autre));
	}

	public WDObjet opMod(WDObjet autre)
	{
		return calculer(getValeur(), autre.getValeur(), '%');
	}

	public WDObjet opMod(int autre)
	{
		return opMod(new WDEntier4(autre));
	}

	public void opInc()
	{
		// The result goes through setValeur, so incrementing raises the assignment error on a type
		// that does not override it.
		setValeur(opPlus(1));
	}

	public void opPlusEgal(WDObjet autre)
	{
		setValeur(opPlus(autre));
	}

	/**
	 * Integer operands give an integer (an 8-byte one when the result leaves the 4-byte range),
	 * except for division, which gives a real unless exact; a currency or numeric operand gives a
	 * numeric, a real a real.
	 */
	protected static WDObjet calculer(WDObjet a, WDObjet b, char op)
	{
		// An operand counts as integer when it is an integer or a boolean, or when it is not
		// numeric and its text is integer or reads as no number at all, so "3" * 2 gives the
		// integer 6.
		boolean entiers = (a.isEntier() || a.isBooleen() || !a.isNumerique() && estEntier(a)) && (b.isEntier() || b.isBooleen() || !b.isNumerique() && estEntier(b));
		if ((op == '/' || op == '%') && b.getDouble() == 0)
		{
			WDErreurManager.raiseError(Messages.getErrorMessage("DIVISION_PAR_ZERO"));
		}
		// Division never takes the integer path: 7 / 2 goes on to the real branch and gives 3.5.
		if (entiers && op != '/')
		{
			long x = a.getLong();
			long y = b.getLong();
			long r;
			switch (op)
			{
				case '+': r = x + y; break;
				case '-': r = x - y; break;
				case '*': r = x * y; break;
				default: r = x % y; break;
			}
			// Narrowed to 4 bytes when it fits; 2000000000 + 2000000000 = 4000000000 does not fit,
			// so the result is a WDEntier8.
			return r == (int) r ? new WDEntier4((int) r) : new WDEntier8(r);
		}
		// A numeric or currency operand, on either side, switches to decimal arithmetic.
		if (a instanceof WDNumerique || b instanceof WDNumerique || a instanceof fr.pcsoft.wdjava.core.types.WDMonetaire || b instanceof fr.pcsoft.wdjava.core.types.WDMonetaire)
		{
			BigDecimal x = a.getBigDecimal();
			BigDecimal y = b.getBigDecimal();
			BigDecimal r;
			switch (op)
			{
				case '+': r = x.add(y); break;
				case '-': r = x.subtract(y); break;
				case '*': r = x.multiply(y); break;
				// Keeps 16 decimal places, rounded half-even, and drops trailing zeros: 1 / 3
				// gives 0.3333333333333333, and 1 / 4 gives 0.25.
				case '/': r = x.divide(y, 16, RoundingMode.HALF_EVEN).stripTrailingZeros(); break;
				default: r = x.remainder(y); break;
			}
			return new WDNumerique(r);
		}
		// Otherwise double arithmetic: with a real operand, 1.5 + 1 gives 2.5 as a WDReel.
		double x = a.getDouble();
		double y = b.getDouble();
		switch (op)
		{
			case '+': return new WDReel(x + y);
			case '-': return new WDReel(x - y);
			case '*': return new WDReel(x * y);
			case '/': return new WDReel(x / y);
			default: return new WDReel(x % y);
		}
	}

	private static boolean estEntier(WDObjet o)
	{
		// Text that is not a number counts as integer here; a number counts when it has no
		// fractional digits.
		BigDecimal lu = lireNombreStrict(o.getString());
		if (lu == null)
		{
			return true;
		}
		// After stripping, "2.0" has scale 0 and "20" scale -1 (2E+1), so both are integer, while
		// "2.5" has scale 1.
		return lu.stripTrailingZeros().scale() <= 0;
	}

	// ---- helpers -----------------------------------------------------------------------------

	/** Reads a number at the start of a text ("12abc" gives 12, "" or "abc" gives 0). */
	public static BigDecimal lireNombre(String s)
	{
		BigDecimal strict = lireNombreStrict(s);
		if (strict != null)
		{
			return strict;
		}
		// Fallback for text that is not wholly a number: the leading number, with an optional
		// sign, a dot or comma as the decimal mark, and no exponent.
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("^\\s*[-+]?(\\d+([.,]\\d*)?|[.,]\\d+)").matcher(s == null ? "" : s);
		if (m.find())
		{
			// The comma becomes a dot and a trailing mark is removed: "1,5x" gives 1.5, and "3.x"
			// gives 3.
			return new BigDecimal(m.group().trim().replace(',', '.').replaceAll("[.]$", ""));
		}
		return BigDecimal.ZERO;
	}

	/** The number a whole text reads as, or null when it is not one. */
	public static BigDecimal lireNombreStrict(String s)
	{
		if (s == null)
		{
			return null;
		}
		// The whole trimmed text must match; a comma decimal mark and an exponent are accepted, so
		// " 1,5 " gives 1.5 and "2e3" gives 2E+3.
		String t = s.trim().replace(',', '.');
		if (t.isEmpty() || !t.matches("[-+]?(\\d+(\\.\\d*)?|\\.\\d+)([eE][-+]?\\d+)?"))
		{
			return null;
		}
		return new BigDecimal(t.startsWith("+") ? t.substring(1) : t);
	}

	/** Wraps a Java value in the matching app-language type. */
	public static WDObjet versWDObjet(Object valeur)
	{
		if (valeur == null)
		{
			return NULL;
		}
		if (valeur instanceof WDObjet)
		{
			return (WDObjet) valeur;
		}
		if (valeur instanceof Boolean)
		{
			return new WDBooleen((Boolean) valeur);
		}
		// Short and Byte widen to the 4-byte integer.
		if (valeur instanceof Integer || valeur instanceof Short || valeur instanceof Byte)
		{
			return new WDEntier4(((Number) valeur).intValue());
		}
		if (valeur instanceof Long)
		{
			return new WDEntier8((Long) valeur);
		}
		if (valeur instanceof BigDecimal)
		{
			return new WDNumerique((BigDecimal) valeur);
		}
		// Other Number types not matched above, such as Float or Double, become a real.
		if (valeur instanceof Number)
		{
			return new WDReel(((Number) valeur).doubleValue());
		}
		if (valeur instanceof byte[])
		{
			return new fr.pcsoft.wdjava.core.types.WDBuffer((byte[]) valeur);
		}
		// Any other object becomes its toString text.
		return new WDChaineU(valeur.toString());
	}

	@Override
	public String toString()
	{
		return getString();
	}
}
