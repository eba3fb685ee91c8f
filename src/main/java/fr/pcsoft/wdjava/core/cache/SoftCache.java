package fr.pcsoft.wdjava.core.cache;

import debug.Logger;

import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * Définit un cache de données "tampon".
 *
 * <p>
 * L'objectif est de profiter du système d'allocation de mémoire de la plate-forme java
 * afin de supprimer les données en "surplus" quand la plate-forme à besoin de mémoire. L'utilisation
 * de cette technique permet d'éviter les <i>OutOfMemoryException</i> tout en permettant de profiter au
 * maximum de la mémoire disponible.
 */
public class SoftCache<C, V> implements BoundedCache<C, V>
{
  private final HashMap<C, SoftReference<V>> refs = new HashMap<C, SoftReference<V>>();

  /**
   * Retourne un objet correspondant à la clé fournie.
   *
   * @param cle
   *          La clé correspondant à l'objet recherché
   *
   * @return L'objet stockée avec la clé cle
   */
  @Override
  public V get(C cle)
  {
    if (cle == null)
    {
      return null;
    }
    synchronized (this)
    {
      // The reference can be cleared by the garbage collector, so null is returned both for an
      // absent key and for a collected value.
      return refs.containsKey(cle) ? refs.get(cle).get() : null;
    }
  }

  /**
   * Permet de placer un objet dans le cache.
   *
   * @param cle
   *          La clé qui identifiera l'objet dans le cache.
   * @param valeur
   *          La valeur a placer dans le cache.
   *
   * @return L'objet précédemment stocké dans le cache sous la clé cle ou
   *         null si aucun objet n'était stocké auparavant dans le cache sous
   *         cet identifiant ou si l'objet a été détruit par le garbage collector.
   */
  @Override
  public V put(C cle, V valeur)
  {
    Logger.assertFalse(cle == null || valeur == null,
             "Stockage de valeur ou de clé null interdit dans le cache.");
    if (cle == null || valeur == null)
    {
      return null;
    }
    V previous = null;
    synchronized (this)
    {
      if (refs.containsKey(cle))
      {
        // A previous value already collected is returned as null, as if the key were absent.
        previous = refs.get(cle).get();
      }
      // Each value is wrapped in its own SoftReference; the map entry itself stays until it is
      // replaced, removed or cleared, even once its value is gone.
      refs.put(cle, new SoftReference<V>(valeur));
    }
    return previous;
  }

  /**
   * Permet de supprimer un objet du cache.
   *
   * @param cle
   *          La clé qui identifie l'objet à supprimer du cache.
   *
   * @return L'objet supprimé du cache ou null si aucun objet n'était stocké
   * dans le cache avec l'identifiant fourni ou si l'objet a été détruit par
   * le garbage collector.
   */
  @Override
  public V remove(C cle)
  {
    if (cle == null)
    {
      return null;
    }
    V previous = null;
    synchronized (this)
    {
      if (refs.containsKey(cle))
      {
        // The entry is removed even if its value was already collected.
        previous = refs.remove(cle).get();
      }
    }
    return previous;
  }

  /**
   * Supprime tout le contenu du cache.
   */
  @Override
  public void clear()
  {
    // Like the other methods, clear takes the lock on this cache.
    if (refs != null)
    {
      synchronized (this)
      {
        refs.clear();
      }
    }
  }

}
