// Stand-in for kotlin.text.MatcherMatchResult (private in kotlin-stdlib): one find() result of a java.util.regex.Matcher.
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

public final class RegexMatch {
    public final Matcher matcher;

    public RegexMatch(Matcher matcher) {
        this.matcher = matcher;
    }

    /** Every group, group 0 first; "" for a group that did not take part. */
    public List<String> groupValues() {
        List<String> out = new ArrayList<>(matcher.groupCount() + 1);
        for (int i = 0; i <= matcher.groupCount(); i++) {
            String g = matcher.group(i);
            out.add(g != null ? g : "");
        }
        return out;
    }
}
