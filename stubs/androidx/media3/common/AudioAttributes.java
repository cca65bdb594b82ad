// Stand-in for androidx.media3.common.AudioAttributes (media3 not served): the audio attributes, named only by Player.Listener callbacks that the stand-in player never calls.
package androidx.media3.common;

public final class AudioAttributes {
}
