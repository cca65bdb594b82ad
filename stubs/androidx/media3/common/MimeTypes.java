// Stand-in for androidx.media3.common.MimeTypes (media3 not served): text/track-type tests on MIME types.
package androidx.media3.common;

public final class MimeTypes {
    public static final String APPLICATION_SUBRIP = "application/x-subrip";
    public static final String APPLICATION_TTML = "application/ttml+xml";

    private MimeTypes() {
    }

    public static boolean isText(String mimeType) {
        return mimeType != null && (mimeType.startsWith("text/") || mimeType.equals(APPLICATION_SUBRIP)
                || mimeType.equals(APPLICATION_TTML) || mimeType.equals("application/x-mp4-vtt")
                || mimeType.equals("application/x-quicktime-tx3g") || mimeType.equals("application/cea-608"));
    }

    public static int getTrackType(String mimeType) {
        if (mimeType == null) {
            return C.TRACK_TYPE_UNKNOWN;
        }
        if (mimeType.startsWith("video/")) {
            return C.TRACK_TYPE_VIDEO;
        }
        if (mimeType.startsWith("audio/")) {
            return C.TRACK_TYPE_AUDIO;
        }
        // Image and metadata MIME types give TRACK_TYPE_UNKNOWN in this stub, where media3 returns
        // its image and metadata track types.
        return isText(mimeType) ? C.TRACK_TYPE_TEXT : C.TRACK_TYPE_UNKNOWN;
    }
}
