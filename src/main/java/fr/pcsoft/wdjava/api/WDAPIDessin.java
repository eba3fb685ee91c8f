package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.ContexteFactory;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.exception.WDParamException;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.WDRectangle;
import fr.pcsoft.wdjava.core.types.WDTypeBase;
import fr.pcsoft.wdjava.ui.RedressementException;
import fr.pcsoft.wdjava.ui.cadre.WDCadreWL;
import fr.pcsoft.wdjava.ui.champs.ChampComponent;
import fr.pcsoft.wdjava.ui.champs.ChampWidget;
import fr.pcsoft.wdjava.ui.champs.fenetre.WindowField;
import fr.pcsoft.wdjava.ui.champs.image.ImageField;
import fr.pcsoft.wdjava.ui.dessin.WDFond;
import fr.pcsoft.wdjava.ui.dessin.WDImage;
import fr.pcsoft.wdjava.ui.dessin.WDPolygone;
import fr.pcsoft.wdjava.ui.dessin.DrawingElement;
import fr.pcsoft.wdjava.ui.dessin.ImageMemoire;
import fr.pcsoft.wdjava.ui.dessin.peintre.ImagePainter;
import fr.pcsoft.wdjava.ui.utils.WDGraphicObjects.GraphicCorner;
import fr.pcsoft.wdjava.ui.utils.WDGraphicObjects.Rect;
import fr.pcsoft.wdjava.ui.utils.TextDrawUtils;
import fr.pcsoft.wdjava.ui.utils.LayoutUtils;

/**
 * Fonctions de dessin du WLangage.
 */
