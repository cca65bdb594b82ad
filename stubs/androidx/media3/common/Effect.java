// Stand-in for androidx.media3.common.Effect (media3 not served): marker for video effects.
package androidx.media3.common;

public interface Effect {
}
