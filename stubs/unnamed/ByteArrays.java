// Stand-in for okhttp3.internal.Util members (EMPTY_BYTE_ARRAY, isSensitiveHeader) under an R8 name.
package unnamed;

public final class ByteArrays {
    public static final byte[] EMPTY = new byte[0];

    private ByteArrays() {
    }

    public static boolean isSensitive(String name) {
        return okhttp3.internal.Util.isSensitiveHeader(name);
    }
}
