// Stand-in for an unidentified inlined media library decoder type (only LoaderState names it).
package unnamed;

public interface FrameDecoder {
}
