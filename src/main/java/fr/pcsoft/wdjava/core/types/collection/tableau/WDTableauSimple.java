/*
 * Keeps the elements in a list where position 0 holds the language's index 1, and creates each new
 * element through ObjectFactory from the type code and allocator fixed at construction. Every
 * constructor ends in the package-private one, which adds tailles[0] fresh elements; the handle
 * and list constructors start empty and then add theirs. get checks language indexes, while
 * getElementByIndice, which CollectionUtils.indexOf walks, counts from 0.
 */
package fr.pcsoft.wdjava.core.types.collection.tableau;

import factory.ObjectFactory;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.allocation.IWDAllocateur;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.poo.WDObjetPoo;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.core.types.WDEntier4;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * A one-dimension array, indexed from 1. Its elements are of one simple type, or objects and
 * structures that its allocator creates.
 */
public class WDTableauSimple extends WDAbstractTableau
{
	private final List<WDObjet> elements = new ArrayList<>();
	private final int typeElement;
	private final IWDAllocateur allocateur;

	/** nbDimensions, the size of each, options, the element's type code, flags. */
	public WDTableauSimple(int nbDimensions, int[] tailles, int options, int typeElement, int flags)
	{
		this(nbDimensions, tailles, options, typeElement, (IWDAllocateur) null);
	}

	/** An array of objects or structures created by allocateur. */
	public WDTableauSimple(int nbDimensions, int[] tailles, int options, IWDAllocateur allocateur, int flags)
	{
		this(nbDimensions, tailles, options, allocateur.getTypeWL(), allocateur);
	}

	/** An array of objects of the runtime, one for each native handle. */
	public WDTableauSimple(long[] identifiants, WDObjetPoo.Createur createur)
	{
		// Starts with no element, then adds one object per handle, in the handles' order.
		this(1, new int[] {0}, 0, createur.getTypeWL(), createur);
		for (long identifiant : identifiants)
		{
			elements.add(createur.creer(identifiant));
		}
	}

	/** An array holding these values. */
	public WDTableauSimple(List<? extends WDObjet> valeurs, IWDAllocateur allocateur)
	{
		this(1, new int[] {0}, 0, allocateur.getTypeWL(), allocateur);
		elements.addAll(valeurs);
	}

	WDTableauSimple(int nbDimensions, int[] tailles, int options, int typeElement, IWDAllocateur allocateur)
	{
		this.typeElement = typeElement;
		this.allocateur = allocateur;
		// tailles {3} gives three new elements, tailles {0} an empty array; the other sizes in
		// tailles are not read.
		for (int i = 0; i < tailles[0]; i++)
		{
			elements.add(nouvelElement());
		}
	}

	private WDObjet nouvelElement()
	{
		return ObjectFactory.allocateByType(typeElement, allocateur);
	}

	@Override
	public WDObjet get(int indice)
	{
		if (indice < 1 || indice > elements.size())
		{
			// The bounds are 1 and the current size: with 3 elements, get(4) reports 1, 3 and 4 in
			// the error message.
			WDErreurManager.raiseError(Messages.getErrorMessage("INDICE_TABLEAU_INVALIDE", "1", String.valueOf(elements.size()), String.valueOf(indice)));
		}
		return elements.get(indice - 1);
	}

	@Override
	public WDObjet getElementByIndice(int indice)
	{
		// Counts from 0 and checks nothing itself; a bad position meets the list's
		// IndexOutOfBoundsException.
		return elements.get(indice);
	}

	@Override
	public long getNbElementTotal()
	{
		return elements.size();
	}

	@Override
	public EWDPropriete getFilterProperty()
	{
		return null;
	}

	@Override
	public WDObjet getProp(EWDPropriete propriete)
	{
		return propriete == EWDPropriete.PROP_OCCURRENCE ? new WDEntier4(elements.size()) : super.getProp(propriete);
	}

	@Override
	public String getString()
	{
		// One element's text per line, joined by CR LF: elements "a" and "b" give "a\r\nb".
		return elements.stream().map(WDObjet::getString).collect(java.util.stream.Collectors.joining("\r\n"));
	}

	/** Adds an element holding valeur at the end (TableauAjoute); returns its index. */
	public int ajouter(WDObjet valeur)
	{
		// A fresh element of the array's type takes the value, so the stored object is that
		// element, not valeur; with null it stays as created.
		WDObjet element = nouvelElement();
		if (valeur != null)
		{
			element.setValeur(valeur);
		}
		elements.add(element);
		// The new size is the added element's language index: adding to 2 elements returns 3.
		return elements.size();
	}

	@Override
	public WDObjet creerElement()
	{
		return nouvelElement();
	}

	@Override
	public WDObjet ajouter(WDObjet element, int options)
	{
		// Unlike ajouter(valeur), stores this very object without creating an element.
		elements.add(element);
		return new WDEntier4(elements.size());
	}

	@Override
	public void supprimer(WDObjet indice)
	{
		int i = indice.getInt();
		get(i); // raises the error of an index out of the array
		elements.remove(i - 1);
	}

	/** Puts the elements in a random order (TableauMélange). */
	public void melanger(Random hasard)
	{
		// The given Random decides the order, so one with a fixed seed gives the same order each
		// time.
		Collections.shuffle(elements, hasard);
	}

	/** Removes every element (TableauSupprimeTout). */
	public void supprimerTout()
	{
		elements.clear();
	}
}
