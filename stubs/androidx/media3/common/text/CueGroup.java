// Stand-in for androidx.media3.common.text.CueGroup (media3 not served): the cues shown at one time, named only by a Player.Listener callback that the stand-in player never calls.
package androidx.media3.common.text;

/**
 * Carries no cues, unlike media3.
 */
public final class CueGroup {
}
