/*
 * Holds an XML long as a Java long for ksoap2 and converts it to and from WDEntier8. assign and
 * assignFromWD first call SoapValue2, which marks the value as set.
 */
package fr.pcsoft.wdjava.ws.soap;

import fr.pcsoft.wdjava.core.ErrorCodes;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDEntier8;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class LongProperty extends SoapValue2 {
	// Variable //
	private long val=0l;


	public LongProperty() {
	  super();
  }

	@Override
  public void assignFromWD( WDObjet objet ) {
	  super.assignFromWD( objet );
	  val=objet.getLong();
  }

	@Override
	public Object getValue() {
		return  Long.valueOf(val);
	}

	@Override
	public Class getJavaClass() {
		return PropertyInfo.LONG_CLASS;
	}

	@Override
	public WDObjet toWDObjet() {
	  return new WDEntier8(val);
	}

  @Override
  public boolean assign( Object val ) {
    super.assign( val );
    if( val instanceof Number ) {
      this.val=((Number)val).longValue();
    }
    // Null, or a SoapObject with no properties, gives 0. Any other value is turned into text and
    // parsed by ErrorCodes.parseLong.
    this.val=(val instanceof SoapObject) && ((SoapObject)val).getPropertyCount()==0 || val==null ? 0l : ErrorCodes.parseLong( val.toString() );
    return true;
  }

	@Override
	public String toString() {
	  return String.valueOf(val);
	}

  @Override
  public void reset() {
    // Only the number is cleared; the set flag in SoapValue2 stays as it was.
    val=0l;
  }
  @Override
  public void release() {
  }
}
