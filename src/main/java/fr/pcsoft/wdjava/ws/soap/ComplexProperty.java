/*
 * Represents a SOAP complex value as an ordered list of named child SoapValues, exposed to ksoap2
 * through KvmSerializable so that each child becomes one property. Children are found by XML name,
 * filled from language objects by assignFromWD, and filled from a ksoap2 reply by assign. assign
 * matches reply properties to children in order and clones a same-named child when a name repeats
 * more often than the list holds. initialSize records the size given at construction, and reset
 * trims back to it. release frees the whole tree and leaves children null.
 */
package fr.pcsoft.wdjava.ws.soap;

import debug.Logger;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.collection.IWDCollection;
import fr.pcsoft.wdjava.ws.wsdl.xsd.XsdComplexType;
import fr.pcsoft.wdjava.ws.wsdl.xsd.XsdElement;
import fr.pcsoft.wdjava.ws.wsdl.xsd.XsdType;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

public class ComplexProperty extends SoapValueBase implements KvmSerializable, Cloneable {
	// libelle de classe //
	private final static Class selfClass=ComplexProperty.class;

	/**
	 * Ordered by position. A name may appear several times, one entry per repeated element. After
	 * assign from another ComplexProperty, this list is shared with that object.
	 */
	protected ArrayList<SoapValue>		children		= null;
	protected String					namespace		= null;
	/**
	 * The count given to the constructor. reset keeps this many children and removes the rest.
	 */
	private int							initialSize		= 0;
	public XsdComplexType				schema			= null;
	/**
	 * Cleared by assign, assignFromWD, addChild and insertChild, and set only through setModified.
	 * Children reporting isModified are skipped by indexOfChild when ignoreOptional is true.
	 */
	public boolean				modified=false;

	/**
	 * age is only a capacity hint and the reset limit; the list starts empty either way.
	 */
	public ComplexProperty( int age ) {
		this.children = age==0 ? new ArrayList<>() : new ArrayList<>(age);
		initialSize = age;
	}
	
	/**
	 * Scans from depart to the end and returns the first index whose name matches. It returns -1
	 * when there is none or when depart is at or past the size.
	 */
	public int indexOfChild(String xmlName,int depart,boolean ignoreOptional) {
	  final int fin=children.size();
	  for (int index=depart;index<fin;index++) {
	    SoapValue value=children.get(index);
	    if (value.getXmlName().equals(xmlName) && (!ignoreOptional || !value.isModified())) {
	      return index;
	    }
	  }
	  return -1;
	}
	/**
	 * When no direct child has the name, the search descends only into the first child, and only
	 * if that child is complex, for example a wrapper holding the real fields.
	 */
	public SoapValue findChild(String xmlName,boolean ignoreOptional) {
	  int indice=indexOfChild(xmlName, 0, ignoreOptional);
	  if( indice>=0 ) {
	    return getChild(indice);
	  }
	  else if (!children.isEmpty()) {
	    SoapValue child=children.get(0);
	    if (child instanceof ComplexProperty) {
	      return ((ComplexProperty) child).findChild(xmlName, ignoreOptional);
	    }
	  }
	  return null;
	}
	@Override
	public void assignFromWD(WDObjet obj) {
		modified=false;
		IWDCollection collection=obj.checkType(IWDCollection.class);
		if( collection!=null ) {
			// on verifie si c'est une array
			if( getPropertyCount()==1 && collection.getNbElementTotal()>0l) {
				SoapValue child=getChild(0);
				child.assignFromWD(collection.getElementByIndice(0));
				if (!child.isSimple()) return;
				for(long i=1;i<collection.getNbElementTotal();i++) {
					child=child.getClone();
					child.assignFromWD(collection.getElementByIndice((int) i));
					addChild(child);
				}
			}
		}
		else if( getPropertyCount()==1 ) {
			SoapValue child=getChild(0);
			if(child!=null &&  child.isSimple()) {
				child.assignFromWD(obj);
			}
		}
		else {
			// Each child takes the member of obj named by its XML name. Children with no such
			// member keep their current value.
			for(int i=0,fin=getPropertyCount();i<fin;i++) {
				SoapValue child=getChild(i);
				if (child!=null) {
					WDObjet subObj=obj.getElement( child.getXmlName(), false );
					if( subObj!=null ) {
						child.assignFromWD(subObj);
					}
				}
			}
		}
	}

	public void addChild(SoapValue child) {
		modified=false;
		Logger.assertNotEmpty( child.getXmlName() ,"Le sous élément ajouté n'a pas de nom."); //$NON-NLS-1$
		children.add(child);
	}
	
