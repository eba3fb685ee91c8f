/*
 * Converts durations between WLanguage WDDuree values and ISO 8601 duration text for SOAP
 * exchange, holding the parts in eight separate fields. Values come in through assignFromWD or
 * assign and go out through toWDObject or toString. Both directions use the same fixed 360-day
 * year and 30-day month. Text "P400D" keeps 400 days, but after a round trip through WDDuree and
 * assignFromWD it reads back as 1 year, 1 month and 10 days.
 */
package fr.pcsoft.wdjava.ws.soap;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDDuree;
import fr.pcsoft.wdjava.core.ErrorCodes;
import logging.Logger;

/**
 * Wrapper pour les attributs de type duration.
 */
public class SoapDurationValue extends SoapValue2 {
  /**
   * These fixed factors split a WLanguage day count into years and months and rebuild it again, so
   * calendar month and year lengths are never used.
   */
  private static final int DAYS_PER_YEAR = 360;
  private static final int DAYS_PER_MONTH = 30;
  /**
   * La durée stockée dans le wrapper.
   */
  private int years=0;
  private int months=0;
  private int days=0;
  private int hours=0;
  private int minutes=0;
  private int seconds=0;
  private int milliseconds=0;
  /**
   * The sign is kept apart from the other fields; assign only ever stores counts parsed from digit
   * runs, which cannot be negative.
   */
  private boolean negative=false;

	/**
	 * Assignation de la valeur WLanguage à cet attribut.
	 * @param value La valeur du WLanguage à assigner au Wrapper.
	 */
	@Override
	public void assignFromWD(WDObjet value) {
		super.assignFromWD(value);
    // Whole years are taken from the total day count first, then whole months from what remains;
    // for example 400 days gives years 1, then 40 days left gives months 1 and days 10.
    final WDDuree durationPuredFromWLanguageType = ErrorCodes.toWDDuree(value);
		years = durationPuredFromWLanguageType.getDays() / DAYS_PER_YEAR;
		months = (durationPuredFromWLanguageType.getDays() - (years * DAYS_PER_YEAR)) / DAYS_PER_MONTH;
		days = durationPuredFromWLanguageType.getDays() - (years * DAYS_PER_YEAR) - (months * DAYS_PER_MONTH);
		hours = durationPuredFromWLanguageType.getHours();
		minutes = durationPuredFromWLanguageType.getMinutes();
		seconds = durationPuredFromWLanguageType.getSeconds();
		milliseconds = durationPuredFromWLanguageType.getMilliseconds();
		negative = durationPuredFromWLanguageType.isNegative();
	}

