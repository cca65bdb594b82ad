// Stand-in for kotlin.text.Regex (final, so wrapped) as named by R8-merged code: hands on to kotlin.text.Regex.
package unnamed;

import kotlin.text.Regex;
import kotlin.text.RegexOption;

public final class PatternHolder {
    public final Regex regex;

    public PatternHolder(String pattern, RegexOption option) {
        this.regex = new Regex(pattern, option);
    }

    public String replace(CharSequence input, String replacement) {
        return regex.replace(input, replacement);
    }
}
