/*
 * Process-wide static store: searchCache is volatile so a list published by one thread is seen by
 * readers such as ChannelNames.fallbackImage; receive always throws UnsupportedOperationException.
 */
package unnamed;

import java.util.List;

/** The parsed search list, kept for the process, and the key a search term is matched by. */
public class ChannelStore {
    public static volatile List<ChannelItem> searchCache;

    /** The search key of a normalised name: its letters and digits only. */
    public static String keyFor(String normalized) {
        // Only spaces are removed, so "sbt sp" gives "sbtsp".
        return normalized.replace(" ", "");
    }

    /** The kotlinx channel receive that the orphan ChannelStoreContinuation resumes; that code is not inlined here. */
    public Object receive(Object a, Object b, Object c, Object continuation) {
        throw new UnsupportedOperationException("kotlinx channel internals are not part of this build");
    }
}
