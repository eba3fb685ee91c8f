/*
 * Holds one appointment and serves its parts as language properties. Dates are kept as text.
 * getDebut, getFin and deplacer read that text back through lire, which accepts any string holding
 * at least eight digits. Setting a property stores the value's string (or integer for the colour,
 * or a copy of the value for the id). Reading builds a new language value each time, except for
 * the id, which is returned as held.
 */
package fr.pcsoft.wdjava.rdv;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDDateHeure;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.ui.couleur.CouleurWL;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * An appointment (RendezVous): its start and end (a date alone is midnight), title, content,
 * id, resource, note, category and background colour.
 */
public class WDRendezVous extends WDObjet
{
	/**
	 * Fourteen digits with no separators: the form deplacer writes and lire parses.
	 */
	private static final DateTimeFormatter FORMAT = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");

	/**
	 * Stored as given by setProp; empty until set, which lire reads as no date.
	 */
	private String debut = "", fin = "", titre = "", contenu = "", ressource = "", note = "", categorie = "";
	/**
	 * Any language value: setProp copies it, getClone clones it.
	 */
	private WDObjet id = new WDChaineU();
	private int couleurFond = CouleurWL.DEFAUT;

	@Override
	public String getNomType()
	{
		return "RendezVous";
	}

	@Override
	public String getString()
	{
		return titre;
	}

	/** The start (null when it is no date). */
	public LocalDateTime getDebut()
	{
		return lire(debut);
	}

	public LocalDateTime getFin()
	{
		LocalDateTime f = lire(fin);
		// With no readable end, the appointment ends when it starts, so its duration is zero.
		return f == null ? getDebut() : f;
	}

	/** Moves the appointment (its duration kept) to start at this time. */
	public void deplacer(LocalDateTime nouveauDebut)
	{
		// If the start is unreadable, getFin also returns null (it falls back on the start).
		LocalDateTime d = getDebut(), f = getFin();
		// The end keeps the old duration. Example: start 9:30, end 10:30, moved to 14:00: the
		// duration is one hour, so the end becomes 15:00. When start or end is unreadable, the end
		// text is left as it was.
		fin = f == null || d == null ? fin : FORMAT.format(nouveauDebut.plus(java.time.Duration.between(d, f)));
		debut = FORMAT.format(nouveauDebut);
	}

	/** A date, date and time or its text (YYYYMMDD[HHMM[SS]]) as a time. */
	private static LocalDateTime lire(String s)
	{
		// Dashes, colons, spaces and other non-digits are dropped first, so formatted text reads
		// the same as bare digits.
		String t = s.replaceAll("[^0-9]", "");
		if (t.length() < 8)
		{
			return null;
		}
		// Pads with zeros and cuts to fourteen digits. Eight digits therefore read as midnight,
		// twelve as that minute with zero seconds, and any digits past the fourteenth are ignored.
		t = (t + "000000").substring(0, 14);
		try
		{
			// Impossible values, such as month 13 or hour 25, make the parse throw, and that gives
			// null too.
			return LocalDateTime.parse(t, FORMAT);
		}
		catch (RuntimeException e)
		{
			return null;
		}
	}

	public String getTitre()
	{
		return titre;
	}

	public String getRessource()
	{
		return ressource;
	}

	public void setRessource(String ressource)
	{
		this.ressource = ressource;
	}

	public String getCategorie()
	{
		return categorie;
	}

	/** The background colour (a language colour; -1 none given). */
	public int getCouleurFond()
	{
		return couleurFond;
	}

	@Override
	public WDObjet getClone()
	{
		WDRendezVous r = new WDRendezVous();
		r.debut = debut;
		r.fin = fin;
		r.titre = titre;
		r.contenu = contenu;
		r.ressource = ressource;
		r.note = note;
		r.categorie = categorie;
		// Cloned so the copy and the original do not share one id object.
		r.id = id.getClone();
		r.couleurFond = couleurFond;
		return r;
	}

	@Override
	public WDObjet getProp(EWDPropriete propriete)
	{
		switch (propriete)
		{
			case PROP_DATEDEBUT:
				return new WDDateHeure(debut);
			case PROP_DATEFIN:
				return new WDDateHeure(fin);
			case PROP_TITRE:
				return new WDChaineU(titre);
			case PROP_CONTENU:
				return new WDChaineU(contenu);
			case PROP_ID:
				// Unlike the other properties, the id is returned as held, not wrapped in a new
				// value.
				return id;
			case PROP_RESSOURCE:
				return new WDChaineU(ressource);
			case PROP_NOTE:
				return new WDChaineU(note);
			case PROP_CATEGORIE:
				return new WDChaineU(categorie);
			case PROP_COULEURFOND:
				return new WDEntier4(couleurFond);
			default:
				return super.getProp(propriete);
		}
	}

	@Override
	public void setProp(EWDPropriete propriete, WDObjet v)
	{
		switch (propriete)
		{
			case PROP_DATEDEBUT:
				debut = v.getString();
				break;
			case PROP_DATEFIN:
				fin = v.getString();
				break;
			case PROP_TITRE:
				titre = v.getString();
				break;
			case PROP_CONTENU:
				contenu = v.getString();
				break;
			case PROP_ID:
				// getValeur is cloned so later changes to the caller's variable do not reach the
				// stored id.
				id = v.getValeur().getClone();
				break;
			case PROP_RESSOURCE:
				ressource = v.getString();
				break;
			case PROP_NOTE:
				note = v.getString();
				break;
			case PROP_CATEGORIE:
				categorie = v.getString();
				break;
			case PROP_COULEURFOND:
				couleurFond = v.getInt();
				break;
			default:
				super.setProp(propriete, v);
		}
	}
}