	/**
	 * Assignation de la valeur de la duration donnée au wrapper.<br>
   * Le format ISO 8601 de la durée suit le format PnYnMnDTnHnMnS où :
	 * <ul>
	 * <li>Y : Année.</li>
	 * <li>M : Mois.</li>
	 * <li>D : Jour.</li>
	 * <li>H : Heures.</li>
	 * <li>M : Minutes.</li>
	 * <li>S : Secondes.</li>
	 * </ul>
   * L'ordre des composantes est crucial et doit impérativement être respecté.
	 * @param value La valeur Java à assigner à ce wrapper, sous forme d'une chaîne de caractères.
	 * @return <i>vrai</i>. En cas de durée invalide, le wrapper est réinitialisé.
	 */
	@Override
	public boolean assign(Object value) {
		boolean bOk = true;
    super.assign(value);
    try {
      // A null value is treated like an empty string, so it takes the invalid path and resets
      // every field.
      final String duration = value != null ? value.toString() : "";
      if (duration.equals(""))
        throw new IllegalArgumentException("Chaine vide.");
      final int length = duration.length();
      int durationEncodedMilliseconds = -1;
      int cursor = 0;
      final boolean bMoinsDevant;
      // Only one leading sign character is consumed; 'P' must follow it directly.
      final char c = duration.charAt(cursor);
      if (c == '-') {
        bMoinsDevant = true;
        ++cursor;
      }
      else if (c == '+') {
        bMoinsDevant = false;
        ++cursor;
      }
      else
        bMoinsDevant = false;
      if (duration.charAt(cursor) != 'P')
        throw new IllegalArgumentException("La durée doit commencer par 'P', '+P' ou '-P'");
      int iWDDuree = -1;
      int iWDDureeEhms = -1;
      int iWDDureeEDay = -1;
      int iWDDureeEMonth = -1;
      int iWDDureeEyear = -1;
      int iWDDureeThms = -1;
      int iWDDureeTMinutes = -1;
      int iWDDureeThours = -1;
      boolean isTimeSeparatorUsed = false;
      ++cursor;
      final StringBuilder temp = new StringBuilder();
      // Digits build up in temp until a designator letter uses them; a letter with no digits
      // before it counts as 0, and letters that match no branch are passed over without error.
      while (cursor < length) {
        final char cIter = duration.charAt(cursor);
        if (Character.isDigit(cIter)) {
          temp.append(cIter);
        }
        else if (cIter == 'T') {
          if (isTimeSeparatorUsed)
           throw new IllegalArgumentException("Séparateur de date/heure utilisé deux fois.");
          isTimeSeparatorUsed = true;
        }
        else {
          final int value_;
          // The digit count is taken before temp is cleared, because the fraction scaling below
          // needs it, leading zeros included.
          final int digitCount = temp.length();
          if (temp.length() > 0) {
            try {
              value_ = Integer.parseInt(temp.toString());
            }
            catch (NumberFormatException nfe) {
              throw new IllegalArgumentException("Valeur invalide");
            }
          }
          else
            value_ = 0;
          temp.setLength(0);
          // After a '.', the next designator must be an 'S' placed after the 'T'. For example,
          // "PT1.250S" gives seconds 1 and milliseconds 250, with the fraction digits read as
          // thousandths of a second.
          if (durationEncodedMilliseconds >= 0) {
            if (cIter != 'S')
              throw new IllegalArgumentException("Position invalide du séparateur décimal");
            else if (!isTimeSeparatorUsed)
              throw new IllegalArgumentException("Secondes spécifiées avant le séparateur de date/heure");
            else if (iWDDureeThms != -1)
              throw new IllegalArgumentException("Secondes spécifiées deux fois");
            // La partie avant le séparateur décimal donne les secondes, celle après les millisecondes.
            int scaledMilliseconds = value_;
            // The fraction is scaled to exactly three digits: "PT2.5S" gives 5 × 100 = 500 ms, and
            // "PT2.1234S" gives 1234 / 10 = 123 ms, because the extra digits are cut off. For
            // "PT2.050S", the fraction "050" parses to 50 and has three digits, so it stays 50 ms.
            for (int n = digitCount; n < 3; n++)
              scaledMilliseconds *= 10;
            for (int n = digitCount; n > 3; n--)
              scaledMilliseconds /= 10;
            iWDDureeEhms = scaledMilliseconds;
            iWDDureeThms = durationEncodedMilliseconds;
            durationEncodedMilliseconds = -1;
          }
          else if (cIter == '.') {
            // The whole-seconds part is held here until the closing 'S' arrives; a value of -1
            // means no decimal point is waiting.
            durationEncodedMilliseconds = value_;
          }
          else {
            if (isTimeSeparatorUsed) {
              if (cIter == 'Y' || cIter == 'D')
                throw new IllegalArgumentException("Année ou mois spécifié après le séparateur de date/heure");
              else if (cIter == 'S') {
                if (iWDDureeThms != -1)
                  throw new IllegalArgumentException("Secondes spécifiées deux fois");
                // Seconds without a fraction set milliseconds to 0 explicitly, so a later check
                // sees seconds as already given.
                iWDDureeThms = value_;
                iWDDureeEhms = 0;
              }
              else if (cIter == 'M') {
                if (iWDDureeTMinutes != -1)
                  throw new IllegalArgumentException("Minutes spécifiées deux fois");
                else if (iWDDureeThms != -1)
                  throw new IllegalArgumentException("Minutes spécifiées après les secondes");
                iWDDureeTMinutes = value_;
              }
              else if (cIter == 'H') {
                // These checks force the order hours, then minutes, then seconds; a repeated or
                // out-of-order part throws.
                if (iWDDureeThours != -1)
                  throw new IllegalArgumentException("Heures spécifiées deux fois.");
                else if (iWDDureeTMinutes != -1)
                  throw new IllegalArgumentException("Heure spécfiée après les minutes");
                else if (iWDDureeThms != -1)
                  throw new IllegalArgumentException("Heure spécfiée après les secondes");
                iWDDureeThours = value_;
              }
            }
            else if (cIter == 'H' || cIter == 'S')
              throw new IllegalArgumentException("Heure ou seconde spécifiées avant le sépateur de date/heure");
            else if (cIter == 'Y') {
              // In the date part, years must come before months and days, and months before days.
              if (iWDDureeEyear != -1)
                throw new IllegalArgumentException("Années spécifiées deux fois");
              else if (iWDDureeEMonth != -1)
                throw new IllegalArgumentException("Année spécifiée après les mois");
              else if (iWDDureeEDay != -1)
                throw new IllegalArgumentException("Année spécifiée après les jours");
              iWDDureeEyear = value_;
            }
            else if (cIter == 'M') {
              if (iWDDureeEMonth != -1)
                throw new IllegalArgumentException("Mois spécifiées deux fois");
              else if (iWDDureeEDay != -1)
                throw new IllegalArgumentException("Jours spécifiées après les mois");
              iWDDureeEMonth = value_;
            }
            else if (cIter == 'D') {
              if (iWDDureeEDay != -1)
                throw new IllegalArgumentException("Jours spécifiées deux fois");
              iWDDureeEDay = value_;
            }
          }
        }
        cursor++;
      }
      // A value of -1 marks a part that was never given; such parts become 0 here.
      years = iWDDureeEyear == -1 ? 0 : iWDDureeEyear;
      months = iWDDureeEMonth == -1 ? 0 : iWDDureeEMonth;
      days = iWDDureeEDay == -1 ? 0 : iWDDureeEDay;
      hours = iWDDureeThours == -1 ? 0 : iWDDureeThours;
      minutes = iWDDureeTMinutes == -1 ? 0 : iWDDureeTMinutes;
      seconds = iWDDureeThms == -1 ? 0 : iWDDureeThms;
      milliseconds = iWDDureeEhms == -1 ? 0 : iWDDureeEhms;
      negative = bMoinsDevant;
    }
    catch (IllegalArgumentException x) {
      // Any IllegalArgumentException ends here, including NumberFormatException from parseInt when
      // a digit run goes past Integer.MAX_VALUE. All fields are reset to zero, and the method
      // still returns true.
      Logger.log("Durée invalide : " + x.getMessage(), x);
      bOk = true;
      years = 0;
      months = 0;
      days = 0;
      hours = 0;
      minutes = 0;
      seconds = 0;
      milliseconds = 0;
      negative = false;
    }
    return bOk;
	}

