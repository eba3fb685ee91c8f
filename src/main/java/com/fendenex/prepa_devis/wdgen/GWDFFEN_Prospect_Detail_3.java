/*
 * Edits one prospect_entete record and lists the levels attached to it in a repeated zone.
 * declarerGlobale stores the window parameter in vWD_gVarProspectID, which is 0 when no parameter
 * is given. init reads the record with that id into the bound controls and fills the level list
 * through fWD_proc_Niveaux. fWD_proc_Sauve writes the controls back: it adds a new record while
 * the id is 0, then adopts the new key so later saves modify that record. Every navigation button
 * saves first while the id is still 0 and opens its child window only once an id exists. Closing
 * any child window rebuilds the level list.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.api.WDAPIDate;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPIToast;
import fr.pcsoft.wdjava.api.WDAPIZoneRepetee;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurNonFatale;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.ui.actionbar.WDActionBar;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.groupeoptions.WDInterrupteurABascule;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;
import fr.pcsoft.wdjava.ui.champs.saisie.WDChampSaisieMultiLigne;
import fr.pcsoft.wdjava.ui.champs.saisie.WDChampSaisieSimple;
import fr.pcsoft.wdjava.ui.champs.zr.WDAttributZR;
import fr.pcsoft.wdjava.ui.champs.zr.WDZoneRepetee;

/**
 * "Fiche Etude": a prospect (prospect_entete, parameter: its id, 0 for a new one), its levels,
 * and the ways to its photos, album, signature, map and floor levels.
 */
public class GWDFFEN_Prospect_Detail_3 extends WDFenetre {
	/**
	 * Created in creerChamps and initialized first in initialiserObjet, before any other control,
	 * then attached with ajouterActionBar rather than ajouter.
	 */
	public GWDACTB_ActionBar mWD_ACTB_ActionBar;

	class GWDACTB_ActionBar extends WDActionBar {
		public void initialiserObjet() {
			super.initialiserObjet();
			// Every control binds itself to the outer window instance before its other settings,
			// so the settings that follow attach to this window.
			super.setFenetre(GWDFFEN_Prospect_Detail_3.this.getWDFenetreThis());
			super.setNom("ACTB_ActionBar");
			super.setNote("", "");
			// The flags enable the left bar button and disable the right one; no handler for
			// either is defined here.
			super.setParamBoutonGauche(true, 1, "", "");
			super.setParamBoutonDroit(false, 0, "", "");
			super.setStyleActionBar(16777215, 14785536, true, true);
			super.setImageFond("");
			super.setStyleBarreNavigation(-16777215, 8421504);
			super.setHauteurBarre(56);
			super.terminerInitialisation();
		}
	}

	/**
	 * The only mandatory field: fWD_proc_Sauve refuses to save while its value equals the empty
	 * string. The control object itself is also passed to the photo window.
	 */
	public GWDSAI_Nom mWD_SAI_Nom;

