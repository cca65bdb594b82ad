// Stand-in for the inlined okhttp3.MediaType (final in okhttp 4.12, so wrapped; the licence calls' JSON type): hands on to okhttp3.MediaType.
package unnamed;

import okhttp3.MediaType;

public final class ContentType {
    public final MediaType mediaType;

    public ContentType(String value) {
        this.mediaType = MediaType.get(value);
    }
}
