// Stand-in for androidx.media3.common.Metadata (media3 not served): the timed metadata entries, named only by Player.Listener callbacks that the stand-in player never calls.
package androidx.media3.common;

public final class Metadata {
}
