/*
 * Runs a widget window's code and renders it as RemoteViews. executer must come before
 * creerVueWidget: it runs the opening, a tap or the update, and keeps any error message in erreur.
 * creerVueWidget then shows that message in place of the controls. It fills each label and image
 * view, and gives each clickable control a PendingIntent that broadcasts the control's name back
 * to the provider.
 */
package fr.pcsoft.wdjava.widget.ui;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.ui.FenetreInterne;
import fr.pcsoft.wdjava.ui.champs.ChampBase;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.widget.WDWidgetProvider;

/**
 * The window of a home-screen widget: its controls are shown in the widget's layout (one view of
 * it each, by id) rather than in an activity. Its code runs when the widget is first shown (its
 * opening), on each update (trtMiseAJourWidget), and on a tap on a control that listens to it; an
 * error it meets is shown in the layout's error view.
 */
public abstract class WDFenetreWidget extends WDFenetre
{
	/**
	 * The last run's error message, "" when it had none; read by creerVueWidget.
	 */
	private String erreur = "";

	/** The view of the window in the widget's layout. */
	public abstract int getViewId();

	public abstract Class getClasseWidgetProvider();

	protected abstract int getLibErreurId();

	protected abstract int getJaugeId();

	protected abstract int getFenetreLayoutId();

	protected abstract int getWidgetLayoutId();

	/** The widget is updated (overridden by the generated class). */
	public void trtMiseAJourWidget()
	{
	}

	/** Runs the widget's code: its opening the first time, else a tap on the control named, else an update. */
	public void executer(String nomChamp)
	{
		// Cleared first so that only an error raised by this run is reported.
		WDObjet.ErreurDetectee.setValeur(false);
		if (!isOuverte())
		{
			// The first run opens the window; a tap or update that starts the service before then
			// runs the opening instead.
			ouvrir(null);
		}
		else if (nomChamp != null && getChamp(nomChamp) instanceof ChampBase)
		{
			((ChampBase) getChamp(nomChamp)).onClicUtilisateur();
		}
		else
		{
			// Also reached when the name is null or names no ChampBase control.
			executerEvenement("mise à jour du widget", this::trtMiseAJourWidget);
		}
		// ErreurDetectee, cleared above, is true only if this run raised an error; erreur then
		// takes the last error's message.
		erreur = WDObjet.ErreurDetectee.getBoolean() ? WDErreurManager.getDerniereErreur() : "";
	}

	/** The widget's views: each control's content, its taps sent to the provider, the error if any. */
	public RemoteViews creerVueWidget(Context context)
	{
		RemoteViews vues = new RemoteViews(context.getPackageName(), getWidgetLayoutId());
		for (FenetreInterne champ : getChamps())
		{
			if (champ instanceof WDLibelleWidget)
			{
				((WDLibelleWidget) champ).afficher(vues);
			}
			else if (champ instanceof WDChampImageWidget)
			{
				((WDChampImageWidget) champ).afficher(vues);
			}
			// Only controls that listen to taps get a PendingIntent. These views are built anew
			// each time, so a control that stops listening loses its click action.
			if (champ instanceof ChampWidgetDistant && ((ChampWidgetDistant) champ).isCliquable())
			{
				int id = ((ChampWidgetDistant) champ).getViewId();
				Intent clic = new Intent(context, getClasseWidgetProvider()).setAction(WDWidgetProvider.ACTION_CLIC).putExtra(WDWidgetProvider.EXTRA_CHAMP, champ.getName());
				// Using the view id as the request code keeps the controls' PendingIntents apart.
				// Their intents differ only by the extra, which PendingIntent matching ignores.
				// With one shared code, FLAG_UPDATE_CURRENT would give every control the last
				// name.
				vues.setOnClickPendingIntent(id, PendingIntent.getBroadcast(context, id, clic, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
			}
		}
		// The gauge view is always hidden once the window's content is built.
		vues.setViewVisibility(getJaugeId(), View.GONE);
		// The controls' layout and the error label are shown in turn: an empty erreur shows the
		// controls, while any message shows only the error.
		vues.setViewVisibility(getFenetreLayoutId(), erreur.isEmpty() ? View.VISIBLE : View.GONE);
		vues.setTextViewText(getLibErreurId(), erreur);
		vues.setViewVisibility(getLibErreurId(), erreur.isEmpty() ? View.GONE : View.VISIBLE);
		return vues;
	}
}
