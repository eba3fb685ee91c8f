package fr.pcsoft.wdjava.core.poo;

import app.serial.SerialException;
import app.serial.SerialObject;
import app.serial.SerialReader;
import app.serial.json.JsonReader;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.core.types.collection.IWDCollection;

import java.util.Locale;

/**
 * Base of the project's classes and structures. The generated subclass describes its members by
 * index (getMembreByIndex, each level handing the rest to its parent) and by lower-case name
 * (getMembreByName).
 */
public abstract class WDClasse extends WDObjet implements SerialObject
{
	/** One member as getMembreByIndex describes it. */
	public static class Membre
	{
		public WDObjet m_refMembre;
		public String m_strNomMembre;
		public boolean m_bStatique;
		public String m_strNomMembreWL;
		public boolean m_bSerialisable;
		public String m_strNomSerialisation;
		public String m_strMapping;
		public int m_nOptCopie;
		public int m_nOptCopieEltTableau;
		public boolean m_bAssocie;
		public boolean m_bCleUnique;
	}

	/** Describes member i in membre; false past the last member. */
	protected boolean getMembreByIndex(int i, Membre membre)
	{
		return false;
	}

	/** The member of this lower-case name, or null. */
	protected WDObjet getMembreByName(String nom)
	{
		return null;
	}

	public abstract int getModeContexteHF();

	public abstract WDProjet getProjet();

	public abstract IWDEnsembleElement getEnsemble();

	/** The member at index i (from 0), or null past the last. */
	public final Membre getMembre(int i)
	{
		Membre m = new Membre();
		return getMembreByIndex(i, m) ? m : null;
	}

	/**
	 * Deserialization: each serializable member reads the field of its serialization name (else
	 * its name); a field the data lacks leaves the member as it is.
	 */
	@Override
	public void deserialize(SerialReader reader) throws SerialException
	{
		Membre m;
		for (int i = 0; (m = getMembre(i)) != null; i++)
		{
			if (m.m_bSerialisable && !m.m_bStatique && reader instanceof JsonReader)
			{
				((JsonReader) reader).readField(m.m_strNomSerialisation != null ? m.m_strNomSerialisation : m.m_strNomMembreWL, m.m_refMembre);
			}
		}
	}

	@Override
	public WDObjet getElement(String nom, boolean verifierSousElement)
	{
		WDObjet membre = getMembreByName(nom.toLowerCase(Locale.ROOT));
		if (membre == null)
		{
			WDErreurManager.raiseError(Messages.getErrorMessage("MEMBRE_INEXISTANT", nom, getNomType()));
		}
		return membre;
	}

	@Override
	public String getNomType()
	{
		String nom = getClass().getSimpleName();
		return nom.startsWith("GWDC") ? nom.substring(4) : nom;
	}

	@Override
	public int getTypeVar()
	{
		return 36;
	}

	/** From another instance of the class, member by member; from a list [a, b], in order. */
	@Override
	public void setValeur(WDObjet valeur)
	{
		WDObjet source = valeur.getValeur();
		if (source instanceof IWDCollection && !(source instanceof WDClasse))
		{
			IWDCollection liste = (IWDCollection) source;
			for (int i = 0; i < liste.getNbElementTotal(); i++)
			{
				Membre m = getMembre(i);
				if (m == null)
				{
					break;
				}
				m.m_refMembre.setValeur(liste.getElementByIndice(i));
			}
			return;
		}
		if (source.getClass() == getClass())
		{
			WDClasse autre = (WDClasse) source;
			Membre m;
			for (int i = 0; (m = getMembre(i)) != null; i++)
			{
				if (!m.m_bStatique)
				{
					m.m_refMembre.setValeur(autre.getMembre(i).m_refMembre);
				}
			}
			return;
		}
		super.setValeur(valeur);
	}

	@Override
	public WDObjet getClone()
	{
		try
		{
			WDClasse copie = getClass().getDeclaredConstructor().newInstance();
			copie.setValeur(this);
			return copie;
		}
		catch (ReflectiveOperationException e)
		{
			return this;
		}
	}
}
