/*
 * Drives a repeating step on the UI handler: refreshView stops any running ScrollTask, sets
 * maxRounds and starts the task, which runs findLastMatch at once and then re-posts itself every
 * timeBudgetMs while it is running. fillRows and release stop the task, and release also drops it
 * so later refreshView and update calls do nothing. update blocks by refreshing the UI until
 * something stops the task. The task only exists after loadModel has been called.
 */
package fr.pcsoft.wdjava.ui.binding.hf.scroller;

import fr.pcsoft.wdjava.thread.ThreadUtils;
import fr.pcsoft.wdjava.ui.champs.ScrollerControl;
import fr.pcsoft.wdjava.ui.utils.UiUtils;

/**
 * Binding d'extension entre les classes de champ de saisie (WDListe) et le
 * module HyperFile.
 */
public class AnimatedScroller extends MemoryScroller
{
	/*********************************************************************************************************************
	 * CONFIGURATION														 			 *
	 *********************************************************************************************************************/

    /**
     * Tache de scroll;
     */
    private ScrollTask scrollTask = null;

    public AnimatedScroller(ScrollerControl champ)
    {
        super(champ);
    }

    /**
     * {@inheritDoc }
     */
    @Override
    protected void loadModel()
    {
        // Created here and not in the constructor, so refreshView returns without doing anything
        // until the model has been loaded.
        scrollTask = new ScrollTask();
    }

    /**
     * {@inheritDoc }
     */
    @Override
    protected void refreshView()
    {
        if (scrollTask == null)
        {
            return;
        }
        // A running task is stopped first so that its posted step is removed and two chains of
        // steps never run side by side.
        if (scrollTask.isRunning())
        {
            scrollTask.stop();
        }
        // At least 20 rounds; e.g. 5 rows gives 20 and 50 rows gives 50.
        maxRounds = Math.max(20, getRowCount());
        scrollTask.start();
    }

    /*********************************************************************************************************************
     * GESTION DES DONNEES												 *
     *********************************************************************************************************************/

    /**
     * {@inheritDoc }
     */
    @Override
    public void update()
    {
        if (scrollTask != null)
        {
            // Spins on UI refreshes until stop clears running; an exception from the refresh ends
            // the wait early and is swallowed.
            while (scrollTask.isRunning())
            {
                try
                {
                    UiUtils.refreshUi();
                }
                catch (Exception e)
                {
                    return;
                }
            }

        }
    }

    /**
     * {@inheritDoc }
     */
    @Override
    public void setFlags(int index)
    {
        super.setFlags(index);
        control.onValueChanged();
    }

    /**
     * {@inheritDoc }
     */
    @Override
    public void release()
    {
        super.release();
        // fillRows stops the task before the reference is dropped, so no posted step is left once
        // scrollTask is null.
        fillRows();
        scrollTask = null;
    }

    /**
     * {@inheritDoc }
     */
    @Override
    protected void fillRows()
    {
        if (scrollTask != null && scrollTask.isRunning())
        {
            scrollTask.stop();
        }
    }

    class ScrollTask implements Runnable
    {
        /**
         * Etat actuel du scroll.
         */
        protected boolean running = false;

        public void stop()
        {
            running = false;
            // Removing this instance's callbacks cancels the next posted step; a step that is
            // already executing still runs its findLastMatch.
            ThreadUtils.getHandler().removeCallbacks(this);
        }

        public void start()
        {
            running = true;
            // The first step runs synchronously on the caller's thread; only later steps go
            // through the handler.
            this.run();
        }

        public final boolean isRunning()
        {
            return running;
        }

        @Override
        public void run()
        {
            findLastMatch();

            // Reposts itself every timeBudgetMs until stop clears running and removes the posted
            // step.
            if (running)
            {
                // On re-poste pour examen de la suite à venir
                ThreadUtils.getHandler().postDelayed(this, timeBudgetMs);
            }

        }

    }

}
