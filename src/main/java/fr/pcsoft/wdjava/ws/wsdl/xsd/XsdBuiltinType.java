package fr.pcsoft.wdjava.ws.wsdl.xsd;

import fr.pcsoft.wdjava.ws.soap.SoapValue;
import fr.pcsoft.wdjava.ws.soap.SoapValue2;
import fr.pcsoft.wdjava.xml.QName;

/**
 * Implémentation des types XSD prédéfinis "primitif" dans le framework.<br>
 * 
 */
public class XsdBuiltinType implements XsdType
{
	/* Définition des types primitifs. Il n'y a pas besoin de créer plusieurs objets identiques. */
	private final static XsdBuiltinType STRING_TYPE = new XsdBuiltinType(XsdPrimitiveType.STRING);
	private final static XsdBuiltinType INTEGER_TYPE = new XsdBuiltinType(XsdPrimitiveType.INTEGER);
	private final static XsdBuiltinType DATE_TIME_TYPE = new XsdBuiltinType(XsdPrimitiveType.DATE_TIME);
	private final static XsdBuiltinType DATE_TYPE = new XsdBuiltinType(XsdPrimitiveType.DATE);
	private final static XsdBuiltinType TIME_TYPE = new XsdBuiltinType(XsdPrimitiveType.TIME);
	private final static XsdBuiltinType LONG_TYPE = new XsdBuiltinType(XsdPrimitiveType.LONG);
	private final static XsdBuiltinType BOOLEAN_TYPE = new XsdBuiltinType(XsdPrimitiveType.BOOLEAN);
	private final static XsdBuiltinType DOUBLE_TYPE = new XsdBuiltinType(XsdPrimitiveType.DOUBLE);

	private XsdPrimitiveType mType;

	/**
	 * Initialise le type primitif XSD.<br>
	 * 
	 * @param p_type
	 *            XsdPrimitiveType : Le type primitif associé à l'objet.
	 */
	private XsdBuiltinType(XsdPrimitiveType p_type)
	{
		super();
		mType = p_type;
	}

	/**
	 * Retourne le type XSD prédéfini dans le framework à partir de son nom.<br>
	 * 
	 * @param p_tagName
	 *            String : Le nom du type.
	 * @return XsdBuiltinType : Le type XSD prédéfini, le type 'string' par défaut.
	 */
	static public final XsdBuiltinType forName(String p_tagName)
	{
		XsdPrimitiveType type = XsdPrimitiveType.fromName(p_tagName);
		switch (type)
		{
			case INTEGER:
				return INTEGER_TYPE;
			case DOUBLE:
			// DECIMAL maps to the shared DOUBLE_TYPE, so a decimal is handled as a double.
			case DECIMAL:
				return DOUBLE_TYPE;
			case BASE_64:
			case BASE_64_2:
			case DURATION:
				// These kinds have no shared instance, so each call returns a new object;
				// isEquivalentTo still treats them as equal because it compares mType.
				return new XsdBuiltinType(type);
			case DATE_TIME:
				return DATE_TIME_TYPE;
			case DATE:
				return DATE_TYPE;
			case TIME:
				return TIME_TYPE;
			case LONG:
				return LONG_TYPE;
			case BOOLEAN:
				return BOOLEAN_TYPE;
			case STRING:
				return STRING_TYPE;
		}
		// Unreachable while every constant has a case; it satisfies the compiler and covers
		// constants added later.
		return STRING_TYPE;
	}

	/**
	 * Indique si le QName donné appartient au namespace XSD.<br>
	 * 
	 * @param p_qname
	 *            QName
	 * @return boolean
	 */
	static public final boolean isXsdNamespace(QName p_qname)
	{
		// Throws if the QName has a null namespace. Only the three listed schema namespace URIs
		// are accepted, ignoring case.
		String namespaceUri = p_qname.getNamespaceUri();
		return (namespaceUri.equalsIgnoreCase("http://www.w3.org/2001/XMLSchema")
				|| namespaceUri.equalsIgnoreCase("http://www.w3.org/2000/10/XMLSchema")
				|| namespaceUri.equalsIgnoreCase("http://www.w3.org/1999/XMLSchema"));
	}

	/**
	 * Retourne le QName du type.<br>
	 * <br>
	 * C'est le composé du namespace XSD et du nom du type primitif.<br>
	 * 
	 * @return QName
	 */
	@Override
	public QName getXmlName()
	{
		// Always reports the 2001 namespace, whichever schema namespace the type was read from.
		return new QName("http://www.w3.org/2001/XMLSchema", mType.toString());
	}

	/**
	 * Indique si le type est équivalent au type donné (même type primitif).<br>
	 * 
	 * @param p_type
	 *            XsdType : Le type à comparer.
	 * @return boolean : True si le type est équivalent au type donné. False sinon.
	 */
	@Override
	public boolean isEquivalentTo(XsdType p_type)
	{
		if (p_type instanceof XsdBuiltinType)
		{
			return (this.mType == ((XsdBuiltinType) p_type).mType);
		}
		return false;
	}

	/**
	 * Indique si le type est un type simple (les types simple sont des primitive string, décimal, ...).<br>
	 * 
	 * @return boolean : True pour le type primitif.
	 */
	@Override
	public boolean isSimple()
	{
		return true;
	}

	/**
	 * Retourne le nom du type (sans le namespace).<br>
	 * 
	 * @return String
	 */
	@Override
	public String getTypeName()
	{
		return getXmlName().getLocalName();
	}

	/**
	 * Retourne la représentation XSD du type sous forme d'élément SOAP.<br>
	 * 
	 * @return SoapValue
	 */
	@Override
	public SoapValue getSoapType()
	{
		return SoapValue2.createFor(mType);
	}

	/**
	 * Nettoie l'objet .<br>
	 */
	public void clear()
	{
		mType = null;
	}

	/**
	 * Indique si le type est vide.<br>
	 * 
	 * @return boolean : toujours 'false.'
	 */
	@Override
	public boolean isEmpty()
	{
		return false;
	}
}
