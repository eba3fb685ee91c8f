/*
 * Declares a structure type with no members of its own. It only reports its HF context mode and
 * points both its project and its element set at the project singleton.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.poo.WDStructure;

/** The properties of a photo of a floor level (FEN_Photo's global gMaPhotoProprieteMobile): the window declares it and reads no member of it. */
public class GWDCSTProprietePhotoMobile
    extends WDStructure
{
    public GWDCSTProprietePhotoMobile()
    {
    }

    public int getModeContexteHF()
    {
        // Fixed mode 1, the same value the other generated structures and classes in this package
        // return.
        return 1;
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
