/*
 * Stores and restores the state of persistent elements: control values, window placement, column
 * layout, trace window settings and values kept by path. One shared instance is created on first
 * use. Most public operations come in pairs whose default bodies call each other. A backend must
 * override at least one method of every pair it serves; if it overrides neither, a call goes back
 * and forth until the stack overflows. The protected builders turn a control's chain of
 * containers, or a column's table, into the node path its state is stored under.
 */
package fr.pcsoft.wdjava.persistance;

import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.ui.PersistentNode;
import fr.pcsoft.wdjava.ui.UIElement;
import fr.pcsoft.wdjava.ui.champs.FieldElement;
import fr.pcsoft.wdjava.ui.champs.PersistentChamp;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * Where persistent elements keep their state between runs: the values of persistent controls, the
 * placement of windows, the layout of columns, and values stored by path. The INI and preferences
 * backends name each operation one way, the XML backend another: each name answers through its
 * twin, and a backend writes one of the two.
 */
public abstract class Persistence
{
	/**
	 * Shared by every caller. It is created by the first getInstance and never replaced by the
	 * code shown.
	 */
	private static Persistence instance;

	/** The application's persistence: its preferences (the backend of an Android application). */
	public static synchronized Persistence getInstance()
	{
		// The method is synchronized, so two threads making the first call at once still get the
		// same single instance.
		if (instance == null)
		{
			instance = new PreferencesPersistence("");
		}
		return instance;
	}

	public abstract void writeValueByPath(String chemin, String valeur);

	public abstract String readValueByPath(String chemin);

	/** The path split at its last separator: the node, and the name of the value in it. */
	public abstract String[] splitPath(String chemin);

	/** Deletes everything stored. */
	public abstract boolean supprimerTout();

	/** Writes what is held in memory to its support (the backends that write at once need nothing). */
	public void saveToFile()
	{
	}

	/**
	 * Joins path parts (see buildColumnPath); a backend that stores paths with another separator
	 * overrides this.
	 */
	public String separator()
	{
		return ".";
	}

	public String getRootPath()
	{
		return "";
	}

	/**
	 * The cast turns a PersistentChamp into a FieldElement, so a caller passing a control that is
	 * not also a FieldElement gets a ClassCastException. The same holds for every twin that casts
	 * below.
	 */
	public WDEntier4 readWidth(PersistentChamp champ)
	{
		return getWidth((FieldElement) champ);
	}

	/**
	 * Calls readWidth(PersistentChamp) through the champ's static type. With neither twin
	 * overridden, readWidth calls getWidth, which calls readWidth, without end.
	 */
	public WDEntier4 getWidth(FieldElement champ)
	{
		return readWidth(champ);
	}

	public String readValue(PersistentChamp champ, String nom)
	{
		// The cast picks the other overload at compile time; without it this method would call
		// itself.
		return readValue((FieldElement) champ, nom);
	}

	public String readValue(FieldElement champ, String nom)
	{
		return readValue((PersistentChamp) champ, nom);
	}

	public void writeValue(PersistentChamp champ, String nom, String valeur)
	{
		writeValue((FieldElement) champ, nom, valeur);
	}

	public void writeValue(FieldElement champ, String nom, String valeur)
	{
		writeValue((PersistentChamp) champ, nom, valeur);
	}

	/** The value stored for a persistent control (null: none, or stored for another description). */
	public String readDefaultValue(PersistentChamp champ)
	{
		// The twin of getValue; a backend returns null when nothing is stored for the control, so
		// callers must handle null.
		return getValue((FieldElement) champ);
	}

	public String getValue(FieldElement champ)
	{
		return readDefaultValue(champ);
	}

	public void writeDefaultValue(PersistentChamp champ, String valeur)
	{
		setValue((FieldElement) champ, valeur);
	}

	public void setValue(FieldElement champ, String valeur)
	{
		writeDefaultValue(champ, valeur);
	}

	/**
	 * Window placement arrives as strings already formatted by the caller, with a checksum the
	 * backend stores beside them.
	 */
	public void writeOpeningState(String noeud, String taille, String position, String maximisee, String checksum)
	{
		saveWindowPlacement(noeud, taille, position, maximisee, checksum);
	}

	public void saveWindowPlacement(String noeud, String taille, String position, String maximisee, String checksum)
	{
		writeOpeningState(noeud, taille, position, maximisee, checksum);
	}

