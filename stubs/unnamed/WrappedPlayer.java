// Stand-in for media3 PlayerWrapper (compile-only: SessionUpdateHandler, TaskRunnable kinds 26-28).
package unnamed;

/**
 * Every method here is abstract, unlike media3's PlayerWrapper, which implements them over the
 * player it wraps.
 */
public abstract class WrappedPlayer {
    public abstract void addListener(PlayerListener listener);
    public abstract Capabilities getAvailableCommands();
    public abstract Capabilities getCapabilities();
    public abstract boolean isCommandAvailable(int command);
    public abstract Object getPlayerError();
    public abstract Object getSessionPositionInfo();
    public abstract Object getPositionInfo();
    public abstract Object getPlaybackParameters();
    public abstract int getRepeatMode();
    public abstract boolean getShuffleModeEnabled();
    public abstract Object getVideoSize();
    public abstract TimelineData getTimeline();
    public abstract MetadataInfo getPlaylistMetadata();
    public abstract float getVolume();
    public abstract AudioAttrs getAudioAttributes();
    public abstract CueSet getCurrentCues();
    public abstract Object getDeviceInfo();
    public abstract int getDeviceVolume();
    public abstract boolean isDeviceMuted();
    public abstract boolean getPlayWhenReady();
    public abstract int getPlaybackSuppressionReason();
    public abstract int getPlaybackState();
    public abstract boolean isPlaying();
    public abstract boolean isLoading();
    public abstract MetadataInfo getMediaMetadata();
    public abstract long getSeekBackIncrement();
    public abstract long getSeekForwardIncrement();
    public abstract long getMaxSeekToPreviousPosition();
    public abstract TrackSet getCurrentTracks();
    public abstract Object getTrackSelectionParameters();
}
