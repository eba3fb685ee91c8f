/*
 * Holds an XML string as a Java String for ksoap2 and converts it to and from WDChaine. assign and
 * assignFromWD first let SoapValue2 mark it as set.
 */
package fr.pcsoft.wdjava.ws.soap;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaine;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class StringProperty extends SoapValue2 {
	// Variable //
	private String val="";


	public StringProperty() {
	  super();
  }

	@Override
  public void assignFromWD( WDObjet objet ) {
	  super.assignFromWD(objet);
	  val=objet.getString();
  }

	@Override
	public Object getValue() {
		return val;
	}

	@Override
	public Class getJavaClass() {
		return PropertyInfo.STRING_CLASS;
	}

	/*
	 * (non-Javadoc)
	 * @see fr.pcsoft.wdjava.ws.soap.SoapValue#toWDObjet()
	 */
	@Override
	public WDObjet toWDObjet() {
	  return new WDChaine( val );
	}

	@Override
  public boolean assign( Object val ) {
	  super.assign(val);
	  // Null, or a SoapObject with no properties, gives "". Anything else is stored as its
	  // toString text, so a reply number is kept as its text.
	  this.val=(val instanceof SoapObject) && ((SoapObject)val).getPropertyCount()==0  || val==null ? "" : val.toString(); //$NON-NLS-1$
    return true;
  }

	@Override
	public String toString() {
	  return val;
	}

  @Override
  public void reset() {
    val="";
  }

  @Override
  public void release() {
    // After release, val is null, so getValue and toString return null; reset brings back "".
    val=null;
  }
}
