package fr.pcsoft.wdjava.core.context;

import fr.pcsoft.wdjava.core.WDObjet;

/** The language's MoiMême and MaFenêtre, read from the call in progress. */
public class WDContexte
{
	public static WDObjet getMoiMeme()
	{
		return WDAppelContexte.getContexte().getMoiMeme();
	}

	public static WDObjet getMaFenetre()
	{
		return WDAppelContexte.getContexte().getFenetreCourante();
	}
}
