// Stand-in for R8-outlined kotlin.text.StringsKt calls and string-building outlines: hands on to kotlin-stdlib.
package unnamed;

import java.text.Normalizer;
import java.util.List;
import java.util.Locale;

import kotlin.text.StringsKt;

public final class StringUtils {
    private StringUtils() {
    }

    public static CharSequence trim(String s) {
        return StringsKt.trim((CharSequence) s);
    }

    public static String take(int n, String s) {
        return StringsKt.take(s, n);
    }

    public static List<String> split(CharSequence s, String[] delimiters, int mask) {
        return StringsKt.split(s, delimiters, false, 0);
    }

    public static boolean isBlank(String s) {
        return StringsKt.isBlank(s);
    }

    /** Data-class hash step: {@code (a + s.hashCode()) * m}. */
    public static int hashStep(int a, int m, String s) {
        return (a + (s == null ? 0 : s.hashCode())) * m;
    }

    public static StringBuilder builderOf(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String p : parts) {
            sb.append(p);
        }
        return sb;
    }

    public static String complete(StringBuilder sb, long value, String tail) {
        return sb.append(value).append(tail).toString();
    }

    /** Channel-name key: accents dropped, lower case, every run of other than [a-z0-9] one space, trimmed. */
    public static String normalize(String s) {
        String plain = Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}+", "");
        return plain.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", " ").trim();
    }
}
