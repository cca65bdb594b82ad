// Stand-in for R8-outlined string helpers: data-class hashCode/toString steps and the channel-name normal form.
package unnamed;

import java.text.Normalizer;
import java.util.Locale;

public final class StringUtils {
    private StringUtils() {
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
