/*
 * Converts server timestamps into Joda DateTime values in the Mauritius time zone and prints them
 * as hour:minute, then day, short month and year. It also parses HTTP RFC 1123 date headers as UTC
 * instants.
 */
package mu.supertote.android.utils;

import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class DateTimeUtils {
    private static final String DATE_TIME_FORMAT = "HH:mm dd MMM yyyy";
    private static final Locale SERVER_LOCALE = Locale.UK;
    private static final DateTimeZone DEFAULT_TIMEZONE = DateTimeZone.forID("Indian/Mauritius");

    public static String formatServerTimestamp(String timestamp) {
        DateTime dt = getDateTimeFromServerTimestamp(timestamp);
        // No locale is set on this formatter, so the month abbreviation follows the device's
        // default locale.
        DateTimeFormatter dtf = DateTimeFormat.forPattern(DATE_TIME_FORMAT);
        return dtf.print(dt);
    }

    private static DateTime getDateTimeFromServerTimestamp(String timestamp) {
        return new DateTime(timestamp, DEFAULT_TIMEZONE);
    }

    public static DateTime getDateFromHttpRFC1123Timestamp(String timestamp) {
        // The UK locale lets English day and month names parse whatever the device locale is.
        return DateTime.parse(timestamp, DateTimeFormat.forPattern(
                "EEE, dd MMM yyyy HH:mm:ss 'GMT'").withZoneUTC().withLocale(SERVER_LOCALE));
    }
}
