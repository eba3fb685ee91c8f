/*
 * Binds a generated window to its Android activity for the activity's whole life. onCreate
 * registers the activity as context and current activity, opens the window if needed and attaches
 * it. It then styles the action bar from the window's WDActionBar and sets the window's view as
 * content. The lifecycle callbacks keep ActiviteCourante in step and pass pause and finish on to
 * the window. The back key, the home button and menu items are routed to closing the window, to
 * its left sliding menu and to its main menu options.
 */
package fr.pcsoft.wdjava.ui.activite;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;

import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.core.application.AppContext;
import fr.pcsoft.wdjava.core.application.permission.PermissionManager;
import fr.pcsoft.wdjava.ui.actionbar.WDActionBar;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.slidingmenu.WDSlidingMenu;
import fr.pcsoft.wdjava.ui.menu.WDMenuPrincipal;
import fr.pcsoft.wdjava.ui.menu.WDOptionMenu;

import java.util.List;
import fr.pcsoft.wdjava.ui.couleur.CouleurWL;

/**
 * The activity of a window: each generated window has one (its nested WDActiviteFenetre), which
 * shows the window's controls with its title in the action bar. Going back closes the window.
 */
public abstract class WDActivite extends Activity
{
	/** The action bar's left button that opens the left sliding menu. */
	private static final int ACTION_MENU = 3;

	/** The window this activity shows. */
	protected abstract WDFenetre getFenetre();

	public WDFenetre getFenetreAffichee()
	{
		return getFenetre();
	}

	@Override
	protected void onCreate(Bundle etat)
	{
		super.onCreate(etat);
		// Both registrations come before the window opens, so anything ouvrir does through
		// ActiviteCourante already finds this activity on top.
		AppContext.getInstance().setContext(this);
		ActiviteCourante.set(this);
		WDFenetre fenetre = getFenetre();
		// A window that is already open is only attached, not opened a second time.
		if (!fenetre.isOuverte())
		{
			fenetre.ouvrir(null);
		}
		fenetre.attacher(this);
		setTitle(fenetre.getTitre());
		ActionBar barre = getActionBar();
		WDActionBar description = fenetre.getActionBar();
		if (barre != null && description != null)
		{
			// The up arrow shows for a back button and also for the menu action, which
			// isBoutonGauche alone leaves out.
			barre.setDisplayHomeAsUpEnabled(description.isBoutonGauche() || description.getActionGauche() == ACTION_MENU);
			barre.setBackgroundDrawable(new ColorDrawable(CouleurWL.versArgb(description.getCouleurFondBarre(), 0xFF3F51B5)));
			int couleurTexte = CouleurWL.versArgb(description.getCouleurTexteBarre(), 0xFFFFFFFF);
			// setTitleColor makes the framework call onTitleChanged with this colour, which then
			// colours the title text.
			setTitleColor(couleurTexte);
			// The theme's up-arrow drawable is fetched and tinted with the text colour so the
			// arrow matches the title. mutate keeps the tint from spreading to other users of the
			// same drawable, and the TypedArray is recycled once the drawable has been read.
			TypedArray theme = barre.getThemedContext().obtainStyledAttributes(new int[]{android.R.attr.homeAsUpIndicator});
			Drawable fleche = theme.getDrawable(0);
			theme.recycle();
			fleche.mutate().setTint(couleurTexte);
			barre.setHomeAsUpIndicator(fleche);
		}
		// The content view is built last, once the window is attached and the bar is set up.
		setContentView(fenetre.creerVue(this));
	}

	/** The title in the colour that setTitleColor gave (the action bar's text colour). */
	@Override
	protected void onTitleChanged(CharSequence titre, int couleur)
	{
		SpannableString texte = new SpannableString(titre);
		texte.setSpan(new ForegroundColorSpan(couleur), 0, texte.length(), 0);
		// A colour of 0 is taken as none set, so the title is passed on unchanged.
		super.onTitleChanged(couleur == 0 ? titre : texte, couleur);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Resuming puts this activity back on top of the stack when another one had covered it.
		ActiviteCourante.set(this);
	}

	@Override
	public void finish()
	{
		// Removed from the stack before the window hears of the finish, so while onFinishActivite
		// runs, the current activity is already the one underneath.
		ActiviteCourante.oublier(this);
		super.finish();
		getFenetre().onFinishActivite(this);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		AppContext.getInstance().evenement();
		getFenetre().onPauseActivite(this);
	}

