/*
 * Keeps a static list of voice commands, each tied to a window by name, and runs the system speech
 * recognizer through an ActivityResultTask. The result comes back through a broadcast, not through
 * onActivityResult. The receiver hands the recognized phrases to the first matching command of the
 * current window and stores them, joined with CRLF, as the task result, which recognizeSpeech
 * returns. Commands leave the list through removeCommand or when the window destroys them; ids
 * returned by addCommand are the keys for removal.
 */
package fr.pcsoft.wdjava.voix.reconnaissance;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.speech.RecognizerIntent;

import fr.pcsoft.wdjava.core.CallbackHandler;
import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.core.utils.ActivityResultTask;
import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.media.VoiceException;
import fr.pcsoft.wdjava.ui.UIElement;
import fr.pcsoft.wdjava.ui.activite.ActiviteCourante;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.fenetre.WindowField;
import fr.pcsoft.wdjava.ui.champs.fenetre.WindowListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Gestion de la reconnaissance vocale.
 *
 */
public class SpeechRecognizer {
  
  /**
   * Liste des commandes vocales enregistrées.
   */
  private static ArrayList<VoiceCommand> commands;
  
  // -----------------------------------------------------------------
  // Fonctions
  // -----------------------------------------------------------------
  
  public static final int addCommand(final String vsPhrase, final CallbackHandler vRappel) throws fr.pcsoft.wdjava.media.VoiceException {
    // A command needs a current window, because matching is done later by that window's name.
    final WDFenetre win = (WDFenetre)WDAppelContexte.getContexte().getFenetreCourante();
    if(win==null) {
      throw new VoiceException(Messages.getErrorMessage("#AUCUNE_FENETRE_EN_COURS"));
    }
    
    final VoiceCommand command = new VoiceCommand(win, vsPhrase, vRappel);
    // The list is created on the first registration; every other method copes with it still being
    // null.
    if(commands==null) {
      commands = new ArrayList<SpeechRecognizer.VoiceCommand>(5);
    }
    
    commands.add(command);
    
    return command.id;
  }
  
  
  /**
   * Runs the recognizer and returns the phrases it heard, joined with CRLF, or an empty string
   * when the user cancels.
   */
  public static final String recognizeSpeech(final String vsMessage) throws fr.pcsoft.wdjava.media.VoiceException {
    final Activity activity = ActiviteCourante.getCurrentActivity();
    final Intent recognitionIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
    final PackageManager pm = activity.getPackageManager();
    List<ResolveInfo> li = pm.queryIntentActivities(recognitionIntent, 0);
    // If no installed activity handles ACTION_RECOGNIZE_SPEECH, this fails before anything is
    // launched.
    if(li.isEmpty()) {
      throw new VoiceException(Messages.getErrorMessage("#SERVICE_RECONNAISSANCE_VOCALE_NON_DISPO"));
    }
    
    final ActivityResultTask task = new ActivityResultTask() {
      @Override
      protected void onPrepare() {
        // MODELE DE LANGAGE
        recognitionIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        recognitionIntent.putExtra(RecognizerIntent.EXTRA_PROMPT, vsMessage);
        
        final BroadcastReceiver brcResult = new BroadcastReceiver() {
          @Override
          public void onReceive(android.content.Context context, Intent intent) {
            try {
              // A missing code defaults to 0, which equals Activity.RESULT_CANCELED, so it yields
              // an empty result rather than an error.
              final int code = intent.getIntExtra("WM_CODE_RETOUR_ACTIVITY", 0);
              switch(code) {
                case Activity.RESULT_OK:
                {
                  final ArrayList<String> vResults = intent.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                  
                  String[] result = null;
                  // An empty list from the recognizer is treated like no list: result stays null,
                  // and dispatchResults then does nothing.
                  if(vResults!=null && !vResults.isEmpty()) {
                    result = new String[vResults.size()];
                    vResults.toArray(result);
                  }
                  
                  // on diffuse le resultat dans les commandes vocales.
                  dispatchResults(result);
                  // on forme le retour que l'on affecte a la tache.
                  setTaskResult(StringUtils.join(result, "\r\n"));
                  break;
                }
                case RecognizerIntent.RESULT_AUDIO_ERROR:
                case RecognizerIntent.RESULT_CLIENT_ERROR:
                case RecognizerIntent.RESULT_NETWORK_ERROR:
                case RecognizerIntent.RESULT_SERVER_ERROR:
                  // The four technical failures share one message that carries the numeric code,
                  // and the code is also kept in the exception.
                  setError(new VoiceException(Messages.getErrorMessage("#ERR_RECONNAISSANCE_VOCALE", String.valueOf(code)), code));
                  break;
                case RecognizerIntent.RESULT_NO_MATCH:
                  setError(new VoiceException(Messages.getErrorMessage("#AUCUNE_CORRESPONDANCE")));
                  break;
                case Activity.RESULT_CANCELED:
                  setTaskResult("");
                  break;
              }
            } finally {
              // dans tous les cas on passe par la après succès/erreur !
              activity.unregisterReceiver(this);
              onFinished();
            }
          };
        };
        
        activity.startActivityForResult(recognitionIntent, 4102);
        final IntentFilter filter = new IntentFilter("fr.pcsoft.wdandroid.ACTION_RECONNAISSANCE_VOCALE");
        // The RECEIVER_NOT_EXPORTED flag is passed only from API 33 up, where this overload
        // exists.
        if(Build.VERSION.SDK_INT>=33) {
          activity.registerReceiver(brcResult,filter,Context.RECEIVER_NOT_EXPORTED);
        } else {
          activity.registerReceiver(brcResult,filter);
        }
        
      }
    };
    
    try {
      task.execute();
    } catch(final Exception e) {
      // VoiceExceptions pass through unchanged; any other failure is rewrapped, keeping only its
      // message.
      if(e instanceof fr.pcsoft.wdjava.media.VoiceException) {
        throw (VoiceException)e;
      } else {
        throw new VoiceException(e.getMessage());
      }
    }
    
    return task.getResult().toString();
  }
  
