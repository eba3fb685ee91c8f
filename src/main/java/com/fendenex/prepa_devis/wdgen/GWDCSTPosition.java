/*
 * Runtime structure for a geographic position with Latitude and Longitude fields, exposing them to
 * the runtime by position and by name. Both lookups return the same field objects held here, and
 * unknown indices or names are delegated to the parent structure.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDStructure;
import fr.pcsoft.wdjava.core.types.WDNumerique;

class GWDCSTPosition
    extends WDStructure
{
    /**
     * Each coordinate is a separate numeric object created with the structure and shared by
     * reference through the lookups below.
     */
    public WDObjet mWD_Latitude = new WDNumerique(32, 6);
    public WDObjet mWD_Longitude = new WDNumerique(32, 6);

    public GWDCSTPosition()
    {
    }

    public int getModeContexteHF()
    {
        return 1;
    }

    /**
     * Index 0 is Latitude and index 1 is Longitude, both non-static and serialisable with no
     * mapping. Other indices are reduced by 2 before the parent sees them, so index 2 becomes
     * parent index 0.
     */
    protected boolean getMembreByIndex(int i, WDClasse.Membre membre)
    {
        switch(i)
        {
            case 0:
                membre.m_refMembre = mWD_Latitude;
                membre.m_strNomMembre = "mWD_Latitude";
                membre.m_bStatique = false;
                membre.m_strNomMembreWL = "Latitude";
                membre.m_bSerialisable = true;
                membre.m_strNomSerialisation = null;
                membre.m_strMapping = null;
                membre.m_nOptCopie = 0;
                membre.m_nOptCopieEltTableau = 0;
                membre.m_bAssocie = false;
                membre.m_bCleUnique = false;
                return true;
            case 1:
                membre.m_refMembre = mWD_Longitude;
                membre.m_strNomMembre = "mWD_Longitude";
                membre.m_bStatique = false;
                membre.m_strNomMembreWL = "Longitude";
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
     * The comparison is case-sensitive against lowercase names: "longitude" returns the field, but
     * "Longitude" is passed on to the parent lookup.
     */
    protected WDObjet getMembreByName(String _strNomMembre)
    {
        if(_strNomMembre.equals( "latitude"))
        {
            return mWD_Latitude;
        }
        if(_strNomMembre.equals( "longitude"))
        {
            return mWD_Longitude;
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
