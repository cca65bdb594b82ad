/*
 * Header list stored as one flat array alternating names and values, so pair i sits at indexes 2i
 * and 2i+1 and size is half the length. Lookup scans backward ignoring case, toMultimap groups
 * values under lowercase names, iteration yields name/value Pairs, and toString prints one "name:
 * value" line per pair.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TreeMap;

import kotlin.Pair;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class Headers implements Iterable, KMappedMarker {
    /**
     * Shared instance holding no pairs, so size is 0 and iteration yields nothing.
     */
    public static final Headers EMPTY = new Headers(new String[0]);
    public final String[] namesAndValues;

    public Headers(String[] namesAndValues) {
        this.namesAndValues = namesAndValues;
    }

    // Searches the name/value pairs from the end, ignoring case.
    public final String valueOf(String name) {
        String[] values = this.namesAndValues;
        int i = values.length - 2;
        int last = MenuState.progressionLastElement(i, 0, -2);
        if (last <= i) {
            // Names sit at even indexes: with three pairs the scan checks indexes 4, 2, 0 and
            // returns the value after the first match, so a later duplicate name wins; failing at
            // the lower bound yields null.
            for (; !name.equalsIgnoreCase(values[i]); i -= 2) {
                if (i == last) {
                    return null;
                }
            }
            return values[i + 1];
        }
        return null;
    }

    public final TreeMap toMultimap() {
        TreeMap treeMap = new TreeMap(Objects.requireNonNull(String.CASE_INSENSITIVE_ORDER));
        int sz = size();
        for (int i = 0; i < sz; i++) {
            // Keys are lowercased with Locale.US and the map also compares case-insensitively, so
            // "Accept" and "ACCEPT" share one list whose values keep header order.
            String name = HeaderAccessors.nameAt(this, i).toLowerCase(Locale.US);
            List outList = (List) treeMap.get(name);
            if (outList == null) {
                outList = new ArrayList(2);
                treeMap.put(name, outList);
            }
            outList.add(HeaderAccessors.valueAt(this, i));
        }
        return treeMap;
    }

    @Override
    public final boolean equals(Object other) {
        // Comparison is element by element, so the same headers in another order or letter case
        // are unequal.
        return other instanceof Headers && Arrays.equals(this.namesAndValues, ((Headers) other).namesAndValues);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.namesAndValues);
    }

    @Override
    public final Iterator iterator() {
        int sz = size();
        // The pairs are snapshotted into an array up front, before the cursor is handed out.
        Pair[] strings = new Pair[sz];
        for (int i = 0; i < sz; i++) {
            strings[i] = new Pair(HeaderAccessors.nameAt(this, i), HeaderAccessors.valueAt(this, i));
        }
        return new ArrayCursor(strings, (byte) 1);
    }

    public final int size() {
        return this.namesAndValues.length / 2;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        int sz = size();
        for (int i = 0; i < sz; i++) {
            String name = HeaderAccessors.nameAt(this, i);
            String value = HeaderAccessors.valueAt(this, i);
            builder.append(name).append(": ");
            // Values whose name isSensitiveHeader flags are masked in the text.
            if (okhttp3.internal.Util.isSensitiveHeader(name)) value = "██";
            builder.append(value).append("\n");
        }
        return builder.toString();
    }
}
