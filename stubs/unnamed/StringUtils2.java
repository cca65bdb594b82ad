// Stand-in for R8-outlined kotlin.text.StringsKt calls (take with its arguments swapped), as the licence code calls them: hands on to kotlin-stdlib.
package unnamed;

import java.util.List;

import kotlin.text.StringsKt;

public final class StringUtils2 {
    private StringUtils2() {
    }

    public static CharSequence trim(CharSequence s) {
        return StringsKt.trim(s);
    }

    public static boolean isBlank(CharSequence s) {
        return StringsKt.isBlank(s);
    }

    public static boolean isEmpty(CharSequence s) {
        return s.length() == 0;
    }

    public static CharSequence toUtf8(String s) {
        return StringsKt.trim((CharSequence) s);
    }

    public static List<String> split(CharSequence s, char[] delimiters) {
        return StringsKt.split(s, delimiters, false, 0);
    }

    public static String take(int n, String s) {
        return StringsKt.take(s, n);
    }
}
