/*
 * Converts between Date and the loan screens' text through a new SimpleDateFormat on each call.
 * Nothing is shared between threads, and English month abbreviations keep the text the same on
 * every device locale.
 */
package app.format;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Dates as the loan screens show and store them, e.g. "01-Jan-1900". */
public final class DateFormat {
    /**
     * MMM with Locale.ENGLISH gives three-letter English month names.
     */
    private static final String PATTERN = "dd-MMM-yyyy";

    /** The date of the text, or null when it is not a date (e.g. the empty seed text). */
    public static Date parseDate(String text) {
        try {
            // Parsing is lenient by default, so an overflowing day rolls over: "32-Jan-2020"
            // parses as 1 February 2020.
            return new SimpleDateFormat(PATTERN, Locale.ENGLISH).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /** The text of the date; an empty text for no date. */
    public static String formatDate(Date date) {
        return date == null ? "" : new SimpleDateFormat(PATTERN, Locale.ENGLISH).format(date);
    }

    /** The two dates as "from - to". */
    public static String formatRange(Date from, Date to) {
        return formatDate(from) + " - " + formatDate(to);
    }
}
