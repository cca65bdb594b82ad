/*
 * Returns the term alone in an immutable one-element list, so callers cannot add to or change it.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

/** Termos a guardar no histórico da busca. */
public final class TermUtils {
    private TermUtils() {}

    public static List<String> buildTerms(String term) {
        return Collections.singletonList(term);
    }
}
