// Stand-in for media3 PlayerInfo (compile-only: SessionUpdateHandler, TaskRunnable kinds 26-28). Keeps the parts the session code reads.
package unnamed;

public final class PlayerInfoSnapshot {
    public final TimelineData timeline;
    public final int timelineChangeReason;
    public final MetadataInfo metadata;

    private PlayerInfoSnapshot(TimelineData timeline, int timelineChangeReason, MetadataInfo metadata) {
        this.timeline = timeline;
        this.timelineChangeReason = timelineChangeReason;
        this.metadata = metadata;
    }

    public PlayerInfoSnapshot(Object playerError, int mediaItemTransitionReason, Object sessionPositionInfo,
            Object oldPositionInfo, Object newPositionInfo, int discontinuityReason, Object playbackParameters,
            int repeatMode, boolean shuffleModeEnabled, Object videoSize, TimelineData timeline, int timelineChangeReason,
            MetadataInfo playlistMetadata, float volume, float deviceVolumeFactor, AudioAttrs audioAttributes,
            int audioSessionId, CueSet cues, Object deviceInfo, int deviceVolume, boolean deviceMuted,
            boolean playWhenReady, int playWhenReadyChangeReason, int playbackSuppressionReason, int playbackState,
            boolean isPlaying, boolean isLoading, MetadataInfo mediaMetadata, long seekBackIncrementMs,
            long seekForwardIncrementMs, long maxSeekToPreviousPositionMs, TrackSet currentTracks,
            Object trackSelectionParameters) {
        // Only the timeline, its change reason and mediaMetadata are kept; every other argument,
        // playlistMetadata included, is dropped, where media3 PlayerInfo stores them all.
        this(timeline, timelineChangeReason, mediaMetadata);
    }

    public PlayerInfoSnapshot withTimeline(TimelineData timeline, Object positionInfo, int timelineChangeReason) {
        return new PlayerInfoSnapshot(timeline, timelineChangeReason, metadata);
    }
}
