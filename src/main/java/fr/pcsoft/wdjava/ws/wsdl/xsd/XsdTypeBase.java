package fr.pcsoft.wdjava.ws.wsdl.xsd;

/**
 * Implémentation commune aux différents types déclarées dans un schéma XSD.<br>
 * <br>
 * Seuls les éléments XSD de type 'simple' et 'complexe' crée l'objet de cette classe.<br>
 * 
 */
public abstract class XsdTypeBase extends XsdComponent implements XsdType
{
	/**
	 * Initialise le type.<br>
	 * 
	 * @param p_name
	 *            String : nom du type (nom de l'élément ou attribut 'name' de la balise si défini au sein d'un schéma
	 *            cf type d'une balise).
	 * @param p_schema
	 *            XsdSchema : Le schéma associé au type.
	 */
	XsdTypeBase(String p_name, XsdSchema p_schema)
	{
		super(p_name, p_schema);
	}

	/**
	 * Un type est équivalent à un autre type s'ils ont le même QName.<br>
	 * 
	 * @param p_type
	 *            XsdType
	 * @return boolean
	 */
	@Override
	public boolean isEquivalentTo(XsdType p_type)
	{
		// Compares QNames only, which are built from schema prefix and local name; throws if
		// p_type is null.
		return qname.equals(p_type.getXmlName());
	}

	/**
	 * Par défaut, un XsdTypeBase n'est pas simple.<br>
	 * 
	 * @return boolean
	 */
	@Override
	public boolean isSimple()
	{
		// Subclasses that model primitives, such as XsdSimpleType, override this to return true.
		return false;
	}

	/**
	 * Retourne le XsdType représentatif de l'élément. L'élement étant déjà un XsdType, la fonction retourne cette même
	 * classe.<br>
	 * 
	 * @return XsdType
	 */
	@Override
	public XsdType getType()
	{
		return this;
	}
}
