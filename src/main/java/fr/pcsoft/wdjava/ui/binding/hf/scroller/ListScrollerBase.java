/*
 * Adapts HfScrollBinding to a list control that scrolls by itself: the row count and first index
 * are read from the control, scroll requests are passed straight to it, and several refresh hooks
 * are left empty. setExpression interprets a command string: "Reset" and "I" restart the flags
 * from row 0, switching to "Reexecute" when the query source has changed parameters or is not
 * initialised; "Reexecute" runs the query again; "P" re-applies the flags from the first visible
 * row; and "*" closes the binding. After a successful restart or re-execution the first row is
 * selected. close corrects the control's selection when rows disappear.
 */
package fr.pcsoft.wdjava.ui.binding.hf.scroller;

import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.database.hf.requete.HFQuery;
import fr.pcsoft.wdjava.ui.FenetreInterne;
import fr.pcsoft.wdjava.ui.champs.ScrollerControl;
import fr.pcsoft.wdjava.ui.champs.ChampWidget;
import fr.pcsoft.wdjava.ui.champs.SelectionModel;

/**
 * Binding d'extension entre les classes de champ de saisie (WDListe) et le
 * module HyperFile.
 */
public abstract class ListScrollerBase extends HfScrollBinding
{
	/*********************************************************************************************************************
	 * CONFIGURATION														 			 								 *
	 *********************************************************************************************************************/

    /**
     * {@inheritDoc }
     */
    public ListScrollerBase(ScrollerControl champ)
    {
        super(champ);
    }

    /**
     * {@inheritDoc }
     */
    @Override
    public int getRowCount()
    {
        // IS_ANDROID is added to the control's visible capacity; isReversed subtracts it again.
        return (control.getMaxVisibleRowCount() + IS_ANDROID);
    }

    /*********************************************************************************************************************
     * GESTION DES DONNEES												 *
     *********************************************************************************************************************/


    /**
     * {@inheritDoc }
     */
    @Override
    public void setScrollExtent(int requested)
    {
        // Non utilisé
    }

    /**
     * {@inheritDoc }
     */
    @Override
    public int getFirstIndex()
    {
        return (control.getFirstVisibleElement());
    }

    /**
     * {@inheritDoc }
     */
    @Override
    protected void onRefresh()
    {
        // Non utilisé
    }

    /**
     * {@inheritDoc }
     */
    @Override
    protected boolean isReversed()
    {
        // True when the visible window reaches the last row; e.g. with IS_ANDROID at 0, first
        // index 7, 3 visible rows and 10 rows, 7 + 3 - 0 = 10 >= 10.
        return (getFirstIndex() + getVisibleCount(false)) - IS_ANDROID >= getCount();
    }

    /**
     * {@inheritDoc }
     */
    @Override
    protected void refreshBinding()
    {
        // Non utilisé
    }

    /**
     * {@inheritDoc }
     */
    @Override
    protected void onDataChanged()
    {
        // Non utilisé
    }

    /**
     * {@inheritDoc }
     */
    @Override
    protected void onStateChanged()
    {
        // Non utilisé
    }

    /**
     * {@inheritDoc }
     */
    @Override
    public int cancelPendingAndGetCount(boolean canceled)
    {
        // The canceled flag has no effect; the result is always getSize().
        return getSize();
    }

    /**
     * {@inheritDoc }
     */
    @Override
    public void setFirstVisibleIndex(int index, boolean async)
    {
        // The async flag is ignored and the index is handed to the control unchanged.
        control.setFirstVisibleElement(index);
    }

