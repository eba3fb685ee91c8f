/*
 * Holds what the generated code describes of a window or control and serves it back as language
 * properties. The setters record that description, and setPere links each element to its
 * container. getFenetreMere and the typed parent lookups follow those links up to the window.
 * getProp and setProp map property identifiers onto the fields; a change the view must show ends
 * in majVue, which does nothing here. Fonts are never changed in place: each font setter builds a
 * new FontPaintStyle from the current or default font. Events run inside a call frame that
 * executerEvenement always pops.
 */
package fr.pcsoft.wdjava.ui;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.ElementProjet;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreur;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.couleur.CouleurWL;
import fr.pcsoft.wdjava.ui.font.FontInfo;
import fr.pcsoft.wdjava.ui.font.FontPaintStyle;

/**
 * Base of the elements of the user interface (windows and controls): what the generated code
 * describes of each (name, caption, position and size, visibility, state, colours, font), the
 * properties read and written on it, and the running of its events in a call frame where it is
 * MoiMême.
 */
public class FenetreInterne extends WDObjet implements fr.pcsoft.wdjava.ui.champs.FieldElement
{
	/** States (..Etat): active, grayed. */
	public static final int ACTIF = 0, GRISE = 4;

	protected String nom = "";
	protected String libelle = "";
	protected String bulle = "";
	/**
	 * Set by setPositionInitiale, setTailleInitiale and the X, Y, LARGEUR and HAUTEUR properties.
	 */
	protected int x, y, largeur, hauteur;
	protected boolean visible = true;
	protected int etat = ACTIF;
	protected int couleur = CouleurWL.DEFAUT;
	protected int couleurFond = CouleurWL.DEFAUT;
	protected int opacite = 100;
	/**
	 * Null until a font is given; readers then go through getPoliceOuDefaut.
	 */
	protected FontInfo police;
	/**
	 * The container; null for an element with no parent, where the parent walks stop.
	 */
	protected FenetreInterne pere;
	protected long quid;
	protected String checksum = "";
	protected boolean persistant;
	/**
	 * Empty with type -1 until a persistence backend calls setNomNoeudPersistance.
	 */
	private String nomNoeudPersistance = "";
	private int typeSupportPersistance = -1;

	public FenetreInterne()
	{
	}

	// ---- description by the generated code --------------------------------------------------

	/** Creates the element's description (overridden by the generated class). */
	public void initialiserObjet()
	{
	}

	/** Turns on the events the element has code for (overridden by the generated class). */
	public void activerEcoute()
	{
	}

	/** The description is complete. */
	public void terminerInitialisation()
	{
	}

	public void setNom(String nom)
	{
		this.nom = nom;
	}

	public void setQuid(long quid)
	{
		this.quid = quid;
	}

	public void setChecksum(String checksum)
	{
		this.checksum = checksum;
	}

	public void setType(int type)
	{
	}

	public void setBulle(String bulle)
	{
		this.bulle = bulle;
	}

	public void setLibelle(String libelle)
	{
		this.libelle = libelle;
	}

	public void setNote(String note, String noteDev)
	{
	}

	public void setMenuContextuelSysteme()
	{
	}

	public void setCurseurSouris(int curseur)
	{
	}

	public void setPositionInitiale(int x, int y)
	{
		this.x = x;
		this.y = y;
	}

	public void setTailleInitiale(int largeur, int hauteur)
	{
		this.largeur = largeur;
		this.hauteur = hauteur;
	}

	public void setTailleMin(int largeur, int hauteur)
	{
	}

	public void setTailleMax(int largeur, int hauteur)
	{
	}

	public void setVisibleInitial(boolean visible)
	{
		this.visible = visible;
	}

	/** A persistent element keeps its state between runs (Persistence). */
	public void setPersistant(boolean persistant)
	{
		this.persistant = persistant;
	}

	public boolean isPersistant()
	{
		return persistant;
	}

	@Override
	public long getQUID()
	{
		return quid;
	}

	@Override
	public String getChecksum()
	{
		return checksum;
	}

	@Override
	public String getNomNoeudPersistance()
	{
		return nomNoeudPersistance;
	}

	@Override
	public int getTypeSupportPersistance()
	{
		return typeSupportPersistance;
	}

	@Override
	public void setNomNoeudPersistance(String nom, int typeSupport)
	{
		nomNoeudPersistance = nom;
		typeSupportPersistance = typeSupport;
	}

	@Override
	public boolean isObjetAPCode()
	{
		return true;
	}

	@Override
	public boolean isFenetre()
	{
		// True only for WDFenetre instances; Persistence.buildChampPath stops its walk at such an
		// element.
		return this instanceof WDFenetre;
	}

	@Override
	public boolean isColonne()
	{
		return false;
	}

	@Override
	public boolean isChamp()
	{
		// A ChampWidget that reports itself as a column is not counted as a control.
		return this instanceof fr.pcsoft.wdjava.ui.champs.ChampWidget && !isColonne();
	}

	public void setCouleur(int couleur)
	{
		this.couleur = couleur;
	}

