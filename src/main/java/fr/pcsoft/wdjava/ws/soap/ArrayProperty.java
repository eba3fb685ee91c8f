/*
 * Holds a SOAP array as a list of items, each made by the subclass's createElement, and exposes
 * them to ksoap2 as a KvmSerializable. assign fills the list from a ksoap2 reply, which may be
 * another ComplexProperty, a KvmSerializable or a Vector. assignFromWD fills it from a collection
 * of the language, and addElement appends one blank item. Every refill first goes through
 * clearChildren, which releases items only when this object owns the list.
 */
package fr.pcsoft.wdjava.ws.soap;

import java.util.ArrayList;
import java.util.Vector;

import debug.Logger;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.collection.IWDCollection;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

public abstract class ArrayProperty extends ComplexProperty implements KvmSerializable, Cloneable {

  /**
   * True when children is the list of another ComplexProperty, taken by reference through
   * super.assign. clearChildren then only drops the reference and leaves the other object's items
   * untouched.
   */
  private boolean childrenShared;

  public ArrayProperty() {
    super( 0 );
  }

  @Override
  public Class getJavaClass() {
    return PropertyInfo.OBJECT_CLASS;
  }

  private void clearChildren() {
    if (children!=null && !childrenShared) {
      for (SoapValue soapValue : children) {
        soapValue.release();
      }
      children.clear();
    }
    children=null;
    childrenShared=false;
  }

  @Override
  public boolean assign( Object val ) {

    // Every assignment first drops the existing items and releases each one it owns.
    clearChildren();

    if( val instanceof ComplexProperty ) {
      boolean result = super.assign( val );
      // super.assign takes the other object's list by reference, so the list is marked shared
      // whenever one was taken.
      childrenShared = children != null;
      return result;
    }
    else if( val instanceof KvmSerializable ) {
      KvmSerializable serializable = (KvmSerializable) val;
      int size=serializable.getPropertyCount();
      // A wrapper whose single property is a Vector is unwrapped, so the Vector branch makes one
      // item per element.
      if( size==1 && serializable.getProperty(0) instanceof Vector) {
        return assign(serializable.getProperty(0));
      }

      if( children == null ) {
        children = new ArrayList<>();
      }
      // The whole object is offered to one item first. Only if that item refuses it does each
      // property get its own new item, and properties an item refuses are skipped. For example,
      // three properties and a refusing first item give at most three items.
      SoapValue oldChild = createElement();

      if( !oldChild.assign( val ) ) {
        for( int i = 0; i < size; i++ ) {
          oldChild = createElement();
          if( oldChild.assign( serializable.getProperty( i ) ) ) {
            children.add( oldChild );
          }
        }
      }
      else {
        children.add( oldChild );
      }
      return true;
    }
    else if( val instanceof Vector ) {
      if( children == null ) {
        children = new ArrayList<>();
      }
      for( Object object : (Vector)val ) {
        SoapValue oldChild = createElement();
        if( oldChild.assign( object ) ) {
          children.add( oldChild );
        }
      }
      return true;
    }
    else {
      // Any other type, null included, is reported and leaves children null, since clearChildren
      // already ran.
      Logger.fail("Affectation invalide."); //$NON-NLS-1$
      return false;
    }
  }
  /** Fills the array from a collection of the language: an item for each of its elements. */
  @Override
  public void assignFromWD(WDObjet obj) {
    IWDCollection collection = obj.checkType(IWDCollection.class);
    clearChildren();
    children = new ArrayList<>();
    // A value that is not a collection leaves an empty list rather than null.
    for (int i = 0; collection != null && i < collection.getNbElementTotal(); i++) {
      SoapValue item = createElement();
      item.assignFromWD(collection.getElementByIndice(i));
      children.add(item);
    }
  }

  /** Adds a new item at the end (an array of a request filled by index). */
  public void addElement() {
    if( children == null ) {
      children = new ArrayList<>();
    }
    children.add( createElement() );
  }

  /**
   * permet de renvoyer un nouvel element
   */
  protected abstract SoapValue createElement();
}
