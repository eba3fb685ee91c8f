/*
 * Builds the Kanban's view from the model and turns touches on it into drags and detail requests.
 * rafraichir rebuilds every column, one per list in model order, with the title as child 0 and
 * card i as child i+1. The touch code relies on that layout to map a point back to a list, a place
 * or a card. Disposition, the row holding the columns, takes every touch and calls the Kanban's
 * debutDeplacement, pendantDeplacement, finDeplacement or demandeDetail.
 */
package fr.pcsoft.wdjava.ui.champs.kanban;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import fr.pcsoft.wdjava.ui.champs.kanban.KanbanModel.KanbanCard;
import fr.pcsoft.wdjava.ui.champs.kanban.KanbanModel.KanbanCardList;

import java.util.ArrayList;
import java.util.List;

/**
 * The Kanban's presentation: its lists side by side, each its title over its cards. The user
 * drags a card to another place of its list or to another list, or taps a card to ask for its
 * detail; the Kanban decides what each gesture does.
 */
public class KanbanView
{
	/** Told of what happens on the presentation. */
	public interface KanbanViewListener
	{
		void onCardListScrolled(KanbanCardList list, int offset);

		void onCardListPositionChanged(KanbanCardList list, int position);

		void onSizeChanged(int w, int h);

		void onBindCardList(View view, KanbanCardList list);

		void onCardListHeightChanged(KanbanCardList list, int height);

		void onCardMovedByDND(KanbanCard card, KanbanCardList originalList, KanbanCardList targetList);
	}

	private final WDChampKanban kanban;
	private final List<KanbanViewListener> listeners = new ArrayList<>();
	private Disposition disposition;
	/**
	 * In pixels: each column's width, and the gap used for padding, between cards and between
	 * columns.
	 */
	int largeurListe = 300, margeListe = 6;

	KanbanView(WDChampKanban kanban)
	{
		this.kanban = kanban;
	}

	public void addListener(KanbanViewListener listener)
	{
		listeners.add(listener);
	}

	List<KanbanViewListener> getListeners()
	{
		// A copy, so listeners can be added while others are being told.
		return new ArrayList<>(listeners);
	}

	View creerVue(Context context)
	{
		disposition = new Disposition(context);
		rafraichir();
		return disposition;
	}

	/** Shows the model as it is now. */
	void rafraichir()
	{
		// Before creerVue there is no view to fill; the model is shown when the view is made.
		if (disposition == null)
		{
			return;
		}
		Context context = disposition.getContext();
		// Everything is rebuilt each time, so creerVueCarte makes every card view anew.
		disposition.removeAllViews();
		for (KanbanCardList liste : kanban.getModel().getLists())
		{
			LinearLayout colonne = new LinearLayout(context);
			colonne.setOrientation(LinearLayout.VERTICAL);
			colonne.setBackgroundColor(0xFFEAEAEA);
			colonne.setPadding(margeListe, margeListe, margeListe, margeListe);
			TextView titre = new TextView(context);
			titre.setText(kanban.getTitreListe(liste));
			titre.setTextColor(Color.BLACK);
			colonne.addView(titre);
			for (int i = 0; i < liste.size(); i++)
			{
				View carte = kanban.creerVueCarte(context, liste.get(i));
				LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				p.topMargin = margeListe;
				colonne.addView(carte, p);
			}
			LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(largeurListe, ViewGroup.LayoutParams.MATCH_PARENT);
			p.rightMargin = margeListe;
			disposition.addView(colonne, p);
			for (KanbanViewListener l : getListeners())
			{
				l.onBindCardList(colonne, liste);
			}
		}
	}

	/** The row of lists; it takes every touch to move or choose cards. */
	private class Disposition extends LinearLayout
	{
		private final int seuil;
		private KanbanCard carteTouchee;
		private boolean glissement;
		private KanbanCardList listeSurvolee;
		private int positionSurvolee = -1;
		private float xDepart, yDepart;

		Disposition(Context context)
		{
			super(context);
			setOrientation(HORIZONTAL);
			// The platform's touch slop: a finger must move farther than this before a drag
			// begins.
			seuil = ViewConfiguration.get(context).getScaledTouchSlop();
		}

