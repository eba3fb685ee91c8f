/*
 * Stores persistence values in the application's SharedPreferences, flattening each node and key
 * into one string key joined by "." such as "FEN.SAISIE.Val". Control values are written with QUID
 * and Checksum keys beside them, and readValue returns a value only when both still match the
 * control. Width, window, column and trace-window state are not kept: those reads return null and
 * those writes do nothing. Values are stored as given, without escaping, and path-based calls use
 * splitPath, which puts the last segment apart from the rest.
 */
package fr.pcsoft.wdjava.persistance;

import android.content.SharedPreferences;

import fr.pcsoft.wdjava.core.application.AppContext;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.ui.PersistentNode;
import fr.pcsoft.wdjava.ui.champs.PersistentChamp;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

import java.util.StringTokenizer;

public class PreferencesPersistence extends Persistence {
    /**
     * The file name argument is not used; every call works on the store named after the
     * application package.
     */
    public PreferencesPersistence(String nomFichiers) {
    }

    private final SharedPreferences getPreferences() {
        // The store is named by the APK name from the app info, and every caller checks it for
        // null before use.
        return AppContext.getInstance().getSharedPreferences(AppContext.getInstance().getAppInfo().getNomAPK());
    }

    @Override
    public WDEntier4 readWidth(PersistentChamp chp) {
        return null;
    }

    @Override
    public String separator() {
        return ".";
    }

    @Override
    public String readValue(PersistentChamp chp, String nomCle) {
        String noeud = nodeName(chp);
        SharedPreferences preferences = getPreferences();
        if (preferences != null) {
            // QUID is stored as a long and defaults to 0 when absent; Checksum defaults to "", and
            // both must match before the value key is read.
            long quid = preferences.getLong(noeud + separator() + "QUID", 0);
            String checkSum = preferences.getString(noeud + separator() + "Checksum", "");
            if (quid == chp.getQUID() && checkSum.equals(chp.getChecksum())) {
                // A missing value key gives null; no unescaping is done since writeValue stores
                // the text unchanged.
                return preferences.getString(noeud + separator() + nomCle, null);
            }
            return null;
        }
        return null;
    }

    @Override
    public void writeValue(PersistentChamp chp, String nomCle, String val) {
        String noeud = chp.getNomNoeudPersistance();
        // As in the INI backend, the cached node name is rebuilt when it is empty or was set for
        // another support type.
        if (noeud.equals("") || chp.getTypeSupportPersistance() != getSupportType()) {
            noeud = nodeName(chp);
            chp.setNomNoeudPersistance(noeud, getSupportType());
        }
        // A null value is stored as an empty string, so a key written this way reads back as ""
        // rather than null.
        if (val == null) {
            val = "";
        }
        SharedPreferences preferences = getPreferences();
        if (preferences != null) {
            // The value, QUID and Checksum go into one editor and are written by a single commit.
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(noeud + separator() + nomCle, val);
            editor.putLong(noeud + separator() + "QUID", chp.getQUID());
            editor.putString(noeud + separator() + "Checksum", chp.getChecksum());
            editor.commit();
        }
    }

