package fr.pcsoft.wdjava.ws.wsdl.xsd;

import debug.Logger;

/**
 * Enumeration of the primitive XSD types.
 */
public enum XsdPrimitiveType
{
	STRING("string"),
	INTEGER("int"),
	DOUBLE("double"),
	DECIMAL("decimal"),
	DATE_TIME("datetime"),
	DATE("date"),
	TIME("time"),
	LONG("long"),
	BOOLEAN("boolean"),
	BASE_64("base64"),
	/**
	 * BASE_64 and BASE_64_2 both exist so either label resolves to a base64 primitive; fromName
	 * returns whichever constant matches first in declaration order.
	 */
	BASE_64_2("base64Binary"),
	DURATION("duration");

	private String label;

	/**
	 * Initialise l'énumération.
	 * 
	 * @param p_label
	 *            String
	 */
	XsdPrimitiveType(String p_label)
	{
		label = p_label;
	}

	/**
	 * Retourne le type primitif XSD à partir de son label.<br>
	 * 
	 * @param p_typeName
	 *            String
	 * @return XsdPrimitiveType : Son équivalent, STRING si le label n'est pas reconnu.
	 */
	static public XsdPrimitiveType fromName(String p_typeName)
	{
		// A null name only trips this assertion; execution then falls through to STRING rather
		// than failing.
		Logger.assertNotNull(p_typeName, "Type primitif xsd non géré par le framework (" + p_typeName
				+ "). Utilisation du type xsd:string");
		if (p_typeName != null)
		{
			XsdPrimitiveType[] lstTypes = XsdPrimitiveType.values();
			for (XsdPrimitiveType typePrimitif : lstTypes)
			{
				// The match ignores case, so "Int" and "INT" both resolve to INTEGER.
				if (p_typeName.equalsIgnoreCase(typePrimitif.label))
				{
					return typePrimitif;
				}
			}
		}
		return XsdPrimitiveType.STRING;
	}

	/**
	 * Retourne le label associé au type primitif.<br>
	 * 
	 * @return String
	 */
	@Override
	public String toString()
	{
		return label;
	}
}
