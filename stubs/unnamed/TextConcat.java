// Stand-in for an R8-outlined string concatenation.
package unnamed;

public final class TextConcat {
    private TextConcat() {
    }

    public static String of(String... parts) {
        return String.join("", parts);
    }
}
