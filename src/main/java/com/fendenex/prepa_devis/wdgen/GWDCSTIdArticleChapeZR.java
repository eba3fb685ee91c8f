/*
 * Two-field runtime structure holding nIDZr and nArticleID, with the hooks the runtime uses to
 * reach its members by position or by name. Both lookups hand back the same field objects, and
 * anything they do not recognise is passed on to the parent structure.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDStructure;
import fr.pcsoft.wdjava.core.types.WDEntier4;

class GWDCSTIdArticleChapeZR
    extends WDStructure
{
    /**
     * These field objects are returned by reference from both lookups below, so a write through a
     * returned reference changes this structure.
     */
    public WDObjet mWD_nIDZr = new WDEntier4();
    public WDObjet mWD_nArticleID = new WDEntier4();

    public GWDCSTIdArticleChapeZR()
    {
    }

    public int getModeContexteHF()
    {
        return 1;
    }

    /**
     * Indices 0 and 1 describe this structure's own fields, both non-static and serialisable with
     * no mapping. Any other index is shifted down by 2 before going to the parent, so index 3
     * becomes parent index 1.
     */
    protected boolean getMembreByIndex(int i, WDClasse.Membre membre)
    {
        switch(i)
        {
            case 0:
                membre.m_refMembre = mWD_nIDZr;
                membre.m_strNomMembre = "mWD_nIDZr";
                membre.m_bStatique = false;
                membre.m_strNomMembreWL = "nIDZr";
                membre.m_bSerialisable = true;
                membre.m_strNomSerialisation = null;
                membre.m_strMapping = null;
                membre.m_nOptCopie = 0;
                membre.m_nOptCopieEltTableau = 0;
                membre.m_bAssocie = false;
                membre.m_bCleUnique = false;
                return true;
            case 1:
                membre.m_refMembre = mWD_nArticleID;
                membre.m_strNomMembre = "mWD_nArticleID";
                membre.m_bStatique = false;
                membre.m_strNomMembreWL = "nArticleID";
                membre.m_bSerialisable = true;
                membre.m_strNomSerialisation = null;
                membre.m_strMapping = null;
                membre.m_nOptCopie = 0;
                membre.m_nOptCopieEltTableau = 0;
                membre.m_bAssocie = false;
                membre.m_bCleUnique = false;
                return true;
        }
        return super.getMembreByIndex(i-2,membre);
    }

    /**
     * Matching uses equals against lowercase literals, so it is case-sensitive: "nidzr" finds the
     * field, while "nIDZr" falls through to the parent lookup.
     */
    protected WDObjet getMembreByName(String _strNomMembre)
    {
        if(_strNomMembre.equals( "nidzr"))
        {
            return mWD_nIDZr;
        }
        if(_strNomMembre.equals( "narticleid"))
        {
            return mWD_nArticleID;
        }
        return super.getMembreByName(_strNomMembre);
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
