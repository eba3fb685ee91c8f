package fr.pcsoft.wdjava.core.binding;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.utils.StringUtils;

import java.util.LinkedList;

/**
 * Représentation d'une liaison de données décrite par un chemin d'accès.<br>
 * Le chemin peut regrouper plusieurs expressions, chacune résolue par un {@link BindingPath}.
 * 
 */
public class PathBinding implements Bindable {
  private String                    path;

  /**
   * Parsed lazily from path by ensureParsed; null means not parsed yet.
   */
  private LinkedList<BindingPath> bindings;

  private boolean                   enabled = true;

  public PathBinding(String chemin) {
    path = chemin;
  }

  public BindingPath getBinding(int index) {
    ensureParsed();
    return (bindings != null && bindings.size() > index) ? bindings.get(index) : null;
  }

  @Override
  public void pushValue(WDObjet objetCache) {
    ensureParsed();
    // ensureParsed guarantees bindings is non-null here.
    for (BindingPath element : bindings) {
      element.pushValue(objetCache);
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void setEnabled(boolean etat) {
    enabled = etat;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void pullValue(WDObjet objetCache) {
    ensureParsed();
    for (BindingPath element : bindings) {
      element.pullValue(objetCache);
    }
  }

  @Override
  public boolean matches(String proprieteIntroDonnee) {
    if (StringUtils.isNullOrEmpty(proprieteIntroDonnee)) {
      // On considère que la chaine vide correspond à toutes les propriétés.
      return true;
    }
    proprieteIntroDonnee = StringUtils.normalize(proprieteIntroDonnee, 20, 0);
    String proprieteIntro = StringUtils.normalize(path, 20, 0);
    // Paths starting with ':' are compared with a leading ':' added to the given name, so "A.B"
    // matches ":A.B".
    if (proprieteIntroDonnee.charAt(0) != ':' && proprieteIntro.startsWith(":")) {
      // On compare à partir du représentant autonome.
      proprieteIntroDonnee = ":" + proprieteIntroDonnee;
    }
    if (proprieteIntro.equals(proprieteIntroDonnee)) {
      return true;
    }
    if (proprieteIntro.startsWith(proprieteIntroDonnee)) {
      // Le chemin donné est un préfixe : il doit être suivi d'un point ou d'un deux-points.
      char c = proprieteIntro.charAt(proprieteIntroDonnee.length());
      return c == '.' || c == ':';
    }
    return false;
  }

  @Override
  public boolean isEnabled() {
    return enabled;
  }

  @Override
  public String getPath() {
    return path;
  }

  @Override
  public WDObjet getValue() {
    // Does not trigger parsing; before ensureParsed the placeholder value is returned.
    WDObjet cible = null;
    if (bindings != null && !bindings.isEmpty()) {
      cible = bindings.get(0).resolve();
    }
    if (cible == null) {
      cible = EMPTY_VALUE;
    }
    return cible;
  }


  public void ensureParsed() {
    if (bindings == null) {
      bindings = new LinkedList<BindingPath>();
      for (String chemin : StringUtils.split(path)) {
        bindings.add(new BindingPath(chemin));
      }
      // A path that splits into no expression disables the binding.
      setEnabled(enabled && !bindings.isEmpty());
    }
  }

  /**
   * release résources of this binding path object.
   */
  public void release() {
    // After release, ensureParsed must not be called again since path is null.
    path = null;
    if (bindings != null) {
      for (BindingPath chemin : bindings) {
        chemin.clear();
      }
      bindings.clear();
      bindings = null;
    }
  }
}
