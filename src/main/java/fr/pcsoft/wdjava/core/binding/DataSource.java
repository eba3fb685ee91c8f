package fr.pcsoft.wdjava.core.binding;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDException;

/**
 * Basic interface for a data source. 
 * A data source allows to use a common interface to access collection of data from
 * different sources.
 * 
 */
public interface DataSource<T> {

  /**
   * Access method to a given source item.
   * @param componentBinding A variable binding objects descriptor.
   */
  WDObjet evaluate(Bindable componentBinding);

  /**
   * Get the value at the given index.
   */
  Object getValueAt(int index);

  /**
   * Add an expression to the data source.
   * @param expression
   */
  void addExpression(String expression);
  
  /**
   * Set current expression used by this data source.
   * @param expression
   */
  void setExpression(String expression);

  /**
   * Update the data source.
   */
  void update();

  /**
   * Set the flags of this data source.
   * @param sourceFlags
   */
  void setFlags(int sourceFlags);

  /**
   * Test if the data source is valid or not.
   */
  boolean isValid();

  /**
   * Get the data source.
   */
  T getSource();

  /**
   * Initialize the data source.
   */
  void init();

  /**
   * Allow to check data source readiness.
   */
  boolean isReady();

  /**
   * Validate the underlying data source. 
   * @throws WDException 
   */
  void validate() throws WDException;

  /**
   * Flush the data source.
   */
  void flush();

  /**
   * Get the source collection binding expression
   */
  String getExpression();

  /**
   * Release data source content and ressources.
   */
  void release();

  /**
   * Give the storage mode of this data source.
   * @return {@link StorageMode} Storage mode of this data source.
   */
  StorageMode getMode();

  /**
   * Collection elements count.
   * @return Number of element in this data source.
   */
  int getCount();
  
  /**
   * Get the size of the given data source.
   */
  int getSize();
  
  /**
   * Allows to know if this data source is loaded.
   */
  boolean isLoaded();

  /**
   * Close this data source.
   */
  void close();

  /**
   * Enumeration of storage mode of the data source.
   */
  public enum StorageMode {
    
    /**
     * Elements are kept in memory by the data source.
     */
    MEMORY,

    /**
     * Elements are read from the underlying source on demand rather than held in memory.
     */
    DIRECT_ACCESS;

  }
  
}
