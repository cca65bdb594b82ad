// Stand-in for coil3's decode result flag (Coil's Android AAR needs AndroidX AARs, not served): whether the image was decoded downsampled.
package unnamed;

public final class DecodeState {
    public boolean sampled;
}