	public void insertChild(SoapValue child,int indice) {
	  modified=false;
	  Logger.assertNotEmpty( child.getXmlName() , "Le sous élément ajouté n'a pas de nom."); //$NON-NLS-1$
	  //On verifie que l'indice soit bon
	  indice=Math.max( 0, Math.min(indice, children.size()));
	  children.add( indice, child);
	}

	public final void setSchema(XsdComplexType xsdComplexType) {
		this.schema=xsdComplexType;
	}

	public void setNamespace(String namespace) {
		this.namespace = namespace;
	}

	public final void setModified(boolean modif) {
		this.modified = modif;
	}

	@SuppressWarnings("unchecked")
  @Override
	public boolean assign( Object val ) {
		modified=false;
		if(val instanceof ComplexProperty) {
			// The list is taken by reference, not copied, so both objects then hold the same
			// SoapValue instances.
			children=((ComplexProperty)val).children;
			return true;
		}
		else if( val instanceof KvmSerializable ) {
			KvmSerializable serializable = (KvmSerializable) val;

			int fin=children.size();
			// Tableau d'indicateur
			boolean[] childrenIndice=new boolean[fin];
			
			PropertyInfo infos=new PropertyInfo();
			boolean isModifie=false;
			for(int i=0,finProperty=serializable.getPropertyCount();i<finProperty;i++) {
				SoapValue child=null;
				serializable.getPropertyInfo( i, null, infos );
				// on cherche le 1er child qui a ce nom la
				String xmlName=infos.getName();
				int indice=indexOfChild(xmlName, 0, false);
				if (indice>=0) {
					int premier=indice;
					// on cherche le prochain child de ce nom qui n'a pas encore ete affecte
					while(indice>=0 && (indice>=fin || childrenIndice[indice])) {
						xmlName=infos.getName();
						indice=indexOfChild(xmlName, indice+1, false);
					}
					if (indice>=0) {
						child=getChild(indice);
						if (indice<fin) {
							childrenIndice[indice]=true;
						}
					}
					else {
						// reset clears the copied values so the new child starts blank before it
						// is assigned.
						child=this.getChild(premier).getClone();
						child.reset();
						addChild(child);
					}
				}

				if( child!=null ) {
					if( child.assign( serializable.getProperty( i ) ) ) {
						isModifie=true;
					}
				}
				else if( finProperty==1 ) {
					return assign( serializable.getProperty( 0 ) );
				}
				else if (schema!=null) {
					// on ajoute le child manuellement si on en trouve un dans le schema avec le meme nom
					XsdElement xsdChild=schema.findElement(xmlName);
					if( xsdChild!=null &&  xsdChild!=null ) {
						XsdType xsdType=xsdChild.getType();
						if( xsdType==null || xsdType.isEmpty() ) {
							continue;
						}
						SoapValue sValue=xsdType.getSoapType();
						sValue.setNom( xsdChild.getTypeName() );
						sValue.assign( serializable.getProperty( i ) );
						addChild(sValue);
						isModifie=true;
					}
				}
			}
			// True only when at least one child, existing or added from the schema, accepted a
			// value.
			return isModifie;
		}
		else if( val instanceof Vector ) {
			Vector v = (Vector) val;
			if( !v.isEmpty() ) {
				// Only the first element of a Vector is used; an empty Vector returns false.
				return assign(v.get(0));
			}
		} else {
			Logger.fail("Affectation invalide."); //$NON-NLS-1$
		}
		return false;
	}

	public void setChild(SoapValue child,int indice) {
		// Only replaces an existing position. A child with an empty name takes the name of the
		// child it replaces.
		boolean needCheck=children!=null && indice>=0 && indice<children.size();
		Logger.assertTrue(needCheck,"Sous élément invalide."); //$NON-NLS-1$
		if( needCheck ) {
			if( child.getXmlName().equals("") ) { //$NON-NLS-1$
				child.setNom(children.get(indice).getXmlName());
			}
			children.set(indice,child);
		}
	}

	public void removeChildren(String oldChildName) {
		// Loops backwards so that removing an entry does not shift the indices still to visit.
		for( int i = children.size() - 1; i >= 0; i-- ) {
			if( children.get(i).getXmlName().equals(oldChildName) ) {
				children.remove(i);
			}
		}
	}
  public int countChildren(String strName,boolean ignoreOptional) {
    int count=0;
    // Each search restarts just after the previous hit, so every matching child is counted once.
    int indice=indexOfChild(strName, 0, ignoreOptional);
    while (indice>=0) {
      count++;
      indice=indexOfChild(strName, indice+1, ignoreOptional);
    }
    return count;
  }

