/*
 * Describes an internal component to the runtime: a fixed component name, no analysis name or
 * password, HF context mode 1, and a single compilation-options properties file. Its project and
 * element set both resolve to the GWDPTechnisol_Commerciaux singleton.
 */
package com.fendenex.prepa_devis.wdgen;

import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDComposantInterne;
import fr.pcsoft.wdjava.core.application.WDProjet;

public class GWDCIWDFAA
    extends WDComposantInterne
{
    public String getNomFichierProperties(int _indice)
    {
        switch(_indice)
        {
            case 1:
                return "options_compilation_d3f5097a59054a8684be52f43bfee3c2.properties";
            // Any index other than 1 yields an empty string rather than a file name.
            default:
                return "";
        }
    }

    public int getModeContexteHF()
    {
        return 1;
    }

    public String getNomAnalyse()
    {
        return "";
    }

    public String getMotDePasseAnalyse()
    {
        return "";
    }

    public IWDEnsembleElement getEnsemble()
    {
        return GWDPTechnisol_Commerciaux.getInstance();
    }

    public String getNomComposant()
    {
        return "WDFAA";
    }

    public WDProjet getProjet()
    {
        return GWDPTechnisol_Commerciaux.getInstance();
    }

}
