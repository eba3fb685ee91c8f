/*
 * Walks an IWDIterable's source with the traversal returned by traverse, reading each element
 * through getVariableParcours until testParcours is false, and ends the walk with finParcours in a
 * finally block on every exit. aggregate folds elements into a sum, average, minimum or maximum;
 * reduce and forEach feed them to a WDCallback; findMatch tests them for any-or-all truth. All
 * four start on the source with null index arguments, ascendant true and bPasCharger false.
 */
package traversal;

import assertion.Logger;
import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.CallbackHandler;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.core.types.IWDNombre;
import fr.pcsoft.wdjava.core.utils.StringUtils;

public class Traversals {
  public static WDObjet aggregate(IWDIterable collection, int nTypeParcours) {
    WDObjet wdZoneReference = collection.getSource();
    int nSize = 0;
    // The aggregate starts as the source itself, so an empty traversal returns the source object
    // unchanged.
    WDObjet wdAgregat = wdZoneReference, wdElement;

    // Sum and average are reported as unavailable when the source does not check as type IWDNombre.
    if ((nTypeParcours == IWDIterable.MODE_SUM || nTypeParcours == IWDIterable.MODE_AVERAGE)
        && wdAgregat.checkType(IWDNombre.class) == null) {
      WDErreurManager
          .b(Messages.getErrorMessage("FONCTION_NON_DISPO", wdZoneReference.getNomType()));
    }

    IWDParcours atomIWDParcours = collection.traverse(wdZoneReference, null, null, null, true,
        false);
    try {
      while (atomIWDParcours.testParcours()) {
        wdElement = atomIWDParcours.getVariableParcours();
        // The first element seeds the aggregate in every mode, so MIN over 7, 3, 9 starts at 7 and
        // comparisons begin with the second element.
        if (nSize == 0) {
          wdAgregat = wdElement;
        } else {
          switch (nTypeParcours) {
            case IWDIterable.MODE_SUM:
            case IWDIterable.MODE_AVERAGE:
              wdAgregat = wdAgregat.opPlus(wdElement);
              break;

            case IWDIterable.MODE_MIN:
            case IWDIterable.MODE_MAX:
              if (nSize > 0) {
                if (wdZoneReference.isChaine()) {
                  // A string source compares element strings through StringUtils.compare rather than
                  // opInf/opSup.
                  int mode = StringUtils.compare(wdElement.getString(), wdAgregat
                      .getString(), 8);
                  // A zero result leaves the aggregate in place, so among equal strings the
                  // earliest element wins.
                  if (mode < 0
                      && nTypeParcours == IWDIterable.MODE_MIN) {
                    wdAgregat = wdElement;
                  } else if (mode > 0
                      && nTypeParcours == IWDIterable.MODE_MAX) {
                    wdAgregat = wdElement;
                  }
                } else if (nTypeParcours == IWDIterable.MODE_MIN && wdElement.opInf(wdAgregat)
                    || nTypeParcours == IWDIterable.MODE_MAX && wdElement.opSup(wdAgregat)) {
                  wdAgregat = wdElement;
                }
              }
              break;

            default:
              // fail3 logs or throws depending on assert.mode; if it returns, the element is added
              // as for SUM.
              Logger.fail3("Type de calcul non supporté.");
              wdAgregat = wdAgregat.opPlus(wdElement);
              break;
          }
        }
        nSize++;
      }
      // Cas de la moyenne
      if (nTypeParcours == IWDIterable.MODE_AVERAGE && nSize > 0) {
        // Divides the total by the element count, e.g. 2, 4, 6 sum to 12 and opDiv(3) yields 4;
        // the nSize check keeps an empty walk from dividing by zero.
        wdAgregat = wdAgregat.opDiv(nSize);
      }
    } finally {
      atomIWDParcours.finParcours();
    }
    return wdAgregat;
  }

  public static WDObjet reduce(IWDIterable collection, CallbackHandler callback,
      WDObjet initialValue) {
    WDCallback handler = WDCallback.create(callback, -1, true);

    IWDParcours atomIWDParcours;
    WDObjet wdAccumulator = initialValue;
    // With a null initialValue the accumulator starts as the source object itself, not its first
    // element.
    if (wdAccumulator == null)
      wdAccumulator = collection.getSource();
    final WDObjet zone = collection.getSource();

    atomIWDParcours = collection.traverse(zone, null, null, null, true, false);
    try {
      while (atomIWDParcours.testParcours()) {
        // The callback gets the element first and the accumulator second, and its result replaces
        // the accumulator; a summing callback with initial value 0 over 1, 2, 3 returns 6.
        wdAccumulator = handler.execute(new WDObjet[] {
            atomIWDParcours.getVariableParcours(), wdAccumulator });
      }
    } finally {
      atomIWDParcours.finParcours();
    }
    return wdAccumulator;
  }

  public static void forEach(IWDIterable collection, CallbackHandler callback) {
    WDCallback handler = WDCallback.create(callback, -1, true);

    IWDParcours atomIWDParcours;
    final WDObjet zone = collection.getSource();

    atomIWDParcours = collection.traverse(zone, null, null, null, true, false);
    try {
      while (atomIWDParcours.testParcours()) {
        // Callback results are discarded.
        handler.execute(new WDObjet[] { atomIWDParcours.getVariableParcours() });
      }
    } finally {
      atomIWDParcours.finParcours();
    }
  }

  public static boolean findMatch(IWDIterable collection, CallbackHandler callback,
      boolean matchValue, boolean matchAll) {
    
    // Without a callback each element itself is tested as a boolean.
    WDCallback handler = callback != null ? WDCallback.create(callback, -1, true) : null;

    IWDParcours atomIWDParcours;
    WDObjet wdResult;
    final WDObjet zone = collection.getSource();

    atomIWDParcours = collection.traverse(zone, null, null, null, true, false);
    try {
      while (atomIWDParcours.testParcours()) {
        if (handler != null) {
          wdResult = handler.execute(new WDObjet[] { atomIWDParcours.getVariableParcours() });
        } else {
          wdResult = atomIWDParcours.getVariableParcours();
        }
        
        // A result counts as true only when it is non-null, not void and getBoolean is true; with
        // matchValue true, matchAll false stops at the first true result (any), while matchAll
        // true stops at the first false one (all).
        if (((wdResult != null 
            && !wdResult.isVoid()
            && wdResult.getBoolean())) == matchValue) {
          if (!matchAll) {
            return true;
          }
        } else {
          if (matchAll) {
            return false;
          }
        }                
      }
      // No element decided the outcome early
      return matchAll;
    } finally {
      atomIWDParcours.finParcours();
    }
  }
}
