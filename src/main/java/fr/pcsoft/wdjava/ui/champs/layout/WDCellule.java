/*
 * Holds the controls of one cell of a WDChampDisposition and builds a FrameLayout that holds their
 * views. Along the layout's axis the cell keeps its own size, and across it the cell takes the
 * layout's size. After a size change, ancrer resizes the view and anchors the controls. Changing
 * Visible animates the view's size between 0 and full along the axis with CellSizeAnimator, and
 * fades it. Sizes and animation only act once creerVue has built the view.
 */
package fr.pcsoft.wdjava.ui.champs.layout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.ui.FenetreInterne;
import fr.pcsoft.wdjava.ui.animation.CellSizeAnimator;
import fr.pcsoft.wdjava.ui.champs.ChampBase;
import fr.pcsoft.wdjava.ui.champs.ChampConteneur;

import java.util.ArrayList;
import java.util.List;

/**
 * A cell of a layout control: its controls, placed in it. Hiding or showing it folds or unfolds
 * it (CellSizeAnimator), the cells after it moving up or down.
 */
public class WDCellule extends FenetreInterne implements ChampConteneur
{
	/**
	 * The duration given to each CellSizeAnimator.
	 */
	private static final int DUREE_ANIMATION = 200;
	private final List<ChampBase> champs = new ArrayList<>();
	private FrameLayout vueCellule;
	private CellSizeAnimator animation;

	public void initialiserSousObjets()
	{
	}

	public void ajouterChamp(ChampBase champ)
	{
		champ.setPere(this);
		champs.add(champ);
	}

	public WDChampDisposition getChampDisposition()
	{
		// The parent is set by WDChampDisposition.ajouterCellule; a cell with any other parent
		// fails this cast.
		return (WDChampDisposition) pere;
	}

	public View getCellView()
	{
		return vueCellule;
	}

	public int getWidth()
	{
		// In mode 0 the cells sit side by side, so a cell keeps its own width and takes the
		// layout's height. In mode 1 it keeps its own height and takes the layout's width.
		return getChampDisposition().getLayoutMode() == 0 ? largeur : getChampDisposition().getProp(EWDPropriete.PROP_LARGEUR).getInt();
	}

	public int getHeight()
	{
		return getChampDisposition().getLayoutMode() == 0 ? getChampDisposition().getProp(EWDPropriete.PROP_HAUTEUR).getInt() : hauteur;
	}

	/** The size of the cell's view. */
	public void setSize(int largeurCellule, int hauteurCellule, int option)
	{
		// Before creerVue there is no view, and the call changes nothing.
		if (vueCellule != null)
		{
			ViewGroup.LayoutParams lp = vueCellule.getLayoutParams();
			lp.width = largeurCellule;
			lp.height = hauteurCellule;
			vueCellule.setLayoutParams(lp);
		}
	}

	/** The cell takes the layout's size; its controls take their share (their anchor) of the change. */
	void ancrer()
	{
		setSize(getWidth(), getHeight(), 0);
		for (ChampBase c : champs)
		{
			// Each control moves by the difference between the cell's current size and its
			// designed size. Example: a cell designed 100 high in a layout now 140 high gives
			// dHauteur 40.
			c.ancrer(getWidth() - largeur, getHeight() - hauteur);
		}
	}

	public void setAnimationVisibilityProgress(float progression)
	{
		if (vueCellule != null)
		{
			// When showing, alpha follows the progress from 0 to 1; when hiding, it goes from 1
			// down to 0.
			vueCellule.setAlpha(visible ? progression : 1 - progression);
		}
	}

	List<ChampBase> getChamps()
	{
		return champs;
	}

	@Override
	public Iterable<? extends FenetreInterne> getChampsFils()
	{
		return champs;
	}

	View creerVue(Context context)
	{
		vueCellule = new FrameLayout(context);
		for (ChampBase c : champs)
		{
			vueCellule.addView(c.construireVue(context));
		}
		// These are LinearLayout parameters because the parent is the layout's LinearLayout.
		vueCellule.setLayoutParams(new LinearLayout.LayoutParams(getWidth(), getHeight()));
		// A hidden cell is GONE, so it takes no room in the LinearLayout.
		vueCellule.setVisibility(visible ? View.VISIBLE : View.GONE);
		return vueCellule;
	}

	/** Shown or hidden: the cell unfolds or folds up. */
	@Override
	public void setProp(EWDPropriete propriete, WDObjet v)
	{
		// Other properties, and a Visible write that changes nothing, go to the base class without
		// animating.
		if (propriete != EWDPropriete.PROP_VISIBLE || v.getBoolean() == visible)
		{
			super.setProp(propriete, v);
			return;
		}
		visible = v.getBoolean();
		if (animation != null)
		{
			// Ends any running animation before starting the next one, so two animations never act
			// on the view at once.
			animation.end();
		}
		// With no view, or a view not attached to a window, the change is applied at once without
		// animating.
		if (vueCellule == null || !vueCellule.isAttachedToWindow())
		{
			if (vueCellule != null)
			{
				vueCellule.setVisibility(visible ? View.VISIBLE : View.GONE);
			}
			return;
		}
		boolean horizontal = getChampDisposition().getLayoutMode() == 0;
		if (visible)
		{
			// Showing starts at size 0 along the layout's axis, and the view is made VISIBLE so
			// that growth can be seen.
			setSize(horizontal ? 0 : getWidth(), horizontal ? getHeight() : 0, 0);
			vueCellule.setVisibility(View.VISIBLE);
		}
		// The size the animation ends at: full along the axis when showing, 0 when hiding.
		int fin = visible ? (horizontal ? getWidth() : getHeight()) : 0;
		CellSizeAnimator a = new CellSizeAnimator(this, fin, () -> {
			// When hiding ends, the view becomes GONE and gets back its full size, so its layout
			// parameters no longer hold 0. Alpha returns to 1 in both cases.
			if (!visible)
			{
				vueCellule.setVisibility(View.GONE);
				setSize(getWidth(), getHeight(), 0);
			}
			vueCellule.setAlpha(1);
		}, true, DUREE_ANIMATION);
		a.requestAdapt();
		animation = a;
		a.start();
	}
}
