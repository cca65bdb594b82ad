/*
 * Gives each thread its own lazily built object. Kind 0 yields a strict, US-locale formatter for
 * RFC 1123 style dates in Util.UTC, needed per thread because SimpleDateFormat is not thread-safe;
 * any other kind yields a Random.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Random;

public final class DateOrRandomThreadLocal extends ThreadLocal<Object> {
    public final byte kind;

    public DateOrRandomThreadLocal(byte kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final Object initialValue() {
        switch (this.kind) {
            case 0: {
               SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
                // Non-lenient parsing rejects out-of-range fields, such as day 32, instead of
                // rolling them over.
                format.setLenient(false);
                format.setTimeZone(Util.UTC);
                return format;
            }

            default:
                return new Random();
        }
    }
}
