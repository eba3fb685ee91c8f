package fr.pcsoft.wdjava.core.exception;

import fr.pcsoft.wdjava.core.application.ApplicationPlatform;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.utils.PlatformUtils;
import fr.pcsoft.wdjava.thread.ThreadUtils;
import fr.pcsoft.wdjava.ui.FenetreInterne;
import fr.pcsoft.wdjava.ui.champs.fenetre.WindowField;
import fr.pcsoft.wdjava.ui.focus.FocusManager;
import fr.pcsoft.wdjava.ui.utils.UIThreads;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * Provoque l'interruption du flot d'execution des actions de l'utilisateur.
 */
public class FocusInterruptError extends Error
{
  /**
   * Set to null by clearComponent, after which restoreFocus does nothing.
   */
  private FenetreInterne component;

  public FocusInterruptError(FenetreInterne champ)
  {
    component = champ;
  }

  /**
   * Nettoie la référence à la fenêtre ayant provoqué une
   * {@link FocusInterruptError}.
   */
  public void clearComponent()
  {
    component = null;
  }

  /**
   * Restaure le focus au champ ayant provoqué l'interruption, s'il se
   * trouve dans une fenêtre.
   */
  public void restoreFocus()
  {
    FenetreInterne focus = component;
    // Focus is restored only for a component inside a WindowField.
    if (focus == null || focus.getObjOrParentOfType(WindowField.class) == null)
    {
      return;
    }

    // Context codes 16, 12 and 1139 are checked against the component itself.
    if (PlatformUtils.getPlatform() == ApplicationPlatform.ANDROID
        && (WDAppelContexte.getContexte().hasContext(16,
                                                                       component)
            || WDAppelContexte.getContexte().hasContext(12, component)
            || WDAppelContexte.getContexte()
                                  .hasContext(1139,
                                     component)))
    {
      // Sous Android, dans l'un de ces contextes, la prise de focus
      // est différée via UIThreads.
      final FenetreInterne localComponent = component;
      // Interruptions are disabled until the deferred focus change runs, so that focus change
      // cannot raise another interruption; they are enabled again only inside the runnable.
      ThreadUtils.checkThread();
      FocusManager.getInstance().setInterruptionEnabled(false);
      UIThreads.invokeLater(new Runnable()
      {
        @Override
        public void run()
        {
          // Uses the captured copy, so a later clearComponent cannot make this null.
          localComponent.prendreFocus();
          FocusManager.getInstance().setInterruptionEnabled(true);
        }
      });
      return;
    }

    component.prendreFocus();
  }

  /**
   * Stack traces are suppressed; only the PrintStream variant prints a one-line notice.
   */
  @Override
  public void printStackTrace(PrintWriter s)
  {
  }

  @Override
  public void printStackTrace()
  {
  }

  @Override
  public String getMessage()
  {
    return "WD_INTERRUPT";
  }

  @Override
  public void printStackTrace(PrintStream s)
  {
    s.println("WDJava - Interruption du flot d'execution");
  }

}
