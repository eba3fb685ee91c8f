/*
 * Stores persistence data for windows, controls, columns and the trace window in one INI file,
 * with every read and write going through IniFile and the path resolved in the constructor. Each
 * node's section name comes from nodeName and is cached on the node together with getSupportType,
 * so writeValue can reuse it. Control values are written with QUID and Checksum keys beside them;
 * readValue returns a value only when both still match the control, and readWidth and
 * readWindowState only when Checksum matches. Values are escaped on write and unescaped by
 * sansEchappement on read, and path-based calls split their path with splitPath into a section and
 * a key.
 */
package fr.pcsoft.wdjava.persistance;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.WDNull;
import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.file.FileUtils;
import fr.pcsoft.wdjava.ini.IniFile;
import fr.pcsoft.wdjava.ui.PersistentNode;
import fr.pcsoft.wdjava.ui.champs.ChampWidget;
import fr.pcsoft.wdjava.ui.champs.PersistentChamp;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

import java.io.File;

public class IniPersistence extends Persistence {
    /**
     * Section used by splitPath when a path has no separator, so "Val" maps to key "Val" of
     * section GLOBAL.
     */
    private static final String DEFAULT_SECTION = "GLOBAL";
    /**
     * Fixed section that writeTraceState fills and readTraceWindowState reads, independent of any
     * node name.
     */
    private static final String TRACE_WINDOW_SECTION = "WinDev___Fen\u00eatre_de_Trace";
    /**
     * Resolved once in the constructor and passed to every IniFile call, so all methods of an
     * instance share one file.
     */
    private String filePath = "";

    protected IniPersistence(String chemin) {
        this.filePath = FileUtils.resolvePath(chemin);
    }

    @Override
    public WDEntier4 readWidth(PersistentChamp chp) {
        // Both the Checksum and the Largeur keys are read from the section named for this control.
        String noeud = nodeName(chp);
        // A stored width is only used while the section's Checksum equals the control's current
        // one; on a mismatch null means there is no usable width.
        if (!IniFile.getValue(noeud, "Checksum", "", this.filePath).equals(chp.getChecksum())) {
            return null;
        }
        // A missing "Largeur" key comes back as null, so an entry with a matching checksum but no
        // width gives no stored width.
        String largeur = IniFile.getValue(noeud, "Largeur", null, this.filePath);
        if (largeur == null) {
            return null;
        }
        // The stored text is wrapped in WDChaine and its string form is parsed by WDEntier4.
        return new WDEntier4(new WDChaine(largeur).getString());
    }

    @Override
    public String separator() {
        return ".";
    }

    @Override
    public String readValue(PersistentChamp chp, String nomCle) {
        String noeud = nodeName(chp);
        String quid = IniFile.getValue(noeud, "QUID", "", this.filePath);
        String checkSum = IniFile.getValue(noeud, "Checksum", "", this.filePath);
        // The QUID is stored as text, so it is compared as the decimal string of chp.getQUID();
        // both this and the checksum must match before the key is looked up.
        if (quid.equals("" + chp.getQUID()) && checkSum.equals(chp.getChecksum())) {
            String valeur = IniFile.getValue(noeud, nomCle, null, this.filePath);
            if (valeur != null) {
                // This reverses the escaping done on write: a stored backslash-n becomes a line
                // feed again, backslash-r a carriage return, and a doubled backslash one backslash.
                return sansEchappement(valeur);
            }
        }
        return null;
    }

    @Override
    public void writeValue(PersistentChamp chp, String nomCle, String val) {
        // The cached node name is reused only when it was set for this backend; an empty name, or
        // one cached for another support type, is rebuilt with nodeName.
        String noeud = chp.getNomNoeudPersistance();
        if (noeud.equals("") || chp.getTypeSupportPersistance() != getSupportType()) {
            noeud = nodeName(chp);
            chp.setNomNoeudPersistance(noeud, getSupportType());
        }
        // backslashes and line breaks are escaped so that the value stays on a single INI line
        // and reads back as written
        IniFile.setValue(noeud, new WDChaine(nomCle), new WDChaine(val.replace("\\", "\\\\").replaceAll("\n", "\\\\n").replaceAll("\r", "\\\\r")), this.filePath);
        // QUID and Checksum are rewritten on every value write so that readValue finds them
        // matching the control that wrote the value.
        IniFile.setValue(noeud, new WDChaine("QUID"), new WDChaine("" + chp.getQUID()), this.filePath);
        IniFile.setValue(noeud, new WDChaine("Checksum"), new WDChaine(chp.getChecksum()), this.filePath);
    }

