package fr.pcsoft.wdjava.core.exception;

import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.core.utils.StringUtils;
import annotation.AndroidSdkVersions.ErrorInfo;

/**
 * Classe d'exception relative à des problèmes de compatibilité de version.
 */
public class IncompatibleVersionException extends WDException2
{
  /**
   * SDK information describing the incompatibility, kept for callers through getInfo.
   */
  private ErrorInfo info;

  /**
   * Construit une exception relative à un probleme de version incompatible.
   *
   * @param error L'information relative au SDK
   */
  public IncompatibleVersionException(ErrorInfo error)
  {
    this("",error);
  }

  /**
   * Construit une exception relative à un probleme de version incompatible.
   * Si le message est vide, le message par défaut est utilisé.
   *
   * @param message Le message associée à l'exception
   * @param error L'information relative au SDK
   */
  public IncompatibleVersionException(String message, ErrorInfo error)
  {
    // An empty message falls back to the default incompatible-Android-version text.
    super(StringUtils.isEmpty(message)?Messages.getErrorMessage("#VERSION_INCOMPATIBLE_ANDROID") : message);
    info = error;
  }

  public final ErrorInfo getInfo()
  {
    return info;
  }
}
