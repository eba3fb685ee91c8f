package fr.pcsoft.wdjava.core.exception;

import fr.pcsoft.wdjava.ui.FenetreInterne;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * Classe d'exception utilisée pour interrompre le flot d'execution
 * normal de l'application.
 */
public class InterruptError extends Error 
{
  /**
   * Error subclass so that ordinary catch of Exception does not stop the interruption; it only
   * unwinds the flow.
   */
  private FenetreInterne component; 
  public InterruptError(FenetreInterne champ)
  {
    component = champ;
  }
  

  /**
   * Retourne la référence à la fenêtre source de l'interruption.
   *
   * @return Une référence à une fenêtre interne.
   */
  public final  FenetreInterne getComponent()
  {
    return component;
  }
  
  /**
   * A fixed marker message, the same one FocusInterruptError returns.
   */
  @Override
  public String getMessage()
  {
    return "WD_INTERRUPT";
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
  public void printStackTrace(PrintStream s)
  {
    s.println("WDJava - Interruption du flot d'execution");
  }
  
}
