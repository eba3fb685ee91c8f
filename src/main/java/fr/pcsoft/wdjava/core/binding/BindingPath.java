package fr.pcsoft.wdjava.core.binding;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDIndirection;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDObjetProxy;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.core.types.WDBuffer;
import fr.pcsoft.wdjava.ui.dessin.DrawingElement;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.util.LinkedList;

/**
 * Un représentant une composante d'une expression de liaison de données, par exemple "ClasseMetier.Prop1". Ce représentant permet d'accéder en lecture/écriture au composant.
 * 
 */
public final class BindingPath {

  /**
   * A single element acessor.
   * 
   */
  public static interface Accessor {
    /**
     * Resolves this step from the object produced by the previous step; the result becomes the
     * owner for the next accessor.
     */
    WDObjet resolve(WDObjet owner);

    void release();
  }

  /**
   * Accessors applied in order after the target: property, name and index steps. Null until the
   * first step is added.
   */
  private LinkedList<Accessor> accessors;

  /**
   * Held weakly so the binding does not keep the target variable alive; getTarget drops it once
   * collected or released.
   */
  private WeakReference<WDObjet> targetRef;

  /**
   * Component property read or written by push/pull. Set from a tab-separated suffix in the
   * expression, cleared to null by clear().
   */
  private EWDPropriete         property = EWDPropriete.PROP_VALEUR;

  /**
   * Analyse l'expression de liaison ; une expression invalide est signalée comme erreur.
   */
  BindingPath(String expression) {
    // A parse failure is reported through the error manager instead of being thrown, so the object
    // still exists with whatever target and accessors were set before the failure.
    try {
      new PathParser().parse(expression);
    } catch (ParseException e) {
      WDErreurManager.signalerErreur(Messages.getErrorMessage("#ERR_LIAISON_VARIABLE",expression));
    }
  }

  /**
   * Résolution des éléments de la liaison de données afin de déterminer la composante adressée.<br>
   * Si la cible n'existe plus, alors null est retourné.
   * 
   * @return La composante adressée, null si la cible n'existe pas.
   */
  public WDObjet resolve() {
    // Returns null rather than resolving against a released or collected target.
    WDObjet cible = getTarget();
    return (cible==null ? null : resolveFrom(cible));
  }
  
  public WDObjet resolveFrom(WDObjet cible) {
    // With no accessors the target itself is the addressed element.
    if (accessors != null) {
      for (Accessor elem : accessors) {
        cible = elem.resolve(cible);
      }
    }
    return cible;
  }

  /**
   * Résolution de la liaison de donnée à partir du niveau element donné.
   * @param owner Un composant de la chaine du représentant.
   * @param level Niveau de l'accesseur dans le représentant.
   * @return L'élément résolu, ou null si le niveau n'existe pas.
   * @see #getTarget()
   */
  public WDObjet resolveAt(WDObjet owner, int level) {
    // An out-of-range or negative level yields null rather than an exception.
    if (accessors != null && level >= 0 && level < accessors.size()) {
      return accessors.get(level).resolve(owner);
    }
    return null;
  }

  /**
   * Ajout d'un accesseur à la composante à la position choisie du chemin d'accès.
   * @param levelIdx Requis. Position d'accèes dans le représentant.
   * @param element Requis.
   * @see #resolveAt(WDObjet, int)
   */
  public void addAccessor(int levelIdx, Accessor element) {
    if (accessors == null) {
      accessors = new LinkedList<Accessor>();
    }
    // The position is clamped to [0, size]: for example with 3 accessors, -2 inserts first and 10
    // appends last.
    accessors.add(Math.max(0, Math.min(accessors.size(), levelIdx)), element);
  }

  public WDObjet getTarget() {
    // A released target is treated as gone even if still strongly reachable elsewhere.
    WDObjet cible = targetRef!=null ? targetRef.get() : null;
    if (cible != null && cible.isReleased()) {
      cible = null;
    }
    if (cible == null) {
      // Forgets the stale reference so later calls return null immediately.
      targetRef = null;
    }
    return cible;
  }

  public WDObjet resolveRange(WDObjet cibleTemp,int plageDebut) {
    // Start 0 is the whole chain, identical to resolveFrom.
    if(plageDebut == 0) {
      return resolveFrom(cibleTemp);
    }
    if (accessors != null) {
      int nbAccessors = accessors.size();
      // Applies only accessors from plageDebut on; a start at or past the count returns cibleTemp
      // unchanged.
      for (;plageDebut<nbAccessors;++plageDebut) {
        cibleTemp = accessors.get(plageDebut).resolve(cibleTemp);
      }
    }
    return cibleTemp;
  }

