/*
 * Gives the looper functions. Most take the looper itself and check it through the zr helper,
 * which rejects tables because they share the ListField type. ZoneRépétéeCherche starts from an
 * attribute and reaches its looper. ZoneRépétéeTrie gets the looper by name from the current
 * window, searching nested containers depth first with chercherChamp.
 */
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.ui.FenetreInterne;
import fr.pcsoft.wdjava.ui.champs.ChampConteneur;
import fr.pcsoft.wdjava.ui.champs.ListField;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.zr.WDAttributZR;

/**
 * The looper functions: ZoneRépétéeAjouteLigne, Supprime, SupprimeTout, SelectMoins, Occurrence,
 * Cherche, Trie, AnnuleBalayage.
 */
public class WDAPIZoneRepetee
{
	/** Search mode of ZoneRépétéeCherche: the whole value (else the values starting with it). */
	public static final int RECHERCHE_EXACTE = 1;

	/** Adds a row of these values (one per attribute, in order); returns its number. */
	public static WDObjet zoneRepeteeAjouteLigne(WDObjet zoneRepetee, WDObjet... valeurs)
	{
		// The cast passes the values on as the array of row values rather than as a single
		// argument.
		return new WDEntier4(zr(zoneRepetee).ajouterLigne((Object[]) valeurs));
	}

	/** Deletes the current row. */
	public static void zoneRepeteeSupprime(WDObjet zoneRepetee)
	{
		ListField zr = zr(zoneRepetee);
		// A current row number of 0 or less means no row is current, and then nothing is deleted.
		if (zr.getLigneCourante() > 0)
		{
			zr.supprimerLigne(zr.getLigneCourante());
		}
	}

	public static void zoneRepeteeSupprimeTout(WDObjet zoneRepetee)
	{
		zr(zoneRepetee).supprimerTout();
	}

	/** No row is selected any more. */
	public static void zoneRepeteeSelectMoins(WDObjet zoneRepetee)
	{
		zr(zoneRepetee).deselectionner();
	}

	public static int zoneRepeteeOccurrence(WDObjet zoneRepetee)
	{
		return zr(zoneRepetee).getNbLignes();
	}

	/** The first row from depuis (from 1) whose attribute holds the value (exactly, or starting with it); -1 for none. */
	public static int zoneRepeteeCherche(WDObjet attribut, String valeur, int mode, int depuis)
	{
		// The attribute must be a looper attribute that is attached to a looper; otherwise an
		// error is raised with its text and type name.
		WDAttributZR att = attribut.checkType(WDAttributZR.class);
		if (att == null || att.getZoneRepetee() == null)
		{
			WDErreurManager.raiseError(Messages.getErrorMessage("COMMANDE_INVALIDE_ATTRIBUT_ZR", String.valueOf(attribut), attribut.getNomType()));
		}
		// The search runs on the attribute's column index, with the value wrapped as a Unicode
		// string and a flag that is true only for RECHERCHE_EXACTE.
		return att.getZoneRepetee().chercher(att.getIndice(), new fr.pcsoft.wdjava.core.types.WDChaineU(valeur), mode == RECHERCHE_EXACTE, depuis);
	}

	/** Sorts a looper on attributes: "+ZR.ATT" ascending, "-ZR.ATT" descending (several separated by ";", the first sort kept last). */
	public static void zoneRepeteeTrie(String criteres)
	{
		// Criteria are applied from last to first, so the first one written is sorted last. For
		// example, "+ZR.NOM;-ZR.AGE" sorts by AGE descending and then by NOM ascending.
		String[] liste = criteres.split(";");
		for (int i = liste.length - 1; i >= 0; i--)
		{
			String c = liste[i].trim();
			boolean croissant = !c.startsWith("-");
			// Only one leading sign is removed; no sign means ascending.
			c = c.replaceFirst("^[+-]", "");
			// The control's name is everything before the last dot and the attribute is what
			// follows it. Without a dot, point is -1, so the name is empty and the whole text is
			// taken as the attribute.
			int point = c.lastIndexOf('.');
			// The looper is looked up in the current window. Failing to find it passes null to zr,
			// which raises the invalid looper error.
			ListField zr = zr(chercherChamp(WDContexte.getMaFenetre(), c.substring(0, Math.max(point, 0))));
			// An unknown attribute name gives a negative index and raises the invalid attribute
			// error.
			int k = zr.indiceRubrique(c.substring(point + 1));
			if (k < 0)
			{
				WDErreurManager.raiseError(Messages.getErrorMessage("COMMANDE_INVALIDE_ATTRIBUT_ZR", c, ""));
			}
			zr.trier(k, croissant);
		}
	}

	/** Closes the panel a sweep opened over a row. */
	public static void zoneRepeteeAnnuleBalayage(WDObjet zoneRepetee)
	{
		zr(zoneRepetee).fermerPanneau();
	}

	/** The control of this name in the window or in the controls it holds (null for none). */
	static FenetreInterne chercherChamp(WDObjet fenetre, String nom)
	{
		// Any value that is not a WDFenetre gives null, and the callers turn that null into an
		// error.
		if (!(fenetre instanceof WDFenetre))
		{
			return null;
		}
		return chercher(((WDFenetre) fenetre).getChamps(), nom);
	}

	/**
	 * Searches depth first in the controls' order and compares names without case. A container's
	 * own name is checked before its children, so the first match at any depth wins.
	 */
	private static FenetreInterne chercher(Iterable<? extends FenetreInterne> champs, String nom)
	{
		for (FenetreInterne e : champs)
		{
			if (e.getName().equalsIgnoreCase(nom))
			{
				return e;
			}
			if (e instanceof ChampConteneur)
			{
				FenetreInterne f = chercher(((ChampConteneur) e).getChampsFils(), nom);
				if (f != null)
				{
					return f;
				}
			}
		}
		return null;
	}

	private static ListField zr(WDObjet zoneRepetee)
	{
		ListField zr = zoneRepetee == null ? null : zoneRepetee.checkType(ListField.class);
		// Tables are rejected as well, though they are ListField too, so table rows are never
		// handled here.
		if (zr == null || zr instanceof fr.pcsoft.wdjava.ui.champs.table.WDTable)
		{
			WDErreurManager.raiseError(Messages.getErrorMessage("COMMANDE_INVALIDE_ZR", zoneRepetee == null ? "" : zoneRepetee.getString(), zoneRepetee == null ? "" : zoneRepetee.getNomType()));
		}
		return zr;
	}
}
