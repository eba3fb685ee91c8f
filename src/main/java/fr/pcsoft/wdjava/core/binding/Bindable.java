/*
 * Contract for a data binding that copies a value between a component and its bound variable, and
 * can be disabled, matched by path and released.
 */
package fr.pcsoft.wdjava.core.binding;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaine;
import factory.ObjectFactory;

public interface Bindable {
  final WDChaine EMPTY_VALUE = ObjectFactory.createChaine("###");

  void pushValue(WDObjet objetCache);

  void setEnabled(boolean etat);

  void pullValue(WDObjet objetCache);

  /**
   * PathBinding treats a null or empty path as matching every binding.
   */
  boolean matches(String variableBinding);

  boolean isEnabled();

  String getPath();

  WDObjet getValue();

  void release();

}
