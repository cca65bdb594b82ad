// Stand-in for androidx.media3.common.TrackSelectionParameters (media3 not served): size cap, disabled types, overrides.
package androidx.media3.common;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * There is no equals or hashCode, so two parameter sets holding the same values compare unequal,
 * unlike media3.
 */
public final class TrackSelectionParameters {
    public static final TrackSelectionParameters DEFAULT = new Builder().build();
    public final int maxVideoWidth;
    public final int maxVideoHeight;
    public final Set<Integer> disabledTrackTypes;
    public final Map<TrackGroup, TrackSelectionOverride> overrides;

    TrackSelectionParameters(Builder b) {
        maxVideoWidth = b.maxVideoWidth;
        maxVideoHeight = b.maxVideoHeight;
        disabledTrackTypes = Collections.unmodifiableSet(new HashSet<>(b.disabledTrackTypes));
        overrides = Collections.unmodifiableMap(new HashMap<>(b.overrides));
    }

    public Builder buildUpon() {
        return new Builder(this);
    }

    public static final class Builder {
        int maxVideoWidth = Integer.MAX_VALUE, maxVideoHeight = Integer.MAX_VALUE;
        final Set<Integer> disabledTrackTypes = new HashSet<>();
        final Map<TrackGroup, TrackSelectionOverride> overrides = new HashMap<>();

        public Builder() {
        }

        Builder(TrackSelectionParameters p) {
            maxVideoWidth = p.maxVideoWidth;
            maxVideoHeight = p.maxVideoHeight;
            disabledTrackTypes.addAll(p.disabledTrackTypes);
            overrides.putAll(p.overrides);
        }

        public Builder setMaxVideoSize(int maxVideoWidth, int maxVideoHeight) {
            this.maxVideoWidth = maxVideoWidth;
            this.maxVideoHeight = maxVideoHeight;
            return this;
        }

        public Builder clearVideoSizeConstraints() {
            return setMaxVideoSize(Integer.MAX_VALUE, Integer.MAX_VALUE);
        }

        public Builder setTrackTypeDisabled(int trackType, boolean disabled) {
            if (disabled) {
                disabledTrackTypes.add(trackType);
            } else {
                disabledTrackTypes.remove(trackType);
            }
            return this;
        }

        public Builder setOverrideForType(TrackSelectionOverride override) {
            overrides.values().removeIf(o -> o.getType() == override.getType());
            overrides.put(override.mediaTrackGroup, override);
            return this;
        }

        public TrackSelectionParameters build() {
            return new TrackSelectionParameters(this);
        }
    }
}
