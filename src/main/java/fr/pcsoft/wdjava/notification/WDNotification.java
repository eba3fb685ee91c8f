/*
 * Holds a title and a content as strings that are never null. They can be read and written as
 * properties, and the content alone serves as the text.
 */
package fr.pcsoft.wdjava.notification;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;

/** A notification (Notification): its title and content, as a push message brings them. */
public class WDNotification extends WDObjet
{
	private String titre = "";
	private String contenu = "";

	public WDNotification()
	{
	}

	public WDNotification(String titre, String contenu)
	{
		// A null title or content is stored as "".
		this.titre = titre == null ? "" : titre;
		this.contenu = contenu == null ? "" : contenu;
	}

	@Override
	public WDObjet getProp(EWDPropriete propriete)
	{
		switch (propriete)
		{
			case PROP_TITRE:
				return new WDChaineU(titre);
			case PROP_CONTENU:
				return new WDChaineU(contenu);
			default:
				return super.getProp(propriete);
		}
	}

	@Override
	public void setProp(EWDPropriete propriete, WDObjet valeur)
	{
		switch (propriete)
		{
			case PROP_TITRE:
				titre = valeur.getString();
				break;
			case PROP_CONTENU:
				contenu = valeur.getString();
				break;
			default:
				super.setProp(propriete, valeur);
		}
	}

	@Override
	public String getString()
	{
		// The content alone serves as the notification's text, without the title.
		return contenu;
	}

	@Override
	public String getNomType()
	{
		return "Notification";
	}
}
