package fr.pcsoft.wdjava.ws.wsdl.xsd;

import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.ws.soap.ArrayProperty;
import fr.pcsoft.wdjava.ws.soap.ComplexProperty;
import fr.pcsoft.wdjava.ws.soap.SoapValue;
import fr.pcsoft.wdjava.ws.wsdl.WsdlParser;
import fr.pcsoft.wdjava.xml.QName;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * Définition XSD d'un type complexe au sein de l'arbre de schéma XSD.<br>
 * <br>
 * Cette classe correspond à la balise "complexType" XSD. Ainsi, un XsdComplexType peut posséder ou ne pas posséder
 * d'élément, il peut être un tableau d'un type de base.<br>
 */
public class XsdComplexType extends XsdTypeBase implements XsdContainer, WsdlParser.ElementHolder
{
	private XsdContent content = null; /* Contenu du type complexe */
	private LinkedList<XsdElement> elements = null; /* Liste des éléments */
	private boolean baseResolved = false; /* Indique si le type possède un type de base */

	/**
	 * Stays null unless resolveBaseType finds a SOAP array model group whose item type resolves.
	 */
	private XsdType baseType = null; /*
										 * Type de base sur lequel se base le type s'il est défini à partir d'un tableau
										 * par exemple.
										 */
	private int arrayDepth = 0; /*
								 * Caractérise le nombre de dimension du type. Si le type est une tableau XSD, il sera
								 * donc considéré comme un tableau du langage.
								 */
	private ComplexProperty pendingSoapType = null; /*
													 * Type SOAP en cours de création (permet d'éviter les
													 * récurrences infinies)
													 */

	/* -------------------------------------------------------------- */

	/**
	 * Construit l'élément XSD.<br>
	 * 
	 * @param p_name
	 *            String : Nom de l'élément XSD.
	 * @param p_schema
	 *            XsdSchema : Le schéma associé au type complexe.
	 */
	XsdComplexType(String p_name, XsdSchema p_schema)
	{
		super(p_name, p_schema);
	}

	/**
	 * Recherche le type de base du type complexe si celui-ci hérite d'un autre type. Cette fonction est appellée à
	 * l'initialisation des types.<br>
	 */
	private final void resolveBaseType()
	{
		// With no complexContent, baseResolved keeps its current value and arrayDepth stays 0.
		if (content != null)
		{
			Iterator<XsdModelGroup> lstModelGroups = content.getModelGroups();
			if (lstModelGroups != null)
			{
				XsdModelGroup modelGroup;
				QName modelGroupName;
				while (lstModelGroups.hasNext())
				{
					modelGroup = lstModelGroups.next();
					modelGroupName = modelGroup.getQName();
					/* Est ce que le type est un tableau */
					if (WsdlParser.QNAME_SOAP_ARRAY.equals(modelGroupName))
					{
						Iterator<XsdItem> itemIterator = modelGroup.getItems();
						if (itemIterator != null)
						{
							/* Recherche le premier item dont l'attribut "ref" désigne le type du tableau */
							XsdItem itemTmp = null;
							while (itemIterator.hasNext())
							{
								XsdItem candidate = itemIterator.next();
								QName qNameShcema = candidate.getAttribute("ref");
								if (WsdlParser.QNAME_ARRAY_TYPE_REF.equals(qNameShcema))
								{
									itemTmp = candidate;
									break;
								}
							}
							if (itemTmp != null)
							{
								QName qNameType = itemTmp.getAttribute(WsdlParser.ATTR_ARRAY_TYPE);
								if (qNameType != null)
								{
									String namespaceName = qNameType.getNamespaceUri();
									String arrayName = qNameType.getLocalName();

									// Détermine la dimension
									int posTmp;
									// Each trailing "[]" adds one dimension, so "int[][]" gives
									// arrayName "int" and arrayDepth 2. arrayDepth is never reset,
									// so a second call keeps adding to it.
									while ((posTmp = arrayName.lastIndexOf("[]")) != -1)
									{
										arrayName = arrayName.substring(0, posTmp);
										arrayDepth++;
									}
									/* Et on détermine le type de base du tableau */
									baseType = getSchema().getWsdl().getTypeResolver().resolveType(
											new QName(namespaceName, arrayName));
								}
							}
						}
						else
						{
							// On récupère le type de l'élement
							Iterator<XsdElement> elementIterator = modelGroup.getElements();
							if (elementIterator != null && elementIterator.hasNext())
							{
								XsdElement elementTmp = elementIterator.next();

								QName qNameShcema = elementTmp.getAttribute("type");
								if (qNameShcema != null)
								{
									baseType = getSchema().getWsdl().getTypeResolver().resolveType(
											new QName(qNameShcema.getNamespaceUri(), qNameShcema.getLocalName()));
								}
							}
						}
					}
					/* Pas besoin de continuer la recherche */
					if (baseType != null)
					{
						break;
					}
				}
			}
			/* Indique si le type hérite d'un autre type */
			baseResolved = (baseType != null);
		}
	}

