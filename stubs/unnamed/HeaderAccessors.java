// Stand-in for okhttp3.Headers.name(i)/value(i), inlined as statics over the orphan Headers.
package unnamed;

public final class HeaderAccessors {
    public static String nameAt(Headers headers, int index) {
        return headers.namesAndValues[index * 2];
    }

    public static String valueAt(Headers headers, int index) {
        return headers.namesAndValues[index * 2 + 1];
    }
}
