package com.fendenex.prepa_devis;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.fendenex.prepa_devis.wdgen.GWDPTechnisol_Commerciaux;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.ui.AttenteModale;
import fr.pcsoft.wdjava.ui.FenetreInterne;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.champs.ChampBase;
import fr.pcsoft.wdjava.ui.champs.ChampConteneur;
import fr.pcsoft.wdjava.ui.champs.ListField;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.fenetreinterne.WDChampFenetreInterne;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import push.FournisseurPush;

/**
 * The host that runs the app under Robolectric as a person would use it: it starts the launcher,
 * creates each activity the app starts, performs the user's actions (one a line: tap CTRL, tapat
 * CTRL x y, drag CTRL x1 y1 x2 y2, type CTRL text, select CTRL row, swipe CTRL row left|right,
 * answer BUTTON-TEXT, reply [TEXT|FILE], back, wait MS, notify TITLE CONTENT: the push provider
 * delivers a notification), and after each prints the screen and
 * saves its PNG. Modal
 * waits (a window opened by Ouvre, a dialog) go on performing the next actions until they end.
 */
public class Hote
{
	/** The actions ran out while the app waited for the user. */
	public static class FinDesActions extends Error
	{
		FinDesActions()
		{
			super("plus d'action");
		}
	}

	private final Deque<String> actions = new ArrayDeque<>();
	private final List<ActivityController<? extends Activity>> controleurs = new ArrayList<>();
	private final PrintStream sortie;
	private final File dossierEcrans;
	private int numeroEcran;
	private int nbToasts;
	private AlertDialog dialogueAffiche;
	/** The activity of another app the app started for a result, and the app's activity that waits for it. */
	private Intent demandeHorsApp;
	private Activity demandeur;

	public Hote(List<String> lignes, PrintStream sortie, File dossierEcrans)
	{
		for (String l : lignes)
		{
			String t = l.trim();
			if (!t.isEmpty() && !t.startsWith("#"))
			{
				actions.add(t);
			}
		}
		this.sortie = sortie;
		this.dossierEcrans = dossierEcrans;
		AttenteModale.setAttente(fini -> {
			while (!fini.getAsBoolean())
			{
				stabiliser();
				if (!suivante())
				{
					throw new FinDesActions();
				}
			}
		});
		WDErreurManager.setAfficheur(message -> sortie.println("  ! erreur : " + message));
	}

