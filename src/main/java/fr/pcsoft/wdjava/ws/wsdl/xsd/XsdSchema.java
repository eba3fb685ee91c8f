package fr.pcsoft.wdjava.ws.wsdl.xsd;

import fr.pcsoft.wdjava.ws.wsdl.XsdSchemaRegistry;
import fr.pcsoft.wdjava.xml.QName;

import java.util.HashMap;
import java.util.Map;

/**
 * Définition d'un schéma XSD à partir d'un élément "schema" d'un fichier xsd ou wsdl.<br>
 * <br>
 * Cette classe représente un namespace XSD.<br>
 * 
 */
public class XsdSchema
{
	private final static String QUALIFIED = "qualified";

	/**
	 * May be null, but types using it call getWsdl().getTypeResolver() without checking.
	 */
	private XsdSchemaRegistry wsdl = null; /* Description WSDL du schéma (peut être nulle) */
	private String prefix = ""; /* Préixe qui doit correspondre au schéma */
	private String targetNamespace; /* targetNamespace caractéristisant le schéma */
	private Map<QName, XsdTypeBase> complexTypes = null; /* Liste des types complexes du schéma */
	private Map<QName, XsdElement> elementsByName = null; /* Liste des éléments simples et complexes du schéma */
	private boolean qualified = false; /* Type du schéma */

	/**
	 * Initialise le schéma.<br>
	 * 
	 * @param p_targetNamespace
	 *            String
	 */
	public XsdSchema(String p_targetNamespace)
	{
		targetNamespace = p_targetNamespace;
	}

	/**
	 * Enregistre l'élément au sein de la liste des élements du schéma.<br>
	 * 
	 * @param p_element
	 *            XsdElement : Element à enregistrer.
	 */
	private final void registerElement(XsdElement p_element)
	{
		if (elementsByName == null)
		{
			elementsByName = new HashMap<>();
		}
		// A second element with the same QName replaces the first in the map.
		elementsByName.put(p_element.getXmlName(), p_element);
	}

	/**
	 * Enregistre le type XSD donné.<br>
	 * 
	 * @param p_type
	 *            XsdTypeBase
	 */
	private final void registerComplexType(XsdTypeBase p_type)
	{
		if (complexTypes == null)
		{
			complexTypes = new HashMap<>();
		}
		// Simple and complex types share this map, so a same-named simple type replaces a complex
		// type and vice versa.
		complexTypes.put(p_type.getXmlName(), p_type);
	}

	/**
	 * Cré et retourne le type complexe associé au schéma.<br>
	 * 
	 * @param p_name
	 *            String : Le nom du type complexe.
	 * @param p_anonymous
	 *            boolean : Indique si le type est une balise anonyme ou non.
	 * @return XsdComplexType
	 */
	public final XsdComplexType createComplexType(String p_name, boolean p_anonymous)
	{
		XsdComplexType complexType = new XsdComplexType(p_name, this);
		// Anonymous types are never registered and so cannot be found through findType or
		// findComplexType.
		if (!p_anonymous)
		{
			registerComplexType(complexType);
		}
		return complexType;
	}

	/**
	 * Retourne le composant correspondant au QName donné.<br>
	 * <br>
	 * La recherche s'effectue d'abord parmi les éléments {@link #elementsByName} puis parmi les types
	 * {@link #complexTypes}.<br>
	 * 
	 * @param p_qname
	 *            QName
	 * @return XsdComponent
	 */
	public final XsdComponent findType(QName p_qname)
	{
		XsdComponent xsdComponent = null;
		if (elementsByName != null)
		{
			xsdComponent = elementsByName.get(p_qname);
		}
		// Elements shadow types with the same QName.
		if (xsdComponent == null)
		{
			if (complexTypes != null)
			{
				xsdComponent = complexTypes.get(p_qname);
			}
		}
		return xsdComponent;
	}

	/**
	 * Retourne le targetNamespace du schéma.<br>
	 * 
	 * @return String
	 */
	public final String getTargetNamespace()
	{
		return targetNamespace;
	}

	/**
	 * Définit la description WSDL associée au schéma.<br>
	 * 
	 * @param p_wsdl
	 *            XsdSchemaRegistry
	 */
	public final void setWsdl(XsdSchemaRegistry p_wsdl)
	{
		wsdl = p_wsdl;
	}

	/**
	 * Définit le type du schéma.<br>
	 * 
	 * @param p_strQualified
	 *            String : "qualified" ou autre.
	 */
	public final void setQualified(String p_strQualified)
	{
		// The match is exact and case-sensitive, and null gives false.
		qualified = QUALIFIED.equals(p_strQualified);
	}

	/**
	 * Cré un élément XSD typé.<br>
	 * <br>
	 * Si p_bRegister est vrai, l'élément est enregistré dans le schéma.<br>
	 * 
	 * @param p_name
	 *            String
	 * @param p_bRegister
	 *            boolean
	 * @return XsdElement
	 */
	public final XsdElement createElement(String p_name, boolean p_bRegister)
	{
		XsdElement xsdElement = new XsdElement(p_name, this);
		if (p_bRegister)
		{
			registerElement(xsdElement);
		}
		return xsdElement;
	}

	/**
	 * Retourne un type complexe d'après son QName.<br>
	 * <br>
	 * 
	 * @param p_qname
	 *            QName : QName du type complexe recherché.
	 * @return XsdTypeBase
	 */
	public final XsdTypeBase findComplexType(QName p_qname)
	{
		return complexTypes != null ? complexTypes.get(p_qname) : null;
	}

	/**
	 * Retourne le préfixe localement utilisé pour le namespace.<br>
	 * 
	 * @return String
	 */
	public String getPrefix()
	{
		return prefix;
	}

	/**
	 * Définit le préfixe du namespace.<br>
	 * 
	 * @param p_prefix
	 *            String
	 */
	public final void setPrefix(String p_prefix)
	{
		// Null is stored as "" so component QNames never get a null prefix.
		prefix = (p_prefix == null ? "" : p_prefix);
	}

	/**
	 * Retourne la description WSDL associée au schéma.<br>
	 * 
	 * @return XsdSchemaRegistry
	 */
	public final XsdSchemaRegistry getWsdl()
	{
		return wsdl;
	}

	/**
	 * Cré un type simple.<br>
	 * 
	 * @param p_name
	 *            String : Nom du type simple.
	 * @param p_bAnonymous
	 *            boolean : Indique si le type est une balise XSD anonyme ou non.
	 * @return XsdSimpleType
	 */
	public final XsdSimpleType createSimpleType(String p_name, boolean p_bAnonymous)
	{
		XsdSimpleType simpleType = new XsdSimpleType(p_name, this);
		if (!p_bAnonymous)
		{
			registerComplexType(simpleType);
		}
		return simpleType;
	}

	/**
	 * Indique si le schéma est "qualified" ou non.<br>
	 * 
	 * @return boolean
	 */
	public final boolean isQualified()
	{
		return qualified;
	}

	/**
	 * Libère le schéma.<br>
	 */
	public void reset()
	{
		wsdl = null;
		targetNamespace = null;
		// Left null here, which setPrefix would never do; components created afterwards would get
		// a null prefix.
		prefix = null;
		if (complexTypes != null)
		{
			for (XsdTypeBase type : complexTypes.values())
			{
				type.release();
			}
			complexTypes.clear();
			complexTypes = null;
		}
		if (elementsByName != null)
		{
			for (XsdElement element : elementsByName.values())
			{
				element.release();
			}
			elementsByName.clear();
			elementsByName = null;
		}
	}
}