	/**
	 * Recherche la position de l'élément par son identifiant.<br>
	 * 
	 * @param p_name
	 *            String : ID de l'élément.
	 * @return int : Position de l'élément dans la liste. Valeur négative en cas d'échec.
	 */
	public final int indexOfElement(String p_name)
	{
		// Matches on the element's local name only, with a case-sensitive compare, and returns the
		// first of any duplicates.
		if (elements != null && elements.size() > 0)
		{
			int k = 0;
			for (XsdElement element : elements)
			{
				/* Et on le compare à la chaine testée */
				if (element.getTypeName().equals(p_name))
				{
					return k;
				}
				k++;
			}
		}
		return -1;
	}


	/**
	 * Retourne l'élément à la position donnée.<br>
	 * 
	 * @param p_position
	 *            int
	 * @return XsdElement : L'élément recherché ou NULL si l'index est invalide.
	 */
	@Override
	public XsdElement getChild(int p_position)
	{
		if (elements != null)
		{
			if (p_position >= 0 && p_position < elements.size())
			{
				return elements.get(p_position);
			}
		}
		return null;
	}

	/**
	 * Ajoute l'élément à la liste des éléments compris dans l'élément complexe.<br>
	 * 
	 * @param p_element
	 *            XsdElement : Le nouvel élément.
	 */
	@Override
	public void addElement(XsdElement p_element)
	{
		if (elements == null)
		{
			elements = new LinkedList<>();
		}
		elements.add(p_element);
	}

	/**
	 * Retourne un élément du type à partir de son nom.<br>
	 * 
	 * @param p_name
	 *            String Nom non qualifié de l'élément.
	 * @return XsdElement
	 */
	public final XsdElement findElement(String p_name)
	{
		int index = indexOfElement(p_name);
		if (index >= 0)
		{
			return elements.get(index);
		}
		return null;
	}

	/**
	 * Retourne la SoapValue associée au type complexe.<br>
	 * 
	 * @return SoapValue
	 */
	@Override
	public synchronized SoapValue getSoapType()
	{
		/* Si le type est en cours de création (référence récursive) */
		ComplexProperty complex = pendingSoapType;
		if (complex != null)
		{
			/* On retourne son clone*/
			return complex.getClone();
		}

		final XsdSchema schema = getSchema();
		if (!baseResolved)
		{
			/* Si le type ne se base pas sur un autre type */
			complex = new ComplexProperty(getChildCount());
			complex.setSchema(this);
			/*
			 * On référence le type complexe pour éviter les récurrences infinies lors des appels (le type ce réfère à un
			 * élément qui référence le type ...)
			 */
			pendingSoapType = complex;
			try
			{
				/* Indique si l'élément sera qualifié ou non */
				if (schema.isQualified())
				{
					complex.setNamespace(schema.getPrefix());
				}

				/* On crée une SoapValue pour chaque propriété */
				if (elements != null && elements.size() > 0)
				{
					// On ajoute les propriétés du type complexe
					SoapValue data;
					XsdType xsdType;
					for (XsdElement element : elements)
					{
						xsdType = element.getType();
						// Elements whose type is missing or empty, such as void or a complex type
						// with no children and no base, are left out of the SOAP structure.
						if (xsdType != null && !xsdType.isEmpty())
						{
							data = xsdType.getSoapType();
							// The child SOAP value takes the element's name, not its type name.
							data.setNom(element.getTypeName());
							if(data instanceof ComplexProperty)
							{
								((ComplexProperty)data).setModified(true);
							}
							complex.addChild(data);
						}
					}
				}
			}
			finally
			{
				/*
				 * Quoi qu'il se passe, cette partie de code doit pouvoir être appelée à nouveau quand la fonction à fait
				 * son boulot pour l'élément demandé.
				 */
				pendingSoapType = null;
			}
		}
		else
		{
			/*
			 * Sinon, c'est un tableau, on retourne donc un tableau à partir du type déclaré comme base du tableau. On
			 * cré une sous-classe de la classe ArrayProperty qui réplique le type adéquat.
			 */
			complex = new ArrayProperty()
			{
				@Override
				protected SoapValue createElement()
				{
					// A fresh SOAP value is built from the base type for every array entry. The
					// base type's own name is used only when the value has no XML type.
					SoapValue soapValue = baseType.getSoapType();
					if (StringUtils.isEmpty(soapValue.getXmlType()))
					{
						/* L'élément prend alors le nom du type de base */
						soapValue.setNom(baseType.getTypeName());
					}
					return soapValue;
				}
			};
			/* Indique si l'élément sera qualifié ou non */
			if (schema.isQualified())
			{
				complex.setNamespace(schema.getPrefix());
			}
		}
		return complex;
	}

