// Stand-in for kotlin.text.RegexKt.findNext (internal in kotlin-stdlib): Regex.find over a java.util.regex.Matcher.
package unnamed;

import java.util.regex.Matcher;

public final class RegexUtil {
    private RegexUtil() {
    }

    public static RegexMatch find(Matcher matcher, int from, CharSequence input) {
        return matcher.find(from) ? new RegexMatch(matcher) : null;
    }
}