	/** Starts the app from its launcher. */
	public Hote demarrer()
	{
		// Each run is a new process of the app: its project starts anew.
		try
		{
			java.lang.reflect.Field instance = GWDPTechnisol_Commerciaux.class.getDeclaredField("ms_instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalStateException(e);
		}
		// the user accepts the permissions the app asks for; the device has a gallery and speech recognition
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissionsDeclarees());
		Robolectric.setupContentProvider(Galerie.class, Galerie.AUTORITE);
		android.content.pm.ResolveInfo appli = new android.content.pm.ResolveInfo();
		appli.activityInfo = new android.content.pm.ActivityInfo();
		appli.activityInfo.packageName = "appareil";
		appli.activityInfo.name = "appareil.Activite";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), appli);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(android.speech.RecognizerIntent.ACTION_RECOGNIZE_SPEECH), appli);
		Robolectric.buildActivity(GWDPTechnisol_Commerciaux.WDLanceur.class).setup();
		stabiliser();
		afficher("démarrage");
		return this;
	}

	private static String[] permissionsDeclarees()
	{
		try
		{
			android.content.pm.PackageInfo p = RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), android.content.pm.PackageManager.GET_PERMISSIONS);
			return p.requestedPermissions == null ? new String[0] : p.requestedPermissions;
		}
		catch (android.content.pm.PackageManager.NameNotFoundException e)
		{
			return new String[0];
		}
	}

	/** Performs the actions left, one by one. */
	public void executerTout()
	{
		while (suivante())
		{
		}
	}

	/** Performs the next action; false when there is none left. */
	public boolean suivante()
	{
		String action = actions.poll();
		if (action == null)
		{
			return false;
		}
		executer(action);
		return true;
	}

	/** Performs one action, then shows the screen. */
	public void executer(String action)
	{
		sortie.println("> " + action);
		String[] m = action.split("\\s+", 3);
		switch (m[0])
		{
			case "tap":
			{
				ChampBase c = champ(m[1]);
				if (c.getCompPrincipal() != null)
				{
					c.getCompPrincipal().performClick();
				}
				else
				{
					c.onClicUtilisateur();
				}
				break;
			}
			case "tapat":
			{
				String[] xy = m[2].split("\\s+");
				toucher(vue(m[1]), Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
				break;
			}
			case "drag":
			{
				String[] p = m[2].split("\\s+");
				glisser(vue(m[1]), Float.parseFloat(p[0]), Float.parseFloat(p[1]), Float.parseFloat(p[2]), Float.parseFloat(p[3]));
				break;
			}
			case "select":
				champ(m[1]).selectionUtilisateur(Integer.parseInt(m[2].trim()));
				break;
			case "swipe":
			{
				String[] p = m[2].split("\\s+");
				champ(m[1]).balayageUtilisateur(Integer.parseInt(p[0]), p[1].equals("left"));
				break;
			}
			case "type":
			{
				View v = vue(m[1]);
				((EditText) v).setText(m.length > 2 ? m[2] : "");
				break;
			}
			case "answer":
				repondre(action.substring(action.indexOf(' ') + 1).trim());
				break;
			case "back":
				activiteCourante().onBackPressed();
				break;
			case "reply":
				repondreHorsApp(m.length > 1 ? action.substring(action.indexOf(' ') + 1).trim() : null);
				break;
			case "wait":
				ShadowLooper.idleMainLooper(Long.parseLong(m[1]), java.util.concurrent.TimeUnit.MILLISECONDS);
				break;
			case "notify":
				RuntimeEnvironment.getApplication().sendBroadcast(new Intent(FournisseurPush.ACTION_MESSAGE).setClass(RuntimeEnvironment.getApplication(), FournisseurPush.class)
					.putExtra(FournisseurPush.EXTRA_TITRE, m[1]).putExtra(FournisseurPush.EXTRA_CONTENU, m.length > 2 ? m[2] : ""));
				break;
			default:
				throw new IllegalArgumentException("action inconnue : " + action);
		}
		stabiliser();
		afficher(action);
	}

	/** Taps the digits of the code on the login window's PIN pad, where it drew them. */
	public void composer(String code)
	{
		WDObjet positions = GWDPTechnisol_Commerciaux.getInstance().mWD_FI_Mobile_Saisie_Pin_Visuel.vWD_gtabPositionChiffres;
		int taille = GWDPTechnisol_Commerciaux.getInstance().mWD_FI_Mobile_Saisie_Pin_Visuel.vWD_gnTailleChiffre.getInt();
		for (char c : code.toCharArray())
		{
			WDObjet p = positions.get(c - '0' + 1);
			executer("tapat IMG_PIN " + (p.getProp(EWDPropriete.PROP_X).getInt() + taille / 2) + " " + (p.getProp(EWDPropriete.PROP_Y).getInt() + taille / 2));
		}
	}

	/** Lets the app run: posted work is done, started activities are created, finished ones end. */
	public void stabiliser()
	{
		for (int tour = 0; tour < 50; tour++)
		{
			ShadowLooper.idleMainLooper();
			boolean change = false;
			Intent intent;
			while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null)
			{
				creer(intent);
				change = true;
			}
			for (ActivityController<? extends Activity> c : new ArrayList<>(controleurs))
			{
				if (c.get().isFinishing())
				{
					controleurs.remove(c);
					c.pause().stop().destroy();
					change = true;
				}
			}
			if (!change)
			{
				return;
			}
		}
	}

	@SuppressWarnings("unchecked")
	private void creer(Intent intent)
	{
		if (intent.getComponent() == null)
		{
			sortie.println("  (activité hors de l'app : " + intent + ")");
			demandeHorsApp = intent;
			demandeur = activiteCourante();
			return;
		}
		try
		{
			Class<? extends Activity> classe = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			controleurs.add(Robolectric.buildActivity(classe, intent).setup());
		}
		catch (ClassNotFoundException e)
		{
			sortie.println("  (activité hors de l'app : " + intent + ")");
		}
	}

	/** The activity in the foreground. */
	public Activity activiteCourante()
	{
		return controleurs.isEmpty() ? null : controleurs.get(controleurs.size() - 1).get();
	}

	/** The window in the foreground. */
	public WDFenetre fenetreCourante()
	{
		Activity a = activiteCourante();
		return a instanceof WDActivite ? ((WDActivite) a).getFenetreAffichee() : null;
	}

	/** The control of this name in the window in the foreground (or in one of its internal windows). */
	public ChampBase champ(String nom)
	{
		WDFenetre f = fenetreCourante();
		ChampBase c = f == null ? null : chercher(f, nom);
		if (c == null)
		{
			throw new IllegalArgumentException("pas de champ " + nom + " dans " + (f == null ? "(aucune fenêtre)" : f.getName()));
		}
		return c;
	}

	private static ChampBase chercher(WDFenetre f, String nom)
	{
		return chercher(f.getChamps(), nom);
	}

	/** Looks into the controls, the internal windows they show and the controls they hold. */
	private static ChampBase chercher(Iterable<? extends FenetreInterne> champs, String nom)
	{
		for (FenetreInterne e : champs)
		{
			if (e instanceof ChampBase && e.getName().equalsIgnoreCase(nom))
			{
				return (ChampBase) e;
			}
			if (e instanceof WDChampFenetreInterne && ((WDChampFenetreInterne) e).getFenetreInterneAffichee() != null)
			{
				ChampBase c = chercher(((WDChampFenetreInterne) e).getFenetreInterneAffichee(), nom);
				if (c != null)
				{
					return c;
				}
			}
			// a control made of an internal window (the image editor)
			ChampBase c = e instanceof WDFenetre ? chercher((WDFenetre) e, nom) : e instanceof ChampConteneur ? chercher(((ChampConteneur) e).getChampsFils(), nom) : e instanceof ChampBase && ((ChampBase) e).getFenetreInterne() != null ? chercher(((ChampBase) e).getFenetreInterne(), nom) : null;
			if (c != null)
			{
				return c;
			}
		}
		return null;
	}

	private View vue(String nom)
	{
		return champ(nom).getCompPrincipal();
	}

	private static void toucher(View v, float x, float y)
	{
		long t = SystemClock.uptimeMillis();
		MotionEvent bas = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
		MotionEvent haut = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0);
		v.dispatchTouchEvent(bas);
		v.dispatchTouchEvent(haut);
		bas.recycle();
		haut.recycle();
	}

	private static void glisser(View v, float x1, float y1, float x2, float y2)
	{
		long t = SystemClock.uptimeMillis();
		int etapes = 10;
		MotionEvent e = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0);
		v.dispatchTouchEvent(e);
		e.recycle();
		for (int i = 1; i <= etapes; i++)
		{
			e = MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / etapes, y1 + (y2 - y1) * i / etapes, 0);
			v.dispatchTouchEvent(e);
			e.recycle();
		}
		e = MotionEvent.obtain(t, t + 10 * etapes + 10, MotionEvent.ACTION_UP, x2, y2, 0);
		v.dispatchTouchEvent(e);
		e.recycle();
	}

	/**
	 * Answers the activity of another app the app last started for a result: speech recognition
	 * hears the text, the album gives the image file named; no text cancels it.
	 */
	private void repondreHorsApp(String texte)
	{
		stabiliser();
		if (demandeHorsApp == null)
		{
			throw new IllegalStateException("aucune activité n'attend de réponse");
		}
		Intent demande = demandeHorsApp;
		demandeHorsApp = null;
		Intent cible = Intent.ACTION_CHOOSER.equals(demande.getAction()) ? demande.getParcelableExtra(Intent.EXTRA_INTENT) : demande;
		Intent reponse = new Intent();
		if (texte != null && android.speech.RecognizerIntent.ACTION_RECOGNIZE_SPEECH.equals(cible.getAction()))
		{
			reponse.putStringArrayListExtra(android.speech.RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(java.util.Collections.singletonList(texte)));
		}
		else if (texte != null)
		{
			File image = new File(texte);
			reponse.setData(Galerie.uri(image));
			try
			{
				shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(reponse.getData(), new java.io.FileInputStream(image));
			}
			catch (IOException e)
			{
				throw new IllegalArgumentException("pas d'image " + texte, e);
			}
		}
		shadowOf(demandeur).receiveResult(demande, texte == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, reponse);
	}

	private void repondre(String texte)
	{
		AlertDialog d = dialogueOuvert();
		if (d == null)
		{
			throw new IllegalStateException("aucun dialogue ouvert");
		}
		for (int quel : new int[]{AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL})
		{
			Button b = d.getButton(quel);
			if (b != null && b.getText().toString().equalsIgnoreCase(texte))
			{
				b.performClick();
				return;
			}
		}
		throw new IllegalArgumentException("pas de bouton " + texte);
	}

	private static AlertDialog dialogueOuvert()
	{
		android.app.Dialog d = ShadowDialog.getLatestDialog();
		return d instanceof AlertDialog && d.isShowing() ? (AlertDialog) d : null;
	}

	// ---- what the user sees ----------------------------------------------------------------

	/** Prints the screen (window, controls, toasts, dialog) and saves its picture. */
	public void afficher(String apres)
	{
		int toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().size();
		if (toasts > nbToasts)
		{
			sortie.println("  toast : " + ShadowToast.getTextOfLatestToast());
		}
		nbToasts = toasts;
		WDFenetre f = fenetreCourante();
		if (f == null)
		{
			sortie.println("  (aucune fenêtre)");
			return;
		}
		sortie.println("  fenêtre " + f.getName() + " « " + f.getTitre() + " »");
		decrire(f, "    ");
		AlertDialog d = dialogueOuvert();
		if (d != null)
		{
			TextView message = d.findViewById(android.R.id.message);
			sortie.println("  dialogue : " + (message == null ? "" : message.getText()) + boutons(d));
		}
		sauverImage(activiteCourante());
	}

	private void decrire(WDFenetre f, String retrait)
	{
		decrire(f.getChamps(), retrait);
	}

	private void decrire(Iterable<? extends FenetreInterne> champs, String retrait)
	{
		for (FenetreInterne e : champs)
		{
			if (e instanceof WDFenetre)
			{
				sortie.println(retrait + "fenêtre interne " + e.getName());
				decrire((WDFenetre) e, retrait + "  ");
				continue;
			}
			if (!(e instanceof ChampBase))
			{
				continue;
			}
			ChampBase c = (ChampBase) e;
			View v = c.getCompPrincipal();
			sortie.println(retrait + c.getName() + " [" + c.getClass().getSuperclass().getSimpleName() + "]"
				+ (c.getLibelle().isEmpty() ? "" : " libellé=\"" + c.getLibelle() + "\"")
				+ " valeur=\"" + c.getString() + "\""
				+ (v != null && v.getVisibility() == View.VISIBLE ? "" : " invisible")
				+ (v != null && v.isEnabled() ? "" : " grisé"));
			if (v instanceof ViewGroup && !(c instanceof WDChampFenetreInterne) && !(c instanceof ChampConteneur))
			{
				decrireContenu((ViewGroup) v, retrait + "  ");
			}
			if (c instanceof WDChampFenetreInterne && ((WDChampFenetreInterne) c).getFenetreInterneAffichee() != null)
			{
				WDFenetre fi = ((WDChampFenetreInterne) c).getFenetreInterneAffichee();
				sortie.println(retrait + "  fenêtre interne " + fi.getName() + " valeur=\"" + fi.getString() + "\"");
				decrire(fi, retrait + "    ");
			}
			if (c instanceof ListField)
			{
				for (String ligne : ((ListField) c).getTextesLignes())
				{
					sortie.println(retrait + "  |" + ligne);
				}
			}
			else if (c instanceof ChampConteneur)
			{
				decrire(((ChampConteneur) c).getChampsFils(), retrait + "  ");
			}
			else if (c.getFenetreInterne() != null)
			{
				decrire(c.getFenetreInterne(), retrait + "  ");
			}
		}
	}

	/** The texts a composite control shows (its lists, cards, appointments, options), by nesting. */
	private void decrireContenu(ViewGroup g, String retrait)
	{
		for (int i = 0; i < g.getChildCount(); i++)
		{
			View e = g.getChildAt(i);
			if (e.getVisibility() != View.VISIBLE)
			{
				continue;
			}
			if (e instanceof TextView && ((TextView) e).getText().length() > 0)
			{
				sortie.println(retrait + "· " + (e instanceof CompoundButton ? (((CompoundButton) e).isChecked() ? "(x) " : "( ) ") : "")
					+ ((TextView) e).getText().toString().replace("\r\n", " / ").replace('\n', ' '));
			}
			else if (e instanceof ViewGroup)
			{
				decrireContenu((ViewGroup) e, retrait + " ");
			}
		}
	}

	private static String boutons(AlertDialog d)
	{
		StringBuilder sb = new StringBuilder();
		for (int quel : new int[]{AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE})
		{
			Button b = d.getButton(quel);
			if (b != null && b.getVisibility() == View.VISIBLE)
			{
				sb.append(" [").append(b.getText()).append(']');
			}
		}
		return sb.toString();
	}

	private void sauverImage(Activity a)
	{
		if (dossierEcrans == null || a == null)
		{
			return;
		}
		View decor = a.getWindow().getDecorView();
		if (decor.getWidth() == 0 || decor.getHeight() == 0)
		{
			return;
		}
		Bitmap b = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(b));
		dossierEcrans.mkdirs();
		File f = new File(dossierEcrans, String.format("%03d_%s.png", ++numeroEcran, fenetreCourante().getName()));
		try (FileOutputStream out = new FileOutputStream(f))
		{
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
			sortie.println("  image : " + f.getPath());
		}
		catch (IOException e)
		{
			sortie.println("  (image non enregistrée : " + e.getMessage() + ")");
		}
	}
}