	/**
	 * Retourne la classe de ce wrapper.
	 * @return La classe de ce wrapper.
	 */
	@Override
	public Class getValueClass() { return getClass(); }

	/**
	 * Converti le contenu de ce wrapper en un WDObjet.
	 * @return Le WDOjet contenant le paramètre.
	 */
	@Override
	public WDObjet toWDObject() {
    // All parts are folded back into one day count; for example P1Y2M3D gives 360 + 60 + 3 = 423
    // days.
    final int computedDays = years * DAYS_PER_YEAR + months * DAYS_PER_MONTH + days;
    final int sign = negative ? -1 : 1;
		return new WDDuree(computedDays, hours, minutes, seconds, milliseconds, sign);
	}

	/**
	 * Réinitialise le wrapper.
	 */
	@Override
	public void reset() {
    years=0;
    months=0;
    days=0;
    hours=0;
    minutes=0;
    seconds=0;
    milliseconds=0;
    negative=false;
	}

	@Override
	public Object getValue() {
	  // The wrapper itself is returned as the value, which matches getValueClass returning this
	  // wrapper's own class.
	  return this;
	}

	@Override
	public void release() {
	}

  @Override
  public String toString() {
    // Every part is written, even when it is zero; a zero duration gives "P0Y0M0DT0H0M0S".
    final StringBuilder temp = new StringBuilder(32);
    if (negative)
      temp.append('-');
    temp.append('P');
    temp.append(years);
    temp.append('Y');
    temp.append(months);
    temp.append('M');
    temp.append(days);
    temp.append("DT");
    temp.append(hours);
    temp.append('H');
    temp.append(minutes);
    temp.append('M');
    temp.append(seconds);
    // The fraction is written only when milliseconds is non-zero; a negative duration of 1 day and
    // 1,250 ms gives "-P0Y0M1DT0H0M1.250S".
    if (milliseconds != 0) {
      temp.append('.');
      temp.append(ErrorCodes.formatNumber(milliseconds, 3));
    }
    temp.append('S');
    return temp.toString();
  }

}