	@Override
	protected void onDestroy()
	{
		ActiviteCourante.oublier(this);
		super.onDestroy();
		// The app ends only when this activity is really finishing (not destroyed for a
		// configuration change) and no activity is left in the stack.
		if (isFinishing() && ActiviteCourante.getActivite() == null)
		{
			AppContext.getInstance().terminer();
		}
	}

	/**
	 * The answer of an activity started for a result (the album 4104, speech recognition 4102) is
	 * handed on as the broadcast its caller waits for: the result code, the data's extras, and
	 * the chosen item.
	 */
	@Override
	protected void onActivityResult(int code, int resultat, Intent donnees)
	{
		super.onActivityResult(code, resultat, donnees);
		String action = code == 4104 ? "fr.pcsoft.wdandroid.ACTION_ALBUM" : code == 4102 ? "fr.pcsoft.wdandroid.ACTION_RECONNAISSANCE_VOCALE" : null;
		if (action == null)
		{
			return;
		}
		// The broadcast is limited to this app's package.
		Intent diffusion = new Intent(action).setPackage(getPackageName());
		if (donnees != null && donnees.getExtras() != null)
		{
			diffusion.putExtras(donnees.getExtras());
		}
		if (donnees != null && donnees.getData() != null)
		{
			diffusion.putExtra("EXTRA_URI_ALBUM", donnees.getData());
		}
		// The result code is always added, so the receiver gets it even when no data came back.
		diffusion.putExtra("WM_CODE_RETOUR_ACTIVITY", resultat);
		sendBroadcast(diffusion);
	}

	@Override
	public void onRequestPermissionsResult(int code, String[] permissions, int[] resultats)
	{
		super.onRequestPermissionsResult(code, permissions, resultats);
		// Only the answer to PermissionManager's own request code is routed to it.
		if (code == PermissionManager.CODE_DEMANDE)
		{
			PermissionManager.onReponse();
		}
	}

	@Override
	public void onBackPressed()
	{
		// Back does not finish the activity directly; closing is left to WDAPIFenetre.ferme on the
		// window.
		WDAPIFenetre.ferme(getFenetre());
	}

	/** The main menu's options: in the action bar or in its menu. */
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		WDMenuPrincipal principal = getFenetre().getMenuPrincipal();
		if (principal == null)
		{
			return super.onCreateOptionsMenu(menu);
		}
		List<WDOptionMenu> options = principal.getOptions();
		for (int i = 0; i < options.size(); i++)
		{
			WDOptionMenu option = options.get(i);
			if (option.isVisible())
			{
				// The item id is the option's index in the main menu's list, which
				// onOptionsItemSelected uses to find it again; the option's number sets the order.
				// A hidden option is skipped but keeps its index, so the ids of later options
				// still match.
				MenuItem item = menu.add(Menu.NONE, i, option.getNumero(), option.getLibelle());
				item.setEnabled(option.getEtat() == WDOptionMenu.ACTIF);
				item.setShowAsAction(option.isAffichageDansActionBar() ? MenuItem.SHOW_AS_ACTION_IF_ROOM : MenuItem.SHOW_AS_ACTION_NEVER);
			}
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		WDFenetre fenetre = getFenetre();
		if (item.getItemId() == android.R.id.home)
		{
			// Home toggles the left sliding menu only when the window has one and the bar's left
			// action is the menu; otherwise it closes the window, as back does.
			WDSlidingMenu menu = fenetre.getFenetreCoulissante(WDSlidingMenu.GAUCHE);
			if (menu != null && fenetre.getActionBar() != null && fenetre.getActionBar().getActionGauche() == ACTION_MENU)
			{
				menu.setOuvert(!menu.isOuvert());
			}
			else
			{
				WDAPIFenetre.ferme(fenetre);
			}
			return true;
		}
		WDMenuPrincipal principal = fenetre.getMenuPrincipal();
		// The range check keeps an id that is not an index of the list, such as a system item,
		// from reaching get.
		if (principal != null && item.getItemId() >= 0 && item.getItemId() < principal.getOptions().size())
		{
			principal.getOptions().get(item.getItemId()).onClicUtilisateur();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
