/*
 * Holds the project's global procedure collection as one instance created when the class loads,
 * and exposes its procedures as static methods. The single procedure builds a notification, sets
 * its title and content, and adds it. Every procedure body runs between initExecProcGlobale and
 * finExecProcGlobale; the closing call sits in a finally block, so it runs even when the body
 * throws. Framework errors raised by the body are handed to catch_GEN and not passed to the
 * caller. Both the owning project and the element set are the project singleton.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.api.WDAPINotification;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDCollProcAndroid;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurNonFatale;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.notification.WDNotification;

/** The project's collection of global procedures "ProceduresGlobales". */
public class GWDCPCOL_ProceduresGlobales
    extends WDCollProcAndroid
{
    /**
     * Initialised with the class, so getInstance never returns null and every caller shares this
     * one object.
     */
    private static final GWDCPCOL_ProceduresGlobales ms_instance = new GWDCPCOL_ProceduresGlobales();

    public static final GWDCPCOL_ProceduresGlobales getInstance()
    {
        return ms_instance;
    }

    /** Shows a test notification on the device. */
    public static void fWD_notification_Test()
    {
        // Opens the procedure's execution under its WL name; the matching finExecProcGlobale is in
        // the outer finally.
        ms_instance.initExecProcGlobale("notification_Test");
        try
        {
            try
            {
                WDObjet vWD_MaNotification = new WDNotification();
                vWD_MaNotification.setProp(EWDPropriete.PROP_TITRE, "Prépa Devis");
                vWD_MaNotification.setProp(EWDPropriete.PROP_CONTENU, "Notification de test");
                // Called only after both properties are set, so the notification is added with its
                // title and content already in place.
                WDAPINotification.notifAjoute(vWD_MaNotification);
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
        return "ProceduresGlobales";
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