	public void setCouleurFond(int couleurFond)
	{
		this.couleurFond = couleurFond;
	}

	public void setOpacite(int opacite)
	{
		this.opacite = opacite;
	}

	/** A font (creerPolice_GEN): name, size (negative: points), style, and two scale factors. */
	public FontInfo creerPolice_GEN(String nom, double taille, int unite, int style, double echelle, double espacement)
	{
		return new FontPaintStyle(nom, (float) taille, style);
	}

	/** A font with the mask of what it gives (name, size, style...). */
	public FontInfo creerPolice_GEN(String nom, double taille, int unite, int style, double echelle, double espacement, int masque)
	{
		return creerPolice_GEN(nom, taille, unite, style, echelle, espacement);
	}

	// ---- tree ---------------------------------------------------------------------------------

	@Override
	public String getName()
	{
		return nom;
	}

	public FenetreInterne getPere()
	{
		return pere;
	}

	public void setPere(FenetreInterne pere)
	{
		this.pere = pere;
	}

	/** The window this element is in (a window answers itself). */
	public WDFenetre getFenetreMere()
	{
		// Includes the element itself, so a window returns itself; null when no window is above
		// it.
		return getObjOrParentOfType(WDFenetre.class);
	}

	/** The nearest parent (not this element) of the class, or null. */
	public <T> T getParentOfType(Class<T> classe)
	{
		// Starts at the parent, so this element is never returned, even if it is of the class.
		return pere == null ? null : pere.getObjOrParentOfType(classe);
	}

	/** This element or its nearest parent of the class. */
	public <T> T getObjOrParentOfType(Class<T> classe)
	{
		// Follows pere from this element upward and returns the first instance of the class.
		for (FenetreInterne e = this; e != null; e = e.pere)
		{
			if (classe.isInstance(e))
			{
				return classe.cast(e);
			}
		}
		return null;
	}

	/** The element's state (ACTIF, LECTURE_SEULE, GRISE). */
	public int getEtat()
	{
		return etat;
	}

	public boolean isVisible()
	{
		return visible;
	}

	public String getLibelle()
	{
		return libelle;
	}

	public FontInfo getPolice()
	{
		return police;
	}

	public WDChaine getBulle()
	{
		return new WDChaine(bulle);
	}

	public WDEntier4 getCouleur()
	{
		return new WDEntier4(couleur);
	}

	public WDEntier4 getCouleurFond()
	{
		return new WDEntier4(couleurFond);
	}

	/** The project's element (window) this element is in. */
	public ElementProjet getElementProjet()
	{
		// The same object as getFenetreMere, so null when the element has no window above it.
		return getFenetreMere();
	}

	// ---- font (..PoliceXxx) -------------------------------------------------------------------

	public WDChaine getPoliceNom()
	{
		return new WDChaine(getPoliceOuDefaut().getName());
	}

	public WDObjet getPoliceTaille()
	{
		// The size from getSizeF is rounded to the nearest whole number.
		return new WDEntier4(Math.round(getPoliceOuDefaut().getSizeF()));
	}

	public WDBooleen getPoliceGras()
	{
		return new WDBooleen((getPoliceOuDefaut().getStyle() & FontInfo.GRAS) != 0);
	}

	public WDBooleen getPoliceItalique()
	{
		return new WDBooleen((getPoliceOuDefaut().getStyle() & FontInfo.ITALIQUE) != 0);
	}

	public WDBooleen getPoliceSoulignee()
	{
		return new WDBooleen((getPoliceOuDefaut().getStyle() & FontInfo.SOULIGNE) != 0);
	}

	public WDBooleen getPoliceBarree()
	{
		return new WDBooleen((getPoliceOuDefaut().getStyle() & FontInfo.BARRE) != 0);
	}

	public void setPoliceNom(String nomPolice)
	{
		FontInfo p = getPoliceOuDefaut();
		police = new FontPaintStyle(nomPolice, -p.getSizeF(), p.getStyle());
		majVue();
	}

	public void setPoliceTaille(double taille)
	{
		FontInfo p = getPoliceOuDefaut();
		// The size is stored negated, the sign that creerPolice_GEN marks as points: 12 gives -12.
		police = new FontPaintStyle(p.getName(), (float) -taille, p.getStyle());
		majVue();
	}

	public void setPoliceGras(boolean actif)
	{
		setStylePolice(FontInfo.GRAS, actif);
	}

	public void setPoliceItalique(boolean actif)
	{
		setStylePolice(FontInfo.ITALIQUE, actif);
	}

	public void setPoliceSoulignee(boolean actif)
	{
		setStylePolice(FontInfo.SOULIGNE, actif);
	}

	public void setPoliceBarree(boolean actif)
	{
		setStylePolice(FontInfo.BARRE, actif);
	}

