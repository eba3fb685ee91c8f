package factory;

import fr.pcsoft.wdjava.core.poo.WDObjetPoo;

/**
 * Creators for objects backed by a native handle. createByClassNameWithHandle casts any CREATOR it
 * finds to this type.
 */
public interface HandleInstanceCreator<T extends WDObjetPoo> extends InstanceCreator<T> {
	/**
	 * Créé une instance d'objet initialisée avec le handle spécifié.
	 * @param handle Le handle de l'objet natif.
	 * @return La nouvelle instance.
	 */
	T createFromHandle(long handle);
}
