package app.device;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The text forms DateDeserializer accepts, tried in this order: ISO 8601 with milliseconds and
 * zone, without milliseconds, date and time, then the date alone.
 */
public final class DateFormats {
    /**
     * SimpleDateFormat is not thread-safe, so these shared instances must not be used from two
     * threads at once. Z matches offsets like "+0000".
     */
    public static final List<SimpleDateFormat> FORMATS = Arrays.asList(
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US),
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US),
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US),
            new SimpleDateFormat("yyyy-MM-dd", Locale.US));
}
