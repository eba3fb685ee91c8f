/*
 * Global procedures for push notifications, held in one eagerly created singleton that init and
 * term bracket with declaration and termination calls. Registration sends the received device
 * identifier to the Technisol_Push web service together with the project's current user ID, or
 * shows the registration error when no identifier came back. Reception opens the call-detail child
 * window with the notification's content. Each procedure starts with initExecProcGlobale, ends
 * with finExecProcGlobale in a finally block, and turns runtime exceptions into catch_GEN calls
 * instead of letting them escape.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDCollProcAndroid;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurNonFatale;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.notification.WDNotification;
import fr.pcsoft.wdjava.ws.WDWSClientJNI;
import fr.pcsoft.wdjava.ws.WDWSManager;

public class GWDCPCOL_Push
    extends WDCollProcAndroid
{
    /**
     * Built when the class loads, so getInstance never returns null and init and term always act
     * on this one object.
     */
    private static final GWDCPCOL_Push ms_instance = new GWDCPCOL_Push();

    public static final GWDCPCOL_Push getInstance()
    {
        return ms_instance;
    }

    public static void init()
    {
        ms_instance.initDeclarationCollection();
        finDeclarationCollection();
    }

    public static void term()
    {
        ms_instance.initTerminaisonCollection();
        finTerminaisonCollection();
    }

    public static void fWD_activationNotifPush(WDObjet pIdentifiant, WDObjet pErreur)
    {
        ms_instance.initExecProcGlobale("ActivationNotifPush");
        try
        {
            // Both parameters are replaced by what traiterParametre returns, so the body below
            // works on the processed objects rather than the raw arguments.
            pIdentifiant =
                WDParametre.traiterParametre(pIdentifiant, 1, false, 28);
            pErreur =
                WDParametre.traiterParametre(pErreur, 2, false, 16);

            try
            {
                // A non-empty identifier leads to the web service call; an empty one goes to the
                // else branch, which shows pErreur instead.
                if(WDAPIChaine.taille(pIdentifiant).opSup(  0))
                {
                    WDObjet vWD_lIDChaine = new WDChaineA();
                    vWD_lIDChaine.setValeur(pIdentifiant);

                    WDWSManager.getClientWS("Technisol_Push", "Technisol_Push").setProp(EWDPropriete.PROP_IGNOREERREUR, 24);

                    WDWSClientJNI clientWS = WDWSManager.getClientWS("Technisol_Push", "Technisol_Push");
                    // The client is fetched again by the same two names after its property was
                    // set; the identifier copy and the user ID are passed in that order.
                    clientWS.invoquerMethode("AjouteIdentifiantAndroid", new WDObjet[]{vWD_lIDChaine,GWDPTechnisol_Commerciaux.getInstance().vWD_gnVarUserID});

                    // Call failure is judged here through ErreurDetectee, and its details come
                    // from erreurInfo.
                    if(WDObjet.ErreurDetectee.getBoolean())
                    {
                        WDAPIDialogue.erreur("Echec de l'appel au service Web", new String[]{WDAPIVM.erreurInfo().getString()});
                    }

                }
                else
                {
                    WDAPIDialogue.erreur("Erreur d\u2019enregistrement : ", new String[]{pErreur.getString()});
                }

            }
            catch(WDErreurNonFatale e)
            {
                e.catch_GEN();
            }
            catch(WDException e)
            {
                e.catch_GEN();
            }

        }
        finally
        {
            // Runs even when parameter handling throws, so every initExecProcGlobale is matched by
            // its finish.
            finExecProcGlobale();
        }

    }

    public static void fWD_receptionNotifPush(WDObjet pNotification)
    {
        ms_instance.initExecProcGlobale("R\u00e9ceptionNotifPush");
        try
        {
            pNotification =
                WDParametre.traiterParametreClasse(pNotification, 1, false, WDNotification.class, 111);

            try
            {
                // Only the notification's content property reaches the child window, not the
                // notification object itself.
                WDAPIFenetre.ouvreFille(GWDPTechnisol_Commerciaux.getInstance().mWD_FEN_Appel_Detail, new WDObjet[]{pNotification.getProp(EWDPropriete.PROP_CONTENU)});

            }
            catch(WDErreurNonFatale e)
            {
                e.catch_GEN();
            }
            catch(WDException e)
            {
                e.catch_GEN();
            }

        }
        finally
        {
            finExecProcGlobale();
        }

    }

    protected String getNomCollection()
    {
        return "COL_Push";
    }

    public WDProjet getProjet()
    {
        return GWDPTechnisol_Commerciaux.getInstance();
    }

    public IWDEnsembleElement getEnsemble()
    {
        return GWDPTechnisol_Commerciaux.getInstance();
    }

}
