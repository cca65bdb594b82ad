// Stand-in for Guava Ascii.toLowerCase (compile-only: IcyMetadataDecoder).
package unnamed;

public final class AsciiText {
    private AsciiText() {
    }

    public static String toLowerCase(String s) {
        StringBuilder out = new StringBuilder(s.length());
        for (char c : s.toCharArray()) {
            out.append(c >= 'A' && c <= 'Z' ? (char) (c + 32) : c);
        }
        return out.toString();
    }
}
