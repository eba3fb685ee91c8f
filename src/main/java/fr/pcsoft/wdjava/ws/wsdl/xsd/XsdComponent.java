package fr.pcsoft.wdjava.ws.wsdl.xsd;

import fr.pcsoft.wdjava.xml.QName;

/**
 * Composant de base qui caractérise un élément au sein de l'arbre du schéma XSD.<br>
 * <br>
 * Les différentes sous-classes permettront de déterminer la nature exact de l'élément du schéma XSD.<br>
 * <br>
 */
public abstract class XsdComponent implements XsdReleasable
{
	/* QName de l'élément (nom + namespace) */
	protected QName qname = null;
	/* Le schéma associé à l'élément */
	protected XsdSchema schema = null;

	/**
	 * Initialise l'élément.<br>
	 * 
	 * @param p_name
	 *            String : nom de l'élément.
	 * @param p_schema
	 *            XsdSchema : Le schéma associé à l'élément.
	 */
	XsdComponent(String p_name, XsdSchema p_schema)
	{
		// A null name becomes "", so qname is never null until release.
		if (p_name == null)
		{
			p_name = "";
		}
		// The QName is built from the schema prefix, not the target namespace.
		qname = new QName(p_schema.getPrefix(), p_name);
		schema = p_schema;
	}

	/**
	 * Retourne le sous-élément de cet élément identifié par son index.<br>
	 * 
	 * @param p_index
	 *            int : Index du sous-élément.
	 * @return {@link XsdElement} : L'élément identifié. NULL sinon.
	 */
	abstract public XsdElement getChild(int p_index);

	/**
	 * Retourne le QName associé au composant.<br>
	 * 
	 * @return QName
	 */
	public final QName getXmlName()
	{
		return qname;
	}

	/**
	 * Détermine si l'élément répond au composant donné.<br>
	 * 
	 * @param p_component
	 *            Object : Composant à comparer.
	 * @return boolean : True si l'élément correspond au composant donné.
	 */
	public boolean matches(Object p_component)
	{
		if (p_component != null && p_component instanceof XsdComponent)
		{
			if (!qname.equals(((XsdComponent) p_component).getXmlName()))
			{
				// Un composant à un seul sous-élément est comparé au travers de ce sous-élément
				if (getChildCount() == 1)
				{
					return getChild(0).matches(p_component);
				}
				// Unequal QNames with zero or several children never match.
				return false;
			}
			return true;
		}
		return false;
	}

	/**
	 * Retourne le nom du type du composant.<br>
	 * 
	 * @return String
	 */
	public final String getTypeName()
	{
		return qname.getLocalName();
	}

	/**
	 * Retourne le nombre d'éléments imbriqués au sein du composant.<br>
	 * 
	 * @return int
	 */
	abstract public int getChildCount();

	/**
	 * Retourne le schéma associé à l'élément.<br>
	 * 
	 * @return XsdSchema
	 */
	public final XsdSchema getSchema()
	{
		return schema;
	}

	/**
	 * Retourne le XsdType représenatif de l'élément. L'élément peut être un XsdType ou le conteneur d'un XsdType.<br>
	 * 
	 * @return {@link XsdType}
	 */
	abstract public XsdType getType();

	/**
	 * Libère le composant.<br>
	 */
	@Override
	public void release()
	{
		qname = null;
		schema = null;
	}
}
