package fr.pcsoft.wdjava.core.cache;

import debug.Logger;

import java.util.LinkedHashMap;
import java.util.Map;

public class LruCache<C,V> implements BoundedCache<C,V>
{
  private int                              size    = 0;
  private int                              maxSize = 0;
  private final LinkedHashMap<C, V> map;

  /**
   * Construit un cache de taille limitée au nombre d'éléments de données.
   *
   * @param maxSize
   *          Le nombre maximal d'éléments stockés dans le cache.
   */
  public LruCache(int maxSize)
  {
    Logger.assertNotEquals(maxSize, 0L, "La taille maximale du cache ne doit pas être nulle");
    this.maxSize = maxSize;
    // Ordre d'accès : l'entrée la moins récemment utilisée est la première.
    map = new LinkedHashMap<>(0, 0.75f, true);
  }

  /**
   * Removes least recently used entries until the accumulated size fits maxSize. onEvicted is
   * called outside the lock, so a subclass callback never runs while holding this monitor.
   */
  private void evictOverflow()
  {
    while (true)
    {
      Map.Entry<C, V> eldest = null;
      synchronized (this)
      {
        // On vérifie que la taille du map est valide : elle doit être supérieure ou égale à 0
        // et cohérente avec la taille du cache (donc égale à 0 si le cache est vide).
        boolean isMapBroken = size < 0 || (map.isEmpty() && size != 0);
        Logger.assertFalse(isMapBroken, "Etat invalide du cache.");
        if (isMapBroken)
        {
          // Tentative de réinitialisation du cache
          size = 0;
          map.clear();
          return;
        }
        // The isEmpty check stops the loop when a single entry is larger than maxSize and nothing
        // more can be removed.
        if (size <= maxSize || map.isEmpty())
        {
          break;
        }
        // With access order, the first entry is the one touched least recently, since get also
        // moves an entry to the end.
        eldest = map.entrySet().iterator().next();
        final C eldestKey = eldest.getKey();
        final V eldestValue = eldest.getValue();
        map.remove(eldestKey);
        size -= sizeOf(eldestKey, eldestValue);
      }
      onEvicted(eldest.getValue());
    }
  }

  @Override
  public V get(C cle)
  {
    if (cle == null)
    {
      return null;
    }

    synchronized (this)
    {
      return map.get(cle);
    }
  }

  @Override
  public V put(C cle, V valeur)
  {
    Logger.assertFalse(cle == null || valeur == null,
             "Stockage de valeur ou de clé null interdit dans le cache.");
    if (cle == null || valeur == null)
    {
      return null;
    }

    V previous;
    synchronized (this)
    {
      // The new size is added before the old one is subtracted, so replacing a key with a
      // same-size value leaves the total unchanged; with the default sizeOf of 1, replacing adds 1
      // then removes 1.
      size += Math.abs(sizeOf(cle, valeur));
      previous = map.put(cle, valeur);
      if (previous != null)
      {
        size -= Math.abs(sizeOf(cle, previous));
      }
    }

    if (previous != null)
    {
      // A replaced value is reported as evicted, just like one pushed out by size.
      onEvicted(previous);
    }

    evictOverflow();

    return previous;
  }

  /**
   * Retourne un nombre représentant la taille d'un couple (clé, valeur) dans le cache.
   * Cette taille est utilisée afin de déterminer si la taille allouée au cache a dépassé
   * le seuil maximum.
   *
   * <p>
   * Par défaut, cette méthode retourne 1 afin de représenter le nombre d'éléments de données
   * stockés dans le cache.
   *
   * @return Un nombre représentant la taille du couple (clé, valeur).
   */
  protected int sizeOf(C cle, V valeur)
  {
    return 1;
  }

  @Override
  public V remove(C cle)
  {
    if (cle == null)
    {
      return null;
    }
    V previous;
    synchronized (this)
    {
      previous = map.remove(cle);
      if (previous != null)
      {
        // Unlike put, this subtracts sizeOf without Math.abs, so a subclass returning a negative
        // size makes the totals disagree.
        size -= sizeOf(cle, previous);
      }
    }
    if (previous != null)
    {
      onEvicted(previous);
    }
    return previous;
  }

  protected void onEvicted(V valeur)
  {
  }

  @Override
  public void clear()
  {
    // Like the other methods, clear takes the lock.
    synchronized (this)
    {
      if (map != null)
      {
        map.clear();
      }
      size = 0;
    }
  }
}