    @Override
    public void writeValueByPath(String chemin, String valeur) {
        // The path is split so its last segment becomes the key, for example "FEN/SAISIE" gives
        // section "FEN" and key "SAISIE".
        String[] resultSplit = splitPath(chemin);
        // Values are escaped the same way as in writeValue, so readValueByPath can undo it with
        // sansEchappement.
        IniFile.setValue(resultSplit[0], new WDChaine(resultSplit[1]), new WDChaine(valeur.replace("\\", "\\\\").replaceAll("\n", "\\\\n").replaceAll("\r", "\\\\r")), this.filePath);
    }

    @Override
    public void writeOpeningState(String noeud, String tailleOuv, String positionOuv, String maximiserOuv, String serveurCheckSum) {
        // These keys and Checksum are the ones readWindowState reads back, TailleOuverture and
        // PositionOuverture each as two comma-separated numbers.
        IniFile.setValue(noeud, new WDChaine("TailleOuverture"), new WDChaine(tailleOuv), this.filePath);
        IniFile.setValue(noeud, new WDChaine("TailleOuverture"), new WDChaine(tailleOuv), this.filePath);
        IniFile.setValue(noeud, new WDChaine("PositionOuverture"), new WDChaine(positionOuv), this.filePath);
        IniFile.setValue(noeud, new WDChaine("MaximiseeOuverture"), new WDChaine(maximiserOuv), this.filePath);
        IniFile.setValue(noeud, new WDChaine("Checksum"), new WDChaine(serveurCheckSum), this.filePath);
    }

    @Override
    public void writeChampState(String noeud, String largeur, String indiceCreation, String indiceAffichageOuv, String largeurInitiale, String largeurAffichageOuv, String visibleOuv, String serveurCheckSum, boolean isColonne) {
        // A plain control stores only Largeur and Checksum, which readWidth checks; a column
        // stores the five keys read by readColumnState and no checksum.
        if (!isColonne) {
            IniFile.setValue(noeud, new WDChaine("Largeur"), new WDChaine(largeur), this.filePath);
            IniFile.setValue(noeud, new WDChaine("Checksum"), new WDChaine(serveurCheckSum), this.filePath);
            return;
        }
        IniFile.setValue(noeud, new WDChaine("IndiceCreation"), new WDChaine(indiceCreation), this.filePath);
        IniFile.setValue(noeud, new WDChaine("IndiceAffichageOuverture"), new WDChaine(indiceAffichageOuv), this.filePath);
        IniFile.setValue(noeud, new WDChaine("LargeurInitiale"), new WDChaine(largeurInitiale), this.filePath);
        IniFile.setValue(noeud, new WDChaine("LargeurAffichageOuverture"), new WDChaine(largeurAffichageOuv), this.filePath);
        IniFile.setValue(noeud, new WDChaine("VisibleOuverture"), new WDChaine(visibleOuv), this.filePath);
    }

    @Override
    public void writeTraceState(String tailleOuv, String positionOuv, boolean maximiserOuv, boolean laisserCaracteres, boolean ascH, boolean sauveTaille) {
        if (sauveTaille) {
            IniFile.setValue(TRACE_WINDOW_SECTION, new WDChaine("TailleOuverture"), new WDChaine(tailleOuv), this.filePath);
            IniFile.setValue(TRACE_WINDOW_SECTION, new WDChaine("PositionOuverture"), new WDChaine(positionOuv), this.filePath);
            IniFile.setValue(TRACE_WINDOW_SECTION, new WDChaine("MaximiseeOuverture"), new WDChaine(maximiserOuv), this.filePath);
        }
        // These three flags are written whatever sauveTaille is, and readTraceWindowState returns
        // them in slots 5 to 7.
        IniFile.setValue(TRACE_WINDOW_SECTION, new WDChaine("LaisseCaractControle"), new WDChaine(laisserCaracteres), this.filePath);
        IniFile.setValue(TRACE_WINDOW_SECTION, new WDChaine("AscenseurH"), new WDChaine(ascH), this.filePath);
        IniFile.setValue(TRACE_WINDOW_SECTION, new WDChaine("SauverTailleOuverture"), new WDChaine(sauveTaille), this.filePath);
    }

    @Override
    public boolean remove(String chemin) {
        String[] chem = splitPath(chemin);
        // The key joins the two halves again with "." so the whole path can be tried as a section
        // name; a path with no separator names its own section, such as a window's node.
        String key = chemin != null && chemin.matches(".*[.\\\\/].*") ? chem[0] + "." + chem[1] : chem[1];
        WDNull nul = WDObjet.NULL;
        // first try the whole path as a section, then as a key of its parent section
        boolean success = IniFile.setValue(key, nul, nul, this.filePath);
        if (!success) {
            // The fallback uses the split parts, e.g. key "COL" in section "FEN.TABLE", and its
            // result becomes the return value.
            return IniFile.setValue(chem[0], new WDChaine(chem[1]), nul, this.filePath);
        }
        return success;
    }

