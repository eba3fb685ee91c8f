/*
 * Returns fixed masks: option 0 gives the date mask and any other option gives the time mask,
 * whatever the langue.
 */
package fr.pcsoft.wdjava.core.context;

/**
 * The options of the running language (the app runs in French): masks of dates and times.
 */
public class LanguageManager
{
	/** A language option: 0 the date mask, 1 the time mask; langue 0 is the running language. */
	public String getOptionLinguistique(int option, int langue)
	{
		return option == 0 ? "JJ/MM/AAAA" : "HH:MM:SS";
	}
}
