/*
 * Routes Media3 player callbacks to one owner, picked by kind, and casts target to that owner's
 * type to read and change its fields directly. For the main activity it handles live-stream drops,
 * decoder fallback, source fallback with backoff and a resolution and bitrate banner. For the
 * player activity it handles rebuffering, quality capping, what happens at the end of a title,
 * subtitle selection and retries. For the second screen it restarts or retries the current item,
 * and for any other kind it polls four components on each event batch. The counters and flags
 * touched in onPlayerError are cleared in onPlaybackStateChanged on STATE_READY, so the error
 * limits count failures since the last ready.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.gartatec.tv.MainActivity;
import com.gartatec.tv.PlayerActivity;
import com.gartatec.tv.R;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Player listener shared by several owners; {@link #kind} selects the owner:
 * 0 = {@link MainActivity}, 1 = {@link PlayerActivity}, 2 = {@link SecondScreenPlayer}, other = {@link ComponentHolder}.
 */
public final class PlayerEventHandler implements Player.Listener {
    /**
     * Chooses the owner branch in every callback. It is final, so one instance serves a single
     * owner for its lifetime. Values other than 0, 1 and 2 fall to default, and onEvents is the
     * only callback that does anything there.
     */
    public final byte kind;
    /**
     * Cast without a check to the type that matches kind, inside each branch that acts. A
     * mismatched pair throws ClassCastException the first time such a branch runs.
     */
    public final Object target;

    /**
     * Stores the pair without validation, so callers must pass a target whose class matches kind.
     */
    public PlayerEventHandler(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    private final void skipRepeatModeMain(int mode) {
    }

    private final void skipPlayWhenReadyPlayer(int reason, boolean playWhenReady) {
    }

    private final void skipTimelineMain(Timeline timeline, int reason) {
    }

    private final void skipPlayWhenReadyOther(int reason, boolean playWhenReady) {
    }

    private final void skipTimelinePlayer(Timeline timeline, int reason) {
    }

    private final void skipPlaybackParametersMain(PlaybackParameters parameters) {
    }

    private final void skipTimelineSecondScreen(Timeline timeline, int reason) {
    }

    private final void skipPlaybackParametersPlayer(PlaybackParameters parameters) {
    }

    private final void skipTimelineOther(Timeline timeline, int reason) {
    }

    private final void skipPlaybackParametersSecondScreen(PlaybackParameters parameters) {
    }

    private final void skipTrackSelectionMain(TrackSelectionParameters parameters) {
    }

    private final void skipPlaybackParametersOther(PlaybackParameters parameters) {
    }

    private final void skipTrackSelectionPlayer(TrackSelectionParameters parameters) {
    }

    private final void skipRepeatModePlayer(int mode) {
    }

    private final void skipSuppressionMain(int reason) {
    }

    private final void skipTrackSelectionSecondScreen(TrackSelectionParameters parameters) {
    }

    private final void skipSuppressionPlayer(int reason) {
    }

    private final void skipTrackSelectionOther(TrackSelectionParameters parameters) {
    }

    private final void skipRepeatModeSecondScreen(int mode) {
    }

    private final void skipSuppressionSecondScreen(int reason) {
    }

    private final void skipTracksMain(Tracks groups) {
    }

    private final void skipSuppressionOther(int reason) {
    }

    private final void skipTracksSecondScreen(Tracks groups) {
    }

    private final void skipPlaybackStateOther(int state) {
    }

    private final void skipTracksOther(Tracks groups) {
    }

    private final void skipCommandsMain(Player.Commands commands) {
    }

    private final void skipErrorChangedMain(PlaybackException error) {
    }

    private final void skipVideoSizeSecondScreen(VideoSize videoSize) {
    }

    private final void skipCommandsPlayer(Player.Commands commands) {
    }

    private final void skipErrorChangedPlayer(PlaybackException error) {
    }

    private final void skipVideoSizeOther(VideoSize videoSize) {
    }

    private final void skipErrorChangedSecondScreen(PlaybackException error) {
    }

    private final void skipVolumeMain(float volume) {
    }

    private final void skipErrorChangedOther(PlaybackException error) {
    }

    private final void skipVolumePlayer(float volume) {
    }

    private final void skipCommandsSecondScreen(Player.Commands commands) {
    }

    private final void skipPlayerErrorOther(PlaybackException error) {
    }

    private final void skipVolumeSecondScreen(float volume) {
    }

    private final void skipDeviceVolumeMain(int volume, boolean muted) {
    }

    private final void skipVolumeOther(float volume) {
    }

    private final void skipCommandsOther(Player.Commands commands) {
    }

    private final void skipDeviceVolumePlayer(int volume, boolean muted) {
    }

    private final void skipCueGroupMain(CueGroup cueGroup) {
    }

    private final void skipDeviceVolumeSecondScreen(int volume, boolean muted) {
    }

    private final void skipCuesMain(List cues) {
    }

    private final void skipDeviceVolumeOther(int volume, boolean muted) {
    }

    private final void skipCueGroupPlayer(CueGroup cueGroup) {
    }

    private final void skipMediaMetadataMain(MediaMetadata metadata) {
    }

    private final void skipCuesPlayer(List cues) {
    }

    private final void skipMediaMetadataPlayer(MediaMetadata metadata) {
    }

    private final void skipCueGroupSecondScreen(CueGroup cueGroup) {
    }

    private final void skipMediaMetadataSecondScreen(MediaMetadata metadata) {
    }

    private final void skipCuesSecondScreen(List cues) {
    }

    private final void skipMediaMetadataOther(MediaMetadata metadata) {
    }

    private final void skipCueGroupOther(CueGroup cueGroup) {
    }

    private final void skipDiscontinuityReasonMain(int reason) {
    }

    private final void skipCuesOther(List cues) {
    }

    private final void skipDiscontinuityMain(int reason, Player.PositionInfo oldPosition, Player.PositionInfo newPosition) {
    }

    private final void skipEventsMain(Player player, Player.Events events) {
    }

    private final void skipDiscontinuityReasonPlayer(int reason) {
    }

    private final void skipEventsPlayer(Player player, Player.Events events) {
    }

    private final void skipDiscontinuityPlayer(int reason, Player.PositionInfo oldPosition, Player.PositionInfo newPosition) {
    }

    private final void skipEventsSecondScreen(Player player, Player.Events events) {
    }

    private final void skipDiscontinuityReasonSecondScreen(int reason) {
    }

    private final void skipIsLoadingMain(boolean loading) {
    }

    private final void skipDiscontinuitySecondScreen(int reason, Player.PositionInfo oldPosition, Player.PositionInfo newPosition) {
    }

    private final void skipIsLoadingPlayer(boolean loading) {
    }

    private final void skipDiscontinuityReasonOther(int reason) {
    }

    private final void skipIsLoadingSecondScreen(boolean loading) {
    }

    private final void skipDiscontinuityOther(int reason, Player.PositionInfo oldPosition, Player.PositionInfo newPosition) {
    }

    private final void skipIsLoadingOther(boolean loading) {
    }

    private final void skipFirstFrameMain() {
    }

    private final void skipShuffleMain(boolean enabled) {
    }

    private final void skipFirstFramePlayer() {
    }

    private final void skipShufflePlayer(boolean enabled) {
    }

    private final void skipFirstFrameSecondScreen() {
    }

    private final void skipAudioAttributesMain(AudioAttributes attributes) {
    }

    private final void skipShuffleSecondScreen(boolean enabled) {
    }

    private final void skipFirstFrameOther() {
    }

    private final void skipAudioAttributesPlayer(AudioAttributes attributes) {
    }

    private final void skipShuffleOther(boolean enabled) {
    }

    private final void skipAudioSessionMain(int sessionId) {
    }

    private final void skipAudioAttributesSecondScreen(AudioAttributes attributes) {
    }

    private final void skipIsPlayingMain(boolean playing) {
    }

    private final void skipAudioSessionPlayer(int sessionId) {
    }

    private final void skipIsPlayingSecondScreen(boolean playing) {
    }

    private final void skipAudioSessionSecondScreen(int sessionId) {
    }

    private final void skipIsPlayingOther(boolean playing) {
    }

    private final void skipAudioSessionOther(int sessionId) {
    }

    private final void skipMediaItemMain(int reason, MediaItem mediaItem) {
    }

    private final void skipSilenceMain(boolean enabled) {
    }

    private final void skipMediaItemPlayer(int reason, MediaItem mediaItem) {
    }

    private final void skipSilencePlayer(boolean enabled) {
    }

    private final void skipAudioAttributesOther(AudioAttributes attributes) {
    }

    private final void skipMediaItemSecondScreen(int reason, MediaItem mediaItem) {
    }

    private final void skipSilenceSecondScreen(boolean enabled) {
    }

    private final void skipMediaItemOther(int reason, MediaItem mediaItem) {
    }

    private final void skipSilenceOther(boolean enabled) {
    }

    private final void skipPlaylistMetadataMain(MediaMetadata metadata) {
    }

    private final void skipLoadingMain(boolean loading) {
    }

    private final void skipPlaylistMetadataPlayer(MediaMetadata metadata) {
    }

    private final void skipLoadingPlayer(boolean loading) {
    }

    private final void skipPlaylistMetadataSecondScreen(MediaMetadata metadata) {
    }

    private final void skipLoadingSecondScreen(boolean loading) {
    }

    private final void skipPlaylistMetadataOther(MediaMetadata metadata) {
    }

    private final void skipLoadingOther(boolean loading) {
    }

    private final void skipMetadataMain(Metadata metadata) {
    }

    private final void skipSurfaceSizeMain(int width, int height) {
    }

    private final void skipMetadataPlayer(Metadata metadata) {
    }

    private final void skipSurfaceSizePlayer(int width, int height) {
    }

    private final void skipRepeatModeOther(int mode) {
    }

    private final void skipMetadataSecondScreen(Metadata metadata) {
    }

    private final void skipSurfaceSizeSecondScreen(int width, int height) {
    }

    private final void skipMetadataOther(Metadata metadata) {
    }

    private final void skipSurfaceSizeOther(int width, int height) {
    }

    @Override
    public final void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
        // No owner reacts to suppression changes; every kind returns at once.
        switch (this.kind) {
            case 0:
            case 1:
            default:
                return;
        }
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        // Speed and pitch changes are ignored for every kind.
        switch (this.kind) {
            case 0:
            default:
                return;
        }
    }

