package fr.pcsoft.wdjava.ui.dessin;

import fr.pcsoft.wdjava.core.types.WDEntier4;

/** A colour of the language (Couleur): the integer 0xBBGGRR as RVB gives it. */
public class WDCouleurWL extends WDEntier4
{
}
