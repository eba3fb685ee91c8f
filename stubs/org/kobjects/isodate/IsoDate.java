/*
 * Stand-in for the outside library "org.kobjects.isodate" (class IsoDate), which no registry
 * serves. Written for this project from its caller and the ISO 8601 / XML Schema lexical forms.
 */
package org.kobjects.isodate;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/** Parses the ISO 8601 forms of XML Schema dates and times. */
public class IsoDate {
    /**
     * These are private here, whereas the library's IsoDate exposes DATE, TIME and DATE_TIME as
     * public constants and also offers dateToString.
     */
    private static final int DATE = 1;
    private static final int TIME = 2;

    private IsoDate() {
    }

    /**
     * Parses text as a date (what 1: yyyy-mm-dd), a time (2: hh:mm[:ss[.fff]]) or both (3:
     * yyyy-mm-ddThh:mm:ss, where either part may stand alone), each followed by an optional zone
     * (Z or +hh:mm / -hh:mm; without one, the local zone). A missing date is 1970-01-01.
     *
     * @throws NumberFormatException when the text is not of that form
     */
    public static Date stringToDate(String text, int what) {
        String s = text.trim();
        int pos = 0;
        int year = 1970, month = 1, day = 1, hour = 0, minute = 0, second = 0, millis = 0;
        boolean hasDate = (what & DATE) != 0 && !(s.length() > 2 && s.charAt(2) == ':');
        if (hasDate) {
            int start = s.startsWith("-") ? 1 : 0;
            int dash = s.indexOf('-', start);
            if (dash < start + 4) {
                throw new NumberFormatException("Bad ISO date: " + text);
            }
            year = Integer.parseInt(s.substring(0, dash));
            month = number(s, dash + 1, 2, text);
            if (s.length() <= dash + 3 || s.charAt(dash + 3) != '-') {
                throw new NumberFormatException("Bad ISO date: " + text);
            }
            day = number(s, dash + 4, 2, text);
            pos = dash + 6;
        }
        boolean hasTime = (what & TIME) != 0 && (hasDate ? pos < s.length() && s.charAt(pos) == 'T' : s.length() > 0);
        if (hasTime) {
            if (hasDate) {
                pos++;
            }
            hour = number(s, pos, 2, text);
            if (s.length() <= pos + 2 || s.charAt(pos + 2) != ':') {
                throw new NumberFormatException("Bad ISO time: " + text);
            }
            minute = number(s, pos + 3, 2, text);
            pos += 5;
            if (pos < s.length() && s.charAt(pos) == ':') {
                second = number(s, pos + 1, 2, text);
                pos += 3;
                if (pos < s.length() && (s.charAt(pos) == '.' || s.charAt(pos) == ',')) {
                    int end = ++pos;
                    while (end < s.length() && Character.isDigit(s.charAt(end))) {
                        end++;
                    }
                    String fraction = (s.substring(pos, end) + "00").substring(0, 3);
                    millis = Integer.parseInt(fraction);
                    pos = end;
                }
            }
        }
        TimeZone zone = TimeZone.getDefault();
        if (pos < s.length()) {
            String rest = s.substring(pos);
            if (rest.equals("Z")) {
                zone = TimeZone.getTimeZone("GMT");
            } else if ((rest.charAt(0) == '+' || rest.charAt(0) == '-') && rest.length() == 6 && rest.charAt(3) == ':') {
                number(rest, 1, 2, text);
                number(rest, 4, 2, text);
                zone = TimeZone.getTimeZone("GMT" + rest);
            } else {
                throw new NumberFormatException("Bad ISO date/time: " + text);
            }
        }
        Calendar calendar = new GregorianCalendar(zone);
        calendar.clear();
        calendar.set(year, month - 1, day, hour, minute, second);
        calendar.set(Calendar.MILLISECOND, millis);
        return calendar.getTime();
    }

    private static int number(String s, int from, int length, String text) {
        if (from < 0 || from + length > s.length()) {
            throw new NumberFormatException("Bad ISO date/time: " + text);
        }
        for (int i = from; i < from + length; i++) {
            if (!Character.isDigit(s.charAt(i))) {
                throw new NumberFormatException("Bad ISO date/time: " + text);
            }
        }
        return Integer.parseInt(s.substring(from, from + length));
    }
}