  public void pullValue(WDObjet objetComponent) {
    WDObjet proprieteCible = (getTarget() != null) ? resolveFrom(getTarget()) : null;
    if (proprieteCible!=null) {
      // A drawing component bound to a buffer is stored as its rendered buffer, but only for the
      // value or image property; other cases copy the property value.
      DrawingElement vectordraw = (proprieteCible instanceof WDBuffer) ? objetComponent.checkType(DrawingElement.class) : null;
      if (vectordraw != null &&
          (property == EWDPropriete.PROP_VALEUR || property == EWDPropriete.PROP_IMAGE)) {
        proprieteCible.setValeur(vectordraw.toBuffer());
      }
      else {
        proprieteCible.setValeur(objetComponent.getProp(property));
      }
    }
  }

  /**
   * permet de supprimer les données du représentant.<br>
   */
  public void clear() {
    if (targetRef != null) {
      targetRef.clear();
      targetRef = null;
    }
    // After clear, push and pull would use a null property; the binding is not meant to be reused.
    property = null;
    if (accessors != null) {
      for (Accessor elem : accessors) {
        elem.release();
      }
      accessors.clear();
      accessors = null;
    }
  }

  public void pushValue(WDObjet objetComponent) {
    WDObjet proprieteCible = (getTarget()!=null) ? resolveFrom(getTarget()) : null;
    if (proprieteCible != null) {
      // Nothing is written when the target has gone, so the component keeps its previous value.
      objetComponent.setProp(property, proprieteCible);
    }
  }

  private final class PathParser {
    private WDObjet current      = null;
    private boolean inProperty = false;

    /**
     * Add a 'simple' parsed sequence to the detected target/property/Accessors.
     * @param sequence Parsed sequence.
     * @return boolean Is the sequence element handled and updated in the current target object of this binding. 
     */
    private boolean addNameSequence(String sequence) {
      // Once the target is known, every further name becomes an accessor on it rather than a
      // variable lookup.
      if (BindingPath.this.targetRef != null) {
        Accessor accessor;
        if (inProperty) {
          // After "..", the name must be a known property; an unknown one fails the sequence.
          EWDPropriete prop = EWDPropriete.fromName(sequence, null);
          if (prop != null) {
            accessor = new PropertyAccessor(prop);
            inProperty = false;
          }
          else {
            return false;
          }
        }
        else {
          accessor = new NameAccessor(sequence);
        }
        if (BindingPath.this.accessors == null) {
          BindingPath.this.accessors = new LinkedList<Accessor>();
        }
        BindingPath.this.accessors.add(accessor);
      }
      else if(inProperty) {
        // A property cannot be applied before a target variable has been found.
        return false;
      }
      else {
        WDObjet result;
        if (current == null) {
          // Tries the name as a variable first (mode 5), then as a container (mode 4) whose scope
          // is searched for the next name.
          result = WDIndirection.get(sequence, 5);
          // À défaut de variable, l'élément trouvé sert de conteneur pour la séquence suivante.
          if(result==null && (current = WDIndirection.get(sequence, 4))==null) {
            return false;
          }
        }
        else {
          result = WDIndirection.rechercherVariableDans(sequence, current, 5);
          // À défaut de variable, l'élément trouvé sert de conteneur pour la séquence suivante.
          if(result==null && (current = WDIndirection.rechercherVariableDans(sequence, current, 4))==null) {
            return false;
          }
        }
        // Rangement de la cible des liaisons...
        if (result != null) {
          // Only a variable becomes the target; a container merely narrows the next lookup.
          BindingPath.this.targetRef = new WeakReference<WDObjet>(result);
        }
      }
      return true;
    }

    private boolean addIndexSequence(String indexPath) throws ParseException {
      try {
        // Only a plain integer is accepted between brackets; anything else makes the caller report
        // an invalid index access.
        int sequenceIdx = Integer.parseInt(indexPath);
        IndexAccessor accessor = new IndexAccessor(sequenceIdx);
        if (BindingPath.this.accessors == null) {
          BindingPath.this.accessors = new LinkedList<Accessor>();
        }
        BindingPath.this.accessors.add(accessor);
        return true;
      } catch (NumberFormatException e) {
        return false;
      }
    }

