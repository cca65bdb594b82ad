// Stand-in for R8-outlined date/HTML helpers: days-from-civil arithmetic and android.text.Html entity decoding.
package unnamed;

import android.text.Html;

public final class DateUtils {
    private DateUtils() {
    }

    /** Days since 1970-01-01 for a proleptic Gregorian date (no range checks). */
    public static long epochDay(int year, int month, int day) {
        long y = month <= 2 ? year - 1 : year;
        long era = Math.floorDiv(y, 400);
        long yoe = y - era * 400;
        long doy = (153L * (month + (month > 2 ? -3 : 9)) + 2) / 5 + day - 1;
        long doe = yoe * 365 + yoe / 4 - yoe / 100 + doy;
        return era * 146097 + doe - 719468;
    }

    public static String unescapeHtml(String html) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString();
    }

    public static String format(String html) {
        return unescapeHtml(html);
    }
}
