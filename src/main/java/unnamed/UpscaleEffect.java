/*
 * Immutable Media3 Effect that only carries two settings fixed at construction; it has no
 * behaviour of its own.
 */
package unnamed;

import androidx.media3.common.Effect;

/** The app's upscaling video effect: sharpening strength, and whether it targets 4K. */
public final class UpscaleEffect implements Effect {
    public final float strength;
    public final boolean fourK;

    public UpscaleEffect(float strength, boolean fourK) {
        this.strength = strength;
        this.fourK = fourK;
    }
}
