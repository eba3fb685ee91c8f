/*
 * Holds an XML integer as a Java int for ksoap2 and converts it to and from WDEntier4. Replies go
 * through assign and language values through assignFromWD, and both first let SoapValue2 mark the
 * value as set.
 */
package fr.pcsoft.wdjava.ws.soap;

import fr.pcsoft.wdjava.core.ErrorCodes;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDEntier4;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class IntProperty extends SoapValue2 {
	// Variable //
	private int val=0;


	public IntProperty() {
	  super();
  }

	@Override
  public void assignFromWD(WDObjet objet) {
	  super.assignFromWD(objet);
	  val=objet.getInt();
  }

	@Override
	public Object getValue() {
		return Integer.valueOf(val);
	}

	@Override
	public Class getJavaClass() {
		return PropertyInfo.INTEGER_CLASS;
	}

	/*
	 * (non-Javadoc)
	 * @see fr.pcsoft.wdjava.ws.soap.SoapValue#toWDObjet()
	 */
	@Override
	public WDObjet toWDObjet() {
	  return new WDEntier4( val );
	}

	@Override
  public boolean assign(Object val ) {
    super.assign( val );
	  if( val instanceof Number ) {
	    this.val=((Number)val).intValue();
	  }
	  // Null, or a SoapObject with no properties, gives 0. Any other value is turned into text and
	  // parsed by ErrorCodes.parseInt.
	  this.val=(val instanceof SoapObject) && ((SoapObject)val).getPropertyCount()==0 || val==null ? 0 : ErrorCodes.parseInt( val.toString() );
    return true;
  }

	@Override
  public void reset() {
	  // Only the number is cleared; the set flag in SoapValue2 stays as it was.
	  val=0;
  }

	@Override
	public String toString() {
	  return String.valueOf(val);
	}

	@Override
  public void release() {
	}

}
