/*
 * Lists the articles of one floor level in a repeating zone, using the level id received as the
 * window's single parameter. init clears the zone, runs the query
 * req_articles_complementaire_niveau_entete for that level, and adds one row for each record. Each
 * row's five values go, by position, into the attributes in the order they are registered, and
 * four of those attributes drive a label's value. Swiping a row shows the internal window
 * FI_ZR_Article_Efface. This window changes no data itself.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.api.WDAPIHF;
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
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;
import fr.pcsoft.wdjava.ui.champs.superchamp.WDSuperChamp;
import fr.pcsoft.wdjava.ui.champs.zr.WDAttributZR;
import fr.pcsoft.wdjava.ui.champs.zr.WDZoneRepetee;

/**
 * "Articles du Niveau": the articles of a floor level (parameter: the level's id); sweeping a
 * row to the left shows its delete panel (FI_ZR_Article_Efface).
 */
public class GWDFFEN_Niveau_Entete_Ajout_2 extends WDFenetre {
	public GWDACTB_ActionBar mWD_ACTB_ActionBar;

	class GWDACTB_ActionBar extends WDActionBar {
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Niveau_Entete_Ajout_2.this.getWDFenetreThis());
			super.setNom("ACTB_ActionBar");
			super.setNote("", "");
			super.setParamBoutonGauche(true, 1, "", "");
			super.setParamBoutonDroit(false, 0, "", "");
			super.setStyleActionBar(16777215, 14785536, true, true);
			super.setImageFond("");
			super.setStyleBarreNavigation(-16777215, 8421504);
			super.setHauteurBarre(56);
			super.terminerInitialisation();
		}
	}

	public GWDSC_Articles mWD_SC_Articles;

	class GWDSC_Articles extends WDSuperChamp {
		/**
		 * The values passed to zoneRepeteeAjouteLigne are assigned by position to the attributes
		 * in the order initialiserSousObjets adds them: ATT_Niveau_ID, ATT_Article, ATT_Qte,
		 * ATT_PU, ATT_Total. Reordering either list shifts the columns.
		 */
		class GWDZR_Article extends WDZoneRepetee {
			/**
			 * Not bound to any control, so the idniveau_entete_article value it receives for each
			 * row is kept with the row but not displayed.
			 */
			class GWDATT_Niveau_ID extends WDAttributZR {
				public void initialiserObjet() {
					super.initialiserObjet();
					super.setNom("ATT_Niveau_ID");
					super.terminerInitialisation();
				}
			}

			public GWDATT_Niveau_ID mWD_ATT_Niveau_ID = new GWDATT_Niveau_ID();
			class GWDATT_Article extends WDAttributZR {
				public void initialiserObjet() {
					super.initialiserObjet();
					super.setNom("ATT_Article");
					// Binds the attribute to the label's value, so each row's article_nom replaces
					// the label text. The link is made here rather than in a constructor, and by
					// the time this runs, mWD_LIB_Article (declared further down) has already been
					// assigned.
					super.setChampAssocie(mWD_LIB_Article);
					super.setProprieteAssocie(EWDPropriete.PROP_VALEUR);
					super.terminerInitialisation();
				}
			}

			public GWDATT_Article mWD_ATT_Article = new GWDATT_Article();
			class GWDATT_Qte extends WDAttributZR {
				public void initialiserObjet() {
					super.initialiserObjet();
					super.setNom("ATT_Qte");
					// Each row's article_qte becomes the value of LIB_Qte.
					super.setChampAssocie(mWD_LIB_Qte);
					super.setProprieteAssocie(EWDPropriete.PROP_VALEUR);
					super.terminerInitialisation();
				}
			}

			public GWDATT_Qte mWD_ATT_Qte = new GWDATT_Qte();
			class GWDATT_PU extends WDAttributZR {
				public void initialiserObjet() {
					super.initialiserObjet();
					super.setNom("ATT_PU");
					// Each row's article_pu becomes the value of LIB_PU.
					super.setChampAssocie(mWD_LIB_PU);
					super.setProprieteAssocie(EWDPropriete.PROP_VALEUR);
					super.terminerInitialisation();
				}
			}

			public GWDATT_PU mWD_ATT_PU = new GWDATT_PU();
			class GWDATT_Total extends WDAttributZR {
				public void initialiserObjet() {
					super.initialiserObjet();
					super.setNom("ATT_Total");
					// Each row's article_total_ht becomes the value of LIB_Total.
					super.setChampAssocie(mWD_LIB_Total);
					super.setProprieteAssocie(EWDPropriete.PROP_VALEUR);
					super.terminerInitialisation();
				}
			}

			public GWDATT_Total mWD_ATT_Total = new GWDATT_Total();
			public GWDLIB_Article mWD_LIB_Article = new GWDLIB_Article();

			class GWDLIB_Article extends WDLibelle {
				public void initialiserObjet() {
					super.initialiserObjet();
					super.setFenetre(GWDFFEN_Niveau_Entete_Ajout_2.this.getWDFenetreThis());
					super.setNom("LIB_Article");
					super.setType(3);
					// This text is only the design-time value, because the bound attribute
					// overwrites it for every row added.
					super.setLibelle("Article");
					super.setNote("", "");
					super.setPositionInitiale(8, 8);
					super.setTailleInitiale(440, 28);
					super.setCadrageVertical(1);
					super.setVisibleInitial(true);
					super.setStyleLibelle(0, -1, creerPolice_GEN("Roboto", -8f, 2, 0, 1f, 0f), 3, 0, 0, 0);
					super.terminerInitialisation();
				}
			}
			public GWDLIB_Qte mWD_LIB_Qte = new GWDLIB_Qte();

			class GWDLIB_Qte extends WDLibelle {
				public void initialiserObjet() {
					super.initialiserObjet();
					super.setFenetre(GWDFFEN_Niveau_Entete_Ajout_2.this.getWDFenetreThis());
					super.setNom("LIB_Qte");
					super.setType(3);
					super.setLibelle("Quantité");
					super.setNote("", "");
					super.setPositionInitiale(456, 8);
					super.setTailleInitiale(100, 28);
					super.setCadrageVertical(1);
					super.setVisibleInitial(true);
					super.setStyleLibelle(0, -1, creerPolice_GEN("Roboto", -8f, 2, 0, 1f, 0f), 3, 0, 0, 0);
					super.terminerInitialisation();
				}
			}
			public GWDLIB_PU mWD_LIB_PU = new GWDLIB_PU();

			class GWDLIB_PU extends WDLibelle {
				public void initialiserObjet() {
					super.initialiserObjet();
					super.setFenetre(GWDFFEN_Niveau_Entete_Ajout_2.this.getWDFenetreThis());
					super.setNom("LIB_PU");
					super.setType(3);
					super.setLibelle("Prix Unitaire");
					super.setNote("", "");
					super.setPositionInitiale(564, 8);
					super.setTailleInitiale(100, 28);
					super.setCadrageVertical(1);
					super.setVisibleInitial(true);
					super.setStyleLibelle(0, -1, creerPolice_GEN("Roboto", -8f, 2, 0, 1f, 0f), 3, 0, 0, 0);
					super.terminerInitialisation();
				}
			}
			public GWDLIB_Total mWD_LIB_Total = new GWDLIB_Total();

			class GWDLIB_Total extends WDLibelle {
				public void initialiserObjet() {
					super.initialiserObjet();
					super.setFenetre(GWDFFEN_Niveau_Entete_Ajout_2.this.getWDFenetreThis());
					super.setNom("LIB_Total");
					super.setType(3);
					super.setLibelle("Total HT");
					super.setNote("", "");
					super.setPositionInitiale(672, 8);
					super.setTailleInitiale(120, 28);
					super.setCadrageVertical(1);
					super.setVisibleInitial(true);
					super.setStyleLibelle(0, -1, creerPolice_GEN("Roboto", -8f, 2, 0, 1f, 0f), 3, 0, 0, 0);
					super.terminerInitialisation();
				}
			}

			public void initialiserObjet() {
				super.initialiserObjet();
				super.setFenetre(GWDFFEN_Niveau_Entete_Ajout_2.this.getWDFenetreThis());
				super.setNom("ZR_Article");
				super.setType(30);
				super.setLibelle("Articles");
				super.setNote("", "");
				super.setPositionInitiale(0, 0);
				super.setTailleInitiale(800, 642);
				super.setVisibleInitial(true);
				super.setParamAffichage(0, 0, 1, 800, 44);
				// The swipe setting names the internal window FI_ZR_Article_Efface, which is
				// revealed when a row is swiped.
				super.setSwipe(2, "", false, false, "FI_ZR_Article_Efface", true, false);
				super.setCouleurCellule(0xFFBF81, -1, 0x26A0FA, 0xE3D6BC, -1);
				activerEcoute();
				// The attributes and labels are registered before terminerInitialisation, so the
				// zone knows its columns before it is finalised.
				initialiserSousObjets();
				super.terminerInitialisation();
			}

			public void initialiserSousObjets() {
				super.initialiserSousObjets();
				// The registration order fixes the column positions used by zoneRepeteeAjouteLigne
				// in init.
				mWD_ATT_Niveau_ID.initialiserObjet();
				super.ajouterAttributZR(mWD_ATT_Niveau_ID);
				mWD_ATT_Article.initialiserObjet();
				super.ajouterAttributZR(mWD_ATT_Article);
				mWD_ATT_Qte.initialiserObjet();
				super.ajouterAttributZR(mWD_ATT_Qte);
				mWD_ATT_PU.initialiserObjet();
				super.ajouterAttributZR(mWD_ATT_PU);
				mWD_ATT_Total.initialiserObjet();
				super.ajouterAttributZR(mWD_ATT_Total);
				// The labels are added as the row's controls after the attributes that point to
				// them.
				mWD_LIB_Article.initialiserObjet();
				super.ajouterChamp("LIB_Article", mWD_LIB_Article);
				mWD_LIB_Qte.initialiserObjet();
				super.ajouterChamp("LIB_Qte", mWD_LIB_Qte);
				mWD_LIB_PU.initialiserObjet();
				super.ajouterChamp("LIB_PU", mWD_LIB_PU);
				mWD_LIB_Total.initialiserObjet();
				super.ajouterChamp("LIB_Total", mWD_LIB_Total);
				creerAttributAuto();
			}

			public void activerEcoute() {
			}
		}

		/**
		 * Built when the super-control is constructed, which happens in creerChamps, so it exists
		 * before initialiserSousObjets adds it.
		 */
		public GWDZR_Article mWD_ZR_Article = new GWDZR_Article();

		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Niveau_Entete_Ajout_2.this.getWDFenetreThis());
			super.setNom("SC_Articles");
			super.setType(40);
			super.setNote("", "");
			super.setPositionInitiale(0, 8);
			super.setTailleInitiale(800, 642);
			super.setVisibleInitial(true);
			activerEcoute();
			initialiserSousObjets();
			super.terminerInitialisation();
		}

		public void initialiserSousObjets() {
			super.initialiserSousObjets();
			// The repeating zone is initialised and then added to the super-control under the name
			// ZR_Article.
			mWD_ZR_Article.initialiserObjet();
			super.ajouter("ZR_Article", mWD_ZR_Article);
		}

		public void activerEcoute() {
		}
	}

	/** Variable globale gVarNiveauID, reçue en paramètre de la fenêtre. */
	public WDObjet vWD_gVarNiveauID = WDVarNonAllouee.ref;

	/**
	 * A missing parameter falls back to a WDEntier4(0), and the query then runs with level 0.
	 */
	public void declarerGlobale(WDObjet[] p) {
		super.declarerGlobale(p, 1, 1);
		vWD_gVarNiveauID = WDParametre.traiterParametre((p != null ? p.length : 0) > 0 ? p[0] : new WDEntier4(0), 1, true, 8);
		super.ajouterVariableGlobale("gVarNiveauID", vWD_gVarNiveauID);
	}

	/** The level's articles. */
	public void init() {
		super.init();
		try {
			// The rows are cleared first so that running init again does not append the same
			// articles a second time.
			WDAPIZoneRepetee.zoneRepeteeSupprimeTout(mWD_SC_Articles.mWD_ZR_Article);
			// The level id is the first query parameter, and NULL is passed as the second.
			WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent("req_articles_complementaire_niveau_entete"), new WDEntier4(0), new WDObjet[]{vWD_gVarNiveauID, WDObjet.NULL});
			// hLitPremier positions on the first result. If the query returns nothing, hEnDehors
			// is immediately true and the zone stays empty.
			WDAPIHF.hLitPremier(WDAPIHF.getRequeteSansCasseNiAccent("req_articles_complementaire_niveau_entete"));
			while (!WDAPIHF.hEnDehors(WDAPIHF.getRequeteSansCasseNiAccent("req_articles_complementaire_niveau_entete")).getBoolean()) {
				// Each value is read from the query's current record, in the same order as the
				// attributes.
				WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_SC_Articles.mWD_ZR_Article, new WDObjet[]{
						WDAPIHF.getFichierSansCasseNiAccent("req_articles_complementaire_niveau_entete").getRubriqueSansCasseNiAccent("idniveau_entete_article"),
						WDAPIHF.getFichierSansCasseNiAccent("req_articles_complementaire_niveau_entete").getRubriqueSansCasseNiAccent("article_nom"),
						WDAPIHF.getFichierSansCasseNiAccent("req_articles_complementaire_niveau_entete").getRubriqueSansCasseNiAccent("article_qte"),
						WDAPIHF.getFichierSansCasseNiAccent("req_articles_complementaire_niveau_entete").getRubriqueSansCasseNiAccent("article_pu"),
						WDAPIHF.getFichierSansCasseNiAccent("req_articles_complementaire_niveau_entete").getRubriqueSansCasseNiAccent("article_total_ht")});
				// Advancing at the end of each pass is what eventually makes hEnDehors true.
				// Without it the loop would keep adding the same row.
				WDAPIHF.hLitSuivant(WDAPIHF.getRequeteSansCasseNiAccent("req_articles_complementaire_niveau_entete"));
			}
			// Removes the selection, so that no row is selected once the list is filled.
			WDAPIZoneRepetee.zoneRepeteeSelectMoins(mWD_SC_Articles.mWD_ZR_Article);
		} catch (WDErreurNonFatale | WDException e) {
			e.catch_GEN();
		}
	}

	/**
	 * Only two controls are built here, because the labels and attributes are created by the
	 * nested classes' field initialisers.
	 */
	protected void creerChamps() {
		mWD_ACTB_ActionBar = new GWDACTB_ActionBar();
		mWD_SC_Articles = new GWDSC_Articles();
	}

	/**
	 * The action bar is initialised and added first, followed by the super-control that holds the
	 * list.
	 */
	public void initialiserObjet() {
		super.setNom("FEN_Niveau_Entete_Ajout_2");
		super.setType(1);
		super.setNote("", "");
		super.setCouleurFond(16053492);
		super.setPositionInitiale(0, 0);
		super.setTailleInitiale(800, 706);
		super.setTitre("Articles du Niveau");
		super.setVisibleInitial(true);
		activerEcoute();
		mWD_ACTB_ActionBar.initialiserObjet();
		super.ajouterActionBar(mWD_ACTB_ActionBar);
		mWD_SC_Articles.initialiserObjet();
		super.ajouter("SC_Articles", mWD_SC_Articles);
		super.terminerInitialisation();
	}

	public WDProjet getProjet() {
		return GWDPTechnisol_Commerciaux.getInstance();
	}

	public IWDEnsembleElement getEnsemble() {
		return GWDPTechnisol_Commerciaux.getInstance();
	}

	public void activerEcoute() {
	}

	/**
	 * Returns true, so this window is always maximised, like the level window that opens it.
	 */
	public boolean isMaximisee() {
		return true;
	}

	public String getNomGabarit() {
		return "210 GENFLAT#WM";
	}

	/**
	 * The activity hands back the project's single instance of this window, the same one the level
	 * window opens with ouvreFille.
	 */
	public static class WDActiviteFenetre extends WDActivite {
		protected WDFenetre getFenetre() {
			return GWDPTechnisol_Commerciaux.getInstance().mWD_FEN_Niveau_Entete_Ajout_2;
		}
	}
}
