// Stand-in for an unidentified inlined media library renderer type (only LoaderState names it).
package unnamed;

public interface FrameRenderer {
}