public class WDAPIDessin
		extends WDAPIDessin_Commun
{
	/**
	 * Permet de récupérer une instance d'un WDCadreWL passé en paramètre d'une fonction native de WinDev.
	 * 
	 * @param pParam
	 *        WDObjet : Le paramètre éventuel
	 * @param pParamNum
	 *        int : L'indice du paramètre
	 * 
	 * @return WDCadreWL : L'instance du cadre si le casting a fonctionné, null en cas d'échec du casting
	 */
	private static WDCadreWL toCadre( WDObjet pParam, int pParamNum )
	{
		WDCadreWL $result = null;
		if( pParam != null )
		{
			$result = pParam.checkType( WDCadreWL.class );
		}
		if( $result == null )
		{
			WDErreurManager.declencherErreur( new String[] { Messages.getErrorMessage( "ERREUR_PASSAGE_PARAM", String.valueOf(
					pParamNum ) ),
					Messages.getErrorMessage( "CONVERSION_IMPOSSIBLE", pParam != null ? pParam.getNomType() : "",
							Messages.getTypeMessage( "CADRE", new String[0] ) ) } );
		}
		return $result;
	}

	/**
	 * Permet de récupérer une instance d'un WDFond passé en paramètre d'une fonction native de WinDev.
	 * 
	 * @param pParam
	 *        WDObjet : Le paramètre éventuel
	 * @param pParamNum
	 *        int : L'indice du paramètre
	 * 
	 * @return WDFond : L'instance du fond si le casting a fonctionné, null en cas d'échec du casting
	 */
	private static WDFond toFond( WDObjet pParam, int pParamNum )
	{
		WDFond $fond = null;
		if( pParam != null )
		{
			$fond = pParam.checkType( WDFond.class );
		}
		if( $fond == null )
		{
			WDErreurManager.declencherErreur( new String[] { Messages.getErrorMessage( "ERREUR_PASSAGE_PARAM", String.valueOf(
					pParamNum ) ),
					Messages.getErrorMessage( "CONVERSION_IMPOSSIBLE", pParam != null ? pParam.getNomType() : "",
							Messages.getTypeMessage( "FOND", new String[0] ) ) } );
		}
		return $fond;
	}


	/**
	 * Permet de récupérer une instance d'un WDRectangle passé en paramètre d'une fonction native de WinDev.
	 * 
	 * @param pParam
	 *        WDObjet : Le paramètre éventuel
	 * @param pParamNum
	 *        int : L'indice du paramètre
	 * 
	 * @return WDRectangle : L'instance du rectangle si le casting a fonctionné, null en cas d'échec du casting
	 */
	private static WDRectangle toRectangle( WDObjet pParam, int pParamNum )
	{
		WDRectangle $result = null;
		if( pParam != null )
		{
			$result = pParam.checkType( WDRectangle.class );
		}
		if( $result == null )
		{
			WDErreurManager.declencherErreur( new String[] { Messages.getErrorMessage( "ERREUR_PASSAGE_PARAM", String.valueOf(
					pParamNum ) ),
					Messages.getErrorMessage( "CONVERSION_IMPOSSIBLE", pParam != null ? pParam.getNomType() : "",
							Messages.getTypeMessage( "RECTANGLE", new String[0] ) ) } );
		}
		return $result;
	}

	/**
	 * Convertit un rectangle exprimé en coordonnées du champ Image en coordonnées de l'image.
	 *
	 * Voir aussi:
	 * {@linkplain fr.pcsoft.wdjava.api.WDAPIDessin#coordonneeImageVersChampImage(fr.pcsoft.wdjava.core.WDObjet, fr.pcsoft.wdjava.core.WDObjet)}
	 *
	 * @param sChamp WDObjet: le champ Image
	 * @param rRectanglesConteneurs WDObjet: le rectangle en coordonnées du champ
	 * @return le rectangle en coordonnées de l'image
	 */
	public static WDObjet coordonneeChampImageVersImage( WDObjet sChamp, WDObjet rRectanglesConteneurs )
	{
		WDContexte $context = ContexteFactory.create("COORDONNEE_CHAMP_IMAGE_VERS_IMAGE", 4);
		try
		{
			// Argument index 1 and 2 are the positions shown in error messages.
			ImageField $field = WDAPIDessin_Commun.getChampImage( sChamp, 1 );

			Rect $rect = Rect.createFromRectWL( toRectangle( rRectanglesConteneurs, 2 ) );

			$field.convertRectViewToImage( $rect );

			return $rect.toRectWL();
		}
		finally
		{
			$context.close();
		}
	}

	/**
	 * Convertit un rectangle exprimé en coordonnées de l'image en coordonnées du champ Image.
	 *
	 * Voir aussi: {@linkplain #coordonneeChampImageVersImage(fr.pcsoft.wdjava.core.WDObjet, fr.pcsoft.wdjava.core.WDObjet)}
	 *
	 * @param sChamp WDObjet: le champ Image
	 * @param rRectanglesConteneurs WDObjet: le rectangle en coordonnées de l'image
	 * @return le rectangle en coordonnées du champ
	 */
	public static WDObjet coordonneeImageVersChampImage( WDObjet sChamp, WDObjet rRectanglesConteneurs )
	{
		WDContexte $context = ContexteFactory.create("COORDONNEE_IMAGE_VERS_CHAMP_IMAGE", 4);

		try
		{
			ImageField $field = WDAPIDessin_Commun.getChampImage( sChamp, 1 );

			Rect $rect = Rect.createFromRectWL( toRectangle( rRectanglesConteneurs, 2 ) );

			$field.convertRectImageToView( $rect );

			return $rect.toRectWL();
		}
		finally
		{
			$context.close();
		}
	}

	/**
	 * The rectangle is converted before the 3-argument form is called, which then sees a
	 * WDRectangle and draws in the current memory image.
	 */
	public static void dCadre( WDObjet rRectangle )
	{
		WDContexte $context = ContexteFactory.create("D_CADRE", 4);
		try
		{
			dCadre( toRectangle(rRectangle, 1), null, null );
		}
		finally
		{
			$context.close();
		}
	}

	public static void dCadre( WDObjet rRectangle, WDObjet sCadre )
	{
		dCadre( rRectangle, sCadre, null );
	}

	/**
	 * Fonction permettant de tracer un rectangle suivant le cadre choisi.
	 * <br/><br/>
	 * La fonction peut dessiner un rectangle dans l'image en mémoire courante ou dans une surface selon le paramètre passé.
	 * <br/>Si le premier paramètre est un rectangle, les suivants sont le cadre et le fond ; sinon ce sont le rectangle et le cadre.
	 */
	public static void dCadre( WDObjet pSurfaceOuRectangle, WDObjet rRectangle, WDObjet sCadre )
	{
		WDContexte $context = ContexteFactory.create("D_CADRE", 4);
		try
		{
			ImageMemoire $memoire;
			WDCadreWL $cadre = null;
			WDFond $fond = null;
			// pSurfaceOuRectangle must not be null here, or checkType throws.
			WDRectangle $rect = pSurfaceOuRectangle.checkType( WDRectangle.class );

			if( $rect != null )
			{
				$memoire = WDAPIDessin_Commun.getImageMemoireCourante();
				if( rRectangle != null )
				{
					$cadre = toCadre( rRectangle, 2 );
				}
				if( sCadre != null )
				{
					$fond = toFond( sCadre, 3 );
				}
			}
			else
			{
				// getImageMemoire gets 3 while the surface is parameter 1; the same number is
				// passed in the 4-argument form.
				$memoire = WDAPIDessin_Commun.getElementDessin( pSurfaceOuRectangle, 1 ).getImageMemoire( 3 );
				$rect = toRectangle( rRectangle, 2 );
				if( sCadre != null )
				{
					$cadre = toCadre( sCadre, 3 );
				}
			}

			$memoire.dessinerCadre( $rect.getXCoord(), $rect.getYCoord(), $rect.getWidth(), $rect.getHeight(), $cadre, $fond );
		}
		finally
		{
			$context.close();
		}
	}

	/**
	 * Tracer un rectangle dans une image.
	 * 
	 * @param pSurface : image ou champ Image
	 * @param pRectangle : les coordonnées du rectangle
	 * @param sCadre : objet cadre
	 * @param sFond : objet fond
	 */
	public static void dCadre( WDObjet pSurface, WDObjet pRectangle, WDObjet sCadre, WDObjet sFond )
	{
		WDContexte $context = ContexteFactory.create("D_CADRE", 4);
		try
		{
			DrawingElement $surface = WDAPIDessin_Commun.getElementDessin( pSurface, 1 );
			WDRectangle $rect = toRectangle( pRectangle, 2 );
			// Frame and background are both required here: a null one raises the conversion error.
			$surface.getImageMemoire( 3 ).dessinerCadre( $rect.getXCoord(), $rect.getYCoord(), $rect.getWidth(),
					$rect.getHeight(), toCadre( sCadre, 3 ), toFond( sFond, 4 ) );
		}
		finally
		{
			$context.close();
		}
	}

	/**
	 * Copie l'image affichée par un champ dans une image en mémoire.
	 * 
	 * @param cZoneCapture: le champ à copier
	 * @return contient l'image du champ en mémoire
	 */
	public static WDObjet dCopieImageChamp( WDObjet cZoneCapture )
	{
		WDContexte $context = ContexteFactory.create("D_COPIE_IMAGE_CHAMP", 4);
		try
		{
			ChampComponent $champ = LayoutUtils.getChamp( cZoneCapture, ChampComponent.class );
			// Any failure, including the cast to ChampWidget, is reported as a parameter 1 error.
			return new WDImage( TextDrawUtils.captureImage( ((ChampWidget) $champ).getCompConteneur() ) );
		}
		catch( Exception e )
		{
			WDErreurManager.declencherErreur( new String[] { Messages.getErrorMessage( "ERREUR_PASSAGE_PARAM", String.valueOf(
					1 ) ),
					e.getMessage() } );
			return null;
		}
		finally
		{
			$context.close();
		}
	}

	/**
	 * Effectuer une capture de la fenêtre cible.
	 * 
	 * @return Image
	 */
	public static WDObjet dCopieImageFenetre()
	{
		return dCopieImageFenetre( null );
	}

	/**
	 * Effectuer une capture de la fenêtre cible.
	 * 
	 * @param cZoneCapture : la fenêtre à capturer
	 * @return Image
	 */
	public static WDObjet dCopieImageFenetre( WDObjet cZoneCapture )
	{
		// Unlike the other functions, this context name and message key begin with '#'.
		WDContexte $context = ContexteFactory.create( "#D_COPIE_IMAGE_FENETRE", 4 );

		try
		{
			WindowField $window = LayoutUtils.getFenetre( cZoneCapture, true, true );
			return new WDImage( TextDrawUtils.captureImage( $window ) );
		}
		catch( WDParamException e )
		{
			WDErreurManager.declencherErreur( new String[] { Messages.getErrorMessage( "#ERREUR_PASSAGE_PARAM", String.valueOf(
					1 ) ),
					e.getMessage() } );
			return null;
		}
		finally
		{
			$context.close();
		}
	}

	/**
	 * Cette fonction permet de flouter l'image en mémoire courante avec le rayon par défaut.
	 */
	public static void dFlou()
	{
		// 10 is the default blur radius used by all overloads.
		dFlou( null, null, 10 );
	}

	/**
	 * Cette fonction permet de flouter une partie d'un champ Image ou une image en mémoire dans une forme géométrique.
	 * 
	 * @param pFormeOuSurface : objet rectangle ou polygone (appliqué à l'image en mémoire courante), entier (rayon du flou
	 *        appliqué à l'image en mémoire courante), ou sinon champ Image ou image en mémoire
	 */
	public static void dFlou( WDObjet pFormeOuSurface )
	{
		WDTypeBase $forme = pFormeOuSurface.checkType( WDRectangle.class );
		if( $forme == null )
		{
			$forme = pFormeOuSurface.checkType( WDPolygone.class );
			if( $forme == null )
			{
				if( pFormeOuSurface.checkType( WDEntier.class ) != null )
				{
					dFlou( null, null, pFormeOuSurface.getInt() );
					return;
				}
				dFlou( pFormeOuSurface, null, 10 );
				return;
			}
		}
		dFlou( null, $forme, 10 );
	}

	/**
	 * Cette fonction permet de flouter une partie d'un champ Image ou une image en mémoire dans une forme géométrique. 
	 * 
	 * @param pSurface : champ Image ou image en mémoire, ou objet rectangle ou polygone (appliqué à l'image en mémoire courante)
	 * @param pFormeOuRayon : objet rectangle ou polygone, ou rayon du flou
	 */
	public static void dFlou( WDObjet pSurface, WDObjet pFormeOuRayon )
	{
		WDTypeBase $forme = pSurface.checkType( WDRectangle.class );
		if( $forme == null )
		{
			$forme = pSurface.checkType( WDPolygone.class );
			if( $forme == null )
			{
				if( pFormeOuRayon.checkType( WDEntier.class ) != null )
				{
					dFlou( pSurface, null, pFormeOuRayon.getInt() );
					return;
				}
				dFlou( pSurface, pFormeOuRayon, 10 );
				return;
			}
		}
		dFlou( null, $forme, pFormeOuRayon.getInt() );
	}

	/**
	 * Cette fonction permet de flouter une partie d'un champ Image ou une image en mémoire dans une forme géométrique. 
	 * 
	 * @param pSurface : champ Image ou image en mémoire (null pour l'image en mémoire courante)
	 * @param pForme : objet rectangle ou polygone
	 * @param pRayon : le rayon du flou
	 */
	public static void dFlou( WDObjet pSurface, WDObjet pForme, int pRayon )
	{
		WDContexte $context = ContexteFactory.create("D_FLOU", 4);

		try
		{
			ImageMemoire $imageMemoire;
			if( pSurface == null )
			{
				$imageMemoire = WDAPIDessin_Commun.getImageMemoireCourante();
			}
			else
			{
				$imageMemoire = WDAPIDessin_Commun.getElementDessin( pSurface, 1 ).getImageMemoire( 1 );
			}

			if( $imageMemoire != null )
			{
				$imageMemoire.blur( pForme, pRayon );
			}
		}
		finally
		{
			$context.close();
		}
	}

	/**
	 * Fonction permettant de modifier le contraste d'une image soit sur l'image même soit dans une autre image.
	 * 
	 * @param pImageOuChamp : champ Image ou image
	 * @param pContraste : Valeur du contraste, bornée entre -100 et +100
	 * 
	 * @return Vrai si le contraste a été modifié, Faux sinon
	 */
	public static WDObjet dModifieContraste( WDObjet pImageOuChamp, double pContraste )
	{
		return dModifieContraste( pImageOuChamp, pContraste, null );
	}

	/**
	 * Fonction permettant de modifier le contraste d'une image soit sur l'image même soit dans une autre image.
	 * 
	 * @param pSource : champ Image ou image
	 * @param pContraste : Valeur du contraste, bornée entre -100 et +100
	 * @param pDestination : champ Image ou image (optionnel, la source par défaut)
	 * 
	 * @return Vrai si le contraste a été modifié, Faux sinon
	 */
	public static WDObjet dModifieContraste( WDObjet pSource, double pContraste, WDObjet pDestination )
	{
		WDContexte $context = ContexteFactory.create("D_MODIFIE_CONTRASTE", 4);

		try
		{
			DrawingElement $source = WDAPIDessin_Commun.getElementDessin( pSource, 1 );
			DrawingElement $destination = null;
			if( pDestination != null )
			{
				$destination = WDAPIDessin_Commun.getElementDessin( pDestination, 2 );
			}

			// Bornage (sécurité)
			int $contraste = (int) Math.min( 100, Math.max( -100, pContraste ) );

			// With a separate destination, the source is changed in its painter and the result is
			// given to the destination; otherwise the source memory image is changed in place.
			if( $source != $destination && $destination != null )
			{
				ImagePainter $imagePeintreSource = $source.getImagePeintre( 0, true );
				if( $imagePeintreSource != null )
				{
					if( $imagePeintreSource.modifierContraste( $contraste ) )
					{
						$destination.setImagePeintre( $imagePeintreSource );
						return new WDBooleen( true );
					}
				}
			}
			else
			{
				ImageMemoire $imageMemoireSource = $source.getImageMemoire( 1 );
				if( $imageMemoireSource != null )
				{
					return new WDBooleen( $imageMemoireSource.modifierContraste( $contraste ) );
				}
			}
			// Reached when there is no painter or memory image, or when the contrast change fails.
			return new WDBooleen( false );
		}
		finally
		{
			$context.close();
		}
	}

	/**
	 * Fonction permettant de faire un redressement (correction de perspective) d'une image.
	 *
	 * @param pSource : champ Image ou image
	 * @param rdonneesSource : soit un rectangle de coordonnées, soit un polygone
	 * @return Vrai si le redressement a réussi, Faux en cas d'échec, null si la syntaxe est invalide
	 */
	public static WDObjet dRedresse( WDObjet pSource, WDObjet rdonneesSource )
	{
		return dRedresse( pSource, rdonneesSource, null );
	}

	/**
	 * Fonction permettant de faire un redressement (correction de perspective) d'une image.
	 *
	 * @param pSource : champ Image ou image
	 * @param rdonneesSource : soit un rectangle de coordonnées, soit un polygone
	 * @param rdonneesDestination : soit un rectangle de coordonnées, soit un polygone (optionnel)
	 * @return Vrai si le redressement a réussi, Faux en cas d'échec, null si la syntaxe est invalide
	 */
	public static WDObjet dRedresse( WDObjet pSource, WDObjet rdonneesSource, WDObjet rdonneesDestination )
	{
		WDContexte $context = ContexteFactory.create("D_REDRESSE", 4);
		try
		{
			GraphicCorner[] $donneesSource;
			// null means no destination shape is passed to redresser.
			GraphicCorner[] $donneesDestination = null;

			WDRectangle $rect;
			WDPolygone $polygone = null;
			if( ($rect = rdonneesSource.checkType( WDRectangle.class )) != null )
			{
				$donneesSource = ((WDRectangle) $rect).getCoins();
			}
			else if( ($polygone = rdonneesSource.checkType( WDPolygone.class )) == null )
			{
				WDErreurManager.signalerErreur( Messages.getErrorMessage( "AUCUNE_SYNTAXE", Messages
						.getFunctionMessage( "D_REDRESSE" ) ) );
				// A wrong shape type returns null, not false, to signal invalid syntax.
				return null;
			}
			else
			{
				$donneesSource = $polygone.getSommets();
			}

			if( rdonneesDestination != null )
			{
				if( ($rect = rdonneesDestination.checkType( WDRectangle.class )) != null )
				{
					$donneesDestination = ((WDRectangle) $rect).getCoins();
				}
				else if( ($polygone = rdonneesDestination.checkType( WDPolygone.class )) == null )
				{
					WDErreurManager.signalerErreur( Messages.getErrorMessage( "AUCUNE_SYNTAXE", Messages
							.getFunctionMessage( "D_REDRESSE" ) ) );
					return null;
				}
				else
				{
					$donneesDestination = $polygone.getSommets();
				}
			}

			WDAPIDessin_Commun.getElementDessin( pSource, 1 )
					.redresser( $donneesSource, $donneesDestination );
			return new WDBooleen( true );
		}
		catch( RedressementException e )
		{
			WDErreurManager.signalerException( e );
			return new WDBooleen( false );
		}
		finally
		{
			$context.close();
		}
	}
}
