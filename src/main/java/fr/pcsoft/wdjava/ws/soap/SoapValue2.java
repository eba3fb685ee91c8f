/*
 * Base for simple SOAP values. createFor maps an XSD primitive type to its concrete value class,
 * and every unlisted type becomes a StringProperty. The valid flag starts true and is cleared by
 * the first assign or assignFromWD. isNillable reports that flag, so
 * ComplexProperty.getPropertyInfo marks a never-set value nillable and a set value not.
 */
package fr.pcsoft.wdjava.ws.soap;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.ws.wsdl.xsd.XsdPrimitiveType;

public abstract class SoapValue2 extends SoapValueBase implements Cloneable {
	// variable //
	private boolean valid=true;
	
	protected SoapValue2() {
	}
	/**
	 * permet de creer un soapValue en fonction du type primitif
	 */
	public final static SoapValue2 createFor(XsdPrimitiveType type) {
		switch (type) {
			case INTEGER:
				return new IntProperty();
			case DECIMAL:
			// DECIMAL uses the same double-based class as DOUBLE.
			case DOUBLE:
				return new SoapDoubleValue();
			case DURATION:
				return new SoapDurationValue();
			case TIME:
        return new TimeProperty();
			case DATE:
        return new SoapDateValue();
			case DATE_TIME:
				return new SoapDateTimeValue();
			case LONG:
				return new LongProperty();
			case BOOLEAN:
				return new SoapBooleanValue();
			case BASE_64:
      case BASE_64_2:
				return new SoapBinaryValue();
			default:
			  return new StringProperty();
		}
	}

	@Override
	public boolean isSimple() {
		return true;
	}
	
	@Override
	protected Object clone() throws CloneNotSupportedException {
	  return super.clone();
	}

	@Override
  public void assignFromWD(WDObjet objet) {
	  valid=false;
  }

	@Override
	public boolean assign( Object val ) {
		// Subclasses call this first and then store their own value; it always accepts.
		valid=false;
		return true;
	}

	@Override
	public String getNamespace() {
		return ""; //$NON-NLS-1$
	}

	@Override
	public boolean isNillable() {
		return valid;
	}

	@Override
	public boolean isModified() {
		// Always false, so indexOfChild with ignoreOptional never skips a simple child.
		return false;
	}

}
