package fr.pcsoft.wdjava.ws.wsdl.xsd;

import fr.pcsoft.wdjava.ws.soap.SoapValue;
import fr.pcsoft.wdjava.ws.soap.SoapValue2;
import fr.pcsoft.wdjava.xml.QName;

/**
 * Type xsd simple qui reprend bien souvent un type primitif.<br>
 * <br>
 * Le type primitif employé est 'xsd:string'.<br>
 * <br>
 * 
 */
public class XsdSimpleType extends XsdTypeBase
{
	// Refère au nom du type de base
	private QName typeName = null;

	/**
	 * Initialise l'objet.<br>
	 * 
	 * @param p_name
	 *            String
	 * @param p_schema
	 *            XsdSchema
	 */
	XsdSimpleType(String p_name, XsdSchema p_schema)
	{
		super(p_name, p_schema);
	}

	/**
	 * Un type simple ne possède pas d'élément imbriqué.<br>
	 * 
	 * @param p_index
	 *            int
	 * @return XsdElement
	 */
	@Override
	public XsdElement getChild(int p_index)
	{
		return null;
	}

	/**
	 * Définit le nom du type de base du type simple.<br>
	 * 
	 * @param p_name
	 *            QName
	 */
	public final void setTypeName(QName p_name)
	{
		typeName = p_name;
	}

	/**
	 * Le type étant de base donc simple, la fonction retourne au final 'true'.<br>
	 * 
	 * @return boolean
	 */
	@Override
	public boolean isSimple()
	{
		return true;
	}

	/**
	 * Retourne le type SOAP associé au type simple.<br>
	 * <br>
	 * Ce type correspond toujours à un 'string'.<br>
	 * 
	 * @return SoapValue
	 */
	@Override
	public SoapValue getSoapType()
	{
		// Always a string value; the base type name set through setTypeName is not used.
		return SoapValue2.createFor(XsdPrimitiveType.STRING);
	}

	/**
	 * Le type simple n'est jamais vide.<br>
	 * 
	 * @return boolean
	 */
	@Override
	public boolean isEmpty()
	{
		// Never empty, so elements of simple types are always kept in a complex type's SOAP
		// structure.
		return false;
	}

	/**
	 * Retourne 0, le type n'ayant pas de sous-élément.<br>
	 * 
	 * @return int
	 */
	@Override
	public int getChildCount()
	{
		return 0;
	}

	/**
	 * Retourne le QNAme du type de base du type simple.<br>
	 * 
	 * @return QName
	 */
	public final QName getBaseTypeName()
	{
		return typeName;
	}

	/**
	 * Libère le type.<br>
	 */
	@Override
	public void release()
	{
		super.release();
		typeName = null;
	}
}
