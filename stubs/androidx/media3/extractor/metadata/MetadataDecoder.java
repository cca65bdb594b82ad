// Stand-in for androidx.media3.extractor.metadata.MetadataDecoder (media3 not served): the type PlayerMenus' decoder factory returns.
package androidx.media3.extractor.metadata;

/**
 * Declares no decode method, unlike media3.
 */
public interface MetadataDecoder {
}
