// Stand-in for media3 FormatHolder (compile-only: OffsetSampleStream).
package unnamed;

public final class FormatSlot {
}
