package fr.pcsoft.wdjava.ws.wsdl.xsd;

import debug.Logger;
import fr.pcsoft.wdjava.xml.QName;

import java.util.Map;

/**
 * Définition d'un élément XML déclaré par l'élément XSD 'element'.<br>
 * <br>
 * ATTENTION, ce type n'est pas à confondre avec un type XSD.<br>
 */
public class XsdElement extends XsdComponent
{
	/**
	 * Sentinel for maxOccurs meaning unbounded.
	 */
	public final static int NO_LIMIT = -1;

	private QName typeName = null; /* Nom du type associé à l'élément */
	private XsdType resolvedType = null; /* Type résolu (à partir de son nom) */

	private boolean nillable = false; /* L'élément est il nillable? */
	private Map<QName, QName> attributes = null; /* Les attibuts associés à l'élément */
	/**
	 * Defaults of 1/1 give a required, single occurrence, as in XSD.
	 */
	private int minOccurs = 1; /* Nombre minimal d'occurence (indique si l'élément est en option) */
	private int maxOccurs = 1; /* Nombre maximal d'occurence (>1=tableau) */

	/**
	 * Initialise l'élément.<br>
	 * 
	 * @param p_name
	 *            String : identifiant de l'élément.
	 * @param p_schema
	 *            XsdSchema : Son schéma rataché.
	 */
	XsdElement(String p_name, XsdSchema p_schema)
	{
		super(p_name, p_schema);
	}

	/**
	 * Retourne le sous-élément identifié par son index.<br>
	 * 
	 * @param p_index
	 *            int
	 * @return XsdElement
	 */
	@Override
	public XsdElement getChild(int p_index)
	{
		XsdType xsdType = getType();
		// Delegates to the resolved type; built-in and void types have no children.
		return (xsdType instanceof XsdTypeBase) ? ((XsdTypeBase) xsdType).getChild(p_index) : null;
	}

	/**
	 * Retourne le QName de l'attribut donné.<br>
	 * 
	 * @param p_name
	 *            QName : Le nom de l'attribut.
	 * @return QName
	 */
	public final QName getAttribute(QName p_name)
	{
		return (attributes != null ? attributes.get(p_name) : null);
	}

	/**
	 * Retourne le QName de l'attribut donné.<br>
	 * 
	 * @param p_name
	 *            String : Le nom de l'attribut.
	 * @return QName
	 */
	public final QName getAttribute(String p_name)
	{
		return getAttribute(new QName(p_name));
	}


	/**
	 * Définit la liste des attributs associés à l'élément.<br>
	 * 
	 * @param p_attributes
	 *            Map
	 */
	public final void setAttributes(Map<QName, QName> p_attributes)
	{
		// Only asserts; a second call still replaces the map.
		Logger.assertNull(attributes,
				"La liste des attributs déclarés par l'élément a déjà été initialisée.");
		// The caller's map is kept as is, and release() clears it.
		attributes = p_attributes;
	}

	/**
	 * Définit s'il l'élément est "nillable".<br>
	 * 
	 * @param p_bNillable
	 *            boolean
	 */
	public final void setNillable(boolean p_bNillable)
	{
		nillable = p_bNillable;
	}

	/**
	 * Définit le nombre d'occurences minimal de l'élément.<br>
	 * 
	 * @param p_minOccurs
	 *            int
	 */
	public final void setMinOccurs(int p_minOccurs)
	{
		minOccurs = p_minOccurs;
	}

	/**
	 * Définit le type de l'élément ainsi que le QName de ce type.<br>
	 * 
	 * @param paramType
	 *            XsdType
	 */
	public final void setType(XsdType paramType)
	{
		resolvedType = paramType;
		// paramType must be non-null. Setting the type also overwrites the type name with the
		// type's own QName.
		typeName = paramType.getXmlName();
	}

	/**
	 * Définit le QName du type de l'élément (le type sera résolu à la demande).<br>
	 * 
	 * @param paramName
	 *            QName
	 */
	public final void setTypeName(QName paramName)
	{
		typeName = paramName;
	}
	
	/**
	 * Définit le nombre d'occurences maximal de l'élément.<br>
	 * 
	 * @param p_maxOccurs
	 *            int
	 */
	public final void setMaxOccurs(int p_maxOccurs)
	{
		maxOccurs = p_maxOccurs;
	}

	/**
	 * Retourne le nombre de sous-éléments du type de l'élément.<br>
	 * 
	 * @return int
	 */
	@Override
	public int getChildCount()
	{
		final XsdType xsdType = getType();
		return (xsdType instanceof XsdTypeBase) ? ((XsdTypeBase) xsdType).getChildCount() : 0;
	}

	/**
	 * Retourne le type déinit par l'élément.<br>
	 * 
	 * @return XsdType
	 */
	@Override
	public final XsdType getType()
	{
		// Resolved lazily on first access and cached; when resolution fails, later calls try
		// again.
		if (resolvedType == null && typeName != null)
		{
			resolvedType = getSchema().getWsdl().getTypeResolver().resolveType(typeName);
		}
		// May still return null after the assertion when neither a type nor a resolvable name
		// exists.
		Logger.assertNotNull(resolvedType, "Aucun type XSD n'est associé à l'élément.");
		return resolvedType;
	}

	/**
	 * Retourne le nombre minimal d'occurences de l'élément (peut correspondre à l'activation du champ optionel).<br>
	 * 
	 * @return int
	 */
	public final int getMinOccurs()
	{
		return minOccurs;
	}

	/**
	 * Retourne le nombre maximal d'occurences de l'élément (si la valeur est égal à '1', l'élément est de type simple).<br>
	 * 
	 * @return int
	 */
	public final int getMaxOccurs()
	{
		return maxOccurs;
	}

	/**
	 * Retourne le QName associé au type de l'élément.<br>
	 * 
	 * @return QName
	 */
	public final QName getTypeQName()
	{
		return typeName;
	}

	
	public final boolean isNillable()
	{
		return nillable;
	}

	@Override
	public void release()
	{
		super.release();
		// resolvedType is kept, so getType keeps returning the cached type after release.
		typeName = null;
		if (attributes != null)
		{
			attributes.clear();
			attributes = null;
		}
	}
}
