package fr.pcsoft.wdjava.core.types.collection.iterateur;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.core.types.WDTypeBase;
import traversal.IWDIterable;

/**
 * Wraps another iterable and passes through only the elements that accept() approves, after
 * passing each one through mapElement(). The range arguments go unchanged to the delegate.
 */
abstract public class DelegatingIterator extends WDTypeBase implements IWDIterable {

	/**
	 * Objet sur lequel l'opération de test est faite.
	 */
	private IWDIterable delegate;

	public DelegatingIterator(IWDIterable iterable) {
		this.delegate = iterable;
	}

	@Override
	public WDObjet getSource() {
		// Throws once release() has set the delegate to null.
		return delegate.getSource();
	}

	@Override
	public IWDParcours traverse(final WDObjet start, final WDObjet end, final WDObjet step, final WDObjet filter, final boolean bInclure, final boolean bPlage) {
		return new IWDParcours() {

			/**
			 * Collection sur laquelle on effectue le parcours.
			 */
			private IWDParcours delegateParcours = delegate.traverse(start, end, step, filter, bInclure, bPlage);

			/**
			 * Valeur qui est renvoyée suite à l'appel de la méthode
			 * {@link #getVariableParcours()} : null tant qu'aucun élément n'a été accepté, sinon le dernier élément accepté.
			 */
			private WDObjet variable = null;

			public void finParcours() {
				delegateParcours.finParcours();
			}

			public Object getElementCourant() {
				return delegateParcours.getElementCourant();
			}

			public int getIndex() {
				return delegateParcours.getIndex();
			}

			public WDObjet getSource() {
				return delegateParcours.getSource();
			}

			public WDObjet getVariableParcours() {
				return variable;
			}

			public void release() {
				if (delegateParcours != null) {
					delegateParcours.release();
					// Set to null so that a second release is harmless. Any other method called
					// after release will fail.
					delegateParcours = null;
				}
			}

			public void reset() {
				delegateParcours.reset();
				recommencer();
			}

			public boolean testParcours() {
				boolean bOk = false;
				// Skips rejected elements until one is accepted or the delegate runs out. An
				// exhausted delegate gives false and leaves variable at its previous value.
				do {
					if (!delegateParcours.testParcours()) {
						break;
					}
					WDObjet valeur = delegateParcours.getVariableParcours();
					if (accept(valeur)) {
						// mapElement runs only on accepted elements, once per step.
						variable = mapElement(valeur);
						bOk = true;
						break;
					}
				} while (true);
				return bOk;
			}
		};
	}

	protected abstract boolean accept(WDObjet _valeur);

	/** Called when a walk is reset, so that a filter can start again. */
	protected void recommencer() {
	}

	/**
	 * Renvoie la valeur à renvoyé comme valeur du parcours. Par défaut on renvoie l'objet tel quel.
	 * 
	 * @param _valeur
	 *            la valeur source de l'élément.
	 * @return la valeur à renvoyer.
	 */
	protected WDObjet mapElement(WDObjet _valeur) {
		return _valeur;
	}

	public WDObjet getElement(String name) {
		return getElement(name, true);
	}

	public WDObjet getElement(String _chaineIndirection, boolean isCheckForSubElement) {
		// Indexing an iterator is always refused. The error is raised and null is returned.
		WDErreurManager.raiseError(Messages.getErrorMessage("OPERATEUR_INTERDIT", "[ ]", getNomType()));
		return null;
	}

	public String getNomType() {
		return Messages.getTypeMessage("ITERATEUR");
	}

	public int getTypeVar() {
		// The type code is fixed for every subclass.
		return 158;
	}

	public WDObjet getValeur() {
		return this;
	}

	public WDObjet getResult() {
		return delegate.getResult();
	}

	public boolean isEvaluable() {
		return false;
	}

	public void razVariable() {
	}

	@Override
	public void release() {
		super.release();
		delegate = null;
	}

	public void setValeur(WDObjet valeur) {
		WDErreurManager.raiseError(Messages.getErrorMessage("TYPE_INCOMPATIBLE_AFFECTATION"));
	}

	public final IWDIterable getDelegate() {
		return delegate;
	}
}
