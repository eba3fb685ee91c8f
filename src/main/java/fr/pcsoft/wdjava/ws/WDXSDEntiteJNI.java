package fr.pcsoft.wdjava.ws;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.core.types.collection.IWDCollection;
import fr.pcsoft.wdjava.ws.soap.ArrayProperty;
import fr.pcsoft.wdjava.ws.soap.ComplexProperty;
import fr.pcsoft.wdjava.ws.soap.SoapValue;
import fr.pcsoft.wdjava.ws.wsdl.xsd.XsdComponent;
import fr.pcsoft.wdjava.xml.QName;

/**
 * An element of a web service's schema (e.g. an operation's response element): its elements are
 * read by name, a simple one as its value, a complex one as an element of its own; an array is a
 * collection of its items (FOR EACH). Declared by its name in a web service's WSDL, it holds the
 * empty element until a call's response is assigned to it.
 */
public class WDXSDEntiteJNI extends WDObjet
{
	private SoapValue valeur;
	private String ws;
	private String namespace;
	private String nom;

	public WDXSDEntiteJNI(String ws, String namespace, String type, String nom)
	{
		this.ws = ws;
		this.namespace = namespace;
		this.nom = nom;
	}

	WDXSDEntiteJNI(SoapValue valeur)
	{
		this.valeur = valeur;
	}

	/** A SOAP value as the language sees it: a simple one as its value, else as an element. */
	static WDObjet entite(SoapValue valeur)
	{
		return valeur.isSimple() ? valeur.toWDObjet() : valeur instanceof ArrayProperty ? new Tableau(valeur) : new WDXSDEntiteJNI(valeur);
	}

	private SoapValue getSoapValue()
	{
		if (valeur == null)
		{
			XsdComponent element = WDWSManager.getDescription(ws).findXsdElement(new QName(namespace, nom));
			if (element == null || element.getType() == null)
			{
				WDErreurManager.raiseError(Messages.getErrorMessage("MEMBRE_INEXISTANT", nom, ws));
			}
			valeur = element.getType().getSoapType();
			valeur.setNom(nom);
		}
		return valeur;
	}

	@Override
	public WDObjet getElement(String nomElement, boolean verifierSousElement)
	{
		SoapValue v = getSoapValue();
		SoapValue enfant = v instanceof ComplexProperty ? ((ComplexProperty) v).findChild(nomElement, false) : null;
		if (enfant == null)
		{
			WDErreurManager.raiseError(Messages.getErrorMessage("MEMBRE_INEXISTANT", nomElement, v.getXmlName()));
		}
		return entite(enfant);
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
		return getSoapValue().getXmlName();
	}

	/** An array of the schema: its items, from index 0. */
	static class Tableau extends WDXSDEntiteJNI implements IWDCollection
	{
		Tableau(SoapValue valeur)
		{
			super(valeur);
		}

		@Override
		public WDObjet getElementByIndice(int indice)
		{
			return entite(((ComplexProperty) super.getSoapValue()).getChild(indice));
		}

		@Override
		public long getNbElementTotal()
		{
			return ((ComplexProperty) super.getSoapValue()).getPropertyCount();
		}

		@Override
		public EWDPropriete getFilterProperty()
		{
			return null;
		}
	}
}