    @Override
    public void setExpression(String expression)
    {
        // selectFirst : la première ligne est sélectionnée en sortie si le chargement a abouti
        boolean reset = false, selectFirst = false;
        try
        {
            // Every comparison ignores case, so "reset" or "RESET" behaves like "Reset".
            if (expression.equalsIgnoreCase("Reset") || expression.equalsIgnoreCase("I"))
            {
                if (expression.equalsIgnoreCase("Reset"))
                {
                    ((FenetreInterne) control).appelPCode(14);
                    // reset is set only after the code-14 call returns, so the code-35 call in the
                    // finally block runs only when the first call succeeded, and it still runs
                    // after a switch to "Reexecute".
                    reset = true;
                }
                try
                {

                    boolean isParamModified = false;
                    // The early return leaves the outer selectFirst false; the nested "Reexecute"
                    // call selects the first row through its own finally block.
                    if (source != null && source.isRequete())
                    {
                        isParamModified = ((HFQuery) source).isModifParamDepuisDerniereExec();
                        if ((isParamModified || !((HFQuery) source).isInit()))
                        {
                            setExpression("Reexecute");
                            return;
                        }
                    }

                    // Flags restart from row 0, and the first row is selected on exit.
                    setFlags(0);
                    selectFirst = true;
                }
                finally
                {
                    if (reset)
                    {
                        ((FenetreInterne) control).appelPCode(35);
                    }
                }
            }
            else
            {
                if (expression.equalsIgnoreCase("Reexecute"))
                {
                    // A source that is not a query cannot be executed again, so the command falls
                    // back to the "I" path.
                    if (source.isRequete())
                    {
                        init();
                        if (((HFQuery) source).executer("", 0, null, true))
                        {
                            // keyRub is replaced by source.getBestRub() only when fields[1] is
                            // empty; otherwise the existing key is kept.
                            if (this.fields[1].equals(""))
                            {
                                keyRub = source.getBestRub();

                            }
                            setFlags(0);
                            selectFirst = true;
                        }
                        else
                        {
                            // On failure an HF error built from messages 1089 and 1070 is raised,
                            // and no row is selected.
                            WDErreurManager.raiseError(WDAPIHF.hErreurInfo(1089).getString(),
                                    new String[]{WDAPIHF.hErreurInfo(1070).getString()});
                        }
                        return;
                    }
                    else
                    {
                        setExpression("I");
                        return;
                    }
                }
                else if (expression.equalsIgnoreCase("P"))
                {
                    // Re-applies the flags from the current first visible row without changing the
                    // selection.
                    setFlags(getFirstIndex());
                }
                else if (expression.equalsIgnoreCase("*"))
                {
                    close();
                    computeRowIndex(true, true);
                }
                else
                {
                    // Any other string raises an invalid-constant error.
                    WDErreurManager.raiseError(Messages.getErrorMessage("#VALEUR_CONSTANTE_INVALIDE", expression));
                }
            }
        }
        finally
        {
            // Runs even when an exception escapes the branches above, but selectFirst is only true
            // after a successful load.
            if (selectFirst)
            {
                if (getCount() > 0)
                {
                    SelectionModel model = control.getSelectionModel();
                    model.setSelectionInterval(0, 0);
                    // Outside selection mode 99, a row 0 that the model actually selected triggers
                    // the control's code-33 call.
                    if (model.getSelectionMode() != 99)
                    {
                        if (model.isSelected(0))
                        {
                            ((ChampWidget) control).appelPCode(33);
                        }
                    }
                }
            }
        }
    }

    /**
     * {@inheritDoc }
     */
    @Override
    public void close()
    {
        // The counts before and after super.close are compared, and the selection is only changed
        // when rows were removed and the new count is not negative.
        final int diff = getCount();
        super.close();
        int newDiff = getCount();
        if (diff > newDiff && newDiff >= 0)
        {
            SelectionModel model = control.getSelectionModel();
            if (newDiff == 0)
            {
                model.clearSelection();
            }
            else // Correction de sélection
            {
                // e.g. 10 rows shrinking to 6: if nothing is selected or the highest selected
                // index is below 6, indices 5 to 9 are deselected; otherwise the selection moves
                // to index 5.
                if (model.isSelectionEmpty() || model.getMaxSelectedIndex() < newDiff)
                {
                    model.removeSelectionInterval(newDiff - 1, diff - 1);
                }
                else
                {
                    model.setSelectionInterval(newDiff - 1, newDiff - 1);
                }
            }
        }
    }

}