		@Override
		protected void onSizeChanged(int w, int h, int oldw, int oldh)
		{
			super.onSizeChanged(w, h, oldw, oldh);
			for (KanbanViewListener l : getListeners())
			{
				l.onSizeChanged(w, h);
			}
		}

		@Override
		public boolean onInterceptTouchEvent(MotionEvent ev)
		{
			// Always true: the columns and cards never get touches themselves, and every gesture
			// comes to onTouchEvent.
			return true;
		}

		@Override
		public boolean onTouchEvent(MotionEvent ev)
		{
			switch (ev.getActionMasked())
			{
				case MotionEvent.ACTION_DOWN:
					carteTouchee = carteEn(ev.getX(), ev.getY());
					glissement = false;
					listeSurvolee = null;
					xDepart = ev.getX();
					yDepart = ev.getY();
					return true;
				case MotionEvent.ACTION_MOVE:
					// Once the finger passes the slop, the Kanban may refuse the drag; the card is
					// then dropped, so the release neither moves it nor asks for its detail.
					if (carteTouchee != null && !glissement && Math.hypot(ev.getX() - xDepart, ev.getY() - yDepart) > seuil)
					{
						glissement = kanban.debutDeplacement(carteTouchee);
						if (!glissement)
						{
							carteTouchee = null;
						}
					}
					if (glissement)
					{
						KanbanCardList liste = listeEn(ev.getX());
						int position = liste == null ? -1 : positionEn(liste, ev.getY());
						// pendantDeplacement is called only when the hovered list or place
						// changes, not on every move; outside any column nothing is told.
						if (liste != null && (liste != listeSurvolee || position != positionSurvolee))
						{
							listeSurvolee = liste;
							positionSurvolee = position;
							kanban.pendantDeplacement(carteTouchee, liste, position);
						}
					}
					return true;
				case MotionEvent.ACTION_UP:
					if (carteTouchee != null)
					{
						if (glissement)
						{
							KanbanCardList liste = listeEn(ev.getX());
							// A drag released outside every column does nothing, and the card
							// stays where the model has it.
							if (liste != null)
							{
								kanban.finDeplacement(carteTouchee, liste, positionEn(liste, ev.getY()));
							}
						}
						else
						{
							kanban.demandeDetail(carteTouchee);
						}
					}
					carteTouchee = null;
					glissement = false;
					return true;
				default:
					return true;
			}
		}

		/** The list whose column is under x, or null. */
		private KanbanCardList listeEn(float x)
		{
			List<KanbanCardList> listes = kanban.getModel().getLists();
			// Bounded by both counts, since the columns can lag behind the model until the next
			// rafraichir.
			for (int i = 0; i < getChildCount() && i < listes.size(); i++)
			{
				View c = getChildAt(i);
				if (x >= c.getLeft() && x < c.getRight())
				{
					return listes.get(i);
				}
			}
			return null;
		}

		/** The place (from 0) a card dropped at y takes in the list: after each card above y. */
		private int positionEn(KanbanCardList liste, float y)
		{
			ViewGroup colonne = (ViewGroup) getChildAt(kanban.getModel().getLists().indexOf(liste));
			int position = 0;
			for (int i = 0; i < liste.size(); i++)
			{
				View v = colonne.getChildAt(i + 1);
				// Counts the other cards whose centre is above y, in the row's coordinates: with
				// centres at 40, 100 and 160 and y at 120, the place is 2, or 1 if the card at 40
				// is the one dragged.
				if (liste.get(i) != carteTouchee && colonne.getTop() + (v.getTop() + v.getBottom()) / 2f < y)
				{
					position++;
				}
			}
			return position;
		}

		/** The card under the point, or null. */
		private KanbanCard carteEn(float x, float y)
		{
			KanbanCardList liste = listeEn(x);
			if (liste == null)
			{
				return null;
			}
			ViewGroup colonne = (ViewGroup) getChildAt(kanban.getModel().getLists().indexOf(liste));
			Rect r = new Rect();
			for (int i = 0; i < liste.size(); i++)
			{
				View v = colonne.getChildAt(i + 1);
				v.getHitRect(r);
				// Hit rectangles are relative to the column, so they are moved into the row's
				// coordinates before the test.
				r.offset(colonne.getLeft(), colonne.getTop());
				if (r.contains((int) x, (int) y))
				{
					return liste.get(i);
				}
			}
			return null;
		}
	}
}
