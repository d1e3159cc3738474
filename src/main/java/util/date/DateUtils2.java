/*
 * Turns date-time text into epoch milliseconds, with 0 standing for no value.
 */
package util.date;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public final class DateUtils2 {
    public static final DateTimeFormatter ISO_FORMATTER = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ssZ");

    static {
        DateTimeFormat.forPattern("yyyy-MM-dd");
    }

    /**
     * Null, empty or unparseable text all yield 0, which cannot be told apart from the epoch
     * itself.
     */
    public static long parseIsoMillis(String str) {
        try {
            if (str != null && str.length() != 0) {
                return ISO_FORMATTER.parseMillis(str);
            }
            return 0L;
        } catch (UnsupportedOperationException | IllegalArgumentException unused) {
            return 0L;
        }
    }

    public static long parseDateTimeMillis(String str) {
        // Unlike parseIsoMillis, bad non-empty text is not caught here: DateTime.parse throws
        // IllegalArgumentException.
        return (str == null || str.length() == 0) ? 0L : DateTime.parse(str).getMillis();
    }
}