	public SoapValue getChild(int position) {
		boolean isValide = (children!=null && position >= 0 && position < children.size());
		Logger.assertTrue( isValide,"Sous élément invalide."); //$NON-NLS-1$
		if( isValide ) {
			return children.get(position);
		}
		return null;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see fr.pcsoft.wdjava.ws.soap.SoapValueBase#isSimple()
	 */
	@Override
	public boolean isSimple() {
		return false;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see java.lang.Object#clone()
	 */
	@SuppressWarnings("unchecked")
	@Override
	public Object clone() throws CloneNotSupportedException {
		ComplexProperty clone = (ComplexProperty) super.clone();
		if( children!=null ) {
			// Deep copy: after the shallow list clone, each entry is replaced by getClone of the
			// child, so the clone and the original do not share children.
			clone.children=(ArrayList<SoapValue>) children.clone();
			for( int i = 0,fin=children.size(); i < fin; i++ ) {
				clone.children.set(i,children.get(i).getClone());
			}
		}
		return clone;
	}

	@Override
	public Class getJavaClass() {
		return selfClass;
	}

	/*
	 * (non-Javadoc)
	 * @see org.ksoap2.serialization.KvmSerializable#getNamespace()
	 */
	@Override
	public final String getNamespace() {
		return this.namespace;
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * org.ksoap2.serialization.KvmSerializable#getProperty(int)
	 */
	@Override
	public Object getProperty(int index) {
		// Each child's getValue is used. A complex child returns itself, so ksoap2 serializes it
		// as a nested object.
		return children!=null ? children.get(index).getValue() : null;
	}

	/*
	 * (non-Javadoc)
	 * @see org.ksoap2.serialization.KvmSerializable#getPropertyCount()
	 */
	@Override
	public int getPropertyCount() {
		return children!=null ? children.size(): 0;
	}

	/*
	 * (non-Javadoc)
	 * @see org.ksoap2.serialization.KvmSerializable#getPropertyInfo(int ,
	 * java.util.Hashtable, org.ksoap2.serialization.PropertyInfo)
	 */
	@Override
	public void getPropertyInfo( int index, Hashtable prop,
			PropertyInfo info ) {

		if(children!=null && index>=0 && index<children.size()) {
			SoapValue child=children.get(index);
			info.name=child.getXmlName();
			info.type=child.getJavaClass();
			if( this.namespace!=null){
				info.namespace=this.namespace;
			}
			// FLAGS
			info.flags=child.isNillable() ? info.flags|0x01 : info.flags&~1;
		}
	}

	/*
	 * (non-Javadoc)
	 * @see fr.pcsoft.wdjava.ws.soap.SoapValueBase#isNillable()
	 */
	@Override
	public boolean isNillable() {
		// Nillable only with at least one child and when every child is nillable; no children
		// gives false.
		if(children==null || children.isEmpty()) {
			return false;
		}
		// nillable seulement si tous les childs le sont
		int fin=children.size();
		for(int i=0;i<fin;i++) {
			if (!children.get(i).isNillable()) return false;
		}
		return true;
	}

	@Override
	public boolean isModified() {
		return modified;
	}


	@Override
	public WDObjet toWDObjet() {
		// Only a single child converts to its own language value. Any other count gives a WDChaine
		// built with no argument.
		if (children.size()==1) {
			return children.get(0).toWDObjet();
		}
		return new WDChaine();
	}
	
	
  @Override
  public void reset() {
    // on supprime tout element en trop
    ArrayList<SoapValue> newList= children;
    if (newList!=null) {
      int i=0;
      for (Iterator<SoapValue> iterator=newList.iterator();iterator.hasNext();i++) {
        SoapValue val=iterator.next();
        if (i<initialSize) {
          val.reset();
        } else {
          iterator.remove();
        }
      }
    }
  }
  
  @Override
  public Object getValue() {
    return this;
  }
	@Override
  public void release() {
	  super.release();
	  // Every child is released before the list is cleared and dropped, together with the schema.
	  if (children!=null) {
	    for (SoapValue soapValue : children) {
	      soapValue.release();
      }
	    children.clear();
	    children=null;
	  }
	  schema=null;
	}

  /*
   * (non-Javadoc)
   * @see org.ksoap2.serialization.KvmSerializable#setProperty(int,
   * java.lang.Object)
   */
  @Override
  public void setProperty(int arg0, Object arg1) {
    // An index out of range is ignored. arg1 is cast to SoapValue, so any other type throws
    // ClassCastException.
    if (children!=null && arg0>=0 && arg0<children.size()) {
      children.set(arg0, (SoapValue) arg1);
    }
  }

}
