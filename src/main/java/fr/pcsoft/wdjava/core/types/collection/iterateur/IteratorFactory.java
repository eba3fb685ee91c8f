package fr.pcsoft.wdjava.core.types.collection.iterateur;

import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.ProcedureReference;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import traversal.IWDIterable;

import java.util.HashSet;
import java.util.Set;

public class IteratorFactory {

	/**
	 * Iterateur qui ne contient que les valeurs uniques.
	 * 
	 * @param _iteratorOrigine
	 *            iterateur
	 * @return iterateur spécialisé qui ne contient que les valeurs uniques.
	 */
	public static DelegatingIterator createUniqueIterator(IWDIterable _iteratorOrigine) {
		return new DelegatingIterator(_iteratorOrigine) {

			/**
			 * Set qui contient les différents identifiant
			 */
			private final Set<Integer> list = new HashSet<Integer>();

			@Override
			protected boolean accept(WDObjet _valeur) {
				// Uniqueness is by getHashCode, so two distinct values with the same hash count as
				// duplicates.
				int hash = _valeur.getHashCode();
				if (!list.contains(hash)) {
					list.add(hash);
					return true;
				}
				return false;
			}

			@Override
			protected void recommencer() {
				list.clear();
			}

		};
	}

	/**
	 * Retourne un iterateur spécial qui ne garde que les variables de l'iterateur d'origine dont l'identifiant figure dans _iteratorExclu
	 * (chaque identifiant n'est accepté qu'une fois).
	 * 
	 * @param _iteratorExclu
	 *            iterateur qui contient les identifiants de référence
	 * @param _iteratorOrigine
	 *            iterateur d'origine.
	 * @return DelegatingIterator
	 */
	public static DelegatingIterator createDifferenceIterator(final IWDIterable _iteratorExclu, IWDIterable _iteratorOrigine) {
		return new DelegatingIterator(_iteratorOrigine) {

			/**
			 * Set qui contient les identifiants des variables de _iteratorExclu.
			 */
			private final Set<Integer> set = new HashSet<Integer>();
			{
				// On collecte les identifiants de référence.
				IWDParcours p = _iteratorExclu.traverse(_iteratorExclu.getSource(), null, null, null, true, false);
				try {
					while (p.testParcours()) {
						set.add(p.getVariableParcours().getHashCode());
					}
				} finally {
					p.finParcours();
				}
			}

			@Override
			protected boolean accept(WDObjet _valeur) {
				int hash = _valeur.getHashCode();
				// Each reference id matches at most one element, because it is removed when used.
				// Equal hashes are treated as equal values, and a later pass only sees the ids
				// that are left.
				if (set.contains(hash)) {
					set.remove(hash);
					return true;
				}
				return false;
			}
		};
	}

