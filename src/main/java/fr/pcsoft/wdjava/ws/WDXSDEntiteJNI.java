/*
 * Wraps a SOAP value of a web service's schema so the language can read and fill it by element
 * name. A variable declared in the language holds only its WSDL and element name. Its SOAP value
 * is built on first access from the element's type and then kept, so later reads and writes share
 * it. A value from a call's response is wrapped directly. entite and element decide how a child
 * comes back: a simple one as a plain value or as an element of its own, an array as a Tableau.
 */
package fr.pcsoft.wdjava.ws;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.core.types.WDTypeBase;
import fr.pcsoft.wdjava.core.types.collection.IWDCollection;
import fr.pcsoft.wdjava.ws.soap.ArrayProperty;
import fr.pcsoft.wdjava.ws.soap.ComplexProperty;
import fr.pcsoft.wdjava.ws.soap.SoapValue;
import fr.pcsoft.wdjava.ws.wsdl.WsdlDocument;
import fr.pcsoft.wdjava.ws.wsdl.xsd.XsdComponent;
import fr.pcsoft.wdjava.xml.QName;

/**
 * An element of a web service's schema (e.g. an operation's response element): its elements are
 * read by name, a simple one as its value, a complex one as an element of its own; an array is a
 * collection of its items (FOR EACH). Declared by its name in a web service's WSDL, it holds the
 * empty element until a call's response is assigned to it. An element of a request is filled by
 * assigning its elements (getElement(nom).setValeur(...)).
 */
public class WDXSDEntiteJNI extends WDTypeBase
{
	/**
	 * The wrapped SOAP value; null until getSoapValue builds it for a declared element.
	 */
	private SoapValue valeur;
	private String ws;
	/**
	 * Together with nom, the qualified name looked up in the manager's WSDL for ws.
	 */
	private String namespace;
	private String nom;
	/**
	 * A WSDL given directly; when set, the element is looked up by nom alone, without a namespace.
	 */
	private WsdlDocument document;

	public WDXSDEntiteJNI(String ws, String namespace, String type, String nom)
	{
		this.ws = ws;
		this.namespace = namespace;
		this.nom = nom;
	}

	/** The element of this name of a WSDL already read. */
	public WDXSDEntiteJNI(WsdlDocument document, String nom)
	{
		this.document = document;
		this.nom = nom;
	}

	WDXSDEntiteJNI(SoapValue valeur)
	{
		this.valeur = valeur;
	}

	/** A SOAP value as an element of its own, even a simple one (so that it can be assigned). */
	private static WDXSDEntiteJNI element(SoapValue valeur)
	{
		// Unlike entite, a simple value is wrapped too, so the caller gets something it can
		// assign.
		return valeur == null ? null : valeur instanceof ArrayProperty ? new Tableau(valeur) : new WDXSDEntiteJNI(valeur);
	}

	/** A SOAP value as the language sees it: a simple one as its value, else as an element (none: null). */
	static WDObjet entite(SoapValue valeur)
	{
		// For example, a string child comes back as its value, a repeated child as a Tableau, and
		// a structure as an element.
		return valeur == null ? null : valeur.isSimple() ? valeur.toWDObjet() : valeur instanceof ArrayProperty ? new Tableau(valeur) : new WDXSDEntiteJNI(valeur);
	}

	private SoapValue getSoapValue()
	{
		if (valeur == null)
		{
			// The document given to the constructor wins; otherwise the manager's WSDL for ws is
			// searched by namespace and name.
			XsdComponent element = document != null ? document.findXsdElement(nom) : WDWSManager.getDescription(ws).findXsdElement(new QName(namespace, nom));
			if (element == null || element.getType() == null)
			{
				// The error names the web service, or the document when the element came from one.
				WDErreurManager.raiseError(Messages.getErrorMessage("MEMBRE_INEXISTANT", nom, ws != null ? ws : document.getName()));
			}
			// A fresh value of the element's type, named after the element and kept in valeur for
			// later calls.
			valeur = element.getType().getSoapType();
			valeur.setNom(nom);
		}
		return valeur;
	}

