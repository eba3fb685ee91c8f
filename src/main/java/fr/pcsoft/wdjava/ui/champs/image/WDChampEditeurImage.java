package fr.pcsoft.wdjava.ui.champs.image;

import debug.Logger;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.ui.cadre.Border;
import fr.pcsoft.wdjava.ui.champs.ChampBase;
import fr.pcsoft.wdjava.ui.champs.WDChampWL;
import fr.pcsoft.wdjava.ui.champs.fenetreinterne.FenetreInterneAdapter;
import fr.pcsoft.wdjava.ui.champs.fenetreinterne.FenetreInterneEvent;
import fr.pcsoft.wdjava.ui.dessin.WDImage;

/**
 * Classe représentant un champ éditeur d'image.
 */
public class WDChampEditeurImage extends ChampBase
{
	/**
	 * Bit flags combined in optionsFlags; for example toolbars A and C plus image loading give
	 * 1|4|8 = 13.
	 */
	private static final int OPTION_BARRE_OUTILS_A = 1;
	private static final int OPTION_BARRE_OUTILS_B = 2;
	private static final int OPTION_BARRE_OUTILS_C = 4;
	private static final int OPTION_CHARGEMENT_IMAGE = 8;
	
	/**
	 * Options du champ.
	 */
	protected int optionsFlags = 0;
	
	private int couleurPicto = 0xfbadc0de;

	@Override
	protected void appliquerCadreExterieur(Border pBordure)
	{		
		// The previous colour is captured first because the base call may change couleurFond; the
		// inner window is told only when it actually changed.
		int lCouleurFond = couleurFond;
		super.appliquerCadreExterieur(pBordure);
		if (fenetreInterne != null && lCouleurFond != couleurFond)
		{				
			fenetreInterne.invoquerMethode("OnChangementCouleurFond", new WDEntier4(couleurFond));
		}		
	}
	
	@Override
	protected void appliquerCouleurFond(int pCouleurFond)
	{
		super.appliquerCouleurFond(pCouleurFond);
		
		if (fenetreInterne != null)
		{
			fenetreInterne.invoquerMethode("OnChangementCouleurFond", new WDEntier4(pCouleurFond));
		}
	}

	@Override
	protected void appliquerCouleurFondTransparent()
	{
		super.appliquerCouleurFondTransparent();
		
		if (fenetreInterne != null)
		{
			// A transparent background is reported to the inner window as opaque white.
			fenetreInterne.invoquerMethode("OnChangementCouleurFond", new WDEntier4(0xffffffff));
		}
		
	}

	@Override
	public String getFIClassName()
	{
		return "GWDFIFI_EDITEUR_IMAGE";
	}

	/**
	 * Renvoie l'image contenu dans le champ.
	 * @return l'image contenu dans le champ.
	 */
	@Override
	public WDObjet getValeur()
	{
		// Before the inner window is loaded an empty image is returned instead of invoking it.
		if (fenetreInterne != null && fenetreInterne.isLoaded())
		{
			return fenetreInterne.invoquerMethode("GetImage");
		}
		return new WDImage();		
	}

	/**
	 * Modifie la valeur du champ.
	 * @param pValeur L'image à affecter au champ.
	 */
	@Override
	public void setValeur(WDObjet pValeur)
	{
		if (fenetreInterne != null)
		{
			fenetreInterne.invoquerMethode("setImage", pValeur);
		}		
	}

	@Override
	public WDBooleen getModifie()
	{	
		// Unlike getValeur, this does not check fenetreInterne for null.
		return new WDBooleen(fenetreInterne.invoquerMethode("GetModifie"));
	}

	@Override
	public void setModifie(boolean pIsModifie)
	{	
		fenetreInterne.invoquerMethode("SetModifie", new WDBooleen(pIsModifie));
	}	
	
	/**
	 * Difinie la présence des jeux d'outils.
	 * @param pPremiereBarreOutils Présence du premier jeux d'outils.
	 * @param pDeuxiemeBarreOutils Présence du second jeux d'outils.
	 * @param pTroisiemeBarreOutils Présence du troisieme jeux d'outils.
	 */
	protected final void setOptionBarreOutils(boolean pPremiereBarreOutils, boolean pDeuxiemeBarreOutils, boolean pTroisiemeBarreOutils)
	{
		// Flags are only ever set here, never cleared, so a false argument leaves an earlier true
		// in place.
		if (pPremiereBarreOutils)
		{
			optionsFlags |= OPTION_BARRE_OUTILS_A;
		}
		
		if (pDeuxiemeBarreOutils)
		{
			optionsFlags |= OPTION_BARRE_OUTILS_B;
		}
		
		if (pTroisiemeBarreOutils)
		{
			optionsFlags |= OPTION_BARRE_OUTILS_C;
		}
		
	}
	
	/**
	 * Difinie l'affichage de la bare de charmement de l'image.
	 * @param pChargementImage Présence du champ chargement d'image.
	 */
	protected final void setOptionChargementImage(boolean pChargementImage)
	{
		if (pChargementImage)
		{
			optionsFlags |= OPTION_CHARGEMENT_IMAGE;
		}
	}
	
	/**
	 * Difinie la couleur des pictogrammes dans la barre d'outils.
	 * @param pCouleur Couleur de la valeur choisie.
	 */
	protected final void setStyleBarreOutils(int pCouleur)
	{
		int lCouleurPrecedente = couleurPicto;
		couleurPicto = pCouleur;
		
		// The inner window is notified only when it exists and the colour really changed;
		// otherwise onFinInit pushes it later.
		if (fenetreInterne != null && lCouleurPrecedente != couleurPicto)
			fenetreInterne.invoquerMethode("SetCouleurPicto", new WDEntier4(couleurPicto));
	}
	
	@Override
	public void terminerInitialisation()
	{
		super.terminerInitialisation();
		
		Logger.checkNotNull(fenetreInterne, "La fenêtre interne du champ n'a pas pu être chargée.");
		
		if (fenetreInterne != null)
		{
			// These options are sent before the load listener is registered.
			fenetreInterne.invoquerMethode("SetOptionBarreOutils", new WDBooleen((optionsFlags&OPTION_BARRE_OUTILS_A)>0), new WDBooleen((optionsFlags&OPTION_BARRE_OUTILS_B)>0), new WDBooleen((optionsFlags&OPTION_BARRE_OUTILS_C)>0));
			fenetreInterne.invoquerMethode("SetOptionChargementImage", new WDBooleen((optionsFlags&OPTION_CHARGEMENT_IMAGE)>0));
			
			fenetreInterne.addListener(new FenetreInterneAdapter()
			{
				@Override
				public void onLoad(FenetreInterneEvent pFenetreInterneEvent)
				{
					fenetreInterne.invoquerMethode("DeclareChampHote", new WDChampWL(WDChampEditeurImage.this));
				}
				
				@Override
				public void onFinInit(FenetreInterneEvent pFenetreInterneEvent)
				{
					// Colour state stored before loading is replayed once initialisation ends; the
					// background is sent only if one was explicitly defined.
					fenetreInterne.invoquerMethode("SetCouleurPicto", new WDEntier4(couleurPicto));
					
					if (couleurFondDefinie != null)
						fenetreInterne.invoquerMethode("OnChangementCouleurFond", new WDEntier4(couleurFond));
				}

				@Override
				public void onRelease(FenetreInterneEvent pFenetreInterneEvent)
				{
				}
			});
		}
	}
}
