package fr.pcsoft.wdjava.ws.wsdl.xsd;

import fr.pcsoft.wdjava.ws.soap.SoapValue;
import fr.pcsoft.wdjava.xml.QName;

/**
 * Interface de gestion des types XSD.<br>
 */
public interface XsdType
{
	/**
	 * Retourne le QName du type.<br>
	 * <br>
	 * C'est le composé du namespace de son schéma et de son identifiant local (son nom associé à son schéma).<br>
	 * 
	 * @return QName
	 */
	QName getXmlName();

	/**
	 * Indique si le type est équivalent au type donné.<br>
	 * 
	 * @param p_type
	 *            XsdType : Le type à comparer.
	 * @return boolean : True si le type est équivalent au type donné. False sinon.
	 */
	boolean isEquivalentTo(XsdType p_type);

	/**
	 * Indique si le type est un type simple (les types simple sont des primitive string, décimal, ...).<br>
	 * 
	 * @return boolean
	 */
	boolean isSimple();

	/**
	 * Retourne le nom du type (sans le namespace).<br>
	 * 
	 * @return String
	 */
	String getTypeName();

	/**
	 * Retourne la représentation XSD du type sous forme d'élément SOAP.<br>
	 * 
	 * @return SoapValue ou NULL si le type ne possède pas d'élément XSD associé.
	 */
	SoapValue getSoapType();

	/**
	 * Indique si le type est vide. C'est à dire qu'il ne possède ans d'élément ni attribut.<br>
	 * 
	 * @return boolean : True si le type est vide.
	 */
	boolean isEmpty();
}