    @Override
    public void writeValueByPath(String chemin, String valeur) {
        String[] resultSplit = splitPath(chemin);
        SharedPreferences preferences = getPreferences();
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            // The two split parts are joined with "." again, so "FEN/SAISIE" is stored under
            // "FEN.SAISIE".
            editor.putString(resultSplit[0] + separator() + resultSplit[1], valeur);
            editor.commit();
        }
    }

    @Override
    public void writeOpeningState(String noeud, String tailleOuv, String positionOuv, String maximiserOuv, String serveurCheckSum) {
    }

    @Override
    public void writeChampState(String noeud, String largeur, String indiceCreation, String indiceAffichageOuv, String largeurInitiale, String largeurAffichageOuv, String visibleOuv, String serveurCheckSum, boolean isColonne) {
    }

    @Override
    public void writeTraceState(String tailleOuv, String positionOuv, boolean maximiserOuv, boolean laisserCaracteres, boolean ascH, boolean sauveTaille) {
    }

    @Override
    public boolean remove(String chemin) {
        String[] chem = splitPath(chemin);
        boolean success = false;
        SharedPreferences preferences = getPreferences();
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            String key2 = chem[0] + separator() + chem[1];
            // An exact key match, e.g. "FEN.SAISIE", removes only that key.
            if (preferences.contains(key2)) {
                editor.remove(key2);
                success = true;
            } else {
                // otherwise remove every direct child key of the given path
                String noeud = chem[0].length() == 0 ? chem[1] : key2;
                for (String key3 : preferences.getAll().keySet()) {
                    // Only keys one level below the node match: for node "FEN.SAISIE",
                    // "FEN.SAISIE.Val" is removed, but "FEN.SAISIE.A.B" and "FEN.SAISIEB.Val" are
                    // kept because their last "." is not right after the node.
                    if (key3.startsWith(noeud) && key3.lastIndexOf(separator()) == noeud.length()) {
                        editor.remove(key3);
                        success = true;
                    }
                }
            }
            // Commit only happens when at least one key was removed; the return value says whether
            // any was.
            if (success) {
                editor.commit();
            }
        }
        return success;
    }

    @Override
    public String readDefaultValue(PersistentChamp chp) {
        return readValue(chp, "Val");
    }

    @Override
    public String readValueByPath(String chemin) {
        String[] resultSplit = splitPath(chemin);
        SharedPreferences preferences = getPreferences();
        if (preferences != null) {
            return preferences.getString(resultSplit[0] + separator() + resultSplit[1], null);
        }
        return null;
    }

    @Override
    public void writeDefaultValue(PersistentChamp chp, String valeur) {
        writeValue(chp, "Val", valeur);
    }

    @Override
    public WDEntier4[] readWindowState(WDFenetre fenetre) {
        return null;
    }

    @Override
    public WDEntier4[] readColumnState(PersistentNode zoneEditable) {
        return null;
    }

    @Override
    public String nodeName(PersistentNode zoneEditable) {
        StringBuffer nodeName;
        StringBuffer nodeName2 = new StringBuffer("");
        if (zoneEditable.isFenetre()) {
            String s = zoneEditable.getName();
            nodeName2.append(s);
            nodeName = nodeName2;
        } else if (zoneEditable.isColonne()) {
            // Columns take their name from buildColumnPath instead of from the parent's node name
            // as the INI backend does.
            nodeName2.append(buildColumnPath(zoneEditable));
            nodeName = nodeName2;
        } else if (zoneEditable.isChamp()) {
            nodeName2.append(zoneEditable.getFenetreMere().getNomFenetre());
            String chemin = buildChampPath("", (PersistentChamp) zoneEditable, ".");
            nodeName2.append(chemin);
            nodeName2.append(".").append(zoneEditable.getName());
            nodeName = nodeName2;
        } else {
            nodeName = nodeName2;
        }
        // The name is passed through sanitizeName and then restoreName, the same pair splitPath
        // applies to its parts, so node names and split paths agree.
        String result = StringUtils.restoreName(StringUtils.sanitizeName(nodeName.toString()));
        zoneEditable.setNomNoeudPersistance(result, getSupportType());
        return result;
    }

    @Override
    public WDEntier4[] readTraceWindowState() {
        return null;
    }

    @Override
    public String[] splitPath(String chemin) {
        if (chemin == null) {
            chemin = "";
        }
        chemin = chemin.replaceAll("[.\\\\/]", ".");
        String chemin2 = "";
        // StringTokenizer skips empty tokens, so "FEN..SAISIE" splits like "FEN.SAISIE"; the token
        // after which countTokens is 0 is the last one and becomes the key.
        StringTokenizer tokenizer = new StringTokenizer(chemin, ".");
        StringBuffer tokensBeforeLast = new StringBuffer("");
        while (tokenizer.hasMoreElements()) {
            String token = tokenizer.nextToken();
            if (tokenizer.countTokens() == 0) {
                chemin2 = token;
            } else {
                if (tokensBeforeLast.length() > 0) {
                    tokensBeforeLast.append(".");
                }
                tokensBeforeLast.append(token);
            }
        }
        // Unlike the INI backend there is no default section: "SAISIE" gives an empty first part
        // and "SAISIE", and null or "" gives two empty parts.
        return new String[]{StringUtils.restoreName(StringUtils.sanitizeName(tokensBeforeLast.toString())), StringUtils.restoreName(StringUtils.sanitizeName(chemin2.toString()))};
    }

    @Override
    public int getSupportType() {
        // Support type tag for this backend, compared with the type cached on a node.
        return 0;
    }

    @Override
    public boolean supprimerTout() {
        SharedPreferences preferences = getPreferences();
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            // Clears every key in the store, including those not written by this class; returns
            // true whenever the store exists.
            editor.clear();
            editor.commit();
            return true;
        }
        return false;
    }
}