	@Override
	public WDObjet getElement(String nomElement, boolean verifierSousElement)
	{
		SoapValue v = getSoapValue();
		// Only a complex value has children; for a simple one the lookup fails and
		// MEMBRE_INEXISTANT is raised.
		SoapValue enfant = v instanceof ComplexProperty ? ((ComplexProperty) v).findChild(nomElement, false) : null;
		if (enfant == null)
		{
			WDErreurManager.raiseError(Messages.getErrorMessage("MEMBRE_INEXISTANT", nomElement, v.getXmlName()));
		}
		// A simple child is returned as its value, unlike getElement(String) below, which wraps
		// it.
		return entite(enfant);
	}

	/** The element of this name (looked for down a chain of single wrappers), or null. */
	@Override
	public WDXSDEntiteJNI getElement(String nomElement)
	{
		SoapValue v = getSoapValue();
		// Returns null, not an error, when this value is not complex or has no such child.
		return v instanceof ComplexProperty ? element(((ComplexProperty) v).findChild(nomElement, false)) : null;
	}

	/** The child element of this name, or null. */
	public WDXSDEntiteJNI getChild(String nomElement)
	{
		SoapValue v = getSoapValue();
		// indexOfChild searches only the direct children, from index 0; -1 means none.
		int indice = v instanceof ComplexProperty ? ((ComplexProperty) v).indexOfChild(nomElement, 0, false) : -1;
		return indice >= 0 ? element(((ComplexProperty) v).getChild(indice)) : null;
	}

	/** Fills the element: a simple one with the value, a complex one with the elements of the same names. */
	@Override
	public void setValeur(WDObjet v)
	{
		// For a declared element this first builds the value, so assigning works before any call.
		getSoapValue().assignFromWD(v);
	}

	@Override
	public void razVariable()
	{
		// Resets the kept value rather than dropping it, so it stays built.
		getSoapValue().reset();
	}

	/** A simple element's value; for a complex one, the value of its only element ("" otherwise). */
	@Override
	public String getString()
	{
		return getSoapValue().toWDObjet().getString();
	}

	@Override
	public String getNomType()
	{
		// The XML name, which is the element's name set by setNom, not its schema type.
		return getSoapValue().getXmlName();
	}

	/** An array of the schema: its items, from index 0. */
	static class Tableau extends WDXSDEntiteJNI implements IWDCollection
	{
		Tableau(SoapValue valeur)
		{
			super(valeur);
		}

		/** The item of this index (from 1); an array of a request grows to the index written. */
		@Override
		public WDObjet get(int indice)
		{
			// The value comes from the constructor, so getSoapValue never looks anything up here.
			ArrayProperty tableau = (ArrayProperty) super.getSoapValue();
			// With 2 items, get(5) adds 3, leaving 5, and returns the fifth; an index already in
			// range adds nothing.
			while (tableau.getPropertyCount() < indice)
			{
				tableau.addElement();
			}
			// Checked after the loop, which never runs for an index below 1.
			if (indice < 1)
			{
				WDErreurManager.raiseError(Messages.getErrorMessage("INDICE_TABLEAU_INVALIDE", "1", String.valueOf(tableau.getPropertyCount()), String.valueOf(indice)));
			}
			return element(tableau.getChild(indice - 1));
		}

		@Override
		public WDObjet getElementByIndice(int indice)
		{
			// Unlike get, the index here starts at 0, a simple item comes back as its value, and
			// nothing is added.
			return entite(((ComplexProperty) super.getSoapValue()).getChild(indice));
		}

		@Override
		public long getNbElementTotal()
		{
			// The current count, including items that get has added.
			return ((ComplexProperty) super.getSoapValue()).getPropertyCount();
		}

		@Override
		public EWDPropriete getFilterProperty()
		{
			return null;
		}
	}
}