    void parse(String sequence) throws ParseException {
      StringBuilder stringBuilder = new StringBuilder();
      int idxSousChaine;
      // Leading and trailing spaces are dropped so they do not become part of a name.
      sequence = sequence.trim();
      String sequenceParsee;
      for (int i = 0, longueurPath = sequence.length(); i < longueurPath; ++i) {
        char currentChar = sequence.charAt(i);
        switch (currentChar) {
          // A tab ends the path: everything after it is the property name, and parsing stops
          // there.
          case '\t':
            // Rangement de la sequence détectée...
            sequenceParsee = stringBuilder.toString();
            if(!addNameSequence(sequenceParsee)) {
              throw new ParseException("L'élément " + sequenceParsee + " n'existe pas.", 0);
            }
            stringBuilder.setLength(0);
            // Recherche de la propriété, qui termine l'expression...
            {
              String nomPropriete = sequence.substring(i + 1);
              BindingPath.this.property = EWDPropriete.fromName(nomPropriete, null);
              if (BindingPath.this.property == null) {
                throw new ParseException("La propriété " + nomPropriete + " n'existe pas.", i);
              }
              return;
            }
          case '.':
          case ':':
            // Un ':' en début d'expression est ignoré.
            if (currentChar == ':' && i == 0) {
              break;
            }
            boolean newInProperty = inProperty;
            // ".." introduit une propriété.
            if (currentChar == '.' && i < longueurPath - 1 && sequence.charAt(i + 1) == '.' && !inProperty) {
              newInProperty = true;
              ++i;
            }
            sequenceParsee = stringBuilder.toString();
            if (!sequenceParsee.equals("")) {
              if (addNameSequence(sequenceParsee)) {
                stringBuilder.setLength(0);
              }
              else if (currentChar == '.' && BindingPath.this.targetRef == null) {
                stringBuilder.append('.');
              }
              else {
                throw new ParseException("L'élément " + sequenceParsee + " n'existe pas.", 0);
              }
            }
            inProperty = newInProperty;
            break;
          case '[':
            // Text before '[' is added only if it resolves; otherwise it stays in the builder and
            // is prefixed to the rest.
            if ((idxSousChaine = sequence.indexOf(']', i + 1)) >= 0) {
              sequenceParsee = stringBuilder.toString();
              if (!sequenceParsee.isEmpty()) {
                if(addNameSequence(sequenceParsee)) {
                  stringBuilder.setLength(0);
                }
              }
              // Ajout de l'élément contenant l'index...
              if(!addIndexSequence(sequence.substring(i + 1, idxSousChaine))) {
                throw new ParseException("Accès indicé invalide.", i);
              }
              // Jumps past the closing bracket; the loop increment then moves to the next
              // character.
              i = idxSousChaine;
            }
            else {
              throw new ParseException("Crochet fermant non trouvé", i);
            }
            break;
          default:
            stringBuilder.append(currentChar);
        }
      }
      sequenceParsee = stringBuilder.toString();
      // The trailing name must resolve, and the whole expression must have found a target
      // variable.
      if (!sequenceParsee.equals("") && !addNameSequence(sequenceParsee)) {
        throw new ParseException("L'élément " + sequenceParsee + " n'existe pas", sequence.length());
      }
      if(BindingPath.this.targetRef==null) {
        throw new ParseException("Variable non trouvée.", sequence.length());
      }
    }
  }

  private static class PropertyAccessor implements Accessor {
    private EWDPropriete property;

    PropertyAccessor(EWDPropriete propriete) {
      property = propriete;
    }

    @Override
    public WDObjet resolve(final WDObjet owner) {
      // The proxy reads and writes the owner's property at each use, so it follows later changes
      // of the owner's property.
      return new WDObjetProxy() {
        @Override
        public WDObjet getRefProxy() {
          return owner.getProp(property);
        }
        @Override
        public void setValeur(WDObjet valeur) {
          owner.setProp(property, valeur);
        }
      };
    }

    @Override
    public void release() {
      property = null;
    }
  }

  private static final class NameAccessor implements Accessor {
    private String name;

    NameAccessor(String nomRessource) {
      name = nomRessource;
    }

    @Override
    public WDObjet resolve(WDObjet owner) {
      return owner.getElement(name);
    }

    @Override
    public void release() {
      name = null;
    }
  }

  private static final class IndexAccessor implements Accessor {
    private int index;

    IndexAccessor(int index) {
      this.index = index;
    }

    @Override
    public WDObjet resolve(WDObjet composant) {
      return composant.get(index);
    }

    @Override
    public void release() {
      // Holds only an int; nothing to release.
      ;
    }
  }
}
