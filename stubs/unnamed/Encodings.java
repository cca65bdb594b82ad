// Stand-in for kotlin.text.Charsets under its inlined name: hands on to java.nio.charset.StandardCharsets.
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class Encodings {
    public static final Charset UTF_8 = StandardCharsets.UTF_8;
}
