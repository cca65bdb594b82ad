// Stand-in for media3 MetadataInputBuffer (compile-only: SampleParser).
package unnamed;

public final class DecoderInput {
    public long timeUs;
    public long subsampleOffsetUs;
}
