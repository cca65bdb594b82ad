// Stand-in for R8-merged library helpers: kotlin.text.Regex.find internals (findMatch) and androidx.activity's default factory (createFor).
package unnamed;

import java.util.regex.Matcher;

public final class SharedUtils {
    private SharedUtils() {
    }

    public static RegexMatch findMatch(Matcher matcher, int from, CharSequence input) {
        return matcher.find(from) ? new RegexMatch(matcher) : null;
    }

    /** The saved-state/view-model factory of the host: the host itself serves as its own owner here. */
    public static Object createFor(BaseActivity host) {
        return host;
    }
}
