// Stand-in for coil3's ImageDecoder-based decoder (Coil's Android AAR needs AndroidX AARs, not served): holds the options of one decode; nothing builds one.
package unnamed;

public final class DecoderSession {
    public DecodeOptions options;
}
