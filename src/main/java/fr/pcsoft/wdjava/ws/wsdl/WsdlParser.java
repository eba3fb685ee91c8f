/*
 * Parses the document into a namespace-aware DOM, then builds the model in a fixed order: every
 * schema of every wsdl:types, then the queued complex types are resolved, then messages, port
 * types, bindings and services. Each later stage looks up what an earlier one made: port types
 * find messages through findPortType, bindings find port types through findMessage, and ports find
 * bindings. Reordering the stages would leave those lookups empty. Prefixed attribute values
 * become QNames against the namespace declarations in scope at their own node. Only loading and
 * XML syntax errors are wrapped in WSException; errors raised while building propagate unchanged.
 */
package fr.pcsoft.wdjava.ws.wsdl;

import android.content.res.Resources;

import fr.pcsoft.wdjava.core.application.AppContext;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.ws.WSException;
import fr.pcsoft.wdjava.ws.soap.SoapRequest.SoapVersion;
import fr.pcsoft.wdjava.ws.wsdl.xsd.XsdComplexType;
import fr.pcsoft.wdjava.ws.wsdl.xsd.XsdContainer;
import fr.pcsoft.wdjava.ws.wsdl.xsd.XsdElement;
import fr.pcsoft.wdjava.ws.wsdl.xsd.XsdItem;
import fr.pcsoft.wdjava.ws.wsdl.xsd.XsdModelGroup;
import fr.pcsoft.wdjava.ws.wsdl.xsd.XsdSchema;
import fr.pcsoft.wdjava.ws.wsdl.xsd.XsdSimpleType;
import fr.pcsoft.wdjava.xml.QName;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Reads a WSDL 1.1 document (from a URL, or from the app's raw resource of that name) into the
 * WSDL model: schemas and their types and elements, messages, port types, bindings, services.
 * A schema's prefix is its target namespace, so that its components are named by namespace URI.
 */
public class WsdlParser
{
	private static final String NS_WSDL = "http://schemas.xmlsoap.org/wsdl/";
	private static final String NS_SOAP12 = "http://schemas.xmlsoap.org/wsdl/soap12/";
	private static final String NS_SOAP_ENC = "http://schemas.xmlsoap.org/soap/encoding/";

	/** The SOAP-encoded array type a complex type restricts to be an array. */
	public static final QName QNAME_SOAP_ARRAY = new QName(NS_SOAP_ENC, "Array");
	/** The attribute reference that carries an encoded array's item type. */
	public static final QName QNAME_ARRAY_TYPE_REF = new QName(NS_SOAP_ENC, "arrayType");
	/** The name the item type of an encoded array is kept under (wsdl:arrayType). */
	public static final String ATTR_ARRAY_TYPE = "arrayType";

	/** A type whose content is resolved once the whole document is read. */
	public interface ElementHolder
	{
		void resolveContent();
	}

	/**
	 * Complex types queued by lireComplexType; parse resolves them only after every schema has
	 * been read, so resolution runs with all schemas already registered.
	 */
	private final List<ElementHolder> holders = new ArrayList<>();

	/** Reads the WSDL at this URL, or in the raw resource of this name. */
	public WsdlDocument parse(String location) throws WSException
	{
		Element racine;
		// The try-with-resources closes the stream whether parsing succeeds or fails, and the
		// whole DOM is built before any part of the model is created.
		try (InputStream in = ouvrir(location))
		{
			DocumentBuilderFactory fabrique = DocumentBuilderFactory.newInstance();
			fabrique.setNamespaceAware(true);
			racine = fabrique.newDocumentBuilder().parse(in).getDocumentElement();
		}
		catch (Exception e)
		{
			// Any failure, from a missing resource to malformed XML, becomes one WSException
			// naming the location; String.valueOf turns a null cause message into the text null.
			throw new WSException(Messages.getErrorMessage("#ECHEC_CHARGEMENT_WSDL", location), String.valueOf(e.getMessage()));
		}
		WsdlDocument document = new WsdlDocument();
		// The location doubles as the document's name: a URL or a raw resource name.
		document.setName(location);
		WsdlDefinitions def = document.createDefinitions();
		def.setTargetNamespace(racine.getAttribute("targetNamespace"));
		// Each wsdl:types element gets its own registry; schema children are matched by local name
		// in any namespace.
		for (Element types : enfants(racine, NS_WSDL, "types"))
		{
			XsdSchemaRegistry registre = def.createTypes();
			for (Element schema : enfants(types, null, "schema"))
			{
				lireSchema(registre, schema);
			}
		}
		// Runs once, after the loop above has queued every complex type of every schema.
		for (ElementHolder holder : holders)
		{
			holder.resolveContent();
		}
		// Each wsdl:message becomes a WsdlPortType made by createPortTypeNamed, and each of its
		// parts becomes one operation typed by the part's QName.
		for (Element message : enfants(racine, NS_WSDL, "message"))
		{
			WsdlPortType msg = def.createPortTypeNamed(message.getAttribute("name"));
			for (Element part : enfants(message, NS_WSDL, "part"))
			{
				// A part's element attribute takes precedence over its type attribute.
				String type = part.hasAttribute("element") ? part.getAttribute("element") : part.getAttribute("type");
				msg.createOperation(part.getAttribute("name")).setType(qname(part, type));
			}
		}
		// Port types come after messages because lirePortType finds each input, output and fault
		// message through document.findPortType.
		for (Element portType : enfants(racine, NS_WSDL, "portType"))
		{
			lirePortType(document, def.createMessageNamed(portType.getAttribute("name")), portType);
		}
		// Bindings come after port types because lireBinding finds its port type through
		// document.findMessage.
		for (Element binding : enfants(racine, NS_WSDL, "binding"))
		{
			lireBinding(document, def.createBindingNamed(binding.getAttribute("name")), binding);
		}
		// Each port becomes an attribute of its service: its owner is the binding read above and
		// its value is the address location.
		for (Element service : enfants(racine, NS_WSDL, "service"))
		{
			WsdlAttributeList svc = def.createService(service.getAttribute("name"));
			for (Element port : enfants(service, NS_WSDL, "port"))
			{
				WsdlAttribute attribut = svc.createAttribute(port.getAttribute("name"));
				attribut.setOwner(document.findBinding(qname(port, port.getAttribute("binding"))));
				// Matches soap:address and soap12:address alike by local name; if there are
				// several, the last one's location is kept.
				for (Element adresse : enfants(port, null, "address"))
				{
					attribut.setValue(adresse.getAttribute("location"));
				}
			}
		}
		return document;
	}

	private static InputStream ouvrir(String location) throws Exception
	{
		// A string containing a scheme separator is opened as a URL; any other string is taken as
		// a raw resource name in the app's own package.
		if (location.contains("://"))
		{
			return new URL(location).openStream();
		}
		Resources res = AppContext.getInstance().getResources();
		int id = res.getIdentifier(location, "raw", AppContext.getInstance().getPackageName());
		// getIdentifier returns 0 for an unknown name, so this is the not-found case, which parse
		// then wraps into a WSException.
		if (id == 0)
		{
			throw new java.io.FileNotFoundException("res/raw/" + location);
		}
		return res.openRawResource(id);
	}

	private void lireSchema(XsdSchemaRegistry registre, Element noeud)
	{
		// The target namespace is both the registry key and the prefix, so a QName's namespace URI
		// names the schema directly.
		XsdSchema schema = registre.addSchema(noeud.getAttribute("targetNamespace"));
		schema.setPrefix(noeud.getAttribute("targetNamespace"));
		schema.setQualified(noeud.getAttribute("elementFormDefault"));
		// Only direct children are read: complex types, simple types and elements become top-level
		// components, and every other declaration falls to the default branch and is skipped.
		for (Element e : enfants(noeud, null, null))
		{
			String nom = e.getAttribute("name");
			switch (e.getLocalName())
			{
				case "complexType":
					lireComplexType(schema, schema.createComplexType(nom, false), e);
					break;
				case "simpleType":
					lireSimpleType(schema.createSimpleType(nom, false), e);
					break;
				case "element":
					// Top-level elements pass true to createElement; nested ones, created in
					// lireParticules, pass false.
					lireElement(schema, schema.createElement(nom, true), e);
					break;
				default:
					break;
			}
		}
	}

	private void lireElement(XsdSchema schema, XsdElement element, Element noeud)
	{
		// The attribute map is set even when it is empty, and it holds at most the type QName,
		// under an unqualified type key.
		java.util.Map<QName, QName> attributs = new java.util.HashMap<>();
		if (noeud.hasAttribute("type"))
		{
			QName type = qname(noeud, noeud.getAttribute("type"));
			attributs.put(new QName("type"), type);
			element.setTypeName(type);
		}
		element.setAttributes(attributs);
		// Only the exact value true makes the element nillable.
		element.setNillable("true".equals(noeud.getAttribute("nillable")));
		// Occurrence bounds are set only when present; a value that is not an integer makes
		// parseInt throw straight out of parse, without being wrapped.
		if (noeud.hasAttribute("minOccurs"))
		{
			element.setMinOccurs(Integer.parseInt(noeud.getAttribute("minOccurs")));
		}
		if (noeud.hasAttribute("maxOccurs"))
		{
			String max = noeud.getAttribute("maxOccurs");
			// For example, maxOccurs="unbounded" stores NO_LIMIT and maxOccurs="3" stores 3.
			element.setMaxOccurs(max.equals("unbounded") ? XsdElement.NO_LIMIT : Integer.parseInt(max));
		}
		// An inline complex or simple type is created under the element's type name and attached
		// with setType; if there are several inline types, the last assignment wins.
		for (Element e : enfants(noeud, null, "complexType"))
		{
			XsdComplexType type = schema.createComplexType(element.getTypeName(), true);
			lireComplexType(schema, type, e);
			element.setType(type);
		}
		for (Element e : enfants(noeud, null, "simpleType"))
		{
			XsdSimpleType type = schema.createSimpleType(element.getTypeName(), true);
			lireSimpleType(type, e);
			element.setType(type);
		}
	}

	private void lireComplexType(XsdSchema schema, XsdComplexType type, Element noeud)
	{
		// Direct sequence, all and choice children fill the type itself; complexContent
		// derivations below go into model groups of its content.
		lireParticules(schema, type, noeud);
		for (Element contenu : enfants(noeud, null, "complexContent"))
		{
			for (Element derivation : enfants(contenu, null, null))
			{
				// Each extension or restriction becomes an anonymous XsdModelGroup named by its
				// base; for example, base="soapenc:Array", with soapenc bound to the encoding
				// namespace, gives the same namespace and local part as QNAME_SOAP_ARRAY.
				XsdModelGroup groupe = new XsdModelGroup()
				{
				};
				groupe.setQName(qname(derivation, derivation.getAttribute("base")));
				(type.getContent() != null ? type.getContent() : type.createContent()).addModelGroup(groupe);
				// The content is created on the first derivation and reused by later ones, so all
				// of a type's groups share one XsdContent.
				lireParticules(schema, groupe, derivation);
				for (Element attribut : enfants(derivation, null, "attribute"))
				{
					XsdItem item = groupe.createItem();
					item.setAttribute("ref", qname(attribut, attribut.getAttribute("ref")));
					// For an attribute with ref="soapenc:arrayType" and
					// wsdl:arrayType="tns:Item[]", the item gets ref as (encoding namespace,
					// arrayType) and arrayType as (tns namespace, Item[]); getAttributeNS returns
					// an empty string when the attribute is absent, so the array type is stored
					// only when it is given.
					String arrayType = attribut.getAttributeNS(NS_WSDL, ATTR_ARRAY_TYPE);
					if (!arrayType.isEmpty())
					{
						item.setAttribute(ATTR_ARRAY_TYPE, qname(attribut, arrayType));
					}
				}
			}
		}
		// Every complex type, whether top-level, inline or nested, is queued here after its
		// particles are read.
		holders.add(type);
	}

	/** The elements of the sequence, all or choice groups of noeud, into the container. */
	private void lireParticules(XsdSchema schema, XsdContainer conteneur, Element noeud)
	{
		// Only groups directly under noeud are walked, and only the element children of those
		// groups, so a group nested in another group, such as a choice inside a sequence, is not
		// read.
		for (Element groupe : enfants(noeud, null, null))
		{
			String nom = groupe.getLocalName();
			if (nom.equals("sequence") || nom.equals("all") || nom.equals("choice"))
			{
				for (Element e : enfants(groupe, null, "element"))
				{
					// Nested elements are created with false and read by lireElement, so their own
					// inline complex types recurse back through here.
					XsdElement element = schema.createElement(e.getAttribute("name"), false);
					lireElement(schema, element, e);
					conteneur.addElement(element);
				}
			}
		}
	}

	private static void lireSimpleType(XsdSimpleType type, Element noeud)
	{
		// Only restriction bases are read, and the last one wins; list and union children are not
		// read.
		for (Element restriction : enfants(noeud, null, "restriction"))
		{
			type.setTypeName(qname(restriction, restriction.getAttribute("base")));
		}
	}

	private static void lirePortType(WsdlDocument document, WsdlPortType2 portType, Element noeud)
	{
		for (Element op : enfants(noeud, NS_WSDL, "operation"))
		{
			WsdlOperation2 operation = portType.createOperation(op.getAttribute("name"));
			// Every child in the WSDL namespace is taken: input and output are recognised by local
			// name, and every other child is treated as a fault.
			List<Element> messages = enfants(op, NS_WSDL, null);
			List<Fault> fautes = new ArrayList<>();
			// Records whether input came before output, which decides between request-response and
			// solicit-response below.
			boolean entreeDabord = false;
			for (Element m : messages)
			{
				WsdlPortType message = document.findPortType(qname(m, m.getAttribute("message")));
				WsdlChildElement ref;
				switch (m.getLocalName())
				{
					case "input":
						// True when no output has been seen yet; for example, <output/> followed
						// by <input/> sets it to false.
						entreeDabord = operation.getOutputMessage() == null;
						operation.setInputMessage((RequestMessage) (ref = new RequestMessage(m.getAttribute("name"))));
						break;
					case "output":
						operation.setOutputMessage((ResponseMessage) (ref = new ResponseMessage(m.getAttribute("name"))));
						break;
					default:
						fautes.add((Fault) (ref = new Fault(m.getAttribute("name"))));
						break;
				}
				// Each reference's parent is the message found by name, which is why the message
				// stage must run first.
				ref.setParent(message);
			}
			operation.setFaults(fautes);
			boolean entree = operation.getInputMessage() != null;
			boolean sortie = operation.getOutputMessage() != null;
			// Trace: input then output gives REQUEST_RESPONSE; output then input gives
			// SOLICIT_RESPONSE; input alone gives ONE_WAY with oneWay true; output alone gives
			// NOTIFICATION; neither gives NONE.
			operation.setOneWay(entree && !sortie);
			operation.setStyle(entree && sortie ? (entreeDabord ? WsdlOperation2.OperationStyle.REQUEST_RESPONSE : WsdlOperation2.OperationStyle.SOLICIT_RESPONSE)
					: entree ? WsdlOperation2.OperationStyle.ONE_WAY : sortie ? WsdlOperation2.OperationStyle.NOTIFICATION : WsdlOperation2.OperationStyle.NONE);
		}
	}

	private static void lireBinding(WsdlDocument document, WsdlBinding binding, Element noeud)
	{
		// The port type named by the binding's type attribute; when it is null, operations are
		// still created but are never linked to a port type operation.
		WsdlPortType2 portType = document.findMessage(qname(noeud, noeud.getAttribute("type")));
		binding.setPortType(portType);
		for (Element soap : enfants(noeud, null, "binding"))
		{
			// Matches soap:binding and soap12:binding by local name; that element's own namespace
			// picks the version, so a soap12 binding gives VERSION_12 and anything else gives
			// VERSION_11.
			binding.setSoapVersion(NS_SOAP12.equals(soap.getNamespaceURI()) ? SoapVersion.VERSION_12 : SoapVersion.VERSION_11);
			binding.setStyle(soap.hasAttribute("style") ? soap.getAttribute("style") : null);
		}
		for (Element op : enfants(noeud, NS_WSDL, "operation"))
		{
			WsdlOperation operation = binding.createOperation(op.getAttribute("name"));
			// The soap:operation child, matched by local name in any namespace, supplies the SOAP
			// action and the per-operation style, each stored as null when absent.
			for (Element soapOp : enfants(op, null, "operation"))
			{
				operation.setSoapAction(soapOp.hasAttribute("soapAction") ? soapOp.getAttribute("soapAction") : null);
				operation.setBindingStyle(soapOp.hasAttribute("style") ? soapOp.getAttribute("style") : null);
			}
			// Kept so that findOperation receives this binding operation's input and output;
			// either stays null when that child is missing.
			WsdlMessageRef entree = null;
			WsdlFaultRef sortie = null;
			for (Element m : enfants(op, NS_WSDL, null))
			{
				if (m.getLocalName().equals("input"))
				{
					operation.setInputMessage(entree = new WsdlMessageRef(m.getAttribute("name")));
				}
				else if (m.getLocalName().equals("output"))
				{
					operation.setOutputMessage(sortie = new WsdlFaultRef(m.getAttribute("name")));
				}
				// A body with use="encoded" under any input, output or fault marks the whole
				// binding as encoded, and the OR keeps it encoded once set.
				for (Element body : enfants(m, null, "body"))
				{
					binding.setEncoded(binding.isEncoded() || "encoded".equals(body.getAttribute("use")));
				}
			}
			// Each bound operation gets the matching port type operation, found by name together
			// with its input and output references, and the port type is marked bound.
			if (portType != null)
			{
				operation.setService(portType.findOperation(operation.getName(), entree, sortie));
				portType.setBound(true);
			}
		}
	}

	/** The qualified name a "prefix:name" attribute value stands for at this node. */
	private static QName qname(Element noeud, String valeur)
	{
		// Worked examples: "tns:Foo" gives index 3, prefix tns and local part Foo; "Foo" gives
		// index -1, prefix null and the whole value; ":Foo" gives index 0, prefix null and local
		// part Foo.
		int deuxPoints = valeur.indexOf(':');
		String prefixe = deuxPoints > 0 ? valeur.substring(0, deuxPoints) : null;
		// lookupNamespaceURI also sees declarations on ancestors, so a prefix declared on the root
		// resolves anywhere below it; a null prefix looks up the default namespace.
		return new QName(noeud.lookupNamespaceURI(prefixe), valeur.substring(deuxPoints + 1), prefixe);
	}

	/** The child elements of noeud of this namespace (null: any) and local name (null: any). */
	private static List<Element> enfants(Element noeud, String ns, String nom)
	{
		List<Element> liste = new ArrayList<>();
		// Takes direct children only, in document order; text, comments and deeper descendants
		// never match, and the returned list is a snapshot.
		for (Node n = noeud.getFirstChild(); n != null; n = n.getNextSibling())
		{
			if (n instanceof Element && (ns == null || ns.equals(n.getNamespaceURI())) && (nom == null || nom.equals(n.getLocalName())))
			{
				liste.add((Element) n);
			}
		}
		return liste;
	}
}
