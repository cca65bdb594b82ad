// Stand-in for an R8-outlined string concatenation: the text is written second but goes first.
package unnamed;

public final class StringConcat {
    private StringConcat() {
    }

    public static String concat(int i, String s) {
        return s + i;
    }
}
