/*
 * Declares the calendar settings other code reads and sets: first day of the week, stored format,
 * bounds, multi-selection, start and end dates, and image. Getters return WL types such as
 * WDEntier4 or WDChaine, while most setters take plain Java values.
 */
package fr.pcsoft.wdjava.ui.champs.time.calendar;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.WDEntier4;

/** What the code reads and sets on a calendar: first day of the week, bounds, selection, image. */
public interface CalendarProperties
{
	void setNum1erJourDeLaSemaine(int jour);

	WDEntier4 getNum1erJourDeLaSemaine();

	void setFormatMemorise(String format);

	void setBorneMin(WDObjet date);

	WDObjet getBorneMin();

	void setBorneMax(WDObjet date);

	WDObjet getBorneMax();

	boolean isCalendrier();

	void setMultiselection(boolean multiselection);

	WDBooleen getMultiselection();

	WDChaine getDateDebut();

	WDChaine getDateFin();

	void setDateDebut(String date);

	void setDateFin(String date);

	WDChaine getImage();

	void setImage(String image);

	EWDPropriete getProprietePourAttributAuto();

	boolean isSauverValeurEnFinEditionZR();
}