	/**
	 * colonne tells the backend whether the node belongs to a column rather than a control. The
	 * other arguments pass through unchanged.
	 */
	public void writeChampState(String noeud, String largeur, String indiceCreation, String indiceAffichage, String largeurInitiale, String largeurAffichage, String visible, String checksum, boolean colonne)
	{
		saveColumnLayout(noeud, largeur, indiceCreation, indiceAffichage, largeurInitiale, largeurAffichage, visible, checksum, colonne);
	}

	public void saveColumnLayout(String noeud, String largeur, String indiceCreation, String indiceAffichage, String largeurInitiale, String largeurAffichage, String visible, String checksum, boolean colonne)
	{
		writeChampState(noeud, largeur, indiceCreation, indiceAffichage, largeurInitiale, largeurAffichage, visible, checksum, colonne);
	}

	public void writeTraceState(String taille, String position, boolean maximisee, boolean caracteresControle, boolean ascenseurH, boolean sauveTaille)
	{
		saveTraceWindow(taille, position, maximisee, caracteresControle, ascenseurH, sauveTaille);
	}

	public void saveTraceWindow(String taille, String position, boolean maximisee, boolean caracteresControle, boolean ascenseurH, boolean sauveTaille)
	{
		writeTraceState(taille, position, maximisee, caracteresControle, ascenseurH, sauveTaille);
	}

	/**
	 * The boolean comes from the backend; the pair only forwards it.
	 */
	public boolean remove(String chemin)
	{
		return removeValue(chemin);
	}

	public boolean removeValue(String chemin)
	{
		return remove(chemin);
	}

	public WDEntier4[] readWindowState(WDFenetre fenetre)
	{
		return getWindowPlacement(fenetre);
	}

	public WDEntier4[] getWindowPlacement(WDFenetre fenetre)
	{
		return readWindowState(fenetre);
	}

	public WDEntier4[] readColumnState(PersistentNode noeud)
	{
		// The cast to UIElement needs noeud to implement UIElement as well as PersistentNode.
		return getColumnLayout((UIElement) noeud);
	}

	public WDEntier4[] getColumnLayout(UIElement noeud)
	{
		return readColumnState(noeud);
	}

	/** The node an element's state is kept under. */
	public String nodeName(PersistentNode noeud)
	{
		// Backends usually compute the node here; PersistentNode.setNomNoeudPersistance lets the
		// element keep the result.
		return getNodePath((UIElement) noeud);
	}

	public String getNodePath(UIElement noeud)
	{
		return nodeName(noeud);
	}

	public WDEntier4[] readTraceWindowState()
	{
		return getTraceWindowSettings();
	}

	public WDEntier4[] getTraceWindowSettings()
	{
		return readTraceWindowState();
	}

	/**
	 * Numbers the kind of backend; the element's typeSupportPersistance records the value it was
	 * given with its node name.
	 */
	public int getSupportType()
	{
		return getPersistenceType();
	}

	public int getPersistenceType()
	{
		return getSupportType();
	}

	/**
	 * The names of the containers between a control's window and it, each after the separator,
	 * added to chemin ("" for a control placed in its window).
	 */
	protected String buildChampPath(String chemin, Object champ, String separateur)
	{
		// Names are inserted at the front, so the outermost container comes first in the result.
		StringBuilder sb = new StringBuilder();
		// champ must be a PersistentNode, or the cast throws ClassCastException.
		Object pere = ((PersistentNode) champ).getPere();
		// The walk stops at the first parent that is a window or is not a PersistentNode. The
		// window's own name and the control's name are never added. Example: control in group G,
		// in tab T, in the window, with chemin "Fen" and separator "." gives ".G", then ".T.G", so
		// the result is "Fen.T.G".
		while (pere instanceof PersistentNode && !((PersistentNode) pere).isFenetre())
		{
			sb.insert(0, separateur + ((PersistentNode) pere).getName());
			pere = ((PersistentNode) pere).getPere();
		}
		return chemin + sb;
	}

	protected String buildParentPath(String chemin, FieldElement champ, String separateur)
	{
		// Same result as buildChampPath, with the control typed as a FieldElement.
		return buildChampPath(chemin, champ, separateur);
	}

	/** A column's node: its table's, then its name. */
	protected String buildColumnPath(PersistentNode colonne)
	{
		// The column's parent must be a PersistentNode (its table). Example: table node
		// "Fen.TABLE", separator "." and column "COL1" give "Fen.TABLE.COL1".
		return nodeName((PersistentNode) colonne.getPere()) + separator() + colonne.getName();
	}
}