    /** A stored value as it was written: backslash-n, backslash-r and a doubled backslash undone in one pass. */
    private static String sansEchappement(String valeur) {
        // Done in one pass so that a doubled backslash followed by n reads as a backslash and an
        // n, not a line feed; any other backslash pair, such as backslash-t, is kept as both
        // characters.
        StringBuilder sb = new StringBuilder(valeur.length());
        for (int i = 0; i < valeur.length(); i++) {
            char c = valeur.charAt(i);
            // A trailing lone backslash has no next character and is appended unchanged.
            if (c == '\\' && i + 1 < valeur.length() && "\\nr".indexOf(valeur.charAt(i + 1)) >= 0) {
                c = valeur.charAt(++i);
                c = c == 'n' ? '\n' : c == 'r' ? '\r' : c;
            }
            sb.append(c);
        }
        return sb.toString();
    }

    @Override
    public String readDefaultValue(PersistentChamp chp) {
        // The default value of a control is the key "Val" of its section, under the same QUID and
        // checksum checks.
        return readValue(chp, "Val");
    }

    @Override
    public String readValueByPath(String chemin) {
        String[] resultSplit = splitPath(chemin);
        // Unlike readValue, no QUID or checksum check is made; a missing key gives null.
        String valeur = IniFile.getValue(resultSplit[0], resultSplit[1], null, this.filePath);
        if (valeur != null) {
            return sansEchappement(valeur);
        }
        return null;
    }

    @Override
    public void writeDefaultValue(PersistentChamp chp, String valeur) {
        // Written under key "Val", the key readDefaultValue reads.
        writeValue(chp, "Val", valeur);
    }

    @Override
    public WDEntier4[] readWindowState(WDFenetre fenetre) {
        String noeud = nodeName(fenetre);
        // Slots: 0 and 1 are the two numbers of TailleOuverture, 2 and 3 those of
        // PositionOuverture, 4 is MaximiseeOuverture; a missing key or a value with fewer than two
        // comma parts leaves its slots null.
        WDEntier4[] result = new WDEntier4[5];
        // A checksum mismatch discards all window state and returns null instead of an array.
        if (!IniFile.getValue(noeud, "Checksum", "", this.filePath).equals(fenetre.getChecksum())) {
            return null;
        }
        String val = IniFile.getValue(noeud, "TailleOuverture", null, this.filePath);
        if (val != null) {
            // For example "800,600" gives result[0] = 800 and result[1] = 600; parts after the
            // second are ignored.
            String[] taille = val.split(",");
            if (taille.length >= 2) {
                result[0] = new WDEntier4(taille[0]);
                result[1] = new WDEntier4(taille[1]);
            }
        }
        String val2 = IniFile.getValue(noeud, "PositionOuverture", null, this.filePath);
        if (val2 != null) {
            String[] pos = val2.split(",");
            if (pos.length >= 2) {
                result[2] = new WDEntier4(pos[0]);
                result[3] = new WDEntier4(pos[1]);
            }
        }
        String maximise = IniFile.getValue(noeud, "MaximiseeOuverture", null, this.filePath);
        if (maximise != null) {
            result[4] = new WDEntier4(maximise);
        }
        return result;
    }

    @Override
    public WDEntier4[] readColumnState(PersistentNode zoneEditable) {
        String noeud = nodeName(zoneEditable);
        // No checksum is checked here, so the five slots follow the keys written by
        // writeChampState for a column, each left null when its key is absent.
        WDEntier4[] result = new WDEntier4[5];
        String val = IniFile.getValue(noeud, "IndiceCreation", null, this.filePath);
        if (val != null) {
            result[0] = new WDEntier4(val);
        }
        String indiceOuv = IniFile.getValue(noeud, "IndiceAffichageOuverture", null, this.filePath);
        if (indiceOuv != null) {
            result[1] = new WDEntier4(indiceOuv);
        }
        String largeurInit = IniFile.getValue(noeud, "LargeurInitiale", null, this.filePath);
        if (largeurInit != null) {
            result[2] = new WDEntier4(largeurInit);
        }
        String indiceOuv2 = IniFile.getValue(noeud, "LargeurAffichageOuverture", null, this.filePath);
        if (indiceOuv2 != null) {
            result[3] = new WDEntier4(indiceOuv2);
        }
        String visible = IniFile.getValue(noeud, "VisibleOuverture", null, this.filePath);
        if (visible != null) {
            result[4] = new WDEntier4(visible);
        }
        return result;
    }

