/*
 * Keeps its own copies of the markers added and draws them as a schematic. The view shows a light
 * grid, then each marker as a numbered red disc, placed by scaling its longitude across the width
 * and its latitude down the height, with its coordinates written beside it. Adding a marker
 * redraws the view once it exists. The zoom property is only stored and read back. getString gives
 * the same markers as text.
 */
package fr.pcsoft.wdjava.ui.champs.carte;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.WDVoid;
import fr.pcsoft.wdjava.geo.WDGeoPosition;
import fr.pcsoft.wdjava.geo.map.WDMarqueur;
import fr.pcsoft.wdjava.ui.champs.ChampBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A map control. There is no map renderer here: its view is a plain plan of the markers it is
 * given, each at its latitude and longitude scaled to fit them all, numbered in the order they
 * were added, with its coordinates.
 */
public class WDChampCarteV2 extends ChampBase
{
	private final List<WDMarqueur> marqueurs = new ArrayList<>();
	/**
	 * Stays -1 until the zoom property is set; onDraw does not read it.
	 */
	private int zoom = -1;

	public void setImageMarqueur(String image)
	{
	}

	public void setParamGesture(boolean defilement, boolean zoomGeste, boolean rotation, boolean inclinaison)
	{
	}

	public void setParamAffichage(int mode, boolean option1, boolean option2, boolean option3)
	{
	}

	public void setFenetreInternePopup(String fenetreInterne)
	{
	}

	/** The event run when the markers are grouped (overridden by the generated class). */
	public WDObjet trtMiseAJourCluster()
	{
		return new WDVoid();
	}

	/** The procedure (by name) the grouping of markers calls: the plan groups none. */
	public void setCallbackPCodeMajCluster(String nomProcedure)
	{
	}

	/** Adds a copy of the marker; returns its number (from 1). */
	public int ajouterMarqueur(WDMarqueur marqueur)
	{
		// The marker is cloned, so later changes to the caller's marker do not move the drawn one.
		// The number returned is the list size, for example 3 for the third marker.
		marqueurs.add((WDMarqueur) marqueur.getClone());
		// The view exists only after creerVue has run; before that, the marker is only stored and
		// appears on the first drawing.
		if (vue != null)
		{
			vue.invalidate();
		}
		return marqueurs.size();
	}

	public List<WDMarqueur> getMarqueurs()
	{
		// The list itself is returned, not a copy, so changes made through it show on the next
		// drawing.
		return marqueurs;
	}

	/** The markers, as the start command prints the control: "latitude longitude" each. */
	@Override
	public String getString()
	{
		StringBuilder sb = new StringBuilder(marqueurs.size() + " marqueur(s)");
		for (WDMarqueur m : marqueurs)
		{
			// Locale.ROOT keeps a decimal point whatever the device language, for example "
			// (45.500000 -1.250000)".
			sb.append(String.format(Locale.ROOT, " (%.6f %.6f)", m.getPosition().getLatitude(), m.getPosition().getLongitude()));
		}
		return sb.toString();
	}

	@Override
	public WDObjet getProp(EWDPropriete propriete)
	{
		return propriete == EWDPropriete.PROP_ZOOM ? new WDEntier4(zoom) : super.getProp(propriete);
	}

	@Override
	public void setProp(EWDPropriete propriete, WDObjet v)
	{
		if (propriete == EWDPropriete.PROP_ZOOM)
		{
			zoom = v.getInt();
			return;
		}
		super.setProp(propriete, v);
	}

	@Override
	protected View creerVue(Context context)
	{
		return new Plan(context);
	}

	/** The plan of the markers. */
	private class Plan extends View
	{
		private final Paint trait = new Paint(Paint.ANTI_ALIAS_FLAG);

		Plan(Context context)
		{
			super(context);
		}

		@Override
		protected void onDraw(Canvas canvas)
		{
			int l = getWidth(), h = getHeight();
			canvas.drawColor(Color.rgb(232, 238, 226));
			trait.setColor(Color.rgb(200, 208, 196));
			trait.setStrokeWidth(1);
			// Seven lines in each direction split the view into an eight by eight grid.
			for (int i = 1; i < 8; i++)
			{
				canvas.drawLine(l * i / 8f, 0, l * i / 8f, h, trait);
				canvas.drawLine(0, h * i / 8f, l, h * i / 8f, trait);
			}
			// The text size is 14 scaled by the display density, so it keeps the same physical
			// size across screens.
			trait.setTextSize(14 * getResources().getDisplayMetrics().density);
			if (marqueurs.isEmpty())
			{
				trait.setColor(Color.DKGRAY);
				canvas.drawText("Aucun marqueur", 16, h / 2f, trait);
				return;
			}
			// The minimums start at the largest double and the maximums at the most negative one,
			// so the first marker sets all four bounds.
			double latMin = Double.MAX_VALUE, latMax = -Double.MAX_VALUE, lonMin = Double.MAX_VALUE, lonMax = -Double.MAX_VALUE;
			for (WDMarqueur m : marqueurs)
			{
				WDGeoPosition p = m.getPosition();
				latMin = Math.min(latMin, p.getLatitude());
				latMax = Math.max(latMax, p.getLatitude());
				lonMin = Math.min(lonMin, p.getLongitude());
				lonMax = Math.max(lonMax, p.getLongitude());
			}
			float marge = 0.15f;
			// Each span is at least 1e-9, so the divisions below never divide by zero. When all
			// markers share a coordinate, the equality tests centre them instead.
			double largeurLon = Math.max(lonMax - lonMin, 1e-9), hauteurLat = Math.max(latMax - latMin, 1e-9);
			int numero = 0;
			for (WDMarqueur m : marqueurs)
			{
				WDGeoPosition p = m.getPosition();
				// Positions fall between 15% and 85% of the size. Example: with a width of 400 and
				// longitudes 2 and 4, the x values are 400 × 0.15 = 60 and 400 × 0.85 = 340.
				// Latitude is measured down from latMax, so north is at the top.
				float x = (float) (lonMax == lonMin ? l / 2f : l * (marge + (1 - 2 * marge) * (p.getLongitude() - lonMin) / largeurLon));
				float y = (float) (latMax == latMin ? h / 2f : h * (marge + (1 - 2 * marge) * (latMax - p.getLatitude()) / hauteurLat));
				float r = 10 * getResources().getDisplayMetrics().density;
				trait.setColor(Color.rgb(211, 47, 47));
				canvas.drawCircle(x, y, r, trait);
				trait.setColor(Color.WHITE);
				String n = String.valueOf(++numero);
				// The number is shifted left by half its measured width; dropping the baseline by
				// a third of the text size roughly centres it on the disc.
				canvas.drawText(n, x - trait.measureText(n) / 2, y + trait.getTextSize() / 3, trait);
				trait.setColor(Color.BLACK);
				String coordonnees = String.format(Locale.ROOT, "%.5f, %.5f", p.getLatitude(), p.getLongitude());
				float largeurTexte = trait.measureText(coordonnees);
				// The coordinates start 4 pixels right of the disc's edge. When they would pass
				// the right edge of the view, they are drawn to end 4 pixels left of the disc
				// instead.
				canvas.drawText(coordonnees, x + r + 4 + largeurTexte > l ? x - r - 4 - largeurTexte : x + r + 4, y + trait.getTextSize() / 3, trait);
			}
		}
	}
}
