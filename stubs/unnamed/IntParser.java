// Stand-in for kotlin.text.StringsKt.toIntOrNull under an R8 name: hands on to kotlin-stdlib.
package unnamed;

import kotlin.text.StringsKt;

public final class IntParser {
    private IntParser() {
    }

    public static Integer toIntOrNull(String s) {
        return StringsKt.toIntOrNull(s);
    }

    public static Integer parse(String s) {
        return StringsKt.toIntOrNull(s);
    }
}
