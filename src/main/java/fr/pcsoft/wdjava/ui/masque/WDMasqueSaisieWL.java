/*
 * Structure for input masks that binds itself to the application's current project, returning it
 * both as its project and as its set of elements, and reports mode 1 for its data context.
 */
package fr.pcsoft.wdjava.ui.masque;

import fr.pcsoft.wdjava.core.application.AppContext;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.poo.WDStructure;

/** An input mask (postal code, phone) as the Android library's procedures fill it. */
public class WDMasqueSaisieWL extends WDStructure
{
	@Override
	public int getModeContexteHF()
	{
		return 1;
	}

	@Override
	public WDProjet getProjet()
	{
		return AppContext.getInstance().getProjet();
	}

	@Override
	public IWDEnsembleElement getEnsemble()
	{
		return AppContext.getInstance().getProjet();
	}
}
