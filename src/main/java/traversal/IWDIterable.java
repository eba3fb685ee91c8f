/*
 * Exposes a source object, a traversal factory and a result; the MODE constants select the
 * calculation that Traversals.aggregate applies.
 */
package traversal;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;

public interface IWDIterable {
  public static final int MODE_SUM     = 1;
  public static final int MODE_AVERAGE = 2;
  public static final int MODE_MIN     = 3;
  public static final int MODE_MAX     = 4;

  public WDObjet getSource();
  public IWDParcours traverse(WDObjet cible, WDObjet index, WDObjet indexS, WDObjet noMolecule, boolean ascendant, boolean bPasCharger);
  public WDObjet getResult();
}
