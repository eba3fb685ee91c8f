package fr.pcsoft.wdjava.ws.wsdl.xsd;

import fr.pcsoft.wdjava.ws.soap.SoapValue;
import fr.pcsoft.wdjava.xml.QName;

/**
 * Définition du type prédéfini 'void' qui signifie l'absence de type.<br>
 * 
 */
public class XsdVoidType implements XsdType
{
	/**
	 * Single shared instance; isEquivalentTo relies on reference identity with it.
	 */
	public static final XsdVoidType INSTANCE = new XsdVoidType();

	// Constructeur privé! Utiliser {@link #INSTANCE}
	private XsdVoidType()
	{
		super();
	}

	/**
	 * Retourne le QName du type, sans namespace.<br>
	 * 
	 * @return QName
	 */
	@Override
	public QName getXmlName()
	{
		// The name is always "void" with an empty namespace.
		return new QName("", getTypeName());
	}

	/**
	 * Indique si le type est équivalent au type donné.<br>
	 * 
	 * @param p_type
	 *            XsdType : Le type à comparer.
	 * @return boolean : True s'il s'agit de la même référence.
	 */
	@Override
	public boolean isEquivalentTo(XsdType p_type)
	{
		return (p_type == INSTANCE);
	}

	/**
	 * Indique si le type est un type simple (les types simple sont des primitive string, décimal, ...).<br>
	 * 
	 * @return boolean : False.
	 */
	@Override
	public boolean isSimple()
	{
		return false;
	}

	/**
	 * Retourne le nom du type (sans le namespace).<br>
	 * 
	 * @return String
	 */
	@Override
	public String getTypeName()
	{
		return "void";
	}

	/**
	 * Le type 'void' ne possède pas de représentation SOAP.<br>
	 * 
	 * @return SoapValue : toujours NULL.
	 */
	@Override
	public SoapValue getSoapType()
	{
		// Callers must check for null. XsdComplexType skips void elements because isEmpty is true.
		return null;
	}

	/**
	 * Nettoie l'objet .<br>
	 */
	public void clear()
	{

	}

	/**
	 * Indique si le type est vide.<br>
	 * 
	 * @return boolean : Toujours vrai.
	 */
	@Override
	public boolean isEmpty()
	{
		return true;
	}
}