	/**
	 * Iterateur spécial qui chaine 2 séquences.
	 * 
	 * @param _firstIterateur
	 *            premier iterateur
	 * @param _secondIterateur
	 *            second iterateur
	 * @param _unique
	 *            true si on ne veut que les valeurs unique.
	 * @return DelegatingIterator
	 */
	public static DelegatingIterator createChainIterator(final IWDIterable _firstIterateur, final IWDIterable _secondIterateur, final boolean _unique) {
		// The base delegate is the second iterable. getSource and getResult
		// therefore describe the second sequence, not the first.
		return new DelegatingIterator(_secondIterateur) {

			/**
			 * Set qui contient les indentifiants des variables pour filtrer sur les unions.
			 */
			private final Set<Integer> set = new HashSet<Integer>();

			/*
			 * (non-Javadoc)
			 * @see fr.pcsoft.wdjava.core.types.collection.iterateur.DelegatingIterator#traverse(fr.pcsoft.wdjava.core.WDObjet ,fr.pcsoft.wdjava.core.WDObjet, fr.pcsoft.wdjava.core.WDObjet, fr.pcsoft.wdjava.core.WDObjet, boolean, boolean)
			 */
			@Override
			public IWDParcours traverse(final WDObjet start, final WDObjet end, final WDObjet step, final WDObjet filter, final boolean bInclure, final boolean bPlage) {
				return new IWDParcours() {

					private IWDParcours firstParcours;

					private IWDParcours secondParcours;

					private IWDParcours currentParcours;

					{
						// Both passes are created up front with the same range arguments.
						firstParcours = _firstIterateur.traverse(start, end, step, filter, bInclure, bPlage);
						secondParcours = _secondIterateur.traverse(start, end, step, filter, bInclure, bPlage);
						currentParcours = firstParcours;
					}

					/*
					 * (non-Javadoc)
					 * @see fr.pcsoft.wdjava.core.parcours.IWDParcours#finParcours()
					 */
					public void finParcours() {
						// Only the active pass is ended. The first pass was already ended when the
						// switch happened.
						currentParcours.finParcours();
					}

					/*
					 * (non-Javadoc)
					 * @see fr.pcsoft.wdjava.core.parcours.IWDParcours#getElementCourant()
					 */
					public Object getElementCourant() {
						return currentParcours.getElementCourant();
					}

					/*
					 * (non-Javadoc)
					 * @see fr.pcsoft.wdjava.core.parcours.IWDParcours#getIndex()
					 */
					public int getIndex() {
						return currentParcours.getIndex();
					}

					/*
					 * (non-Javadoc)
					 * @see fr.pcsoft.wdjava.core.parcours.IWDParcours#getSource()
					 */
					public WDObjet getSource() {
						return currentParcours.getSource();
					}

					/*
					 * (non-Javadoc)
					 * @see fr.pcsoft.wdjava.core.parcours.IWDParcours#getVariableParcours()
					 */
					public WDObjet getVariableParcours() {
						return currentParcours.getVariableParcours();
					}

					/*
					 * (non-Javadoc)
					 * @see fr.pcsoft.wdjava.core.parcours.IWDParcours#release()
					 */
					public void release() {
						// Both passes are released, whichever one is active.
						if (firstParcours != null) {
							firstParcours.release();
							firstParcours = null;
						}
						if (secondParcours != null) {
							secondParcours.release();
							secondParcours = null;
						}
					}

					/*
					 * (non-Javadoc)
					 * @see fr.pcsoft.wdjava.core.parcours.IWDParcours#reset()
					 */
					public void reset() {
						firstParcours.reset();
						secondParcours.reset();
						// The uniqueness set is cleared, so after a reset the sequence starts again.
						set.clear();
						currentParcours = firstParcours;
					}

					/*
					 * (non-Javadoc)
					 * @see fr.pcsoft.wdjava.core.parcours.IWDParcours#testParcours()
					 */
					public boolean testParcours() {
						boolean isOK = false;
						boolean endList = false;
						do {
							// Rejected elements are skipped. Checking isOK before moving on means
							// a true result always refers to the element just accepted.
							endList = !currentParcours.testParcours();
							if (endList) {
								break;
							} else {
								isOK = accept(getVariableParcours());
							}
						} while (!isOK);
						// When the first sequence runs out, its pass is ended and testing
						// continues on the second. The recursion goes at most one level deep.
						if (endList && currentParcours == firstParcours) {
							currentParcours.finParcours();
							currentParcours = secondParcours;
							return testParcours();
						}
						return isOK;
					}

				};
			}

			@Override
			protected boolean accept(WDObjet _valeur) {
				// Without _unique, every element of both sequences passes, including duplicates.
				if (!_unique) {
					return true;
				}
				int hash = _valeur.getHashCode();
				if (!set.contains(hash)) {
					set.add(hash);
					return true;
				}
				return false;
			}

		};
	}

	/**
	 * Fourni un iteratateur qui contient les valeurs renvoyées par la function de callback pour chaque élément.
	 * 
	 * @param _iteratorOrigine
	 *            iterator de la collection d'origine
	 * @param _callbackFunction
	 *            function
	 * @return DelegatingIterator
	 */
	public static DelegatingIterator createMapIterator(IWDIterable _iteratorOrigine, final ProcedureReference _callbackFunction) {
		return new DelegatingIterator(_iteratorOrigine) {

			// The callback is created once per iterator and reused for every element.
			private final WDCallback callback = WDCallback.create(_callbackFunction, -1, true);

			protected boolean accept(WDObjet _valeur) {
				return true;
			}

			protected WDObjet mapElement(WDObjet _valeur) {
				// Every element is accepted. The iteration value is whatever the callback returns,
				// which may be null.
				return callback.execute(new WDObjet[]{_valeur});
			}
		};
	}

	/**
	 * Itérateur spécial pour effectuer le filtre Where.
	 * 
	 * @param _iteratorOrigine
	 *            iterateur d'origine
	 * @param _callbackFunction
	 *            la function de callback du filtre.
	 * @return DelegatingIterator
	 */
	public static DelegatingIterator createFilterIterator(IWDIterable _iteratorOrigine, final ProcedureReference _callbackFunction) {
		return new DelegatingIterator(_iteratorOrigine) {

			private final WDCallback callback = WDCallback.create(_callbackFunction, -1, true);

			protected boolean accept(WDObjet _valeur) {
				WDObjet vTmp = callback.execute(new WDObjet[]{_valeur});
				// A null, void or false result rejects the element.
				return vTmp != null && !vTmp.isVoid() && vTmp.getBoolean();
			}
		};
	}

}
