package fr.pcsoft.wdjava.ui.activite;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;

import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.core.application.AppContext;
import fr.pcsoft.wdjava.ui.actionbar.WDActionBar;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.couleur.CouleurWL;

/**
 * The activity of a window: each generated window has one (its nested WDActiviteFenetre), which
 * shows the window's controls with its title in the action bar. Going back closes the window.
 */
public abstract class WDActivite extends Activity
{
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
		AppContext.getInstance().setContext(this);
		ActiviteCourante.set(this);
		WDFenetre fenetre = getFenetre();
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
			barre.setDisplayHomeAsUpEnabled(description.isBoutonGauche());
			barre.setBackgroundDrawable(new ColorDrawable(CouleurWL.versArgb(description.getCouleurFondBarre(), 0xFF3F51B5)));
		}
		setContentView(fenetre.creerVue(this));
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		ActiviteCourante.set(this);
	}

	@Override
	public void finish()
	{
		ActiviteCourante.oublier(this);
		super.finish();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		AppContext.getInstance().evenement();
	}

	@Override
	protected void onDestroy()
	{
		ActiviteCourante.oublier(this);
		super.onDestroy();
		if (isFinishing() && ActiviteCourante.getActivite() == null)
		{
			AppContext.getInstance().terminer();
		}
	}

	@Override
	public void onBackPressed()
	{
		WDAPIFenetre.ferme(getFenetre());
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if (item.getItemId() == android.R.id.home)
		{
			WDAPIFenetre.ferme(getFenetre());
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
