// Stand-in for coil3's ImageDecoder-based decoder (coil not served): holds the options of one decode.
package unnamed;

public final class DecoderSession {
    public final DecodeOptions options;

    public DecoderSession(DecodeOptions options) {
        this.options = options;
    }
}
