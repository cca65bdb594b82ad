// Stand-in for media3's Extractor as named by the inlined ExtractorsFactory (type only).
package unnamed;

public interface MediaReader {
}