	/**
	 * Résoud le contenu du type complexe.<br>
	 * <br>
	 * Ainsi, on recherche le modèle du type puis les éléments qui y sont compris.<br>
	 */
	@Override
	public void resolveContent()
	{
		/* Recherche si le type hérite d'un autre type */
		resolveBaseType();

		if (content == null)
		{
			return;
		}
		/* Récupère la liste des modèles du type */
		Iterator<XsdModelGroup> lstModelGroups = content.getModelGroups();
		if (lstModelGroups != null)
		{
			XsdModelGroup modelGroup;
			Iterator<XsdElement> lstElements;
			QName modelGroupName;
			XsdType xsdType;
			/* On parcourt les modèles */
			while (lstModelGroups.hasNext())
			{
				modelGroup = lstModelGroups.next();
				lstElements = modelGroup.getElements();
				if (lstElements != null)
				{
					/* On parcourt la liste des éléments */
					while (lstElements.hasNext())
					{
						// Elements are appended with no duplicate check, so calling this twice
						// duplicates them.
						addElement(lstElements.next());
					}
				}
				/* Et on traite enfin le QNAme du modèle */
				modelGroupName = modelGroup.getQName();
				if (modelGroupName != null)
				{
					/* On commence par tester le type dans le cache des types résolus */
					xsdType = getSchema().getWsdl().getTypeResolver().resolveType(modelGroupName);
					// When a SOAP array group does not resolve through the resolver, the array's
					// base type is used instead.
					if (xsdType == null && baseResolved)
					{
						if (WsdlParser.QNAME_SOAP_ARRAY.equals(modelGroupName))
						{
							/* Si le modèle est un tableau et que son type de base a été résolu */
							xsdType = baseType;
						}
					}

					if (xsdType instanceof XsdComplexType)
					{
						/* Et si c'est un type complexe, on reprend ses éléments */
						LinkedList<XsdElement> elements = ((XsdComplexType) xsdType).elements;
						if (elements != null)
						{
							Iterator<XsdElement> iterator = elements.iterator();
							if (iterator != null)
							{
								while (iterator.hasNext())
								{
									addElement(iterator.next());
								}
							}
						}
					}
					/* Dans les autres cas, rien n'est fait */
				}
			}
		}
	}

	/**
	 * Indique si le type est vide.<br>
	 * 
	 * @return boolean
	 */
	@Override
	public boolean isEmpty()
	{
		// An array type with no own elements is still non-empty because it has a base type.
		return (getChildCount() == 0 && !hasBaseType());
	}

	/**
	 * Retourne le nombre de sous-éléments qui compose le type complexe.<br>
	 * 
	 * @return int
	 */
	@Override
	public int getChildCount()
	{
		return (elements != null) ? elements.size() : 0;
	}

	/**
	 * Crée et retourne l'instance du contenu du type complexe (balise XSD "complexContent").<br>
	 * 
	 * @return XsdContent
	 */
	public final XsdContent createContent()
	{
		content = new XsdContent();
		return content;
	}

	/**
	 * Retourne le contenu du type complexe.<br>
	 * 
	 * @return XsdContent
	 */
	public final XsdContent getContent()
	{
		return content;
	}

	/**
	 * Retourne le type de base du type.<br>
	 * <br>
	 * Le type peut posséder un type de base dans le cas par exemple: d'un type tableau.<br>
	 * 
	 * @return XsdType
	 */
	public final XsdType getBaseType()
	{
		return baseType;
	}

	/**
	 * Indique si le type possede une "base" sur un autre type.<br>
	 * 
	 * @return boolean
	 */
	public final boolean hasBaseType()
	{
		return baseResolved;
	}

	/**
	 * Libère les objets du type complexe.<br>
	 */
	@Override
	public void release()
	{
		super.release();
		if (content != null)
		{
			content.release();
			content = null;
		}
		if (elements != null)
		{
			elements.clear();
			elements = null;
		}
	}
}
