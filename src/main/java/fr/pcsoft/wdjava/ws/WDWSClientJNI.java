/*
 * Calls a web service's operations over SOAP from the language. invoquerMethode finds the
 * operation through the WSDL (the service, its first port, then that port's binding). It builds
 * the request from the operation's declared parameters and the arguments, sends it over HTTP, then
 * turns the response into a value or a WDXSDEntiteJNI. The WSDL is either the manager's, cached by
 * web-service name, or one given to the constructor, which release frees. Properties set on the
 * client hold for all its later calls.
 */
package fr.pcsoft.wdjava.ws;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.Reglages;
import fr.pcsoft.wdjava.core.erreur.WDErreur;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.core.types.WDVoid;
import fr.pcsoft.wdjava.ws.soap.ComplexProperty;
import fr.pcsoft.wdjava.ws.soap.SoapHttpTransport;
import fr.pcsoft.wdjava.ws.soap.SoapRequest;
import fr.pcsoft.wdjava.ws.soap.SoapValue;
import fr.pcsoft.wdjava.ws.wsdl.WsdlAttribute;
import fr.pcsoft.wdjava.ws.wsdl.WsdlAttributeList;
import fr.pcsoft.wdjava.ws.wsdl.WsdlBinding;
import fr.pcsoft.wdjava.ws.wsdl.WsdlDocument;
import fr.pcsoft.wdjava.ws.wsdl.WsdlOperation;
import fr.pcsoft.wdjava.ws.wsdl.WsdlOperation2;
import fr.pcsoft.wdjava.ws.wsdl.xsd.XsdComponent;
import fr.pcsoft.wdjava.ws.wsdl.xsd.XsdType;

import java.util.Iterator;

/**
 * The client of one service of a web service: calls its operations over SOAP at its address
 * (PROP_ADRESSE), else the setting prepa_devis.ws.url, else the WSDL's. With PROP_IGNOREERREUR set,
 * a failed call returns NULL and leaves its error in ErreurDétectée and ErreurInfo instead of
 * raising it.
 */
public class WDWSClientJNI extends WDObjet
{
	/**
	 * The web service's name, used for the manager's WSDL cache; null when the client has its own
	 * description.
	 */
	private final String ws;
	private final String service;
	/**
	 * Non-zero means a failed call reports its error instead of throwing it.
	 */
	private int ignoreErreur;
	/**
	 * Set only by the constructor taking a WsdlDocument; null means the manager's cached one is
	 * used.
	 */
	private WsdlDocument description;
	/**
	 * PROP_ADRESSE's value; while it is null, the setting or the WSDL's address is used.
	 */
	private String adresse;

	WDWSClientJNI(String ws, String service)
	{
		this.ws = ws;
		this.service = service;
	}

	/** The client of a service of a WSDL already read (its own: released with it). */
	public WDWSClientJNI(WsdlDocument description, String service)
	{
		this((String) null, service);
		this.description = description;
	}

	/** The WSDL of the web service. */
	public WsdlDocument getDefinition()
	{
		// A client built from a name reads the WSDL through the manager, which parses it on first
		// use and may throw then.
		return description != null ? description : WDWSManager.getDescription(ws);
	}

	@Override
	public void setProp(EWDPropriete propriete, WDObjet valeur)
	{
		if (propriete == EWDPropriete.PROP_IGNOREERREUR)
		{
			// Any non-zero value ignores errors; 0 makes failures throw again.
			ignoreErreur = valeur.getInt();
			return;
		}
		if (propriete == EWDPropriete.PROP_ADRESSE)
		{
			adresse = valeur.getString();
			return;
		}
		super.setProp(propriete, valeur);
	}