	class GWDSAI_Nom extends WDChampSaisieSimple {
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Prospect_Detail_3.this.getWDFenetreThis());
			// The label takes the top 21 units and the input the next 33, so the control is 21 +
			// 33 = 54 high, matching setTailleInitiale.
			super.setRectLibelle(0, 0, 384, 21);
			super.setRectCompPrincipal(0, 21, 384, 33);
			super.setNom("SAI_Nom");
			super.setType(20001);
			super.setLibelle("Nom");
			super.setNote("", "");
			// Controls are laid out in rows 54 high with an 8-unit gap: 8 + 54 + 8 = 70 gives the
			// next row's y, then 132, 194, 256, 318 and 380.
			super.setPositionInitiale(8, 8);
			super.setTailleInitiale(384, 54);
			super.setValeurInitiale("");
			// Binds the control to column nom. fichierVersEcran and ecranVersFichier move values
			// through these bindings, so renaming a column means changing it here as well.
			super.setLiaisonFichier("prospect_entete", "nom");
			super.setTypeSaisie(0);
			super.setIndication("Nom");
			super.setVisibleInitial(true);
			super.setStyleSaisie(0, creerPolice_GEN("Roboto", -8f, 2, 0, 1f, 0f));
			super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, 13947600, 5526096, -1, 2d, 2d, 0, 1, 0, null), 0, 0, 0, 0);
			// activerEcoute is empty for entry fields, so unlike the buttons they register no
			// click listener.
			activerEcoute();
			super.terminerInitialisation();
		}

		public void activerEcoute() {
		}
	}

	public GWDSAI_Prenom mWD_SAI_Prenom;

	class GWDSAI_Prenom extends WDChampSaisieSimple {
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Prospect_Detail_3.this.getWDFenetreThis());
			super.setRectLibelle(0, 0, 384, 21);
			super.setRectCompPrincipal(0, 21, 384, 33);
			super.setNom("SAI_Prenom");
			super.setType(20001);
			super.setLibelle("Prénom");
			super.setNote("", "");
			// Second column of the row. Nom ends at 8 + 384 = 392, a 16-unit gap gives x 408, and
			// 408 + 384 = 792 leaves 8 before the 800-unit window edge.
			super.setPositionInitiale(408, 8);
			super.setTailleInitiale(384, 54);
			super.setValeurInitiale("");
			super.setLiaisonFichier("prospect_entete", "prenom");
			super.setTypeSaisie(0);
			super.setIndication("Prénom");
			super.setVisibleInitial(true);
			super.setStyleSaisie(0, creerPolice_GEN("Roboto", -8f, 2, 0, 1f, 0f));
			super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, 13947600, 5526096, -1, 2d, 2d, 0, 1, 0, null), 0, 0, 0, 0);
			activerEcoute();
			super.terminerInitialisation();
		}

		public void activerEcoute() {
		}
	}

	public GWDSAI_Rue mWD_SAI_Rue;

	class GWDSAI_Rue extends WDChampSaisieSimple {
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Prospect_Detail_3.this.getWDFenetreThis());
			// Full-width row: 784 = 800 − 2 × 8 margins.
			super.setRectLibelle(0, 0, 784, 21);
			super.setRectCompPrincipal(0, 21, 784, 33);
			super.setNom("SAI_Rue");
			super.setType(20001);
			super.setLibelle("Rue");
			super.setNote("", "");
			super.setPositionInitiale(8, 70);
			super.setTailleInitiale(784, 54);
			super.setValeurInitiale("");
			super.setLiaisonFichier("prospect_entete", "rue");
			super.setTypeSaisie(0);
			super.setIndication("Rue");
			super.setVisibleInitial(true);
			super.setStyleSaisie(0, creerPolice_GEN("Roboto", -8f, 2, 0, 1f, 0f));
			super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, 13947600, 5526096, -1, 2d, 2d, 0, 1, 0, null), 0, 0, 0, 0);
			activerEcoute();
			super.terminerInitialisation();
		}

		public void activerEcoute() {
		}
	}

	public GWDSAI_CodePostal mWD_SAI_CodePostal;

	class GWDSAI_CodePostal extends WDChampSaisieSimple {
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Prospect_Detail_3.this.getWDFenetreThis());
			super.setRectLibelle(0, 0, 120, 21);
			super.setRectCompPrincipal(0, 21, 120, 33);
			super.setNom("SAI_CodePostal");
			super.setType(20001);
			super.setLibelle("Code Postal");
			super.setNote("", "");
			super.setPositionInitiale(8, 132);
			// Code Postal and Ville share a row. Ville starts at 8 + 120 + 8 = 136 and is 656
			// wide, ending at 792 like the other rows.
			super.setTailleInitiale(120, 54);
			super.setValeurInitiale("");
			super.setLiaisonFichier("prospect_entete", "codepostal");
			super.setTypeSaisie(0);
			super.setIndication("Code Postal");
			super.setVisibleInitial(true);
			super.setStyleSaisie(0, creerPolice_GEN("Roboto", -8f, 2, 0, 1f, 0f));
			super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, 13947600, 5526096, -1, 2d, 2d, 0, 1, 0, null), 0, 0, 0, 0);
			activerEcoute();
			super.terminerInitialisation();
		}

		public void activerEcoute() {
		}
	}

	public GWDSAI_Ville mWD_SAI_Ville;

	class GWDSAI_Ville extends WDChampSaisieSimple {
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Prospect_Detail_3.this.getWDFenetreThis());
			super.setRectLibelle(0, 0, 656, 21);
			super.setRectCompPrincipal(0, 21, 656, 33);
			super.setNom("SAI_Ville");
			super.setType(20001);
			super.setLibelle("Ville");
			super.setNote("", "");
			super.setPositionInitiale(136, 132);
			super.setTailleInitiale(656, 54);
			super.setValeurInitiale("");
			super.setLiaisonFichier("prospect_entete", "ville");
			super.setTypeSaisie(0);
			super.setIndication("Ville");
			super.setVisibleInitial(true);
			super.setStyleSaisie(0, creerPolice_GEN("Roboto", -8f, 2, 0, 1f, 0f));
			super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, 13947600, 5526096, -1, 2d, 2d, 0, 1, 0, null), 0, 0, 0, 0);
			activerEcoute();
			super.terminerInitialisation();
		}

		public void activerEcoute() {
		}
	}

	public GWDSAI_Telephone mWD_SAI_Telephone;

	class GWDSAI_Telephone extends WDChampSaisieSimple {
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Prospect_Detail_3.this.getWDFenetreThis());
			super.setRectLibelle(0, 0, 384, 21);
			super.setRectCompPrincipal(0, 21, 384, 33);
			super.setNom("SAI_Telephone");
			super.setType(20001);
			super.setLibelle("Téléphone");
			super.setNote("", "");
			super.setPositionInitiale(8, 194);
			super.setTailleInitiale(384, 54);
			super.setValeurInitiale("");
			super.setLiaisonFichier("prospect_entete", "telephone");
			super.setTypeSaisie(0);
			super.setIndication("Téléphone");
			super.setVisibleInitial(true);
			super.setStyleSaisie(0, creerPolice_GEN("Roboto", -8f, 2, 0, 1f, 0f));
			super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, 13947600, 5526096, -1, 2d, 2d, 0, 1, 0, null), 0, 0, 0, 0);
			activerEcoute();
			super.terminerInitialisation();
		}

		public void activerEcoute() {
		}
	}

	public GWDSAI_Email mWD_SAI_Email;

	class GWDSAI_Email extends WDChampSaisieSimple {
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Prospect_Detail_3.this.getWDFenetreThis());
			super.setRectLibelle(0, 0, 384, 21);
			super.setRectCompPrincipal(0, 21, 384, 33);
			super.setNom("SAI_Email");
			super.setType(20001);
			super.setLibelle("Email");
			super.setNote("", "");
			super.setPositionInitiale(408, 194);
			super.setTailleInitiale(384, 54);
			super.setValeurInitiale("");
			super.setLiaisonFichier("prospect_entete", "email");
			super.setTypeSaisie(0);
			super.setIndication("Email");
			super.setVisibleInitial(true);
			super.setStyleSaisie(0, creerPolice_GEN("Roboto", -8f, 2, 0, 1f, 0f));
			super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, 13947600, 5526096, -1, 2d, 2d, 0, 1, 0, null), 0, 0, 0, 0);
			activerEcoute();
			super.terminerInitialisation();
		}

		public void activerEcoute() {
		}
	}

	public GWDSAI_Ref_Chantier mWD_SAI_Ref_Chantier;

	class GWDSAI_Ref_Chantier extends WDChampSaisieSimple {
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Prospect_Detail_3.this.getWDFenetreThis());
			super.setRectLibelle(0, 0, 384, 21);
			super.setRectCompPrincipal(0, 21, 384, 33);
			super.setNom("SAI_Ref_Chantier");
			super.setType(20001);
			super.setLibelle("Référence Chantier");
			super.setNote("", "");
			super.setPositionInitiale(8, 256);
			super.setTailleInitiale(384, 54);
			super.setValeurInitiale("");
			// Bound to ref_chantier; like every other SAI_ control, its value is only stored when
			// fWD_proc_Sauve runs.
			super.setLiaisonFichier("prospect_entete", "ref_chantier");
			super.setTypeSaisie(0);
			super.setIndication("Référence Chantier");
			super.setVisibleInitial(true);
			super.setStyleSaisie(0, creerPolice_GEN("Roboto", -8f, 2, 0, 1f, 0f));
			super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, 13947600, 5526096, -1, 2d, 2d, 0, 1, 0, null), 0, 0, 0, 0);
			activerEcoute();
			super.terminerInitialisation();
		}

		public void activerEcoute() {
		}
	}

	public GWDSAI_Type_Chape mWD_SAI_Type_Chape;

	class GWDSAI_Type_Chape extends WDChampSaisieSimple {
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Prospect_Detail_3.this.getWDFenetreThis());
			super.setRectLibelle(0, 0, 384, 21);
			super.setRectCompPrincipal(0, 21, 384, 33);
			super.setNom("SAI_Type_Chape");
			super.setType(20001);
			super.setLibelle("Type de Chape");
			super.setNote("", "");
			super.setPositionInitiale(408, 256);
			super.setTailleInitiale(384, 54);
			super.setValeurInitiale("");
			super.setLiaisonFichier("prospect_entete", "type_chape");
			super.setTypeSaisie(0);
			super.setIndication("Type de Chape");
			super.setVisibleInitial(true);
			super.setStyleSaisie(0, creerPolice_GEN("Roboto", -8f, 2, 0, 1f, 0f));
			super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, 13947600, 5526096, -1, 2d, 2d, 0, 1, 0, null), 0, 0, 0, 0);
			activerEcoute();
			super.terminerInitialisation();
		}

		public void activerEcoute() {
		}
	}

	public GWDSAI_Isolant_Epaisseur mWD_SAI_Isolant_Epaisseur;

	class GWDSAI_Isolant_Epaisseur extends WDChampSaisieSimple {
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Prospect_Detail_3.this.getWDFenetreThis());
			// Three fields share this row: 8 to 262, 270 to 524, then 532 to 792 for the 260-wide
			// Niveau de Référence.
			super.setRectLibelle(0, 0, 254, 21);
			super.setRectCompPrincipal(0, 21, 254, 33);
			super.setNom("SAI_Isolant_Epaisseur");
			super.setType(20001);
			super.setLibelle("Epaisseur Isolant (mm)");
			super.setNote("", "");
			super.setPositionInitiale(8, 318);
			super.setTailleInitiale(254, 54);
			super.setValeurInitiale("");
			super.setLiaisonFichier("prospect_entete", "isolant_epaisseur");
			// Entry type 2, shared by the three measurement fields of this row; the text fields
			// above use 0.
			super.setTypeSaisie(2);
			super.setIndication("Epaisseur Isolant (mm)");
			super.setVisibleInitial(true);
			super.setStyleSaisie(0, creerPolice_GEN("Roboto", -8f, 2, 0, 1f, 0f));
			super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, 13947600, 5526096, -1, 2d, 2d, 0, 1, 0, null), 0, 0, 0, 0);
			activerEcoute();
			super.terminerInitialisation();
		}

		public void activerEcoute() {
		}
	}

	public GWDSAI_PC_Epaisseur mWD_SAI_PC_Epaisseur;

	class GWDSAI_PC_Epaisseur extends WDChampSaisieSimple {
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Prospect_Detail_3.this.getWDFenetreThis());
			super.setRectLibelle(0, 0, 254, 21);
			super.setRectCompPrincipal(0, 21, 254, 33);
			super.setNom("SAI_PC_Epaisseur");
			super.setType(20001);
			super.setLibelle("Epaisseur Plancher Chauffant (mm)");
			super.setNote("", "");
			super.setPositionInitiale(270, 318);
			super.setTailleInitiale(254, 54);
			super.setValeurInitiale("");
			super.setLiaisonFichier("prospect_entete", "pc_epaisseur");
			super.setTypeSaisie(2);
			super.setIndication("Epaisseur Plancher Chauffant (mm)");
			super.setVisibleInitial(true);
			super.setStyleSaisie(0, creerPolice_GEN("Roboto", -8f, 2, 0, 1f, 0f));
			super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, 13947600, 5526096, -1, 2d, 2d, 0, 1, 0, null), 0, 0, 0, 0);
			activerEcoute();
			super.terminerInitialisation();
		}

		public void activerEcoute() {
		}
	}

	public GWDSAI_Niveau_Reference mWD_SAI_Niveau_Reference;

	class GWDSAI_Niveau_Reference extends WDChampSaisieSimple {
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Prospect_Detail_3.this.getWDFenetreThis());
			super.setRectLibelle(0, 0, 260, 21);
			super.setRectCompPrincipal(0, 21, 260, 33);
			super.setNom("SAI_Niveau_Reference");
			super.setType(20001);
			super.setLibelle("Niveau de Référence");
			super.setNote("", "");
			super.setPositionInitiale(532, 318);
			super.setTailleInitiale(260, 54);
			super.setValeurInitiale("");
			super.setLiaisonFichier("prospect_entete", "niveau_de_reference");
			super.setTypeSaisie(2);
			super.setIndication("Niveau de Référence");
			super.setVisibleInitial(true);
			super.setStyleSaisie(0, creerPolice_GEN("Roboto", -8f, 2, 0, 1f, 0f));
			super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, 13947600, 5526096, -1, 2d, 2d, 0, 1, 0, null), 0, 0, 0, 0);
			activerEcoute();
			super.terminerInitialisation();
		}

		public void activerEcoute() {
		}
	}

	public GWDSAI_Note mWD_SAI_Note;

	/**
	 * Multi-line entry: a 21-unit label and a 79-unit input give its height of 100, so the next
	 * row starts at 380 + 100 + 8 = 488.
	 */
	class GWDSAI_Note extends WDChampSaisieMultiLigne {
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Prospect_Detail_3.this.getWDFenetreThis());
			super.setRectLibelle(0, 0, 784, 21);
			super.setRectCompPrincipal(0, 21, 784, 79);
			super.setNom("SAI_Note");
			super.setType(20001);
			super.setLibelle("Note");
			super.setNote("", "");
			super.setPositionInitiale(8, 380);
			super.setTailleInitiale(784, 100);
			super.setValeurInitiale("");
			super.setLiaisonFichier("prospect_entete", "note");
			super.setIndication("Note");
			super.setVisibleInitial(true);
			super.setStyleSaisie(0, creerPolice_GEN("Roboto", -8f, 2, 0, 1f, 0f));
			super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, 13947600, 5526096, -1, 2d, 2d, 0, 1, 0, null), 0, 0, 0, 0);
			activerEcoute();
			super.terminerInitialisation();
		}

		public void activerEcoute() {
		}
	}

	public GWDINT_Archiver mWD_INT_Archiver;

	class GWDINT_Archiver extends WDInterrupteurABascule {
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Prospect_Detail_3.this.getWDFenetreThis());
			super.setNom("INT_Archiver");
			super.setType(132);
			super.setNote("", "");
			super.setPositionInitiale(8, 488);
			super.setTailleInitiale(200, 44);
			// Starts at "0". setOptionOnOff below maps "Archivée" to "1" and "En cours" to "0", so
			// column archiver holds one of those two values.
			super.setValeurInitiale("0");
			super.setLiaisonFichier("prospect_entete", "archiver");
			super.setVisibleInitial(true);
			super.setOptionOnOff("Archivée", "1", "En cours", "0");
			super.setStyleLibelleOff(0, 0, creerPolice_GEN("Roboto", -8f, 2, 0, 1f, 0f));
			activerEcoute();
			// The switch initializes its sub-objects before terminerInitialisation, in the same
			// order the repeated zone uses.
			initialiserSousObjets();
			super.terminerInitialisation();
		}

		public void activerEcoute() {
		}
	}

	public GWDLIB_ID mWD_LIB_ID;

	/**
	 * Hidden label bound to idprospect_entete. fichierVersEcran fills it when a record is loaded,
	 * and fWD_proc_Sauve sets it after an add, so it always mirrors the current key.
	 */
	class GWDLIB_ID extends WDLibelle {
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Prospect_Detail_3.this.getWDFenetreThis());
			super.setNom("LIB_ID");
			super.setType(3);
			super.setLibelle("");
			super.setNote("", "");
			super.setPositionInitiale(736, 488);
			super.setTailleInitiale(56, 19);
			super.setLiaisonFichier("prospect_entete", "idprospect_entete");
			// Never shown; it only carries the key alongside the other bound controls.
			super.setVisibleInitial(false);
			activerEcoute();
			super.terminerInitialisation();
		}

		public void activerEcoute() {
		}
	}

	public GWDBTN_Enregistrer mWD_BTN_Enregistrer;

	class GWDBTN_Enregistrer extends WDBouton {
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Prospect_Detail_3.this.getWDFenetreThis());
			super.setNom("BTN_Enregistrer");
			super.setType(4);
			super.setLibelle("Enregistrer");
			super.setNote("", "");
			super.setPositionInitiale(8, 540);
			super.setTailleInitiale(192, 48);
			super.setVisibleInitial(true);
			super.setStyleLibelleRepos(9013641, creerPolice_GEN("Roboto", -8f, 2, 0, 1f, 0f), 0, 0);
			super.setCadreRepos(WDCadreFactory.creerCadre_GEN(2, 9013641, 592137, 16777215, 2d, 2d, 1, 1, 0, null));
			activerEcoute();
			super.terminerInitialisation();
		}

		/**
		 * Runs the shared save procedure. Any WD error it raises is handled by catch_GEN rather
		 * than passed to the caller.
		 */
		public void clicSurBoutonGauche() {
			super.clicSurBoutonGauche();
			try {
				fWD_proc_Sauve();
			} catch (WDErreurNonFatale | WDException e) {
				e.catch_GEN();
			}
		}

		public void activerEcoute() {
			// Buttons register the click listener here; the entry fields leave activerEcoute
			// empty.
			super.activerEcouteurClic();
		}
	}

	public GWDBTN_Niveau mWD_BTN_Niveau;

	class GWDBTN_Niveau extends WDBouton {
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Prospect_Detail_3.this.getWDFenetreThis());
			super.setNom("BTN_Niveau");
			super.setType(4);
			super.setLibelle("Ajouter un Niveau");
			super.setNote("", "");
			super.setPositionInitiale(208, 540);
			super.setTailleInitiale(192, 48);
			super.setVisibleInitial(true);
			super.setStyleLibelleRepos(9013641, creerPolice_GEN("Roboto", -8f, 2, 0, 1f, 0f), 0, 0);
			super.setCadreRepos(WDCadreFactory.creerCadre_GEN(2, 9013641, 592137, 16777215, 2d, 2d, 1, 1, 0, null));
			activerEcoute();
			super.terminerInitialisation();
		}

		public void clicSurBoutonGauche() {
			super.clicSurBoutonGauche();
			try {
				// A new prospect is saved first: its levels need its id.
				if (vWD_gVarProspectID.opEgal(0, 0)) {
					fWD_proc_Sauve();
				}
				// The id is tested again because fWD_proc_Sauve can return with it still 0, when
				// Nom equals the empty string or hAjoute fails. In that case no child window
				// opens.
				if (vWD_gVarProspectID.opDiff(0)) {
					// Passes the prospect id and 0 in place of a level id. selectionLigne opens
					// the same window with the selected row's ATT_Niveau_ID instead.
					WDAPIFenetre.ouvreFille(GWDPTechnisol_Commerciaux.getInstance().mWD_FEN_Niveau_Entete_Ajout, new WDObjet[]{vWD_gVarProspectID, new WDEntier4(0)});
				}
			} catch (WDErreurNonFatale | WDException e) {
				e.catch_GEN();
			}
		}

		public void activerEcoute() {
			super.activerEcouteurClic();
		}
	}

	public GWDBTN_Photo mWD_BTN_Photo;

	class GWDBTN_Photo extends WDBouton {
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Prospect_Detail_3.this.getWDFenetreThis());
			super.setNom("BTN_Photo");
			super.setType(4);
			super.setLibelle("Photo");
			super.setNote("", "");
			super.setPositionInitiale(408, 540);
			super.setTailleInitiale(90, 48);
			super.setVisibleInitial(true);
			super.setStyleLibelleRepos(9013641, creerPolice_GEN("Roboto", -8f, 2, 0, 1f, 0f), 0, 0);
			super.setCadreRepos(WDCadreFactory.creerCadre_GEN(2, 9013641, 592137, 16777215, 2d, 2d, 1, 1, 0, null));
			activerEcoute();
			super.terminerInitialisation();
		}

		public void clicSurBoutonGauche() {
			super.clicSurBoutonGauche();
			try {
				// Same save-first rule as BTN_Niveau: a new study gets its key before any child
				// window receives it.
				if (vWD_gVarProspectID.opEgal(0, 0)) {
					fWD_proc_Sauve();
				}
				if (vWD_gVarProspectID.opDiff(0)) {
					// Besides the id, the photo window receives the SAI_Nom control object, not a
					// copy of its text.
					WDAPIFenetre.ouvreFille(GWDPTechnisol_Commerciaux.getInstance().mWD_FEN_Photo_Prospect, new WDObjet[]{vWD_gVarProspectID, mWD_SAI_Nom});
				}
			} catch (WDErreurNonFatale | WDException e) {
				e.catch_GEN();
			}
		}

		public void activerEcoute() {
			super.activerEcouteurClic();
		}
	}
	public GWDBTN_Album mWD_BTN_Album;

	class GWDBTN_Album extends WDBouton {
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Prospect_Detail_3.this.getWDFenetreThis());
			super.setNom("BTN_Album");
			super.setType(4);
			super.setLibelle("Album");
			super.setNote("", "");
			super.setPositionInitiale(504, 540);
			super.setTailleInitiale(90, 48);
			super.setVisibleInitial(true);
			super.setStyleLibelleRepos(9013641, creerPolice_GEN("Roboto", -8f, 2, 0, 1f, 0f), 0, 0);
			super.setCadreRepos(WDCadreFactory.creerCadre_GEN(2, 9013641, 592137, 16777215, 2d, 2d, 1, 1, 0, null));
			activerEcoute();
			super.terminerInitialisation();
		}

		public void clicSurBoutonGauche() {
			super.clicSurBoutonGauche();
			try {
				if (vWD_gVarProspectID.opEgal(0, 0)) {
					fWD_proc_Sauve();
				}
				if (vWD_gVarProspectID.opDiff(0)) {
					// The album window gets only the prospect id. When it closes,
					// fermetureFenetreFille still reloads the levels.
					WDAPIFenetre.ouvreFille(GWDPTechnisol_Commerciaux.getInstance().mWD_FEN_Photos_Album2, new WDObjet[]{vWD_gVarProspectID});
				}
			} catch (WDErreurNonFatale | WDException e) {
				e.catch_GEN();
			}
		}

		public void activerEcoute() {
			super.activerEcouteurClic();
		}
	}
	public GWDBTN_Signature mWD_BTN_Signature;

	class GWDBTN_Signature extends WDBouton {
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Prospect_Detail_3.this.getWDFenetreThis());
			super.setNom("BTN_Signature");
			super.setType(4);
			super.setLibelle("Signature");
			super.setNote("", "");
			super.setPositionInitiale(600, 540);
			super.setTailleInitiale(90, 48);
			super.setVisibleInitial(true);
			super.setStyleLibelleRepos(9013641, creerPolice_GEN("Roboto", -8f, 2, 0, 1f, 0f), 0, 0);
			super.setCadreRepos(WDCadreFactory.creerCadre_GEN(2, 9013641, 592137, 16777215, 2d, 2d, 1, 1, 0, null));
			activerEcoute();
			super.terminerInitialisation();
		}

		public void clicSurBoutonGauche() {
			super.clicSurBoutonGauche();
			try {
				if (vWD_gVarProspectID.opEgal(0, 0)) {
					fWD_proc_Sauve();
				}
				if (vWD_gVarProspectID.opDiff(0)) {
					// Signature, like the other children, opens only with a nonzero id.
					WDAPIFenetre.ouvreFille(GWDPTechnisol_Commerciaux.getInstance().mWD_FEN_Signature_Client, new WDObjet[]{vWD_gVarProspectID});
				}
			} catch (WDErreurNonFatale | WDException e) {
				e.catch_GEN();
			}
		}

		public void activerEcoute() {
			super.activerEcouteurClic();
		}
	}
	public GWDBTN_Carte mWD_BTN_Carte;

	class GWDBTN_Carte extends WDBouton {
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Prospect_Detail_3.this.getWDFenetreThis());
			super.setNom("BTN_Carte");
			super.setType(4);
			super.setLibelle("Carte");
			super.setNote("", "");
			super.setPositionInitiale(696, 540);
			super.setTailleInitiale(96, 48);
			super.setVisibleInitial(true);
			super.setStyleLibelleRepos(9013641, creerPolice_GEN("Roboto", -8f, 2, 0, 1f, 0f), 0, 0);
			super.setCadreRepos(WDCadreFactory.creerCadre_GEN(2, 9013641, 592137, 16777215, 2d, 2d, 1, 1, 0, null));
			activerEcoute();
			super.terminerInitialisation();
		}

		public void clicSurBoutonGauche() {
			super.clicSurBoutonGauche();
			try {
				if (vWD_gVarProspectID.opEgal(0, 0)) {
					fWD_proc_Sauve();
				}
				if (vWD_gVarProspectID.opDiff(0)) {
					// The map window receives only the id, so whatever it shows must come from the
					// record stored under that id.
					WDAPIFenetre.ouvreFille(GWDPTechnisol_Commerciaux.getInstance().mWD_FEN_Maps_Google, new WDObjet[]{vWD_gVarProspectID});
				}
			} catch (WDErreurNonFatale | WDException e) {
				e.catch_GEN();
			}
		}

		public void activerEcoute() {
			super.activerEcouteurClic();
		}
	}

	public GWDZR_Niveau mWD_ZR_Niveau;

	/**
	 * Lists the levels one row each. Its attributes carry the values, and its three labels display
	 * them.
	 */
	class GWDZR_Niveau extends WDZoneRepetee {
		class GWDATT_Nom extends WDAttributZR {
			public void initialiserObjet() {
				super.initialiserObjet();
				super.setNom("ATT_Nom");
				// ATT_Nom mirrors the value of LIB_Niveau_Nom. mWD_LIB_Niveau_Nom already exists
				// at this point because the fields below are created at construction, and this
				// method runs later from initialiserSousObjets.
				super.setChampAssocie(mWD_LIB_Niveau_Nom);
				super.setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				super.terminerInitialisation();
			}
		}

		class GWDATT_Epaisseur extends WDAttributZR {
			public void initialiserObjet() {
				super.initialiserObjet();
				super.setNom("ATT_Epaisseur");
				super.setChampAssocie(mWD_LIB_Niveau_Epaisseur);
				super.setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				super.terminerInitialisation();
			}
		}

		class GWDATT_Points extends WDAttributZR {
			public void initialiserObjet() {
				super.initialiserObjet();
				super.setNom("ATT_Points");
				super.setChampAssocie(mWD_LIB_Niveau_Points);
				super.setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				super.terminerInitialisation();
			}
		}

		/**
		 * No associated control: the level key is kept per row without being shown, and
		 * selectionLigne reads it.
		 */
		class GWDATT_Niveau_ID extends WDAttributZR {
			public void initialiserObjet() {
				super.initialiserObjet();
				super.setNom("ATT_Niveau_ID");
				super.terminerInitialisation();
			}
		}

		class GWDLIB_Niveau_Nom extends WDLibelle {
			public void initialiserObjet() {
				super.initialiserObjet();
				super.setFenetre(GWDFFEN_Prospect_Detail_3.this.getWDFenetreThis());
				super.setNom("LIB_Niveau_Nom");
				super.setType(3);
				// Labels sit at y 8 and are 28 high, leaving 8 below: 8 + 28 + 8 = 44, the row
				// height given in setParamAffichage.
				super.setPositionInitiale(8, 8);
				super.setTailleInitiale(400, 28);
				super.setCadrageVertical(1);
				super.setVisibleInitial(true);
				super.setStyleLibelle(0, -1, creerPolice_GEN("Roboto", -11f, 2, 0, 1f, 0f), 3, 0, 0, 0);
				super.terminerInitialisation();
			}
		}

		class GWDLIB_Niveau_Epaisseur extends WDLibelle {
			public void initialiserObjet() {
				super.initialiserObjet();
				super.setFenetre(GWDFFEN_Prospect_Detail_3.this.getWDFenetreThis());
				super.setNom("LIB_Niveau_Epaisseur");
				super.setType(3);
				// Columns: name 8 to 408, thickness 416 to 596, points 604 to 784, with 8-unit
				// gaps.
				super.setPositionInitiale(416, 8);
				super.setTailleInitiale(180, 28);
				super.setCadrageHorizontal(2);
				super.setCadrageVertical(1);
				super.setVisibleInitial(true);
				super.terminerInitialisation();
			}
		}

		class GWDLIB_Niveau_Points extends WDLibelle {
			public void initialiserObjet() {
				super.initialiserObjet();
				super.setFenetre(GWDFFEN_Prospect_Detail_3.this.getWDFenetreThis());
				super.setNom("LIB_Niveau_Points");
				super.setType(3);
				super.setPositionInitiale(604, 8);
				super.setTailleInitiale(180, 28);
				super.setCadrageHorizontal(2);
				super.setCadrageVertical(1);
				super.setVisibleInitial(true);
				super.terminerInitialisation();
			}
		}

		/**
		 * Sub-objects are built with the zone, but each is initialized only in
		 * initialiserSousObjets.
		 */
		public GWDATT_Nom mWD_ATT_Nom = new GWDATT_Nom();
		public GWDATT_Epaisseur mWD_ATT_Epaisseur = new GWDATT_Epaisseur();
		public GWDATT_Points mWD_ATT_Points = new GWDATT_Points();
		public GWDATT_Niveau_ID mWD_ATT_Niveau_ID = new GWDATT_Niveau_ID();
		public GWDLIB_Niveau_Nom mWD_LIB_Niveau_Nom = new GWDLIB_Niveau_Nom();
		public GWDLIB_Niveau_Epaisseur mWD_LIB_Niveau_Epaisseur = new GWDLIB_Niveau_Epaisseur();
		public GWDLIB_Niveau_Points mWD_LIB_Niveau_Points = new GWDLIB_Niveau_Points();

		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Prospect_Detail_3.this.getWDFenetreThis());
			super.setNom("ZR_Niveau");
			super.setType(30);
			super.setLibelle("Niveaux");
			super.setNote("", "");
			super.setPositionInitiale(0, 596);
			// 110 units high with 44-unit rows, so about 2.5 rows are visible at once. The zone
			// ends at 596 + 110 = 706, the window height.
			super.setTailleInitiale(800, 110);
			super.setVisibleInitial(true);
			super.setParamAffichage(0, 0, 1, 800, 44);
			super.setCouleurCellule(0xFFBF81, -1, 0x26A0FA, 0xE3D6BC, -1);
			activerEcoute();
			initialiserSousObjets();
			super.terminerInitialisation();
		}

		public void initialiserSousObjets() {
			super.initialiserSousObjets();
			// Attributes are registered in the order Nom, Epaisseur, Points, Niveau_ID. The four
			// values that fWD_proc_Niveaux passes per row follow that same order.
			mWD_ATT_Nom.initialiserObjet();
			super.ajouterAttributZR(mWD_ATT_Nom);
			mWD_ATT_Epaisseur.initialiserObjet();
			super.ajouterAttributZR(mWD_ATT_Epaisseur);
			mWD_ATT_Points.initialiserObjet();
			super.ajouterAttributZR(mWD_ATT_Points);
			mWD_ATT_Niveau_ID.initialiserObjet();
			super.ajouterAttributZR(mWD_ATT_Niveau_ID);
			// The display labels are added after the attributes, each under the name its own
			// setNom uses.
			mWD_LIB_Niveau_Nom.initialiserObjet();
			super.ajouterChamp("LIB_Niveau_Nom", mWD_LIB_Niveau_Nom);
			mWD_LIB_Niveau_Epaisseur.initialiserObjet();
			super.ajouterChamp("LIB_Niveau_Epaisseur", mWD_LIB_Niveau_Epaisseur);
			mWD_LIB_Niveau_Points.initialiserObjet();
			super.ajouterChamp("LIB_Niveau_Points", mWD_LIB_Niveau_Points);
			creerAttributAuto();
		}

		/** A level of the prospect opens in its card. */
		public void selectionLigne() {
			super.selectionLigne();
			try {
				// Opens the level card for the selected row's ATT_Niveau_ID. When it closes,
				// fermetureFenetreFille rebuilds the list.
				WDAPIFenetre.ouvreFille(GWDPTechnisol_Commerciaux.getInstance().mWD_FEN_Niveau_Entete_Ajout, new WDObjet[]{vWD_gVarProspectID, mWD_ATT_Niveau_ID});
			} catch (WDErreurNonFatale | WDException e) {
				e.catch_GEN();
			}
		}

		public void activerEcoute() {
			// Registers the selection listener that makes selectionLigne run; the zone has no
			// click handler.
			super.activerEcouteurSelection();
		}
	}

	/** Variable globale gVarProspectID, reçue en paramètre de la fenêtre (0 : nouvelle étude). */
	public WDObjet vWD_gVarProspectID = WDVarNonAllouee.ref;

	/**
	 * Called with the window's parameters. With p null or empty, the length test gives 0, the
	 * default WDEntier4(0) is used, and the window starts as a new study.
	 */
	public void declarerGlobale(WDObjet[] p) {
		super.declarerGlobale(p, 1, 1);
		vWD_gVarProspectID = WDParametre.traiterParametre((p != null ? p.length : 0) > 0 ? p[0] : new WDEntier4(0), 1, true, 8);
		// Registers the value under the name gVarProspectID so the window's procedures can refer
		// to it by that name.
		super.ajouterVariableGlobale("gVarProspectID", vWD_gVarProspectID);
	}

	/** Loads the prospect and its levels. */
	public void init() {
		super.init();
		try {
			// With id 0 nothing is read. The controls keep their initial values ("" and "0"), and
			// the level zone stays empty.
			if (vWD_gVarProspectID.opDiff(0)) {
				// Looks up the record by its key column; the result's boolean tells whether one
				// was found.
				if (WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("prospect_entete"), WDAPIHF.getRubriqueSansCasseNiAccent("idprospect_entete"), vWD_gVarProspectID).getBoolean()) {
					// Copies the found record into every bound control of the project's window
					// instance, including the hidden LIB_ID.
					WDAPIFenetre.fichierVersEcran(GWDPTechnisol_Commerciaux.getInstance().mWD_FEN_Prospect_Detail_3, WDAPIHF.getFichierSansCasseNiAccent("prospect_entete"));
					// The levels are loaded only when the prospect record was found.
					fWD_proc_Niveaux();
				} else {
					// The id stays nonzero. A later save takes the modify branch, does not find
					// the record, and shows the same message.
					WDAPIDialogue.erreur("Fiche non trouvée.");
				}
			}
		} catch (WDErreurNonFatale | WDException e) {
			e.catch_GEN();
		}
	}

	/** A level's card has closed: the levels are read again. */
	public void fermetureFenetreFille() {
		// Any child closing triggers this, including photo, album, signature and map, so the list
		// is rebuilt each time.
		super.fermetureFenetreFille();
		try {
			fWD_proc_Niveaux();
		} catch (WDErreurNonFatale | WDException e) {
			e.catch_GEN();
		}
	}

	/** Saves the prospect: a new one is added for the user, an existing one modified. */
	public void fWD_proc_Sauve() {
		initExecProcLocale("Proc_Sauve");
		try {
			// Checked before any record is touched. Returning here leaves vWD_gVarProspectID
			// unchanged.
			if (mWD_SAI_Nom.opEgal("", 0)) {
				WDAPIDialogue.erreur("Le nom est obligatoire.");
				return;
			}
			// Id 0 means no record exists yet, so one is added.
			if (vWD_gVarProspectID.opEgal(0, 0)) {
				// hRAZ resets the record buffer so columns without a bound control do not keep
				// values from the last record read.
				WDAPIHF.hRAZ(WDAPIHF.getFichierSansCasseNiAccent("prospect_entete"));
				WDAPIFenetre.ecranVersFichier(GWDPTechnisol_Commerciaux.getInstance().mWD_FEN_Prospect_Detail_3, WDAPIHF.getFichierSansCasseNiAccent("prospect_entete"));
				// date_creation and user_id are set only when adding, so a modify keeps the stored
				// values.
				WDAPIHF.getFichierSansCasseNiAccent("prospect_entete").getRubriqueSansCasseNiAccent("date_creation").setValeur(WDAPIDate.dateDuJour());
				// The owner comes from the project-level vWD_gnVarUserID.
				WDAPIHF.getFichierSansCasseNiAccent("prospect_entete").getRubriqueSansCasseNiAccent("user_id").setValeur(GWDPTechnisol_Commerciaux.getInstance().vWD_gnVarUserID);
				// export is reset to 0 on every add and every modify.
				WDAPIHF.getFichierSansCasseNiAccent("prospect_entete").getRubriqueSansCasseNiAccent("export").setValeur(0);
				// On failure the HFSQL error text is shown and the id stays 0, so the calling
				// button opens nothing.
				if (WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("prospect_entete")).opEgal(false, 0)) {
					WDAPIDialogue.erreur(WDAPIHF.hErreurInfo().getString());
					return;
				}
				// After hAjoute the buffer holds the new record's key. Storing it in the id makes
				// the next save take the modify branch and lets the buttons' second test pass.
				vWD_gVarProspectID.setValeur(WDAPIHF.getFichierSansCasseNiAccent("prospect_entete").getRubriqueSansCasseNiAccent("idprospect_entete"));
				// Keeps the hidden LIB_ID in step with the new key.
				mWD_LIB_ID.setValeur(vWD_gVarProspectID);
			} else {
				// Repositions on the record by key before writing, because hModifie writes the
				// current record. This read also replaces any columns not bound to controls with
				// their stored values.
				if (WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("prospect_entete"), WDAPIHF.getRubriqueSansCasseNiAccent("idprospect_entete"), vWD_gVarProspectID).opEgal(false, 0)) {
					WDAPIDialogue.erreur("Fiche non trouvée.");
					return;
				}
				// Only bound columns are overwritten by the control values; other columns keep
				// what was just read, except export below.
				WDAPIFenetre.ecranVersFichier(GWDPTechnisol_Commerciaux.getInstance().mWD_FEN_Prospect_Detail_3, WDAPIHF.getFichierSansCasseNiAccent("prospect_entete"));
				WDAPIHF.getFichierSansCasseNiAccent("prospect_entete").getRubriqueSansCasseNiAccent("export").setValeur(0);
				if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("prospect_entete")).opEgal(false, 0)) {
					WDAPIDialogue.erreur(WDAPIHF.hErreurInfo().getString());
					return;
				}
			}
			// Reached only when every step succeeded; each failure path returns earlier without
			// the toast.
			WDAPIToast.toastAffiche("Fiche enregistrée", 0, 1, 1);
		} catch (WDErreurNonFatale | WDException e) {
			e.catch_GEN();
		} finally {
			// Pairs with initExecProcLocale. The finally block makes it run on the early returns
			// too.
			finExecProcLocale();
		}
	}

	/** The prospect's levels: name, average thickness, number of points. */
	public void fWD_proc_Niveaux() {
		initExecProcLocale("Proc_Niveaux");
		try {
			// Emptied first so each rebuild after a child window closes does not append duplicate
			// rows.
			WDAPIZoneRepetee.zoneRepeteeSupprimeTout(mWD_ZR_Niveau);
			// Only the third query parameter, the prospect id, is given; the first two are passed
			// as NULL.
			WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent("req_niveau_entete_cherche"), new WDEntier4(0), new WDObjet[]{WDObjet.NULL, WDObjet.NULL, vWD_gVarProspectID});
			// Standard read loop: read the first row, continue until hEnDehors, step with
			// hLitSuivant. With no rows, hEnDehors is true at once and the zone stays empty.
			WDAPIHF.hLitPremier(WDAPIHF.getRequeteSansCasseNiAccent("req_niveau_entete_cherche"));
			while (!WDAPIHF.hEnDehors(WDAPIHF.getRequeteSansCasseNiAccent("req_niveau_entete_cherche")).getBoolean()) {
				// Values are given in attribute order: nom, epaisseur, point_qte, idniveau_entete.
				// The last one feeds the hidden ATT_Niveau_ID.
				WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_ZR_Niveau, new WDObjet[]{
						WDAPIHF.getFichierSansCasseNiAccent("req_niveau_entete_cherche").getRubriqueSansCasseNiAccent("nom"),
						WDAPIHF.getFichierSansCasseNiAccent("req_niveau_entete_cherche").getRubriqueSansCasseNiAccent("epaisseur"),
						WDAPIHF.getFichierSansCasseNiAccent("req_niveau_entete_cherche").getRubriqueSansCasseNiAccent("point_qte"),
						WDAPIHF.getFichierSansCasseNiAccent("req_niveau_entete_cherche").getRubriqueSansCasseNiAccent("idniveau_entete")});
				// Without this step hEnDehors would never become true and the loop would not end.
				WDAPIHF.hLitSuivant(WDAPIHF.getRequeteSansCasseNiAccent("req_niveau_entete_cherche"));
			}
			// Clears the selection, so after a reload no row appears selected.
			WDAPIZoneRepetee.zoneRepeteeSelectMoins(mWD_ZR_Niveau);
		} catch (WDErreurNonFatale | WDException e) {
			e.catch_GEN();
		} finally {
			finExecProcLocale();
		}
	}

	/**
	 * Instantiates every control. This must run before initialiserObjet, which calls each
	 * control's initialiserObjet and would otherwise hit null fields.
	 */
	protected void creerChamps() {
		mWD_ACTB_ActionBar = new GWDACTB_ActionBar();
		mWD_SAI_Nom = new GWDSAI_Nom();
		mWD_SAI_Prenom = new GWDSAI_Prenom();
		mWD_SAI_Rue = new GWDSAI_Rue();
		mWD_SAI_CodePostal = new GWDSAI_CodePostal();
		mWD_SAI_Ville = new GWDSAI_Ville();
		mWD_SAI_Telephone = new GWDSAI_Telephone();
		mWD_SAI_Email = new GWDSAI_Email();
		mWD_SAI_Ref_Chantier = new GWDSAI_Ref_Chantier();
		mWD_SAI_Type_Chape = new GWDSAI_Type_Chape();
		mWD_SAI_Isolant_Epaisseur = new GWDSAI_Isolant_Epaisseur();
		mWD_SAI_PC_Epaisseur = new GWDSAI_PC_Epaisseur();
		mWD_SAI_Niveau_Reference = new GWDSAI_Niveau_Reference();
		mWD_SAI_Note = new GWDSAI_Note();
		mWD_INT_Archiver = new GWDINT_Archiver();
		mWD_LIB_ID = new GWDLIB_ID();
		mWD_BTN_Enregistrer = new GWDBTN_Enregistrer();
		mWD_BTN_Niveau = new GWDBTN_Niveau();
		mWD_ZR_Niveau = new GWDZR_Niveau();
		mWD_BTN_Photo = new GWDBTN_Photo();
		mWD_BTN_Album = new GWDBTN_Album();
		mWD_BTN_Signature = new GWDBTN_Signature();
		mWD_BTN_Carte = new GWDBTN_Carte();
	}

	/**
	 * 800 × 706 window. The repeated zone's bottom edge (596 + 110) matches this height exactly.
	 */
	public void initialiserObjet() {
		super.setNom("FEN_Prospect_Detail_3");
		super.setType(1);
		super.setNote("", "");
		super.setCouleurFond(16053492);
		super.setPositionInitiale(0, 0);
		super.setTailleInitiale(800, 706);
		super.setTitre("Fiche Etude");
		super.setVisibleInitial(true);
		activerEcoute();
		// The action bar is initialized and attached before the other controls.
		mWD_ACTB_ActionBar.initialiserObjet();
		super.ajouterActionBar(mWD_ACTB_ActionBar);
		mWD_SAI_Nom.initialiserObjet();
		super.ajouter("SAI_Nom", mWD_SAI_Nom);
		mWD_SAI_Prenom.initialiserObjet();
		super.ajouter("SAI_Prenom", mWD_SAI_Prenom);
		mWD_SAI_Rue.initialiserObjet();
		super.ajouter("SAI_Rue", mWD_SAI_Rue);
		mWD_SAI_CodePostal.initialiserObjet();
		super.ajouter("SAI_CodePostal", mWD_SAI_CodePostal);
		mWD_SAI_Ville.initialiserObjet();
		super.ajouter("SAI_Ville", mWD_SAI_Ville);
		mWD_SAI_Telephone.initialiserObjet();
		super.ajouter("SAI_Telephone", mWD_SAI_Telephone);
		mWD_SAI_Email.initialiserObjet();
		super.ajouter("SAI_Email", mWD_SAI_Email);
		mWD_SAI_Ref_Chantier.initialiserObjet();
		super.ajouter("SAI_Ref_Chantier", mWD_SAI_Ref_Chantier);
		mWD_SAI_Type_Chape.initialiserObjet();
		super.ajouter("SAI_Type_Chape", mWD_SAI_Type_Chape);
		mWD_SAI_Isolant_Epaisseur.initialiserObjet();
		super.ajouter("SAI_Isolant_Epaisseur", mWD_SAI_Isolant_Epaisseur);
		mWD_SAI_PC_Epaisseur.initialiserObjet();
		super.ajouter("SAI_PC_Epaisseur", mWD_SAI_PC_Epaisseur);
		mWD_SAI_Niveau_Reference.initialiserObjet();
		super.ajouter("SAI_Niveau_Reference", mWD_SAI_Niveau_Reference);
		mWD_SAI_Note.initialiserObjet();
		super.ajouter("SAI_Note", mWD_SAI_Note);
		mWD_INT_Archiver.initialiserObjet();
		super.ajouter("INT_Archiver", mWD_INT_Archiver);
		mWD_LIB_ID.initialiserObjet();
		super.ajouter("LIB_ID", mWD_LIB_ID);
		mWD_BTN_Enregistrer.initialiserObjet();
		super.ajouter("BTN_Enregistrer", mWD_BTN_Enregistrer);
		mWD_BTN_Niveau.initialiserObjet();
		super.ajouter("BTN_Niveau", mWD_BTN_Niveau);
		mWD_BTN_Photo.initialiserObjet();
		super.ajouter("BTN_Photo", mWD_BTN_Photo);
		mWD_BTN_Album.initialiserObjet();
		super.ajouter("BTN_Album", mWD_BTN_Album);
		mWD_BTN_Signature.initialiserObjet();
		super.ajouter("BTN_Signature", mWD_BTN_Signature);
		mWD_BTN_Carte.initialiserObjet();
		super.ajouter("BTN_Carte", mWD_BTN_Carte);
		// The zone is created before the photo buttons in creerChamps but initialized and added
		// after them.
		mWD_ZR_Niveau.initialiserObjet();
		super.ajouter("ZR_Niveau", mWD_ZR_Niveau);
		super.terminerInitialisation();
	}

	/**
	 * getProjet and getEnsemble return the same project instance.
	 */
	public WDProjet getProjet() {
		return GWDPTechnisol_Commerciaux.getInstance();
	}

	public IWDEnsembleElement getEnsemble() {
		return GWDPTechnisol_Commerciaux.getInstance();
	}

	public void activerEcoute() {
	}

	/**
	 * Automatic scrolling is on, so the window can still be scrolled when the screen is shorter
	 * than its 706-unit height.
	 */
	public boolean isAvecAscenseurAuto() {
		return true;
	}

	public boolean isMaximisee() {
		return true;
	}

	public String getNomGabarit() {
		return "210 GENFLAT#WM";
	}

	/**
	 * The activity resolves to the window instance held by the project, the same instance that
	 * init and fWD_proc_Sauve pass to fichierVersEcran and ecranVersFichier.
	 */
	public static class WDActiviteFenetre extends WDActivite {
		protected WDFenetre getFenetre() {
			return GWDPTechnisol_Commerciaux.getInstance().mWD_FEN_Prospect_Detail_3;
		}
	}
}
