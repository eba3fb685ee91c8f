package app.serial.xml;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.poo.IWDClasse;
import fr.pcsoft.wdjava.core.poo.ProjectClasses;
import fr.pcsoft.wdjava.xml.XmlException;
import fr.pcsoft.wdjava.xml.classic.XmlCursor;
import fr.pcsoft.wdjava.xml.classic.DomXmlCursor;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

import javax.xml.parsers.DocumentBuilder;

import app.serial.SerialException;
import app.serial.SerialObject;

/**
 * Classe interne de WDSerialisation : Permet de gérer la désérialisation.
 * La classe est accessible depuis les classes de serialisation par l'interface
 */
public class XmlSerializer implements XmlContext
{

	// Dictionnaire des objets de type WDObjet
	// Clé : l'identifiant de l'objet
	// Valeur : l'objet WDObjet
	public LinkedHashMap objectsById = new LinkedHashMap();
	// Position des objects WDObjet
	// Clé : l'identifiant de l'objet
	// Valeur : la position dans le document XML
	public HashMap positionsById = new HashMap();

	// Le lecteur XML en cours de lecture
	private DomXmlCursor xmlReader = null;

	// Le constructeur de documents XML
	private DocumentBuilder documentBuilder = null;

	/**
	 * Consructeur
	 */
	public XmlSerializer() {
		// Created once and reused for each parse.
		documentBuilder = fr.pcsoft.wdjava.xml.XmlDomUtils.getBuilder();
	}

	/**
	 * Permet de désérialiser une référence à un autre objet
	 *
	 * @param reader        Le lecteur xml
	 * @return L'objet désérialisé
	 * @throws SerialException Exception de sérialisation
	 */
	@Override
	public Object readReference( final XmlCursor reader ) throws SerialException,XmlException {
		Object objectReference;
		// The reader position is saved so the reader can be restored after the href attribute has
		// been looked up.
		int position = reader.getPosition();
		reader.find("href", false, 2, 16, false, 1);
		// When the href is found, its value must be an id registered during parse, for example
		// "#id1"; an unknown id is a format error. Otherwise the element's text itself is
		// returned.
		if( reader.isFound(null) ) {
			objectReference = (WDObjet) objectsById.get(reader.getText());
			if( objectReference == null ) {
				throw new SerialException(fr.pcsoft.wdjava.core.ressources.messages.Messages.getErrorMessage("#FORMAT_SERIALISATION_INCORRECT") );
			}
		} else {
			objectReference = reader.getText();
		}
		reader.toParent();
		reader.setPosition(position, 0);
		return objectReference;
	}

	/**
	 * Permet de désérialiser un objet
	 *
	 * @param output Source de données
	 * @param target Objet cible
	 * @throws SerialException Exception de sérialisation
	 */
	@Override
	public void parse( final WDObjet output, final SerialObject target ) throws SerialException
	{
		try {
			// Création du lecteur XML
			xmlReader = new DomXmlCursor("WDDocXML_Serialisation", fr.pcsoft.wdjava.xml.XmlDomUtils.parseDocument(documentBuilder, output, null));
			// Déplacement sur le premier élément
			xmlReader.first();
			// The root must be a DOCUMENT element, or the input is rejected.
			if (!xmlReader.getName().equals("DOCUMENT") || xmlReader.getType() != 1 || !xmlReader.hasNode()) {
				throw new SerialException(fr.pcsoft.wdjava.core.ressources.messages.Messages.getErrorMessage("#FORMAT_SERIALISATION_INCORRECT"));
			}
			// Récupération des objets références de champ
			int id = 0;

			// Moves forward to the next element node; running out of nodes before one is found
			// means the document is malformed.
			while( xmlReader.getType() != 1 ) {
				if( !xmlReader.next() ) {
					throw new SerialException(fr.pcsoft.wdjava.core.ressources.messages.Messages.getErrorMessage("#FORMAT_SERIALISATION_INCORRECT"));
				}
			}

			xmlReader.getName();

			int position = xmlReader.getPosition();
			String key = "";

			// Dans le cas d'un objet de type IWDClasse, on référence sa zone
			// L'objet n'est pas désérialisé directement pour permettre l'utilisation des références
			if( ((WDObjet) target).checkType( IWDClasse.class ) != null ) {
				key = "#id" + (id++);
			}

			objectsById.put( key, target );
			positionsById.put(key, new Integer(position));

			// Recherche des zones de documents
			Constructor constructor;
			// Each element whose name matches a GWDC class is created empty and given the next id,
			// in document order, matching the ids written by the writer.
			while( xmlReader.next() ) {
				if( xmlReader.getType() == 1 ) {
					Class documentClass = null;
					String name = xmlReader.getName();
					try {
						documentClass = ProjectClasses.forName("GWDC" + name );
					} catch( ClassNotFoundException e ) {
						// Classe inconnue : élément ignoré
					}
					if( documentClass != null && IWDClasse.class.isAssignableFrom( documentClass ) ) {
						try {
							// Récupération du constructeur par défaut
							constructor = ProjectClasses.getDefaultConstructor( ProjectClasses.getInstanceClass( documentClass ) );

							try {
								// Création du document
								final Object thisObject = constructor.newInstance( null );
								// Enregistrement de la zone et de sa position
								position = xmlReader.getPosition();
								key = "#id" + (id++);
								objectsById.put( key, thisObject );
								positionsById.put( key, new Integer(position));
							} catch( Exception exc ) {
								// If an instance cannot be created, the error is reported and the
								// element gets no id, which shifts the ids given to later
								// elements.
								WDErreurManager.a( exc );
							}
						} catch( NoSuchMethodException exc ) {
							throw new SerialException(fr.pcsoft.wdjava.core.ressources.messages.Messages.getErrorMessage("#FORMAT_SERIALISATION_INCORRECT") );
						}
					}
				}
			}

			// Désérialisation des différentes zones
			Object key2;
			// Objects are filled only after all of them exist, in insertion order, so a reference
			// can point to an object that appears later in the document.
			Iterator i = objectsById.keySet().iterator();
			while( i.hasNext() ) {
				key2 = i.next();
				key = key2.toString();
				Integer storedPosition = (Integer) positionsById.get(key);
				if( storedPosition != null ) {
					// Moves the reader back to the recorded element before each object reads
					// itself.
					xmlReader.setPosition(storedPosition.intValue(), 0);
					SerialObject instance = (SerialObject) objectsById.get( key );
					instance.deserialize(this);
				}
			}
		} catch( XmlException e ) {
			throw new SerialException(fr.pcsoft.wdjava.core.ressources.messages.Messages.getErrorMessage("#FORMAT_SERIALISATION_INCORRECT") );
		}
	}

	/**
	 * Permet de récupérer un objet par son Id
	 *
	 * @param id Identifiant de l'objet
	 * @return L'objet trouve (Null si aucun)
	 */
	@Override
	public WDObjet getObject(String id) {
		return (WDObjet) objectsById.get(id);
	}

	/**
	 * Récupère le reader XML
	 *
	 * @return Le reader XML
	 */
	@Override
	public XmlCursor getReader() {
		return xmlReader;
	}


	/**
	 * After dispose the maps are null, so getObject and parse would fail.
	 */
	public void dispose() {
		if ( objectsById != null ) {
			objectsById.clear();
			objectsById = null;
		}
		if ( positionsById != null ) {
			positionsById.clear();
			positionsById = null;
		}
		if ( xmlReader != null ) {
			xmlReader.release();
			xmlReader = null;
		}
		documentBuilder = null;
	}

}