    @Override
    public final void onAvailableCommandsChanged(Player.Commands availableCommands) {
        // Changes in available commands are ignored for every kind.
        switch (this.kind) {
            case 0:
            default:
                return;
        }
    }

    @Override
    public final void onMetadata(Metadata metadata) {
        // Timed metadata is ignored for every kind.
        switch (this.kind) {
            case 0:
            default:
                return;
        }
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        // Kind 0 reconnects on end and records readiness. Kind 1 handles buffering, ready and end
        // for a title. Kind 2 resets its counters or restarts its item. Any other kind ignores
        // state changes.
        switch (this.kind) {
            case 0: {
                MainActivity mainActivity = (MainActivity) this.target;
                // An end counts as a drop only after playback has started and when the user did
                // not pause. The same channel and source are then replayed with true. An end
                // before the first ready does nothing here.
                if (playbackState == Player.STATE_ENDED && mainActivity.playbackStarted && !mainActivity.pausedByUser) {
                    Log.i("GartaTec", "fim do stream: reconectando");
                    mainActivity.playChannel(mainActivity.channelIndex, mainActivity.sourceIndex, true);
                } else if (playbackState == Player.STATE_READY) {
                    // The start log and telemetry run once per playbackStarted. The counter
                    // resets, lastReadyTime and timeout removal below run on every call with
                    // STATE_READY.
                    if (!mainActivity.playbackStarted) {
                        // Setting this before telemetry makes later STATE_READY calls skip the
                        // block. It also enables the end-of-stream reconnect above.
                        mainActivity.playbackStarted = true;
                        // Latency runs from playRequestTime to this first ready. Example: a
                        // request at 10000 and ready at 11250 gives 1250 ms.
                        long elapsedRealtime = SystemClock.elapsedRealtime() - mainActivity.playRequestTime;
                        // The source number is logged 1-based, so sourceIndex 0 prints as fonte 1.
                        Log.i("GartaTec", "tocou em " + elapsedRealtime + " ms (fonte " + (mainActivity.sourceIndex + 1) + ")");
                        // getOrNull stops an out-of-range channelIndex from throwing here;
                        // telemetry is then skipped and the rest of the ready handling still runs.
                        ChannelEntry channelEntry = (ChannelEntry) CollectionsKt.getOrNull(mainActivity.channelEntries, mainActivity.channelIndex);
                        if (channelEntry != null) {
                            String kindLabel = mainActivity.telemetryKind(channelEntry);
                            String name = channelEntry.name;
                            List sources = channelEntry.sources;
                            StreamSource source = (StreamSource) CollectionsKt.getOrNull(sources, mainActivity.sourceIndex);
                            // A source missing at sourceIndex is reported with an empty url
                            // instead of null.
                            String url = source != null ? source.url : null;
                            Analytics.reportStart(kindLabel, name, url == null ? "" : url, mainActivity.sourceIndex + 1, elapsedRealtime);
                        }
                    }
                    // Clearing both counters means the limits in onPlayerError (8 reconnects, 6 backoff
                    // retries) count only failures since the last ready.
                    mainActivity.retryCount = 0;
                    mainActivity.reconnectCount = 0;
                    // lastReadyTime feeds the 30000 ms reconnect window in onPlayerError.
                    mainActivity.lastReadyTime = SystemClock.elapsedRealtime();
                    // Removing loadTimeout here means it cannot fire once the stream is ready.
                    mainActivity.handler.removeCallbacks(mainActivity.loadTimeout);
                    View statusView = mainActivity.status;
                    // status is a late-set view. The uninitialized path ends in throw null, so the
                    // lines below run only with a real view.
                    if (statusView == null) {
                        ViewRequired.throwUninitialized("status");
                        throw null;
                    }
                    statusView.setVisibility(View.GONE);
                    // onPlaybackReady and PlaybackMonitor.markReady run on every STATE_READY, not
                    // only the first.
                    mainActivity.onPlaybackReady();
                    PlaybackMonitor.markReady();
                }
                return;
            }
            case 1: {
                PlayerActivity playerActivity = (PlayerActivity) this.target;
                // While player is null, all kind-1 handling is skipped, including the retry reset
                // at the end.
                ExoPlayer player = playerActivity.player;
                if (player != null) {
                    if (playbackState == Player.STATE_BUFFERING) {
                        // Buffering before the first ready records nothing, so only rebuffering
                        // after a start can count as slow.
                        if (playerActivity.started) {
                            // Marks when this rebuffer began; the ready branch below compares the
                            // elapsed time with 5000 ms.
                            playerActivity.bufferingSince = SystemClock.elapsedRealtime();
                            String string = playerActivity.getString(R.string.player_carregando);
                            playerActivity.showLoading(string);
                        }
                    } else if (playbackState == Player.STATE_READY) {
                        // Ready cancels the reconnect timeout armed in onPlayerError.
                        playerActivity.handler.removeCallbacks(playerActivity.reconnectTimeout);
                        View loadingView = playerActivity.carregando;
                        if (loadingView == null) {
                            ViewRequired.throwUninitialized("carregando");
                            throw null;
                        }
                        loadingView.setVisibility(View.GONE);
                        // A rebuffer counts as slow when it lasted over 5000 ms. Example:
                        // buffering from 20000 to 26000 adds one. A bufferingSince of 0 means no
                        // rebuffer was timed.
                        if (playerActivity.bufferingSince > 0L && SystemClock.elapsedRealtime() - playerActivity.bufferingSince > 5000L) {
                            playerActivity.slowBufferCount++;
                        }
                        // Reset so the same buffering period is never counted twice.
                        playerActivity.bufferingSince = 0L;
                        // After two slow rebuffers the cap is applied once, guarded by
                        // qualityReduced, and only when the economia preference is off (default
                        // false).
                        if (playerActivity.slowBufferCount >= 2 && !playerActivity.qualityReduced) {
                            SharedPreferences prefs = AppPrefs.prefs;
                            if (prefs == null) {
                                ViewRequired.throwUninitialized("prefs");
                                throw null;
                            }
                            // With economia on, qualityReduced stays false, so this test runs
                            // again on each later ready.
                            if (!prefs.getBoolean("economia", false)) {
                                ExoPlayer currentPlayer = playerActivity.player;
                                if (currentPlayer != null) {
                                    // The flag is set before the parameters change, so the cap and
                                    // toast happen at most once per activity state.
                                    playerActivity.qualityReduced = true;
                                    TrackSelectionParameters parameters = currentPlayer.getTrackSelectionParameters();
                                    // cap the video at 1280x720 after repeated slow buffering
                                    TrackSelectionParameters.Builder builder = parameters.buildUpon();
                                    builder.setMaxVideoSize(1280, 720);
                                    currentPlayer.setTrackSelectionParameters(builder.build());
                                    // Tells the user the quality was lowered; the toast appears
                                    // with the cap and never on its own.
                                    Toast.makeText(playerActivity, R.string.player_qualidade_reduzida, Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                        // This runs on the first ready only. It reports the start time measured
                        // from startTime, then shows the overlay unless base or aviso is already
                        // visible.
                        if (!playerActivity.started) {
                            playerActivity.started = true;
                            String contentName = playerActivity.contentName();
                            // getOrNull tolerates a sourceIndex past the end of sources, and the
                            // start is then reported with an empty url.
                            VodSource source = (VodSource) CollectionsKt.getOrNull(playerActivity.sources, playerActivity.sourceIndex);
                            String url = source != null ? source.url : null;
                            Analytics.reportStart("vod", contentName, url == null ? "" : url, playerActivity.sourceIndex + 1,
                                    SystemClock.elapsedRealtime() - playerActivity.startTime);
                            View baseView = playerActivity.base;
                            if (baseView == null) {
                                ViewRequired.throwUninitialized("base");
                                throw null;
                            }
                            if (baseView.getVisibility() != View.VISIBLE) {
                                View noticeView = playerActivity.aviso;
                                if (noticeView == null) {
                                    ViewRequired.throwUninitialized("aviso");
                                    throw null;
                                }
                                if (noticeView.getVisibility() != View.VISIBLE) {
                                    playerActivity.showOverlay(true);
                                }
                            }
                        }
                    } else if (playbackState == Player.STATE_ENDED) {
                        // Both tests turn the duration into null and then 0. C.TIME_UNSET is
                        // negative in Media3, so duration <= 0 already covers it.
                        long duration = player.getDuration();
                        Long knownDuration = duration;
                        if (duration <= 0L || duration == C.TIME_UNSET) {
                            knownDuration = null;
                        }
                        long longValue = knownDuration != null ? knownDuration : 0L;
                        // Playback counts as finished only when getCurrentPosition() has reached 30000 and the
                        // duration is either unknown (0 after the check above) or at least 120000.
                        // Example: a title that ends with getCurrentPosition() at 12000 takes the else branch, is
                        // reported as an error and moves to the next source. A title whose known
                        // duration is under 120000 always takes that branch too.
                        if (player.getCurrentPosition() >= 30000L && (1L > longValue || longValue >= 120000L)) {
                            // Progress is saved before the choice between the next episode and
                            // finishing.
                            playerActivity.saveProgress();
                            TrackInfo series = playerActivity.series;
                            ProgramItem episode = playerActivity.episode;
                            // The next item is looked up only when both series and episode exist.
                            // If either is missing, the finish path runs.
                            ProgramItem next = (series != null && episode != null) ? series.nextAfter(episode) : null;
                            if (next == null) {
                                // For a series with no further episode, two keys built from its
                                // title are removed from the progresso preferences. Example: title
                                // X gives u|X and u|X|t.
                                if (series != null && series.isSeries()) {
                                    String id = series.title;
                                    playerActivity.getSharedPreferences("progresso", Context.MODE_PRIVATE).edit()
                                            .remove("u|".concat(id)).remove("u|" + id + "|t").apply();
                                }
                                TrackInfo currentSeries = playerActivity.series;
                                // Without a series the activity just finishes; with one, it finishes from a
                                // coroutine launched on its lifecycle scope.
                                if (currentSeries == null) {
                                    playerActivity.finish();
                                } else {
                                    BuildersKt.launch(playerActivity.getLifecycleScope(), Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, continuation) -> {
                                        playerActivity.finish();
                                        return kotlin.Unit.INSTANCE;
                                    });
                                }
                            } else {
                                SharedPreferences prefs = AppPrefs.prefs;
                                if (prefs == null) {
                                    ViewRequired.throwUninitialized("prefs");
                                    throw null;
                                }
                                // Auto-advance needs the proximo preference (default true) and a
                                // nonzero autoNextCount. Otherwise a prompt for next is shown,
                                // unless one is already visible.
                                if (prefs.getBoolean("proximo", true) && playerActivity.autoNextCount != 0) {
                                    playerActivity.playNext(true);
                                } else {
                                    View nextView = playerActivity.proximo;
                                    if (nextView == null) {
                                        ViewRequired.throwUninitialized("proximo");
                                        throw null;
                                    }
                                    if (nextView.getVisibility() != View.VISIBLE) {
                                        // The dismissed flag is cleared before showing, so the new
                                        // prompt starts out not dismissed.
                                        playerActivity.nextPromptDismissed = false;
                                        playerActivity.showNextPrompt(next);
                                    }
                                }
                            }
                        } else {
                            String contentName = playerActivity.contentName();
                            VodSource source = (VodSource) CollectionsKt.getOrNull(playerActivity.sources, playerActivity.sourceIndex);
                            String url = source != null ? source.url : null;
                            // The message holds whole seconds, truncated: a position of 12900
                            // gives 12.
                            Analytics.reportError("vod", contentName, url != null ? url : "", playerActivity.sourceIndex + 1,
                                    "terminou em " + player.getCurrentPosition() / 1000L + " s");
                            // The next source starts from position 0, unlike the error path, which
                            // passes the current position.
                            playerActivity.tryNextSource(0L);
                        }
                    }
                    // retryCount resets on any call where player.isPlaying() holds, whatever the value, so
                    // the three same-source retries in onPlayerError count consecutive failures.
                    if (player.isPlaying()) {
                        playerActivity.retryCount = 0;
                    }
                }
                return;
            }
            case 2: {
                SecondScreenPlayer secondScreen = (SecondScreenPlayer) this.target;
                if (playbackState == Player.STATE_READY) {
                    // started enables both the same-item restart on STATE_ENDED below and the retry
                    // rule in onPlayerError.
                    secondScreen.started = true;
                    // Both counters restart at zero, so the limits in onPlayerError apply per
                    // ready.
                    secondScreen.retryCount = 0;
                    secondScreen.decoderErrorCount = 0;
                    // Removing loadTimeout here means it cannot fire once this screen is ready.
                    secondScreen.handler.removeCallbacks(secondScreen.loadTimeout);
                    secondScreen.status.setVisibility(View.GONE);
                    PlaybackMonitor.markReady();
                } else if (playbackState == Player.STATE_ENDED && secondScreen.started) {
                    // Replays current with true. An end before any ready is left alone.
                    secondScreen.play(secondScreen.current, true);
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        switch (this.kind) {
            case 0:
            default:
                return;
        }
    }

    @Override
    public final void onSurfaceSizeChanged(int width, int height) {
        switch (this.kind) {
            case 0:
            default:
                return;
        }
    }

    @Override
    public final void onCues(CueGroup cueGroup) {
        switch (this.kind) {
            case 0:
            default:
                return;
        }
    }

    @Override
    public final void onTracksChanged(final Tracks tracks) {
        // Only kind 1 acts. While subtitlePending holds, it finds a matching text group and forces
        // it on. It then refreshes the track menu on every tracks change.
        switch (this.kind) {
            case 0:
                return;
            case 1: {
                PlayerActivity playerActivity = (PlayerActivity) this.target;
                if (playerActivity.subtitlePending) {
                    List groupList = tracks.getGroups();
                    int size = groupList.size();
                    Tracks.Group match = null;
                    // first text group with a track that is the external subtitle or matches its label or language
                    search:
                    for (int index = 0; index < size; index++) {
                        Tracks.Group group = (Tracks.Group) groupList.get(index);
                        if (group.getType() != C.TRACK_TYPE_TEXT) {
                            continue;
                        }
                        Iterable trackIndices = RangesKt.until(0, group.length);
                        // A group with no tracks has nothing to test and is skipped.
                        if (trackIndices instanceof Collection && ((Collection) trackIndices).isEmpty()) {
                            continue;
                        }
                        IntIterator trackIterator = (IntIterator) trackIndices.iterator();
                        while (trackIterator.hasNext()) {
                            Format format = group.getTrackFormat(trackIterator.nextInt());
                            // Within each track the external subtitle id is tested first, then the
                            // label and then the language. The first hit ends the search across
                            // all groups.
                            if (ViewRequired.areEqual(format.id, "gartatec-legenda-externa")) {
                                match = group;
                                break search;
                            }
                            SubtitleTrack subtitle = playerActivity.subtitle;
                            if (ViewRequired.areEqual(format.label, subtitle != null ? subtitle.label : null)) {
                                match = group;
                                break search;
                            }
                            subtitle = playerActivity.subtitle;
                            if (ViewRequired.areEqual(format.language, subtitle != null ? subtitle.language() : null)) {
                                match = group;
                                break search;
                            }
                        }
                    }
                    ExoPlayer player = playerActivity.player;
                    if (match != null && player != null) {
                        // subtitlePending is cleared only when a group matched and a player
                        // exists; otherwise the next tracks change searches again.
                        playerActivity.subtitlePending = false;
                        TrackSelectionParameters parameters = player.getTrackSelectionParameters();
                        TrackSelectionParameters.Builder builder = parameters.buildUpon();
                        // Text tracks are turned back on, and the selection is forced to track 0
                        // of the matched group, even when a different track in that group matched.
                        builder.setTrackTypeDisabled(C.TRACK_TYPE_TEXT, false);
                        builder.setOverrideForType(new TrackSelectionOverride(match.getMediaTrackGroup(), 0));
                        player.setTrackSelectionParameters(builder.build());
                        PlayerView playerView = playerActivity.video;
                        if (playerView == null) {
                            ViewRequired.throwUninitialized("video");
                            throw null;
                        }
                        // getSubtitleView may return null, and then only the selection changes and
                        // no view is made visible.
                        View subtitleView = playerView.getSubtitleView();
                        if (subtitleView != null) {
                            subtitleView.setVisibility(View.VISIBLE);
                        }
                        playerActivity.onSubtitlesApplied();
                    }
                }
                // This runs on every kind-1 tracks change, whether or not a subtitle was pending.
                playerActivity.updateTrackMenu();
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final void onEvents(Player player, Player.Events events) {
        // Kinds 0 to 2 ignore event batches; only any other kind polls its components.
        switch (this.kind) {
            case 0:
            case 1:
            case 2:
                return;
            default: {
                ComponentHolder owner = (ComponentHolder) this.target;
                // For the default kind, all four of reader, scheduler, sink and dispatcher are called on every onEvents call.
                owner.reader.check();
                owner.scheduler.check();
                owner.sink.maybeUpdatePosition();
                owner.dispatcher.check();
                return;
            }
        }
    }

    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {
        // Only kind 1 reacts to play and pause transitions.
        switch (this.kind) {
            case 0:
            default:
                return;
            case 1:
                PlayerActivity playerActivity = (PlayerActivity) this.target;
                View playerView = playerActivity.video;
                if (playerView == null) {
                    ViewRequired.throwUninitialized("video");
                    throw null;
                }
                // The screen stays on exactly while playing, and stopping also saves progress.
                playerView.setKeepScreenOn(isPlaying);
                // updateControls runs on both transitions. saveProgress runs whenever isPlaying
                // turns false, which in Media3 includes pauses and buffering as well as the end.
                playerActivity.updateControls();
                if (isPlaying) {
                    return;
                }
                playerActivity.saveProgress();
                return;
        }
    }

    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {
        // Kind 0 builds banner text with resolution and bitrate, and kind 1 builds resolution-only
        // text; other kinds ignore size changes.
        switch (this.kind) {
            case 0: {
                MainActivity mainActivity = (MainActivity) this.target;
                // The new size is stored on the activity before the label is built.
                mainActivity.videoSize = videoSize;
                // The resolution text comes first; the bitrate and upscaling parts are appended to
                // it in that order.
                String label = Formats.resolutionLabel(videoSize.width, videoSize.height);
                ExoPlayer player = mainActivity.player;
                if (player == null) {
                    ViewRequired.throwUninitialized("player");
                    throw null;
                }
                Format videoFormat = player.getVideoFormat();
                // A missing video format gives -1, which starts the search through the selected
                // tracks.
                int bitrate = videoFormat != null ? videoFormat.bitrate : -1;
                if (bitrate <= 0) {
                    ExoPlayer currentPlayer = mainActivity.player;
                    if (currentPlayer == null) {
                        ViewRequired.throwUninitialized("player");
                        throw null;
                    }
                    // fall back to the bitrate of the first selected video track
                    ListIterator groupIterator = currentPlayer.getCurrentTracks().getGroups().listIterator(0);
                    // The loop stops at the end of the groups or as soon as a positive bitrate is
                    // found. In each group passing the video-type and isSelected() test, only the first flagged
                    // track is read, and a non-positive value there moves on to the next group.
                    do {
                        if (!groupIterator.hasNext()) {
                            break;
                        }
                        Tracks.Group group = (Tracks.Group) groupIterator.next();
                        if (group.getType() == C.TRACK_TYPE_VIDEO && group.isSelected()) {
                            int length = group.length;
                            for (int track = 0; track < length; track++) {
                                if (group.isTrackSelected(track)) {
                                    int trackBitrate = group.getTrackFormat(track).bitrate;
                                    if (trackBitrate > 0) {
                                        bitrate = trackBitrate;
                                    }
                                    // The break leaves the track loop after the first selected
                                    // track, whatever its bitrate.
                                    break;
                                }
                            }
                        }
                    } while (bitrate <= 0);
                }
                // When neither the current video Format nor any flagged video track gives a positive bitrate,
                // estimatedBitrate is shown. If that is not positive either, no bitrate appears.
                // Example: 4500000 gives " · 4.5 Mbps", and Locale.US keeps the decimal point a
                // dot.
                long shownBitrate = bitrate > 0 ? bitrate : mainActivity.estimatedBitrate;
                if (shownBitrate > 0L) {
                    label = label.concat(String.format(Locale.US, " \u00b7 %.1f Mbps",
                            Arrays.copyOf(new Object[]{Float.valueOf(shownBitrate / 1E06F)}, 1)));
                }
                // The upscaling suffix is added only to non-empty text, so an empty label keeps
                // the banner hidden.
                if (label.length() > 0) {
                    label = label.concat(UpscaleManager.getUpscalingLabel());
                }
                TextView textView = mainActivity.bannerResolution;
                if (textView == null) {
                    ViewRequired.throwUninitialized("bannerResolution");
                    throw null;
                }
                textView.setText(label);
                View bannerView = mainActivity.bannerResolution;
                if (bannerView == null) {
                    ViewRequired.throwUninitialized("bannerResolution");
                    throw null;
                }
                // The banner is shown only when it has text and no overlay is open at the moment
                // of this size change.
                bannerView.setVisibility(label.length() != 0 && !mainActivity.isOverlayOpen() ? View.VISIBLE : View.GONE);
                return;
            }
            case 1: {
                PlayerActivity playerActivity = (PlayerActivity) this.target;
                // Only the text before the first " · " separator is kept. Example: "A · B" becomes
                // "A".
                String label = Formats.resolutionLabel(videoSize.width, videoSize.height).split(" \u00b7 ")[0];
                // A blank label gets no upscaling suffix, and the view is hidden below.
                if (!StringsKt.isBlank(label)) {
                    label = label.concat(UpscaleManager.getUpscalingLabel());
                }
                TextView textView = playerActivity.resolucao;
                if (textView == null) {
                    ViewRequired.throwUninitialized("resolucao");
                    throw null;
                }
                textView.setText(label);
                View resolutionView = playerActivity.resolucao;
                if (resolutionView == null) {
                    ViewRequired.throwUninitialized("resolucao");
                    throw null;
                }
                resolutionView.setVisibility(!StringsKt.isBlank(label) ? View.VISIBLE : View.GONE);
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final void onAudioSessionIdChanged(int audioSessionId) {
        switch (this.kind) {
            case 0:
            default:
                return;
        }
    }

    @Override
    public final void onRepeatModeChanged(int repeatMode) {
        switch (this.kind) {
            case 0:
            default:
                return;
        }
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        // Each owner has its own recovery order: decoder fallback, retry of the same source, next
        // source, then delayed passes or failure. Any other kind ignores errors.
        switch (this.kind) {
            case 0: {
                int code = error.errorCode;
                // The log records the error's code name; errorCode is read into code first for the
                // set lookups below.
                Log.w("GartaTec", "erro no player: ".concat(error.getErrorCodeName()));
                MainActivity mainActivity = (MainActivity) this.target;
                Handler handler = mainActivity.handler;
                // loadTimeout is removed before any branch, so it cannot fire while the error is
                // being handled.
                handler.removeCallbacks(mainActivity.loadTimeout);
                // With hardware decoding, any of the four decoder codes switches decoding through
                // setDecoderMode(false, true) and replays the same source. This path skips
                // telemetry, counters and the reconnect window.
                if (mainActivity.hardwareDecoding && SetsKt.setOf(new Integer[]{PlaybackException.ERROR_CODE_DECODER_INIT_FAILED, PlaybackException.ERROR_CODE_DECODING_FAILED,
                        PlaybackException.ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES, PlaybackException.ERROR_CODE_DECODING_RESOURCES_RECLAIMED}).contains(code)) {
                    mainActivity.setDecoderMode(false, true);
                    mainActivity.playChannel(mainActivity.channelIndex, mainActivity.sourceIndex, true);
                    return;
                }
                // This uses get rather than getOrNull, so an out-of-range channelIndex throws
                // here, unlike in the ready path.
                ChannelEntry channelEntry = (ChannelEntry) mainActivity.channelEntries.get(mainActivity.channelIndex);
                String kindLabel = mainActivity.telemetryKind(channelEntry);
                String name = channelEntry.name;
                List sources = channelEntry.sources;
                StreamSource source = (StreamSource) CollectionsKt.getOrNull(sources, mainActivity.sourceIndex);
                String url = source != null ? source.url : null;
                Analytics.reportError(kindLabel, name, url != null ? url : "", mainActivity.sourceIndex + 1, error.getErrorCodeName());
                long elapsedRealtime = SystemClock.elapsedRealtime();
                long lastReady = mainActivity.lastReadyTime;
                // Same-source reconnects apply when the player was ready within the last 30000 ms
                // or the player fell behind the live window. Up to 8 run in a row, since reconnectCount
                // is cleared only when onPlaybackStateChanged sees STATE_READY. After that, or when neither holds, the next source is
                // tried.
                boolean recentlyPlaying = lastReady > 0L && elapsedRealtime - lastReady < 30000L;
                boolean behindLiveWindow = code == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW;
                if (recentlyPlaying || behindLiveWindow) {
                    int reconnects = mainActivity.reconnectCount;
                    // When reconnects is already 8, control falls through to the next-source step,
                    // with reconnectCount unchanged.
                    if (reconnects < 8) {
                        mainActivity.reconnectCount = reconnects + 1;
                        String string = mainActivity.getString(R.string.reconnecting);
                        mainActivity.showStatus(string);
                        mainActivity.playChannel(mainActivity.channelIndex, mainActivity.sourceIndex, true);
                        return;
                    }
                }
                // While another source remains, it is tried at once. Example: sourceIndex 1 of 3
                // sources moves to 2.
                if (mainActivity.sourceIndex + 1 < sources.size()) {
                    mainActivity.playChannel(mainActivity.channelIndex, mainActivity.sourceIndex + 1, true);
                    return;
                }
                // Exhaustion is reported at most once while failureReported stays true; this
                // handler only ever sets it.
                if (!mainActivity.failureReported) {
                    mainActivity.failureReported = true;
                    Analytics.reportExhausted(sources.size(), mainActivity.telemetryKind(channelEntry), channelEntry.name);
                }
                // retryCount counts passes that ran out of sources. It is cleared only when
                // onPlaybackStateChanged sees STATE_READY, so six failed passes without a ready in between end the channel.
                mainActivity.retryCount++;
                // A count of 7 ends the channel, so six delayed passes run first.
                if (mainActivity.retryCount > 6) {
                    mainActivity.onChannelFailed(channelEntry);
                    return;
                }
                String string = mainActivity.getString(R.string.reconnecting);
                mainActivity.showStatus(string);
                // exponential backoff, capped at 15 s
                long delay = (long) Math.min(Math.pow(1.6, mainActivity.retryCount) * 1000.0, 15000.0);
                // The delayed task goes on the same handler whose loadTimeout was removed above.
                handler.postDelayed(new ActivityActionTask(mainActivity, (byte) 17), delay);
                return;
            }
            case 1: {
                PlayerActivity playerActivity = (PlayerActivity) this.target;
                Runnable reconnectTimeout = playerActivity.reconnectTimeout;
                Handler handler = playerActivity.handler;
                ExoPlayer player = playerActivity.player;
                // With no player, the error is ignored entirely.
                if (player != null) {
                    // Any pending reconnectTimeout is removed first; only the same-source retry
                    // below arms a new one.
                    handler.removeCallbacks(reconnectTimeout);
                    // The subtitle check runs only while a subtitle is set.
                    if (playerActivity.subtitle != null) {
                        // rendererFormat exists only on ExoPlaybackException; for other types,
                        // format is null and the cause scan decides.
                        ExoPlaybackException playbackError = error instanceof ExoPlaybackException ? (ExoPlaybackException) error : null;
                        Format format = playbackError != null ? playbackError.rendererFormat : null;
                        boolean subtitleFailed;
                        // A subtitle failure is assumed outright when the Format attached to the
                        // error has a text MIME type, or when its id equals
                        // "gartatec-legenda-externa". That is the same id the track search in onTracksChanged
                        // matches, so the two literals must stay equal. In every other case the
                        // causes are scanned below.
                        if (format == null || !MimeTypes.isText(format.sampleMimeType) && !ViewRequired.areEqual(format.id, "gartatec-legenda-externa")) {
                            subtitleFailed = false;
                            Function1<Throwable, Throwable> causeOf = Throwable::getCause;
                            // The sequence walks error, its cause, that cause's cause and so on,
                            // until getCause returns null.
                            Sequence causes = SequencesKt.generateSequence(error, causeOf);
                            // a subtitle failure shows text renderer or extractor frames near the top of some cause's stack
                            causeLoop:
                            for (Iterator causeIterator = causes.iterator(); causeIterator.hasNext();) {
                                Throwable cause = (Throwable) causeIterator.next();
                                StackTraceElement[] stackTrace = cause.getStackTrace();
                                List frames;
                                // Only the first 12 frames of each cause are checked. A trace of
                                // 40 frames is cut to indices 0 to 11, and a shorter one is used
                                // whole.
                                if (12 >= stackTrace.length) {
                                    frames = Arrays.asList(stackTrace);
                                } else {
                                    frames = Arrays.asList(Arrays.copyOfRange(stackTrace, 0, 12));
                                }
                                for (Object frame : frames) {
                                    StackTraceElement element = (StackTraceElement) frame;
                                    // The false argument makes both prefix tests case-sensitive.
                                    if (StringsKt.startsWith(element.getClassName(), "androidx.media3.exoplayer.text.", false)
                                            || StringsKt.startsWith(element.getClassName(), "androidx.media3.extractor.text.", false)) {
                                        subtitleFailed = true;
                                        break causeLoop;
                                    }
                                }
                            }
                        } else {
                            subtitleFailed = true;
                        }
                        // A subtitle failure drops the subtitle, its file and its offset, then
                        // reloads instead of retrying or changing source. Because subtitle becomes
                        // null, this path cannot run again until a subtitle is set.
                        if (subtitleFailed) {
                            playerActivity.subtitle = null;
                            playerActivity.subtitleFile = null;
                            playerActivity.subtitleOffset = 0.0;
                            Toast.makeText(playerActivity, R.string.player_legenda_falhou, Toast.LENGTH_LONG).show();
                            playerActivity.reloadPlayback();
                            return;
                        }
                    }
                    String contentName = playerActivity.contentName();
                    VodSource source = (VodSource) CollectionsKt.getOrNull(playerActivity.sources, playerActivity.sourceIndex);
                    String url = source != null ? source.url : null;
                    // Telemetry is sent only for errors that were not handled as subtitle
                    // failures.
                    Analytics.reportError("vod", contentName, url != null ? url : "", playerActivity.sourceIndex + 1, error.getErrorCodeName());
                    // Same-source retries need a started playback and run at most 3 times in a
                    // row. Each one resumes from getCurrentPosition() and arms reconnectTimeout for 15000 ms.
                    // Beyond that, the next source is tried from getCurrentPosition().
                    if (playerActivity.started) {
                        int retryCount = playerActivity.retryCount;
                        if (retryCount < 3) {
                            playerActivity.retryCount = retryCount + 1;
                            String string = playerActivity.getString(R.string.player_reconectando);
                            playerActivity.showLoading(string);
                            // Seeking to the current position before prepare resumes where the
                            // error happened, not from the start.
                            player.seekTo(player.getCurrentPosition());
                            player.prepare();
                            player.setPlayWhenReady(true);
                            // The timeout is armed only here and is removed on STATE_READY or at
                            // the next error.
                            handler.postDelayed(reconnectTimeout, 15000L);
                            return;
                        }
                    }
                    // tryNextSource gets the current position, so the next source resumes rather
                    // than restarting.
                    playerActivity.tryNextSource(player.getCurrentPosition());
                }
                return;
            }
            case 2: {
                // Only the code name is logged; the full exception is not passed to Log.w.
                Log.w("GartaTec", "segunda tela: ".concat(error.getErrorCodeName()));
                SecondScreenPlayer secondScreen = (SecondScreenPlayer) this.target;
                secondScreen.handler.removeCallbacks(secondScreen.loadTimeout);
                Set decoderErrors = SetsKt.setOf(new Integer[]{PlaybackException.ERROR_CODE_DECODER_INIT_FAILED, PlaybackException.ERROR_CODE_DECODING_FAILED,
                        PlaybackException.ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES, PlaybackException.ERROR_CODE_DECODING_RESOURCES_RECLAIMED});
                int code = error.errorCode;
                // On the second screen the listed codes never retry. Once started they trigger
                // decoderFallback; before that they show the failure. decoderErrorCount is cleared
                // only in onPlaybackStateChanged on STATE_READY.
                if (decoderErrors.contains(code)) {
                    // The count is raised whether or not playback had started.
                    secondScreen.decoderErrorCount++;
                    if (secondScreen.started) {
                        secondScreen.decoderFallback.trigger();
                    } else {
                        secondScreen.showFailure();
                    }
                    return;
                }
                boolean behindLiveWindow = code == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW;
                // Other errors retry the same item up to 3 times when playback had started or the
                // player fell behind the live window. retryCount is cleared on STATE_READY in
                // onPlaybackStateChanged.
                if (secondScreen.started || behindLiveWindow) {
                    int retryCount = secondScreen.retryCount;
                    if (retryCount < 3) {
                        secondScreen.retryCount = retryCount + 1;
                        // Each retry replays the same current item with true, the same call used
                        // for the restart on STATE_ENDED.
                        secondScreen.play(secondScreen.current, true);
                        return;
                    }
                }
                // Reached when retries are used up, or before a start for any error other than
                // falling behind the live window.
                secondScreen.showFailure();
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final void onPositionDiscontinuity(int reason) {
        // Discontinuities with only a reason are ignored for every kind.
        switch (this.kind) {
            case 0:
            default:
                return;
        }
    }

    @Override
    public final void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        // Discontinuities with old and new positions are ignored for every kind.
        switch (this.kind) {
            case 0:
            default:
                return;
        }
    }

    @Override
    public final void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
        switch (this.kind) {
            case 0:
            default:
                return;
        }
    }

    @Override
    public final void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        // Media metadata changes are ignored for every kind.
        switch (this.kind) {
            case 0:
            default:
                return;
        }
    }

    @Override
    public final void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
        switch (this.kind) {
            case 0:
            default:
                return;
        }
    }

    @Override
    public final void onAudioAttributesChanged(AudioAttributes audioAttributes) {
        switch (this.kind) {
            case 0:
            default:
                return;
        }
    }

    @Override
    public final void onTimelineChanged(Timeline timeline, int reason) {
        // Timeline changes are ignored for every kind.
        switch (this.kind) {
            case 0:
            default:
                return;
        }
    }

    @Override
    public final void onPlayerErrorChanged(PlaybackException error) {
        // Changes to the current error, including clearing it, do nothing here; recovery happens
        // only in onPlayerError.
        switch (this.kind) {
            case 0:
            default:
                return;
        }
    }

    @Override
    public final void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
        // Track selection changes are ignored here, including the ones this class makes.
        switch (this.kind) {
            case 0:
            default:
                return;
        }
    }

    @Override
    public final void onIsLoadingChanged(boolean isLoading) {
        switch (this.kind) {
            case 0:
            default:
                return;
        }
    }

    @Override
    public final void onRenderedFirstFrame() {
        // The first rendered frame is ignored; readiness is taken from STATE_READY instead.
        switch (this.kind) {
            case 0:
            default:
                return;
        }
    }

    @Override
    public final void onLoadingChanged(boolean isLoading) {
        switch (this.kind) {
            case 0:
            default:
                return;
        }
    }

    @Override
    public final void onCues(List cues) {
        switch (this.kind) {
            case 0:
            default:
                return;
        }
    }

    @Override
    public final void onDeviceVolumeChanged(int volume, boolean muted) {
        switch (this.kind) {
            case 0:
            default:
                return;
        }
    }

    @Override
    public final void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        switch (this.kind) {
            case 0:
                // When playWhenReady turns false and the user did not pause, setPlayWhenReady(true) is called again; a
                // user pause is left alone.
                if (!playWhenReady) {
                    MainActivity mainActivity = (MainActivity) this.target;
                    if (mainActivity.pausedByUser) {
                        return;
                    }
                    ExoPlayer player = mainActivity.player;
                    if (player == null) {
                        ViewRequired.throwUninitialized("player");
                        throw null;
                    }
                    player.setPlayWhenReady(true);
                    return;
                }
                return;
            // Kind 1 leaves playWhenReady changes alone, so a pause there stays paused.
            case 1:
                return;
            case 2:
                // The second screen has no user-pause check: any change to false is reversed while
                // a player exists.
                if (playWhenReady) {
                    return;
                }
                ExoPlayer secondPlayer = ((SecondScreenPlayer) this.target).player;
                if (secondPlayer != null) {
                    secondPlayer.setPlayWhenReady(true);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onVolumeChanged(float volume) {
        switch (this.kind) {
            case 0:
            default:
                return;
        }
    }

    @Override
    public final void onMediaItemTransition(MediaItem mediaItem, int reason) {
        // Item transitions are ignored for every kind.
        switch (this.kind) {
            case 0:
            default:
                return;
        }
    }
}