	private void setStylePolice(int bit, boolean actif)
	{
		FontInfo p = getPoliceOuDefaut();
		// Only this style bit changes. Example: a bold italic font with ITALIQUE turned off keeps
		// GRAS and loses ITALIQUE; turning on a bit that is already set leaves the style as it
		// was.
		police = new FontPaintStyle(p.getName(), -p.getSizeF(), actif ? p.getStyle() | bit : p.getStyle() & ~bit);
		majVue();
	}

	/** The element's font, or the default one (Roboto, 10 points). */
	protected FontInfo getPoliceOuDefaut()
	{
		// The default is built anew on each call and not stored, so police stays null until a font
		// setter runs.
		return police != null ? police : new FontInfo("Roboto", -10, 0);
	}

	// ---- events -------------------------------------------------------------------------------

	/**
	 * Runs one of the element's events in a call frame where it is MoiMême and its window
	 * MaFenêtre; an error the event lets escape is reported as catch_GEN does.
	 */
	public void executerEvenement(String nomEvenement, Runnable evenement)
	{
		// -1 stands for an event without a number.
		executerEvenement(-1, nomEvenement, evenement);
	}

	/** Runs the element's event of this number. */
	public void executerEvenement(int numero, String nomEvenement, Runnable evenement)
	{
		WDAppelContexte contexte = WDAppelContexte.getContexte();
		// Pushed before the event runs, so that inside it this element and its window are the
		// current ones.
		contexte.empiler(nomEvenement, numero, this, getFenetreMere());
		try
		{
			evenement.run();
		}
		catch (WDErreur e)
		{
			// A WDErreur is reported here and does not reach the caller. Other exceptions pass
			// through.
			e.catch_GEN();
		}
		finally
		{
			// In finally, so the frame is popped however the event ends; otherwise later events
			// would run in a stale frame.
			contexte.depiler();
		}
	}

	/** Runs the event of this number (ExécuteTraitement); false when the element has none. */
	public boolean appelPCode(int numero)
	{
		// No element here has numbered events; generated classes that do override this.
		return false;
	}

	/** Gives the element the focus. */
	public void prendreFocus()
	{
	}

	/** The view changed: reflect the element's description on it (nothing without a view). */
	protected void majVue()
	{
	}

	// ---- value and properties -----------------------------------------------------------------

	@Override
	public String getNomType()
	{
		return "champ";
	}

	@Override
	public WDObjet getProp(EWDPropriete propriete)
	{
		switch (propriete)
		{
			case PROP_LIBELLE:
			// Caption and title are the same field, whether read or written.
			case PROP_TITRE:
				return new WDChaineU(libelle);
			case PROP_VISIBLE:
				return new WDBooleen(visible);
			case PROP_X:
				return new WDEntier4(x);
			case PROP_Y:
				return new WDEntier4(y);
			case PROP_LARGEUR:
				return new WDEntier4(largeur);
			case PROP_HAUTEUR:
				return new WDEntier4(hauteur);
			case PROP_COULEURFOND:
				// Goes through getCouleurFond, so a subclass that overrides it is read here as
				// well.
				return getCouleurFond();
			case PROP_COULEUR:
				return new WDEntier4(couleur);
			case PROP_POLICETAILLE:
				return getPoliceTaille();
			case PROP_POLICEGRAS:
				return getPoliceGras();
			case PROP_POLICEITALIQUE:
				return getPoliceItalique();
			case PROP_POLICESOULIGNEE:
				return getPoliceSoulignee();
			case PROP_POLICEBARREE:
				return getPoliceBarree();
			default:
				return super.getProp(propriete);
		}
	}

	@Override
	public void setProp(EWDPropriete propriete, WDObjet v)
	{
		switch (propriete)
		{
			case PROP_LIBELLE:
			case PROP_TITRE:
				libelle = v.getString();
				break;
			case PROP_VISIBLE:
				visible = v.getBoolean();
				break;
			case PROP_X:
				x = v.getInt();
				break;
			case PROP_Y:
				y = v.getInt();
				break;
			case PROP_LARGEUR:
				largeur = v.getInt();
				break;
			case PROP_HAUTEUR:
				hauteur = v.getInt();
				break;
			case PROP_COULEURFOND:
				// Goes through the setter, so a subclass overriding setCouleurFond sees the
				// change.
				setCouleurFond(v.getInt());
				break;
			case PROP_COULEUR:
				couleur = v.getInt();
				break;
			case PROP_POLICETAILLE:
				setPoliceTaille(v.getDouble());
				// return, not break: the font setters already call majVue, and break would call it
				// a second time.
				return;
			case PROP_POLICEGRAS:
				setPoliceGras(v.getBoolean());
				return;
			case PROP_POLICEITALIQUE:
				setPoliceItalique(v.getBoolean());
				return;
			case PROP_POLICESOULIGNEE:
				setPoliceSoulignee(v.getBoolean());
				return;
			case PROP_POLICEBARREE:
				setPoliceBarree(v.getBoolean());
				return;
			default:
				super.setProp(propriete, v);
				// A property handled by WDObjet does not trigger majVue.
				return;
		}
		// Reached only after a direct field write above, so the view reflects the new value.
		majVue();
	}
}