	/**
	 * Calls the operation with these parameters. In document style the parameters fill, in order,
	 * the elements of the operation's request element. Returns the response: a simple value, or the
	 * response element (WDXSDEntiteJNI) whose elements are read by name.
	 */
	public WDObjet invoquerMethode(String methode, WDObjet... parametres)
	{
		// Cleared so that ErreurDetectee tells only about this call.
		WDObjet.ErreurDetectee.setValeur(false);
		try
		{
			WsdlAttributeList svc = getDefinition().findService(service);
			// Only the service's first port is used; its owner is the binding whose operations are
			// searched.
			WsdlAttribute port = svc != null ? svc.getFirstAttribute() : null;
			WsdlOperation operation = port != null ? trouverOperation(port.getOwner(), methode) : null;
			// A missing service, port, binding, operation or operation service all end here, and
			// go through the catch below like any other failure.
			if (operation == null || operation.getService() == null)
			{
				throw new WSException(Messages.getErrorMessage("#METHODE_WS_INEXISTANTE", methode, service));
			}
			SoapRequest requete = new SoapRequest(operation, null, null);
			WsdlOperation2.Params params = operation.getService().getParams();
			boolean document = operation.getBindingStyle() == WsdlBinding.BindingStyle.DOCUMENT;
			// Every declared parameter is added to the body, in declaration order, even without an
			// argument; it then keeps its type's default value.
			for (int i = 0; i < params.size(); i++)
			{
				SoapValue valeur = params.getType(i).getSoapType();
				valeur.setNom(params.getName(i));
				if (document && valeur instanceof ComplexProperty)
				{
					// the request element: the parameters are its elements
					ComplexProperty element = (ComplexProperty) valeur;
					// Stops at whichever runs out first: with 3 child elements and 2 arguments,
					// the third element keeps its default, and a fourth argument would be dropped.
					for (int j = 0; j < element.getPropertyCount() && j < parametres.length; j++)
					{
						element.getChild(j).assignFromWD(parametre(parametres[j]));
					}
				}
				else if (i < parametres.length)
				{
					// Otherwise argument i fills parameter i; a null argument is passed as
					// WDObjet.NULL.
					valeur.assignFromWD(parametre(parametres[i]));
				}
				requete.getBodyObject().addProperty(valeur.getXmlName(), valeur.getValue());
			}
			// The address comes from PROP_ADRESSE, else from the setting, else from the port's
			// value in the WSDL.
			String adresse = this.adresse != null ? this.adresse : Reglages.get(Reglages.WS_URL);
			new SoapHttpTransport(adresse != null ? adresse : port.getValue()).send(requete);

			Object retour = operation.getService().getReturnValue();
			// The return value is either an element, whose type is taken, or a type itself.
			XsdType type = retour instanceof XsdComponent ? ((XsdComponent) retour).getType() : (XsdType) retour;
			SoapValue reponse = type != null ? type.getSoapType() : null;
			// With no response type the operation returns nothing: a WDVoid is returned and the
			// body is not read.
			if (reponse == null)
			{
				return new WDVoid();
			}
			Object corps = requete.getEnvelope().bodyIn;
			// With no body, the response keeps its default value.
			if (corps != null)
			{
				reponse.assign(corps);
			}
			// A simple response comes back as its value, an array as a collection, and anything
			// else as an element read by name.
			return WDXSDEntiteJNI.entite(reponse);
		}
		catch (RuntimeException e)
		{
			// An error that is not a WDErreur is wrapped with its message; a null message gives
			// the text "null".
			WDErreur erreur = e instanceof WDErreur ? (WDErreur) e : new WSException(String.valueOf(e.getMessage()));
			if (ignoreErreur == 0)
			{
				// By default the error is thrown to the caller.
				throw erreur;
			}
			// With errors ignored, the message and code stay available as the last error, and the
			// call returns NULL.
			WDErreurManager.setDerniereErreur(erreur.getMessage(), erreur.getCode());
			WDObjet.ErreurDetectee.setValeur(true);
			return WDObjet.NULL;
		}
	}

	@Override
	public void release()
	{
		// Only a description given to the constructor is released; the manager's shared one is
		// left alone. Setting it to null makes a second release do nothing.
		if (description != null)
		{
			description.release();
			description = null;
		}
	}

	private static WDObjet parametre(WDObjet p)
	{
		return p == null ? WDObjet.NULL : p;
	}

	/**
	 * Exact, case-sensitive match on the operation's name; the first match wins, and a null
	 * binding gives null.
	 */
	private static WsdlOperation trouverOperation(WsdlBinding binding, String nom)
	{
		Iterator<WsdlOperation> it = binding != null ? binding.getOperations() : null;
		while (it != null && it.hasNext())
		{
			WsdlOperation operation = it.next();
			if (operation.getName().equals(nom))
			{
				return operation;
			}
		}
		return null;
	}
}
