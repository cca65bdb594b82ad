// Stand-in for okhttp3.internal.Util members (EMPTY_BYTE_ARRAY, isSensitiveHeader) under an R8 name: hands on to okhttp.
package unnamed;

public final class ByteArrays {
    public static final byte[] EMPTY = okhttp3.internal.Util.EMPTY_BYTE_ARRAY;

    private ByteArrays() {
    }

    public static boolean isSensitive(String name) {
        return okhttp3.internal.Util.isSensitiveHeader(name);
    }
}
