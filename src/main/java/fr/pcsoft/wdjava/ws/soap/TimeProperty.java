/*
 * Holds a time of day as a WDHeure in the inherited value field. It is filled from language values
 * or ksoap2 replies and sent as the text made by ErrorCodes.formatTime.
 */
package fr.pcsoft.wdjava.ws.soap;

import fr.pcsoft.wdjava.core.ErrorCodes;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDHeure;

import java.util.Date;

import org.ksoap2.serialization.SoapObject;

public class TimeProperty extends AbstractSoapObjectValue {
  
  @Override
  public void assignFromWD(WDObjet objet) {
    super.assignFromWD(objet);
    WDHeure t=objet.checkType(WDHeure.class);
    // A WDHeure is cloned so later changes to the language variable do not alter this value. Other
    // types are converted by ErrorCodes.toTime.
    value=t==null ? ErrorCodes.toTime(objet,true) : t.getClone();
  }

	@Override
	public boolean assign( Object val ) {
	  super.assign( val );
	  // A Date is converted with ErrorCodes.timeOfDate. Null or an empty SoapObject gives a
	  // WDHeure built with no argument, and other values are parsed from their text into a new
	  // WDHeure.
	  if (val instanceof Date) {
	    value=new WDHeure(ErrorCodes.timeOfDate((Date)val));
	  } else if( val==null || (val instanceof SoapObject) && ((SoapObject)val).getPropertyCount()==0 ) {
	    value=new WDHeure();
	  } else {
	    WDHeure heure=new WDHeure();
	    value=ErrorCodes.parseTime( val.toString(), heure );
	  }
	  return true;
	}

	@Override
	public Object getValue() {
	  // "" while no value has been assigned.
	  return value!=null ? ErrorCodes.formatTime((WDHeure)value ) : "";
	}
}
