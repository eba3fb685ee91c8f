/*
 * Models a ten-member user record whose fields are typed WL values created when the object is
 * built. The framework reaches these fields through two lookups rather than through Java
 * reflection. getMembreByIndex fills a Membre descriptor for indices 0 to 9 in declaration order
 * and forwards higher indices to the superclass; getMembreByName maps lower-case WL names to the
 * same fields. Adding, removing or reordering a member therefore means changing the field list,
 * both switches and the offset of ten together. Unlike the window and structure classes, this
 * class reports no project and no element set.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier8;

/**
 * The user the identification web service answers for a PIN (Proc_User_Identification1, read with
 * Désérialise in JSON): the fields of the server's Utilisateurs record.
 */
public class GWDCUserIdentificationMobile
    extends WDClasse
{
    /**
     * Eight-byte integer for the record id. UT_DirCom is a boolean, and every other member is a
     * Unicode string.
     */
    public WDObjet mWD_IDUtilisateurs = new WDEntier8();
    public WDObjet mWD_UT_Login = new WDChaineU();
    public WDObjet mWD_UT_Nom = new WDChaineU();
    public WDObjet mWD_UT_Prenom = new WDChaineU();
    public WDObjet mWD_UT_Email = new WDChaineU();
    /**
     * The only boolean member, so a deserialised value lands here as true or false.
     */
    public WDObjet mWD_UT_DirCom = new WDBooleen();
    public WDObjet mWD_UT_NomAssistante = new WDChaineU();
    public WDObjet mWD_UT_PrenomAssistante = new WDChaineU();
    public WDObjet mWD_UT_EmailAssistante = new WDChaineU();
    public WDObjet mWD_UT_TelAssistante = new WDChaineU();

    public GWDCUserIdentificationMobile()
    {
    }

    /**
     * Fixed mode 1, like the other generated types in this package.
     */
    public int getModeContexteHF()
    {
        return 1;
    }

    /**
     * Index i follows the field order; for example, i = 5 fills the descriptor for UT_DirCom. Each
     * case overwrites every descriptor field, so a reused Membre object carries nothing over from
     * an earlier call.
     */
    protected boolean getMembreByIndex(int i, WDClasse.Membre membre)
    {
        switch(i)
        {
            case 0:
                // m_refMembre is the live field object itself, so writes made through the
                // descriptor change this instance.
                membre.m_refMembre = mWD_IDUtilisateurs;
                membre.m_strNomMembre = "mWD_IDUtilisateurs";
                membre.m_bStatique = false;
                // The WL name is the Java field name without its mWD_ prefix; getMembreByName
                // matches the lower-case form of this text.
                membre.m_strNomMembreWL = "IDUtilisateurs";
                // All ten members are serialisable, non-static, have no separate serialisation
                // name or mapping, and use copy options 0. A member that needs different handling
                // only needs its own case changed.
                membre.m_bSerialisable = true;
                membre.m_strNomSerialisation = null;
                membre.m_strMapping = null;
                membre.m_nOptCopie = 0;
                membre.m_nOptCopieEltTableau = 0;
                membre.m_bAssocie = false;
                membre.m_bCleUnique = false;
                // Returning true tells the caller that index i was one of this class's members.
                return true;
            case 1:
                membre.m_refMembre = mWD_UT_Login;
                membre.m_strNomMembre = "mWD_UT_Login";
                membre.m_bStatique = false;
                membre.m_strNomMembreWL = "UT_Login";
                membre.m_bSerialisable = true;
                membre.m_strNomSerialisation = null;
                membre.m_strMapping = null;
                membre.m_nOptCopie = 0;
                membre.m_nOptCopieEltTableau = 0;
                membre.m_bAssocie = false;
                membre.m_bCleUnique = false;
                return true;
            case 2:
                membre.m_refMembre = mWD_UT_Nom;
                membre.m_strNomMembre = "mWD_UT_Nom";
                membre.m_bStatique = false;
                membre.m_strNomMembreWL = "UT_Nom";
                membre.m_bSerialisable = true;
                membre.m_strNomSerialisation = null;
                membre.m_strMapping = null;
                membre.m_nOptCopie = 0;
                membre.m_nOptCopieEltTableau = 0;
                membre.m_bAssocie = false;
                membre.m_bCleUnique = false;
                return true;
            case 3:
                membre.m_refMembre = mWD_UT_Prenom;
                membre.m_strNomMembre = "mWD_UT_Prenom";
                membre.m_bStatique = false;
                membre.m_strNomMembreWL = "UT_Prenom";
                membre.m_bSerialisable = true;
                membre.m_strNomSerialisation = null;
                membre.m_strMapping = null;
                membre.m_nOptCopie = 0;
                membre.m_nOptCopieEltTableau = 0;
                membre.m_bAssocie = false;
                membre.m_bCleUnique = false;
                return true;
            case 4:
                membre.m_refMembre = mWD_UT_Email;
                membre.m_strNomMembre = "mWD_UT_Email";
                membre.m_bStatique = false;
                membre.m_strNomMembreWL = "UT_Email";
                membre.m_bSerialisable = true;
                membre.m_strNomSerialisation = null;
                membre.m_strMapping = null;
                membre.m_nOptCopie = 0;
                membre.m_nOptCopieEltTableau = 0;
                membre.m_bAssocie = false;
                membre.m_bCleUnique = false;
                return true;
            case 5:
                membre.m_refMembre = mWD_UT_DirCom;
                membre.m_strNomMembre = "mWD_UT_DirCom";
                membre.m_bStatique = false;
                membre.m_strNomMembreWL = "UT_DirCom";
                membre.m_bSerialisable = true;
                membre.m_strNomSerialisation = null;
                membre.m_strMapping = null;
                membre.m_nOptCopie = 0;
                membre.m_nOptCopieEltTableau = 0;
                membre.m_bAssocie = false;
                membre.m_bCleUnique = false;
                return true;
            case 6:
                membre.m_refMembre = mWD_UT_NomAssistante;
                membre.m_strNomMembre = "mWD_UT_NomAssistante";
                membre.m_bStatique = false;
                membre.m_strNomMembreWL = "UT_NomAssistante";
                membre.m_bSerialisable = true;
                membre.m_strNomSerialisation = null;
                membre.m_strMapping = null;
                membre.m_nOptCopie = 0;
                membre.m_nOptCopieEltTableau = 0;
                membre.m_bAssocie = false;
                membre.m_bCleUnique = false;
                return true;
            case 7:
                membre.m_refMembre = mWD_UT_PrenomAssistante;
                membre.m_strNomMembre = "mWD_UT_PrenomAssistante";
                membre.m_bStatique = false;
                membre.m_strNomMembreWL = "UT_PrenomAssistante";
                membre.m_bSerialisable = true;
                membre.m_strNomSerialisation = null;
                membre.m_strMapping = null;
                membre.m_nOptCopie = 0;
                membre.m_nOptCopieEltTableau = 0;
                membre.m_bAssocie = false;
                membre.m_bCleUnique = false;
                return true;
            case 8:
                membre.m_refMembre = mWD_UT_EmailAssistante;
                membre.m_strNomMembre = "mWD_UT_EmailAssistante";
                membre.m_bStatique = false;
                membre.m_strNomMembreWL = "UT_EmailAssistante";
                membre.m_bSerialisable = true;
                membre.m_strNomSerialisation = null;
                membre.m_strMapping = null;
                membre.m_nOptCopie = 0;
                membre.m_nOptCopieEltTableau = 0;
                membre.m_bAssocie = false;
                membre.m_bCleUnique = false;
                return true;
            case 9:
                membre.m_refMembre = mWD_UT_TelAssistante;
                membre.m_strNomMembre = "mWD_UT_TelAssistante";
                membre.m_bStatique = false;
                membre.m_strNomMembreWL = "UT_TelAssistante";
                membre.m_bSerialisable = true;
                membre.m_strNomSerialisation = null;
                membre.m_strMapping = null;
                membre.m_nOptCopie = 0;
                membre.m_nOptCopieEltTableau = 0;
                membre.m_bAssocie = false;
                membre.m_bCleUnique = false;
                return true;
        }
        // Indices past 9 are shifted down by ten, so the superclass numbers its own members from
        // 0; for example, i = 12 asks the superclass for its index 2. A negative i also falls
        // through here and reaches the superclass as a value below -10.
        return super.getMembreByIndex(i-10,membre);
    }

    /**
     * Matching uses equals against lower-case literals, so the caller must pass the name already
     * lower-cased. "UT_Login" would miss every branch and go to the superclass. A null name throws
     * at the first comparison.
     */
    protected WDObjet getMembreByName(String _strNomMembre)
    {
        if(_strNomMembre.equals( "idutilisateurs"))
        {
            return mWD_IDUtilisateurs;
        }
        if(_strNomMembre.equals( "ut_login"))
        {
            return mWD_UT_Login;
        }
        if(_strNomMembre.equals( "ut_nom"))
        {
            return mWD_UT_Nom;
        }
        if(_strNomMembre.equals( "ut_prenom"))
        {
            return mWD_UT_Prenom;
        }
        if(_strNomMembre.equals( "ut_email"))
        {
            return mWD_UT_Email;
        }
        if(_strNomMembre.equals( "ut_dircom"))
        {
            return mWD_UT_DirCom;
        }
        if(_strNomMembre.equals( "ut_nomassistante"))
        {
            return mWD_UT_NomAssistante;
        }
        if(_strNomMembre.equals( "ut_prenomassistante"))
        {
            return mWD_UT_PrenomAssistante;
        }
        if(_strNomMembre.equals( "ut_emailassistante"))
        {
            return mWD_UT_EmailAssistante;
        }
        if(_strNomMembre.equals( "ut_telassistante"))
        {
            return mWD_UT_TelAssistante;
        }
        // Names not matched above, including any difference in case, are resolved by the
        // superclass.
        return super.getMembreByName(_strNomMembre);
    }

    /**
     * The project, GWDPTechnisol_Commerciaux.getInstance() in the generated classes, is not in this
     * build yet; nothing reads it from a class.
     */
    public WDProjet getProjet()
    {
        return null;
    }

    public IWDEnsembleElement getEnsemble()
    {
        // Returns whatever getProjet returns, so the element set is null as well, whereas the
        // other generated types return the project singleton here.
        return getProjet();
    }

}