  /**
   * Removes the first command with this id and frees its callback. An unknown id throws, and so
   * does an empty or not-yet-created list.
   */
  public static final void removeCommand(final int vId) throws fr.pcsoft.wdjava.media.VoiceException {
    boolean existe = false;
    
    if(commands!=null && !commands.isEmpty()) {
      final Iterator<VoiceCommand> iter = commands.iterator();
      while(iter.hasNext()) {
        final VoiceCommand command = iter.next();
        if(command.id==vId) {
          command.dispose();
          iter.remove();
          existe = true;
          break;
        }
      }
    }
    
    if(!existe) {
      throw new VoiceException(Messages.getErrorMessage("#COMMANDE_VOCALE_INTROUVABLE", String.valueOf(vId)));
    }
  }
  
  /**
   * Diffuse le resultat de la reconnaissance vocale aux commandes vocales enregistrees
   * issues de la fenetre active.
   * 
   * @param vResults
   *          la liste des termes reconnues par le service de reconnaissance vocale.
   */
  private static void dispatchResults(final String[] vResults) {
    // Only commands of the window that is current when the result arrives are considered, in the
    // order they were added.
    if(vResults!=null && commands!=null && !commands.isEmpty()) {
      final UIElement activeWindow = (WDFenetre)WDAppelContexte.getContexte().getFenetreCourante();
      if(activeWindow==null) {
        return;
      }
      
      final String sWinName = activeWindow.getName();
      //on diffuse le resultat a chaque commandes vocales
      for(final VoiceCommand command : commands) {
        // si on est pas dans la fenetre active => on continue
        if(!command.windowName.equals(sWinName)) {
          continue;
        }
        // recherche la premiere correspondance
        for(int i=0;i<vResults.length;i++) {
          // A command matches when a normalized phrase starts with its normalized trigger, and an
          // empty trigger matches any phrase. For example, with results "ouvrir menu" then
          // "ouvrir" and trigger "ouvrir", the first phrase is taken.
          if(!StringUtils.normalize(vResults[i], 68, 0).startsWith(command.trigger) && !command.trigger.equals("")) {
            continue;
          }
          // nombre de parametres du callback
          final int nbParams = command.callback.getParameterCount();
          // formation des parametres du callback
          final WDObjet[] params = new WDObjet[nbParams];
          if(nbParams>0) {
            params[0] = WDCallback.wrapValue(vResults[i]);
          }
          // appel du callback
          command.callback.execute(params);
          // Only the first matching command of the window runs; later commands and phrases are
          // skipped.
          return;
        }
      }
    }
  }
  
  // -----------------------------------------------------------------
  // Classe interne : Commande vocale
  // -----------------------------------------------------------------
  
  /**
   * Commande vocale : contient un auditeur d'evenement fenetre pour detruire la commande,
   * en meme temps que la fenetre.
   * 
   */
  static class VoiceCommand implements WindowListener {
    private String windowName = "";
    private String trigger = "";
    private WDCallback callback = null;
    private int id;
    
    /**
     * Ids are shared by all commands and start at 1, so no command gets 0.
     */
    private static int nextId = 1;
    
    VoiceCommand(final WDFenetre vWindow, final String vsPhrase, final CallbackHandler vRappel) {
      id = nextId++;
      windowName = vWindow.getName();
      trigger = StringUtils.normalize(vsPhrase, 68, 0);
      callback = WDCallback.create(vRappel, -1, true);
      
      // The command listens to its window so that it can remove itself when the window destroys
      // it.
      vWindow.ajouterEcouteurFenetre(this);
    }
    
    /**
     * Clears the fields and releases the callback once; the null check makes a second call
     * harmless.
     */
    public void dispose() {
      windowName = null;
      trigger = null;
      if(callback!=null) {
        callback.release();
        callback = null;
      }
    }
    
    @Override
    public void onFieldAdded(final WindowField vWindowField) {
    }
    
    @Override
    public void onFieldRemoved(final WindowField vWindowField) {
    }
    
    @Override
    public void onFieldDestroyed(final WindowField vWindowField) {
      // Removing the command before dispose keeps dispatchResults from reading a command whose
      // fields are null.
      if(commands!=null) {
        commands.remove(this);
        dispose();
      }
      vWindowField.supprimerEcouteurFenetre(this);
    }
  }
}
