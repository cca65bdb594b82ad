// Stand-in for androidx.media3.common.MediaMetadata (media3 not served): the metadata of a media item or playlist, named only by Player.Listener callbacks that the stand-in player never calls.
package androidx.media3.common;

public final class MediaMetadata {
}
