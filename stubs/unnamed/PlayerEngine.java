// Stand-in for media3's ExoPlayerImpl (R8 name u50; PlayerImpl in TaskRunnable): opens the media URL over the shared HTTP client, reports states, tracks, video size and errors to its listeners on the application looper; decodes and draws nothing.
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.media3.common.C;
import androidx.media3.common.Effect;
import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Timeline;
import androidx.media3.common.Player;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.ExoPlayer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public class PlayerEngine implements ExoPlayer {
    private static final Pattern ATTRIBUTE = Pattern.compile("([A-Z0-9-]+)=(\"[^\"]*\"|[^,]*)");
    private final Looper looper;
    private final Handler handler;
    private final CopyOnWriteArraySet<Player.Listener> listeners = new CopyOnWriteArraySet<>();
    private final Runnable endTask = this::onEnded;
    private MediaItem mediaItem;
    private int state = STATE_IDLE;
    private boolean playWhenReady;
    private boolean playing;
    private int repeatMode;
    private PlaybackParameters playbackParameters = PlaybackParameters.DEFAULT;
    private TrackSelectionParameters selection = TrackSelectionParameters.DEFAULT;
    private List<TrackGroup> groups = Collections.emptyList();
    private Tracks tracks = Tracks.EMPTY;
    private Format videoFormat;
    private VideoSize videoSize = VideoSize.UNKNOWN;
    private long positionMs;
    private long clockStartMs;
    private long durationMs = C.TIME_UNSET;
    private int generation;
    private Call call;
    /** The effects last sent to the (absent) video renderer. */
    public List<Effect> videoEffects = Collections.emptyList();

    public PlayerEngine(Context context) {
        looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        handler = new Handler(looper);
    }

    @Override public void addListener(Player.Listener listener) { listeners.add(listener); }
    public Looper getApplicationLooper() { return looper; }
    @Override public boolean getPlayWhenReady() { return playWhenReady; }
    @Override public boolean isPlaying() { return playing; }
    @Override public int getPlaybackState() { return state; }
    @Override public long getDuration() { return durationMs; }
    /**
     * Only stored: unlike ExoPlayer, no onRepeatModeChanged is sent to listeners.
     */
    @Override public void setRepeatMode(int repeatMode) { this.repeatMode = repeatMode; }
    /**
     * Volume is ignored here; ExoPlayer applies it to its audio output and reports
     * onVolumeChanged.
     */
    @Override public void setVolume(float volume) { }
    @Override public Tracks getCurrentTracks() { return tracks; }
    @Override public TrackSelectionParameters getTrackSelectionParameters() { return selection; }
    @Override public Format getVideoFormat() { return videoFormat; }
    public PlaybackParameters getPlaybackParameters() { return playbackParameters; }
    @Override public void play() { setPlayWhenReady(true); }
    @Override public void setMediaItem(MediaItem mediaItem) { setMediaItem(mediaItem, 0L); }

    @Override
    public void setMediaItem(MediaItem mediaItem, long startPositionMs) {
        cancelLoad();
        this.mediaItem = mediaItem;
        groups = Collections.emptyList();
        durationMs = C.TIME_UNSET;
        positionMs = startPositionMs;
        clockStartMs = SystemClock.elapsedRealtime();
        if (state != STATE_IDLE) {
            prepare();
        }
    }

    /** Opens the item's URL off the application thread; an HLS playlist gives the tracks. */
    @Override
    public void prepare() {
        // With no item this stub stays idle, whereas ExoPlayer's prepare on an empty playlist
        // moves to STATE_ENDED.
        if (mediaItem == null || mediaItem.localConfiguration == null) {
            return;
        }
        cancelLoad();
        setState(STATE_BUFFERING);
        int gen = generation;
        MediaItem.LocalConfiguration item = mediaItem.localConfiguration;
        HttpUrl url = HttpUrl.parse(item.uri.toString());
        // Any URI that OkHttp cannot parse, such as a file or content URI, fails here, though
        // ExoPlayer's default data source opens those.
        if (url == null) {
            fail(gen, new ExoPlaybackException(ExoPlaybackException.TYPE_SOURCE, new IOException("Unsupported URI: " + item.uri),
                    PlaybackException.ERROR_CODE_IO_UNSPECIFIED));
            return;
        }
        call = HttpClientProvider.client().newCall(new Request.Builder().url(url).build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                fail(gen, new ExoPlaybackException(ExoPlaybackException.TYPE_SOURCE, e,
                        PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED));
            }

            @Override
            public void onResponse(Call c, Response response) {
                List<TrackGroup> found = new ArrayList<>();
                long[] duration = {C.TIME_UNSET};
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        fail(gen, new ExoPlaybackException(ExoPlaybackException.TYPE_SOURCE, new IOException("Response code: " + r.code()),
                                PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS));
                        return;
                    }
                    String type = String.valueOf(r.header("Content-Type")).toLowerCase();
                    if (url.encodedPath().endsWith(".m3u8") || type.contains("mpegurl")) {
                        // Only HLS text is parsed, so any other media gets no tracks and an unset
                        // duration, unlike ExoPlayer, which extracts both from the stream.
                        duration[0] = parsePlaylist(r.body().string(), found);
                    }
                } catch (IOException e) {
                    fail(gen, new ExoPlaybackException(ExoPlaybackException.TYPE_SOURCE, e,
                            PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED));
                    return;
                }
                for (MediaItem.SubtitleConfiguration sub : item.subtitleConfigurations) {
                    Format format = new Format.Builder().setId(sub.id).setLabel(sub.label).setLanguage(sub.language)
                            .setSampleMimeType(sub.mimeType).build();
                    PlaybackException failure = fetchSubtitle(sub.uri, format);
                    if (failure != null) {
                        fail(gen, failure);
                        return;
                    }
                    found.add(new TrackGroup(sub.id, format));
                }
                handler.post(() -> {
                    if (gen == generation) {
                        groups = found;
                        durationMs = duration[0];
                        updateTracks(true);
                        setState(STATE_READY);
                    }
                });
            }
        });
    }

    /** A side-loaded subtitle over HTTP must load; a failure is a renderer error carrying its format. */
    private static PlaybackException fetchSubtitle(Uri uri, Format format) {
        HttpUrl url = HttpUrl.parse(uri.toString());
        if (url == null) {
            return null;
        }
        try (Response r = HttpClientProvider.client().newCall(new Request.Builder().url(url).build()).execute()) {
            return r.isSuccessful() ? null : new ExoPlaybackException(ExoPlaybackException.TYPE_RENDERER,
                    new IOException("Response code: " + r.code()), PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS, format);
        } catch (IOException e) {
            return new ExoPlaybackException(ExoPlaybackException.TYPE_RENDERER, e,
                    PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED, format);
        }
    }

    /**
     * Master playlist: one video group of the EXT-X-STREAM-INF variants (height, width, bandwidth) and one group per
     * EXT-X-MEDIA audio or subtitle rendition (language, name). Media playlist with an end tag: its duration in ms.
     */
    static long parsePlaylist(String text, List<TrackGroup> out) {
        List<Format> variants = new ArrayList<>();
        double seconds = 0;
        boolean ended = false;
        for (String line : text.split("\r?\n")) {
            Map<String, String> a = new HashMap<>();
            Matcher m = ATTRIBUTE.matcher(line.substring(line.indexOf(':') + 1));
            while (m.find()) {
                a.put(m.group(1), m.group(2).replace("\"", ""));
            }
            if (line.startsWith("#EXT-X-STREAM-INF:")) {
                String[] res = a.containsKey("RESOLUTION") ? a.get("RESOLUTION").split("x") : new String[]{"-1", "-1"};
                // Video is always video/avc, audio mp4a-latm and subtitles text/vtt, not taken
                // from CODECS as media3's HLS parser does, and BANDWIDTH goes to averageBitrate
                // where media3 sets peakBitrate.
                variants.add(new Format.Builder().setId(String.valueOf(variants.size())).setSampleMimeType("video/avc")
                        .setAverageBitrate(Integer.parseInt(a.getOrDefault("BANDWIDTH", "-1")))
                        .setWidth(Integer.parseInt(res[0])).setHeight(Integer.parseInt(res[1])).build());
            } else if (line.startsWith("#EXT-X-MEDIA:") && ("AUDIO".equals(a.get("TYPE")) || "SUBTITLES".equals(a.get("TYPE")))) {
                boolean audio = "AUDIO".equals(a.get("TYPE"));
                String id = a.get("GROUP-ID") + ":" + a.get("NAME");
                out.add(new TrackGroup(id, new Format.Builder().setId(id).setLabel(a.get("NAME")).setLanguage(a.get("LANGUAGE"))
                        .setSampleMimeType(audio ? "audio/mp4a-latm" : "text/vtt")
                        .setChannelCount(a.containsKey("CHANNELS") ? Integer.parseInt(a.get("CHANNELS").split("/")[0]) : -1)
                        .setSelectionFlags("YES".equals(a.get("DEFAULT")) ? C.SELECTION_FLAG_DEFAULT : 0).build()));
            } else if (line.startsWith("#EXTINF:")) {
                seconds += Double.parseDouble(line.substring(8).split(",")[0]);
            } else if (line.startsWith("#EXT-X-ENDLIST")) {
                ended = true;
            }
        }
        if (!variants.isEmpty()) {
            out.add(0, new TrackGroup("video", variants.toArray(new Format[0])));
        }
        return ended ? (long) (seconds * 1000) : C.TIME_UNSET;
    }

    /** Selection as the parameters say: overrides first, then video within the size cap, the default audio, default text. */
    private void updateTracks(boolean force) {
        List<Tracks.Group> result = new ArrayList<>();
        boolean audioChosen = false;
        boolean textChosen = false;
        Format video = null;
        for (TrackGroup g : groups) {
            boolean[] chosen = new boolean[g.length];
            boolean typeOverridden = false;
            for (TrackSelectionOverride o : selection.overrides.values()) {
                typeOverridden |= o.getType() == g.type;
            }
            TrackSelectionOverride override = selection.overrides.get(g);
            if (selection.disabledTrackTypes.contains(g.type)) {
                // nothing of a disabled type plays
            } else if (override != null) {
                for (int i : override.trackIndices) {
                    chosen[i] = true;
                }
            } else if (!typeOverridden && g.type == C.TRACK_TYPE_VIDEO) {
                int smallest = 0;
                for (int i = 0; i < g.length; i++) {
                    Format f = g.getFormat(i);
                    chosen[i] = f.height <= selection.maxVideoHeight && f.width <= selection.maxVideoWidth;
                    smallest = f.height < g.getFormat(smallest).height ? i : smallest;
                }
                chosen[smallest] |= !contains(chosen);
            } else if (!typeOverridden && g.type == C.TRACK_TYPE_AUDIO && !audioChosen) {
                chosen[0] = (g.getFormat(0).selectionFlags & C.SELECTION_FLAG_DEFAULT) != 0 || !hasDefault(C.TRACK_TYPE_AUDIO);
            } else if (!typeOverridden && g.type == C.TRACK_TYPE_TEXT && !textChosen) {
                chosen[0] = (g.getFormat(0).selectionFlags & C.SELECTION_FLAG_DEFAULT) != 0;
            }
            audioChosen |= g.type == C.TRACK_TYPE_AUDIO && contains(chosen);
            textChosen |= g.type == C.TRACK_TYPE_TEXT && contains(chosen);
            for (int i = 0; i < g.length; i++) {
                if (chosen[i] && g.type == C.TRACK_TYPE_VIDEO && (video == null || g.getFormat(i).bitrate > video.bitrate)) {
                    video = g.getFormat(i);
                }
            }
            result.add(new Tracks.Group(g, chosen));
        }
        Tracks newTracks = new Tracks(result);
        if (force || !sameSelection(tracks, newTracks)) {
            tracks = newTracks;
            notifyListeners(l -> l.onTracksChanged(newTracks));
        }
        videoFormat = video;
        VideoSize size = video != null && video.width > 0 ? new VideoSize(video.width, video.height) : VideoSize.UNKNOWN;
        if (!size.equals(videoSize)) {
            videoSize = size;
            notifyListeners(l -> l.onVideoSizeChanged(size));
        }
    }

    private boolean hasDefault(int type) {
        for (TrackGroup g : groups) {
            if (g.type == type && (g.getFormat(0).selectionFlags & C.SELECTION_FLAG_DEFAULT) != 0) {
                return true;
            }
        }
        return false;
    }

    private static boolean contains(boolean[] chosen) {
        for (boolean b : chosen) {
            if (b) {
                return true;
            }
        }
        return false;
    }

    private static boolean sameSelection(Tracks a, Tracks b) {
        if (a.getGroups().size() != b.getGroups().size()) {
            return false;
        }
        for (int g = 0; g < a.getGroups().size(); g++) {
            Tracks.Group x = a.getGroups().get(g);
            Tracks.Group y = b.getGroups().get(g);
            if (x.getMediaTrackGroup() != y.getMediaTrackGroup()) {
                return false;
            }
            for (int i = 0; i < x.length; i++) {
                if (x.isTrackSelected(i) != y.isTrackSelected(i)) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void setTrackSelectionParameters(TrackSelectionParameters parameters) {
        // No onTrackSelectionParametersChanged is sent, unlike ExoPlayer; listeners hear only of a
        // changed selection.
        selection = parameters;
        updateTracks(false);
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady != playWhenReady) {
            this.playWhenReady = playWhenReady;
            notifyListeners(l -> l.onPlayWhenReadyChanged(playWhenReady, PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST));
            updatePlaying();
        }
    }

    @Override
    public long getCurrentPosition() {
        // Position is extrapolated from the wall clock times speed, not read from a renderer: 4000
        // ms stored plus 1500 ms elapsed at speed 2 gives 7000, capped at the duration.
        long position = playing ? positionMs + (long) ((SystemClock.elapsedRealtime() - clockStartMs) * playbackParameters.speed) : positionMs;
        return durationMs == C.TIME_UNSET ? position : Math.min(position, durationMs);
    }

    @Override
    public void seekTo(long positionMs) {
        // Unlike ExoPlayer, no onPositionDiscontinuity is reported and the state does not pass
        // through buffering.
        this.positionMs = durationMs == C.TIME_UNSET ? Math.max(0, positionMs) : Math.max(0, Math.min(positionMs, durationMs));
        clockStartMs = SystemClock.elapsedRealtime();
        if (state == STATE_ENDED) {
            setState(STATE_READY);
        }
        scheduleEnd();
    }

    @Override
    public void setPlaybackSpeed(float speed) {
        positionMs = getCurrentPosition();
        clockStartMs = SystemClock.elapsedRealtime();
        // Pitch resets to 1 and no onPlaybackParametersChanged is sent, whereas ExoPlayer keeps
        // the pitch and notifies listeners.
        playbackParameters = new PlaybackParameters(speed);
        scheduleEnd();
    }

    @Override
    public void stop() {
        cancelLoad();
        setState(STATE_IDLE);
    }

    @Override
    public void release() {
        cancelLoad();
        positionMs = getCurrentPosition();
        playing = false;
        state = STATE_IDLE;
        listeners.clear();
        handler.removeCallbacksAndMessages(null);
    }

    public void verifyApplicationThread() {
        if (Looper.myLooper() != looper) {
            throw new IllegalStateException("Player is accessed on the wrong thread.");
        }
    }

    /** Only message 13 (video effects) to the video renderer is kept; there is no renderer to receive anything else. */
    @SuppressWarnings("unchecked")
    public void sendRendererMessage(int trackType, int messageType, Object payload) {
        if (trackType == C.TRACK_TYPE_VIDEO && messageType == 13) {
            videoEffects = (List<Effect>) payload;
        }
    }

    private void cancelLoad() {
        generation++;
        if (call != null) {
            call.cancel();
            call = null;
        }
    }

    private void fail(int gen, PlaybackException e) {
        handler.post(() -> {
            if (gen == generation) {
                notifyListeners(l -> l.onPlayerError(e));
                setState(STATE_IDLE);
            }
        });
    }

    private void setState(int newState) {
        if (state != newState) {
            state = newState;
            notifyListeners(l -> l.onPlaybackStateChanged(newState));
        }
        updatePlaying();
    }

    private void updatePlaying() {
        boolean now = state == STATE_READY && playWhenReady;
        if (now != playing) {
            positionMs = getCurrentPosition();
            clockStartMs = SystemClock.elapsedRealtime();
            playing = now;
            notifyListeners(l -> l.onIsPlayingChanged(now));
        }
        scheduleEnd();
    }

    private void scheduleEnd() {
        handler.removeCallbacks(endTask);
        if (playing && durationMs != C.TIME_UNSET) {
            // The end comes from a timer, not renderer output: 10000 ms left at speed 2 fires
            // after 5000 ms.
            handler.postDelayed(endTask, (long) ((durationMs - getCurrentPosition()) / playbackParameters.speed));
        }
    }

    private void onEnded() {
        // A repeat loops back silently; ExoPlayer would also report a media item transition and a
        // position discontinuity.
        if (repeatMode != REPEAT_MODE_OFF) {
            seekTo(0);
            return;
        }
        positionMs = durationMs;
        setState(STATE_ENDED);
    }

    /** One item, no ads: the timeline is empty (the stuck-player check in PositionUpdateTracker reads these). */
    public Timeline getCurrentTimeline() { return new Timeline(); }
    public int getCurrentPeriodIndex() { return 0; }
    public int getCurrentAdGroupIndex() { return C.INDEX_UNSET; }
    public int getCurrentAdIndexInAdGroup() { return C.INDEX_UNSET; }

    // ExoPlayerImpl internals named only by TaskRunnable's dead kinds 2, 3 and 14.
    public EventCollector analytics = new EventCollector();
    public AudioHub audioHub = new AudioHub();
    public int pendingAcks;
    public int pendingReason;
    public boolean hasPendingReason;
    public int maskedIndex = C.INDEX_UNSET;
    public long maskedPosition;
    public PlayerState currentState = new PlayerState();
    public List holders = new ArrayList();
    public PeriodInfo period = new PeriodInfo();

    public int currentIndex() { return 0; }

    public void applyState(PlayerState newState, int operationAcks, boolean positionDiscontinuity, int discontinuityReason,
            long discontinuityWindowStartPositionUs, int oldMaskingMediaItemIndex, boolean repeatCurrentMediaItem) {
        // Only the state is stored; ExoPlayerImpl also counts the acks and tells listeners what
        // changed.
        currentState = newState;
    }

    private void notifyListeners(Consumer<Player.Listener> event) {
        // Events are posted, so listeners run after the calling method returns; ExoPlayer's
        // listener set delivers them during the call when on the application thread.
        handler.post(() -> {
            for (Player.Listener listener : listeners) {
                event.accept(listener);
            }
        });
    }
}
