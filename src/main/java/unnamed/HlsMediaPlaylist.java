/*
 * Holds one parsed media playlist as final fields. List and map inputs are stored through
 * FrozenList.copyOf and FrozenMap.copyOf. The constructor derives durationUs from the last part or
 * segment and clamps the requested start offset into that duration. copy ignores its argument and
 * returns the same instance.
 */
package unnamed;

import androidx.media3.common.C;

import java.util.List;
import java.util.Map;

public final class HlsMediaPlaylist extends PlaylistBase {
    public final int playlistType;
    public final long startTimeUs;
    public final boolean hasDiscontinuitySequence;
    public final int discontinuitySequence;
    public final long mediaSequence;
    public final int version;
    public final long targetDurationUs;
    public final long partTargetDurationUs;
    public final boolean hasIndependentSegments;
    public final FrozenMap drmInitData;
    public final long durationUs;
    public final boolean hasEndTag;
    public final FrozenList segments;
    public final FrozenList parts;
    public final FrozenList trailingParts;
    public final PlaylistSegment preloadHint;
    public final ServerControlInfo serverControl;
    public final boolean hasProgramDateTime;
    public final long startOffsetUs;
    public final boolean startOffsetIsPrecise;
    public final RenditionReports renditionReports;

    @Override
    public final Object copy(List list) {
        return this;
    }

    public HlsMediaPlaylist(int playlistType, String baseUri, List tags, long startOffset, boolean hasDiscontinuitySequence, long startTimeUs, boolean hasEndTag, int discontinuitySequence, long mediaSequence, int version, long targetDurationUs, long partTargetDurationUs, boolean hasProgramDateTime, boolean hasIndependentSegments, boolean hasEndTag2, ServerControlInfo serverControl, List segments, List parts, RenditionReports renditionReports, Map drmInitData, List trailingParts, PlaylistSegment preloadHint) {
        super(baseUri, tags, hasProgramDateTime);
        this.playlistType = playlistType;
        this.startTimeUs = startTimeUs;
        this.hasDiscontinuitySequence = hasDiscontinuitySequence;
        this.hasEndTag = hasEndTag;
        this.discontinuitySequence = discontinuitySequence;
        this.mediaSequence = mediaSequence;
        this.version = version;
        this.targetDurationUs = targetDurationUs;
        this.partTargetDurationUs = partTargetDurationUs;
        this.hasProgramDateTime = hasIndependentSegments;
        this.hasIndependentSegments = hasEndTag2;
        this.serverControl = serverControl;
        this.segments = FrozenList.copyOf(segments);
        this.parts = FrozenList.copyOf(parts);
        this.drmInitData = FrozenMap.copyOf(drmInitData);
        this.trailingParts = FrozenList.copyOf(trailingParts);
        this.preloadHint = preloadHint;
        // Stays 0 when both parts and segments are empty, which then also clamps any start offset
        // to 0.
        long durationUs = 0;
        // the playlist ends where its last part, or else its last segment, ends
        if (!parts.isEmpty()) {
            SegmentBase last = (PlaylistPart) ListAccess.last(parts);
            // End of the last part relative to the playlist start, e.g. relativeStartUs 8_000_000
            // plus lengthUs 2_000_000 gives 10_000_000.
            durationUs = last.relativeStartUs + last.lengthUs;
        } else if (!segments.isEmpty()) {
            SegmentBase lastSegment = (PlaylistSegment) ListAccess.last(segments);
            durationUs = lastSegment.relativeStartUs + lastSegment.lengthUs;
        }
        this.durationUs = durationUs;
        // An unset offset stays C.TIME_UNSET. A non-negative offset counts from the start and is
        // capped at the duration; a negative one counts back from the end and is floored at 0.
        // With durationUs 10_000_000: 4_000_000 stays 4_000_000, 15_000_000 becomes 10_000_000,
        // -3_000_000 becomes 7_000_000, and -20_000_000 becomes 0.
        this.startOffsetUs = (startOffset != C.TIME_UNSET) ? (startOffset >= 0) ? Math.min(durationUs, startOffset) : Math.max(0L, durationUs + startOffset) : C.TIME_UNSET;
        // Computed from the raw offset, so C.TIME_UNSET, being negative, gives false just like any
        // negative offset.
        this.startOffsetIsPrecise = startOffset >= 0;
        this.renditionReports = renditionReports;
    }
}
