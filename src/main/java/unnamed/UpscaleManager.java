/*
 * Applies the stored "upscaling" preference to an ExoPlayer as a list of video effects sent to its
 * renderers, and formats a label suffix for the same preference. appliedPlayers remembers the last
 * mode sent to each player under weak keys, so a call is a no-op returning false when the mode has
 * not changed.
 */
package unnamed;

import android.content.SharedPreferences;

import androidx.media3.effect.SingleInputVideoGraph;
import androidx.media3.exoplayer.ExoPlayer;

import java.util.List;
import java.util.WeakHashMap;

import kotlin.collections.ArraysKt;

public abstract class UpscaleManager {

    public static final List<String> upscalingModes = ArraysKt.asList(new String[]{"off", "hd", "4k"});
    public static final WeakHashMap<ExoPlayer, String> appliedPlayers = new WeakHashMap<>();

    public static boolean applyUpscaling(ExoPlayer player) {
        Object result;
        try {
            SharedPreferences prefs = AppPrefs.prefs;
            if (prefs == null) {
                ViewRequired.throwUninitialized("prefs");
                throw null;
            }

            String mode = prefs.getString("upscaling", "off");
            if (mode == null) {
                mode = "off";
            }
            // A player that has never been seen counts as "off", so a first call with mode "off"
            // sends nothing.
            String appliedMode = appliedPlayers.get(player);
            if (appliedMode == null) {
                appliedMode = "off";
            }

            if (mode.equals(appliedMode)) {
                return false;
            }

            // The mode is recorded before sending, so if sending fails, the same mode is not
            // retried on the next call.
            appliedPlayers.put(player, mode);
            List effects = kotlin.collections.CollectionsKt.emptyList();
            // Any mode other than "hd" or "4k" sends the empty list.
            if (mode.equals("hd")) {
                effects = kotlin.collections.CollectionsKt.listOf(new UpscaleEffect(0.65f, false));
            } else if (mode.equals("4k")) {
                effects = kotlin.collections.CollectionsKt.listOf(new UpscaleEffect(1.0f, true));
            }

            PlayerEngine engine = (PlayerEngine) player;
            engine.verifyApplicationThread();
            // Fails early when the effect module is not available.
            try {
                SingleInputVideoGraph.Factory.class.getConstructor(FrameProcessorFactory.class);
            } catch (NoSuchMethodException e) {
                throw new IllegalStateException("Could not find required lib-effect dependencies.", e);
            }
            engine.sendRendererMessage(2, 13, effects);
            result = Boolean.TRUE;
        } catch (Throwable e) {
            result = new kotlin.Result.Failure(e);
        }

        // Result.Failure marks a caught throwable and maps to false.
        return (Boolean) (result instanceof kotlin.Result.Failure ? Boolean.FALSE : result);
    }

    public static String getUpscalingLabel() {
        SharedPreferences prefs = AppPrefs.prefs;
        // A failure here is not caught, unlike in applyUpscaling, so it reaches the caller.
        if (prefs == null) {
            ViewRequired.throwUninitialized("prefs");
            throw null;
        } else {
            String storedMode = prefs.getString("upscaling", "off");
            String mode = storedMode;
            if (storedMode == null) {
                mode = "off";
            }

            String label;
            if (mode.equals("hd")) {
                label = " \u00b7 Upscale FHD";
            } else if (mode.equals("4k")) {
                label = " \u00b7 Upscale 4K";
            } else {
                // Off and unknown modes get an empty suffix.
                label = "";
            }

            return label;
        }
    }
}
