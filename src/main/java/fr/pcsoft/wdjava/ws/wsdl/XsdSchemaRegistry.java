package fr.pcsoft.wdjava.ws.wsdl;

import fr.pcsoft.wdjava.ws.wsdl.xsd.XsdComponent;
import fr.pcsoft.wdjava.ws.wsdl.xsd.XsdSchema;
import fr.pcsoft.wdjava.ws.wsdl.xsd.XsdType;
import fr.pcsoft.wdjava.ws.wsdl.xsd.XsdTypeBase;
import fr.pcsoft.wdjava.xml.QName;
import java.util.LinkedList;

/**
 * Holds the embedded schemas and resolves elements and types across them in the order they were
 * added.
 */
public class XsdSchemaRegistry extends WsdlComponent2 {
	/**
	 * Liste des schÈmas embarquÈs.
	 */
	private LinkedList<XsdSchema> schemas = null;

	/**
	 * Registre comportant les schÈmas embarquÈs.
	 */
	public XsdSchemaRegistry() {
		super(new QName("")); //$NON-NLS-1$
	}
	
	/**
	 * RÈsoud un ÈlÈment du schÈma 
	 * 
	 * @param element Nom qualifiÈ ou nom local de l'ÈlÈment.
	 * @return L'ÈlÈment trouvÈ, <code>null</code> sinon.
	 */
	public final XsdComponent resolveElement(Object element) {
		XsdComponent r;
		// schemas is null until addSchema has been called, so resolving before that throws.
		for(XsdSchema s:schemas) {
			// A plain name is qualified with each schema's own prefix, so the same local name can
			// match in the first schema that defines it.
			r = s.findType(element instanceof QName?(QName)element:new QName(s.getPrefix(), element.toString()));
			if(r!=null) {
				return r;
			}
		}
		return null;
	}
	
	/**
	 * Ajoute un nouveau schÈmas.
	 * 
	 * @param namespace Espace de nom qualifiÈ du schÈma.
	 * @return Le schÈma instanciÈ.
	 */
	public XsdSchema addSchema(String namespace) {
		final XsdSchema schema = new XsdSchema(namespace);
		schema.setWsdl(this);
		
		if(schemas==null) {
			schemas = new LinkedList<XsdSchema>();
		}
		schemas.add(schema);
		
		return schema;
	}
	
	/**
	 * RÈsoud un type.
	 * 
	 * @param type Nom qualifiÈ du type.
	 * @return Le type.
	 */
	public final XsdType resolveType(Object type) {
		XsdTypeBase r;
		for(XsdSchema s:schemas) {
			// Same lookup order as resolveElement: the first schema holding the type wins.
			r = s.findComplexType(type instanceof QName?(QName)type:new QName(s.getPrefix(), type.toString()));
			if(r!=null) {
				return r;
			}
		}
		return null;
	}
	
	/**
	 * Resolves the types the schemas name: the WSDL document, which knows the XSD built-in types
	 * and every schema of every definitions block.
	 */
	public final WsdlDocument getTypeResolver() {
		return getDocument();
	}

	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.ws.wsdl.WsdlComponent2#release()
	 */
	@Override
	public void release() {
		super.release();
		if(schemas!=null) {
			for(XsdSchema s:schemas) {
				// Schemas are reset rather than released before the list is cleared.
				s.reset();
			}
			schemas.clear();
			schemas = null;
		}
	}
}
