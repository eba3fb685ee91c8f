/*
 * Gives a calendar control a month model and a selection so that a subclass can draw its own view
 * of the days. The previous- and next-month hooks move the model and pass the current first day of
 * the week. The hooks for the calendar's own buttons, frame and popup do nothing here.
 */
package fr.pcsoft.wdjava.ui.champs.time.calendar;

import fr.pcsoft.wdjava.core.utils.FormatUtils.Day;
import fr.pcsoft.wdjava.ui.cadre.Border;
import fr.pcsoft.wdjava.ui.font.FontInfo;

/**
 * A calendar control with its month: the month shown, the days selected and the styles of the
 * days (today, week-end, holiday, selected...) of CalendarControl, for controls laid out in other
 * packages (the planning). The month buttons move the month shown.
 */
public abstract class ChampCalendrier extends CalendarControl
{
	private final MonthModel modele = new MonthModel(this);

	protected ChampCalendrier()
	{
		// Each day style falls back on the row styles, which always exist.
		Border sansCadre = new Border(0, 0, 0, 0);
		// A zero border, -1 colours and a null font give these base styles an entry with no colour
		// or font of their own.
		setStyleDefaut(sansCadre, -1, -1, null);
		setStyleLignePaire(sansCadre, -1, -1, null);
		setStyleLigneImpaire(sansCadre, -1, -1, null);
	}

	@Override
	public MonthModel getModeleDonnees()
	{
		return modele;
	}

	@Override
	public String getString()
	{
		// Delegates to the value rather than to any displayed label.
		return getValeur().getString();
	}

	/** The first day selected (the one added first), or null. */
	protected Day getPremierJourSelectionne()
	{
		// Reads the shared selection, which is what the planning uses to pick the week it shows.
		return selection.getPremierJour();
	}

	@Override
	protected void afficherMoisPrecedent(boolean onClique)
	{
		modele.moisPrecedent(premierJourSemaine);
	}

	@Override
	protected void afficherMoisSuivant(boolean onClique)
	{
		modele.moisSuivant(premierJourSemaine);
	}

	@Override
	protected void creerComposants()
	{
	}

	@Override
	protected void setParamBtnAjourdhui(boolean flagAff, String libAja)
	{
	}

	@Override
	protected void setStyleBtnAjourdhui(Border bord, int texture, int colorFond, FontInfo police)
	{
	}

	@Override
	protected void setStyleBtnSuivPrec(Border bord, int texture, int colorFond, String imgPrec, String imgSuiv)
	{
	}

	@Override
	protected void setStyleCadreCalendrier(Border bord, int texture, int colorFond, fr.pcsoft.wdjava.ui.font.FontPaintStyle police, int alignement)
	{
	}

	@Override
	public void fermerPopup()
	{
	}
}
