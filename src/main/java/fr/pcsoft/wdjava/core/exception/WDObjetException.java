/*
 * Turns an error code into a user-facing message about the WDObjet that caused the error. The
 * constructor stores the source object and passes an empty message to the parent class.
 * buildMessage reads that source when it is called, so the text reflects the object's state at
 * that moment. Codes from 1000 to 1999 are errors on a field and select a message key through a
 * switch, while any other code gives a generic conversion message built from the object's type
 * name.
 */
package fr.pcsoft.wdjava.core.exception;

import debug.Logger;
import fr.pcsoft.wdjava.core.ErrorCodes;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.ui.FenetreInterne;

public class WDObjetException extends WDException2
{
  // La référence au WDObjet source de l'exception.
  // Remarque : Ne pas transformer en WeakReference, le message diffère selon que l'objet existe ou pas...
  private WDObjet source;

  /**
   * The source is kept as given, even when null; buildMessage then returns an empty string for it.
   */
  public WDObjetException(WDObjet source)
  {
    super("");
    this.source = source;
  }

  public final WDObjet getSource()
  {
    return source;
  }

  /**
   * Retourne le message à utiliser pour afficher l'exception.
   *
   * @param codeErreur
   *          Le code de l'erreur à appliquer à l'objet source de l'exception.
   *
   * @return Un message utilisé pour afficher l'erreur à l'utilisateur.
   *
   */
  public String buildMessage(final int codeErreur)
  {
    Logger.assertNotNull(source, "Le WDObjet à l'origine de l'erreur n'a pas été initialisé.");
    // After the assertion logs a null source, execution still continues, so this null check is
    // what keeps the method from failing and makes it return "".
    final WDObjet objet = source;
    String text = "";
    if (objet == null)
    {
      return text;
    }

    // The lower bound is inclusive and the upper bound is exclusive. For example, 1004 takes this
    // branch, while 999 and 2000 both take the else branch.
    if (codeErreur >= 1000 && codeErreur < 2000)
    {
      // For an object that is not a field, no cast happens. The message pairs the object's type
      // name with the localized field type name.
      if (!objet.isObjetAPCode())
      {
        return Messages.getErrorMessage("#CONVERSION_IMPOSSIBLE",
                                        source.getNomType(),
                                        Messages.getTypeMessage("#CHAMP")); // champ
      }
      // Each case except 1000 casts the object to FenetreInterne to read its name, so any object
      // that reaches those cases must be a FenetreInterne, or the cast throws ClassCastException.
      // Case 1000 uses the object's string value instead.
      switch (codeErreur)
      {
        case 1000:
          text = Messages.getErrorMessage("#CHAMP_INCONNU",
                                          source.getString());
        break;
        case 1001:
          text = Messages.getErrorMessage("#COMMANDE_INVALIDE_CHAMP",
                                          ((FenetreInterne) objet).getName(),
                                          Messages.getTypeMessage("#ARBRE") // arbre
                                          );
        break;
        case 1003:
          text = Messages.getErrorMessage("COMMANDE_INVALIDE_TABLE",
                                          ((FenetreInterne) objet).getName(),
                                          source.getNomType());
        break;
        case 1004:
          // This is the only case that builds a two-line message: the missing-column text, a
          // newline, then the object's type.
          text = Messages.getErrorMessage("#NO_COLONNE_TABLE",
                                          ((FenetreInterne) objet).getName())
                 + "\n"
                 +
                 Messages.getErrorMessage("#TYPE_OBJET",
                                          source.getNomType());
        break;
        case 1005:
          text = Messages.getErrorMessage("#COMMANDE_INVALIDE_LISTE",
                                          ((FenetreInterne) objet).getName());
        break;
        case 1007:
          text = Messages.getErrorMessage("#COMMANDE_INVALIDE_CHAMP",
                                          ((FenetreInterne) objet).getName(),
                                          Messages.getTypeMessage("#LIBELLE")); //libellé
        break;
        case 1008:
          text = Messages.getErrorMessage("#COMMANDE_INVALIDE_COMBO",
                                          ((FenetreInterne) objet).getName());
        break;
        case 1010:
          text = Messages.getErrorMessage("#COMMANDE_INVALIDE_CHAMP",
                                          ((FenetreInterne) objet).getName(),
                                          Messages.getTypeMessage("#IMAGE")); // image
        break;
        case 1012:
          text = Messages.getErrorMessage("#COMMANDE_INVALIDE_CHAMP",
                                          ((FenetreInterne) objet).getName(),
                                          Messages.getTypeMessage("#FORME")); // forme
        break;
        case 1014:
          text = Messages.getErrorMessage("#COMMANDE_INVALIDE_ZR",
                                          ((FenetreInterne) objet).getName(),
                                          source.getNomType());
        break;
        case 1015:
          text = Messages.getErrorMessage("#COMMANDE_INVALIDE_ATTRIBUT_ZR",
                                          ((FenetreInterne) objet).getName(),
                                          source.getNomType());
        break;
        case 1016:
          text = Messages.getErrorMessage("#COMMANDE_INVALIDE_TABLE",
                                          ((FenetreInterne) objet).getName(),
                                          source.getNomType());
        break;
        case 1017:
          text = Messages.getErrorMessage("MAUVAIS_TYPE_CHAMP",
                                          ((FenetreInterne) objet).getName(),
                                          Messages.getTypeMessage("#TABLE_HIERARCHIQUE"));
        break;
        case 1018:
          text = Messages.getErrorMessage("#COMMANDE_INVALIDE_CHAMP_FEN_INTERNE",
                                          ((FenetreInterne) objet).getName(),
                                          source.getNomType());
        break;
        //--------------------------
        // Les cas à traiter pour la gestion de menu
        case 1011:
        // Codes 1011, 1019 and 1020 fall through to one shared menu-type message.
        case 1019:
        case 1020:
          text = Messages.getErrorMessage("#MAUVAIS_TYPE_MENU",
                                          ((FenetreInterne) objet).getName(),
                                          source.getNomType());
        break;

        default:
          // Codes in the range that are not listed, such as 1002 or 1006, get the generic
          // invalid-command message. The type name is looked up from the code itself.
          text = Messages.getErrorMessage("COMMANDE_INVALIDE_CHAMP",
                                          ((FenetreInterne) objet).getName(),
                                          ErrorCodes.getTypeName(codeErreur));
        break;
      }
    }
    else
      // pas d'erreur sur un champ
      text = Messages.getErrorMessage("#CONVERSION_IMPOSSIBLE",
                                      objet.getNomType(),
                                      ErrorCodes.getTypeName(codeErreur));

    // On the else path, the text comes from the conversion message with the object's type and the
    // type name for the code.
    return text;
  }
}
