/*
 * Generated subclasses describe their members by index and by name, and assignment, cloning and
 * serialisation are built on that. getMembre asks for indexes from 0 until getMembreByIndex
 * answers false, so the subclass sets the member order. Serialisation writes the non-static
 * serialisable members as JSON fields or XML elements. XML reading also defers the copy of an
 * object read by reference into a member held by value until that object is fully read.
 */
package fr.pcsoft.wdjava.core.poo;

import app.serial.SerialException;
import app.serial.SerialReader;
import app.serial.json.JsonReader;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.core.types.collection.IWDCollection;
import fr.pcsoft.wdjava.xml.XmlException;
import fr.pcsoft.wdjava.xml.classic.XmlCursor;

import java.io.IOException;
import java.util.Locale;

import app.serial.SerialWriter;
import app.serial.json.JsonWriter;
import app.serial.xml.XmlContext;
import app.serial.xml.XmlWriter;

/**
 * Base of the project's classes and structures. The generated subclass describes its members by
 * index (getMembreByIndex, each level handing the rest to its parent) and by lower-case name
 * (getMembreByName).
 */
public abstract class WDClasse extends WDObjet implements IWDClasse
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
		// A fresh Membre on each call, so a caller can keep it and the next lookup will not
		// overwrite it.
		Membre m = new Membre();
		return getMembreByIndex(i, m) ? m : null;
	}

	@Override
	public WDObjet getElement(String nom, boolean verifierSousElement)
	{
		// Locale.ROOT lowering keeps the lookup independent of the device language (for example
		// the Turkish dotless i), so "Nom" and "NOM" both find "nom".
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
		// "GWDCClient" reports "Client", and a name without the prefix is returned as it is.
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
		// Other collections assign by position: element i goes to member i. Extra elements are
		// dropped, and members beyond the list keep their values.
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
		// Only exactly the same class copies member by member. A subclass or a parent instance
		// falls through to the inherited assignment.
		if (source.getClass() == getClass())
		{
			WDClasse autre = (WDClasse) source;
			Membre m;
			for (int i = 0; (m = getMembre(i)) != null; i++)
			{
				// Static members belong to the class rather than to either object, so they are
				// left out of the copy.
				if (!m.m_bStatique)
				{
					// Index i names the same member in both objects because both have the same
					// class.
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
			// A clone is a new instance filled by setValeur, so it copies member by member as an
			// assignment does. When the class cannot be built through a no-argument constructor,
			// this object itself is returned.
			WDClasse copie = getClass().getDeclaredConstructor().newInstance();
			copie.setValeur(this);
			return copie;
		}
		catch (ReflectiveOperationException e)
		{
			return this;
		}
	}

	/** Members held by value that take this object's members once it has read them (XML). */
	private final transient java.util.List<WDClasse> copiesApresLecture = new java.util.ArrayList<>();

	/** The name a member is serialised under: its serialisation name, else its name in the language. */
	private static String nomSerialisation(Membre m)
	{
		// An empty serialisation name counts as none, and m_strNomMembre is the last fallback.
		if (m.m_strNomSerialisation != null && !m.m_strNomSerialisation.isEmpty())
		{
			return m.m_strNomSerialisation;
		}
		return m.m_strNomMembreWL != null ? m.m_strNomMembreWL : m.m_strNomMembre;
	}

	/** The serialisable members: not static, marked serialisable. */
	private java.util.List<Membre> getMembresSerialisables()
	{
		java.util.List<Membre> membres = new java.util.ArrayList<>();
		Membre m;
		for (int i = 0; (m = getMembre(i)) != null; i++)
		{
			// The list follows the member indexes, which sets the order of JSON fields and XML
			// elements.
			if (!m.m_bStatique && m.m_bSerialisable)
			{
				membres.add(m);
			}
		}
		return membres;
	}

	/**
	 * JSON: an object with a field per member. XML: an element per member; the document's root
	 * object (the first one numbered) writes them straight into the document, an object referred
	 * to inside its own element named after its type.
	 */
	@Override
	public void serialize(SerialWriter writer) throws SerialException
	{
		if (writer instanceof JsonWriter)
		{
			JsonWriter json = (JsonWriter) writer;
			json.beginObject();
			for (Membre m : getMembresSerialisables())
			{
				json.writeField(nomSerialisation(m), m.m_refMembre);
			}
			json.endObject();
			return;
		}
		XmlWriter xml = (XmlWriter) writer;
		// The number is compared as text. Any number other than "0" marks a nested object, which
		// needs its own wrapper element.
		boolean racine = xml.registerObject(this, false).equals("0");
		try
		{
			if (!racine)
			{
				// The wrapper is named after getNomType, so a GWDCClient is written inside
				// <Client>.
				xml.writeLine("<" + getNomType() + ">");
				xml.indent();
			}
			for (Membre m : getMembresSerialisables())
			{
				xml.writeElement(nomSerialisation(m), m.m_refMembre);
			}
			if (!racine)
			{
				xml.unindent();
				xml.writeLine("</" + getNomType() + ">");
			}
		}
		catch (SerialException e)
		{
			// Serialisation errors keep their own message, and only other I/O failures become the
			// XML serialisation message.
			throw e;
		}
		catch (IOException e)
		{
			throw new SerialException(Messages.getErrorMessage("ERREUR_SERIALISATION_XML"), e.getMessage());
		}
	}

	/**
	 * Reads the members back, by their serialisation name: from the JSON object's fields, or from
	 * the XML elements below the reader's element (an object referred to by href, or a text).
	 */
	@Override
	public void deserialize(SerialReader reader) throws SerialException
	{
		if (reader instanceof JsonReader)
		{
			for (Membre m : getMembresSerialisables())
			{
				((JsonReader) reader).readField(nomSerialisation(m), m.m_refMembre);
			}
			return;
		}
		XmlContext contexte = (XmlContext) reader;
		XmlCursor xml = contexte.getReader();
		// The object's element position is kept so that each member's search starts from the same
		// place.
		int position = xml.getPosition();
		for (Membre m : getMembresSerialisables())
		{
			xml.find(nomSerialisation(m), false, 1, 0, false, 1);
			// A member that has no matching element keeps its current value.
			if (xml.isFound(null))
			{
				Object valeur;
				try
				{
					valeur = contexte.readReference(xml);
				}
				catch (XmlException e)
				{
					throw new SerialException(Messages.getErrorMessage("FORMAT_SERIALISATION_INCORRECT"), e.getMessage());
				}
				if (valeur instanceof WDClasse && m.m_refMembre instanceof WDClasse)
				{
					// A member held by value copies the object it refers to once that one is read.
					m.m_refMembre.setValeur((WDObjet) valeur);
					((WDClasse) valeur).copiesApresLecture.add((WDClasse) m.m_refMembre);
				}
				else if (valeur instanceof WDObjet)
				{
					m.m_refMembre.setValeur((WDObjet) valeur);
				}
				else if (!(m.m_refMembre instanceof WDAbstractInstance))
				{
					// A plain value is assigned as its text, except to a reference member, which
					// is left as it was.
					m.m_refMembre.setValeur(valeur.toString());
				}
				// Going back to the kept position lets the next find search from the object's
				// element again, wherever the last search and read left the cursor.
				xml.setPosition(position, 0);
			}
		}
		// While reading, members elsewhere that hold this object by value registered themselves in
		// its list. Now that its own members are read, each of them copies them, and the list is
		// emptied so a later read does not copy again.
		for (WDClasse copie : copiesApresLecture)
		{
			copie.setValeur(this);
		}
		copiesApresLecture.clear();
	}
}
