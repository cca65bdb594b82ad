// Stand-in for media3 MediaMetadata.Builder as Metadata.Entry.populateMediaMetadata takes it (compile-only: SpliceCommand).
package unnamed;

public final class DataWriter {
}
