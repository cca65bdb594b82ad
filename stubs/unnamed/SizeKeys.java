// Stand-in for coil3's maxBitmapSize extras key (Coil's Android AAR needs AndroidX AARs, not served).
package unnamed;

public final class SizeKeys {
    public static final OptionKey maxSize = new OptionKey();

    private SizeKeys() {
    }
}