    @Override
    public String nodeName(PersistentNode zoneEditable) {
        // Windows are named by their own name, columns by their parent's node name plus "." and
        // their name, and controls by their window name, the path from buildChampPath and their
        // name; any other node gives an empty name.
        StringBuffer nodeName = new StringBuffer("");
        if (zoneEditable.isFenetre()) {
            nodeName.append(zoneEditable.getName());
        } else if (zoneEditable.isColonne()) {
            // Recursive: a column inside a table gets the table's full node name as prefix, for
            // example "FEN.TABLE" plus ".COL" gives "FEN.TABLE.COL" before sanitizing.
            String noeudMere = nodeName((PersistentNode) zoneEditable.getPere());
            nodeName.append(noeudMere);
            nodeName.append(".").append(zoneEditable.getName());
        } else if (zoneEditable.isChamp()) {
            nodeName.append(zoneEditable.getFenetreMere().getNomFenetre());
            String chemin = buildChampPath("", (ChampWidget) zoneEditable, ".");
            nodeName.append(chemin);
            nodeName.append(".").append(zoneEditable.getName());
        }
        String result = StringUtils.sanitizeName(nodeName.toString());
        // The sanitized name is cached on the node with this backend's support type, which
        // writeValue relies on to skip recomputing it.
        zoneEditable.setNomNoeudPersistance(result, getSupportType());
        return result;
    }

    @Override
    public WDEntier4[] readTraceWindowState() {
        // Slots 0 to 4 match readWindowState's layout; slots 5, 6 and 7 hold LaisseCaractControle,
        // AscenseurH and SauverTailleOuverture.
        WDEntier4[] result = new WDEntier4[8];
        String val = IniFile.getValue(TRACE_WINDOW_SECTION, "TailleOuverture", null, this.filePath);
        if (val != null) {
            String[] taille = val.split(",");
            if (taille.length >= 2) {
                result[0] = new WDEntier4(taille[0]);
                result[1] = new WDEntier4(taille[1]);
            }
        }
        String val2 = IniFile.getValue(TRACE_WINDOW_SECTION, "PositionOuverture", null, this.filePath);
        if (val2 != null) {
            String[] position = val2.split(",");
            if (position.length >= 2) {
                result[2] = new WDEntier4(position[0]);
                result[3] = new WDEntier4(position[1]);
            }
        }
        String laisserCaracteres = IniFile.getValue(TRACE_WINDOW_SECTION, "MaximiseeOuverture", null, this.filePath);
        if (laisserCaracteres != null) {
            result[4] = new WDEntier4(laisserCaracteres);
        }
        String laisserCaracteres2 = IniFile.getValue(TRACE_WINDOW_SECTION, "LaisseCaractControle", null, this.filePath);
        if (laisserCaracteres2 != null) {
            result[5] = new WDEntier4(laisserCaracteres2);
        }
        String ascH = IniFile.getValue(TRACE_WINDOW_SECTION, "AscenseurH", null, this.filePath);
        if (ascH != null) {
            result[6] = new WDEntier4(ascH);
        }
        String sauveTaille = IniFile.getValue(TRACE_WINDOW_SECTION, "SauverTailleOuverture", null, this.filePath);
        if (sauveTaille != null) {
            result[7] = new WDEntier4(sauveTaille);
        }
        return result;
    }

    @Override
    public String[] splitPath(String chemin) {
        if (chemin == null)
            chemin = "";
        // Dots, backslashes and slashes are all treated as separators; the last one splits section
        // from key, so "A\B/C" gives "A.B" and "C".
        chemin = chemin.replaceAll("[.\\\\/]", ".");
        int indexRegistre = chemin.lastIndexOf(".");
        // A path without separators, or a null one turned into "", goes to section GLOBAL with the
        // whole path as key.
        return indexRegistre > -1 ? new String[]{chemin.substring(0, indexRegistre), chemin.substring(indexRegistre + 1, chemin.length())} : new String[]{DEFAULT_SECTION, chemin};
    }

    @Override
    public int getSupportType() {
        // Support type tag for INI storage, compared with the type cached on a node to decide
        // whether its node name must be rebuilt.
        return 3;
    }

    @Override
    public boolean supprimerTout() {
        // Removes the whole INI file; returns false when the file does not exist or deletion
        // fails.
        File f = new File(this.filePath);
        if (f.exists()) {
            return f.delete();
        }
        return false;
    }
}
