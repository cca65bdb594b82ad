/*
 * Runs live TV on one player engine, with an optional SecondScreenPlayer beside it. CatalogCache
 * supplies either the catalogue or the extras list as channelEntries, which the list adapter, the
 * digit keys, the remote commands and the second screen all index. Zapping goes from selectChannel
 * to playChannel, which arms the 12 s loadTimeout; the player's PlayerEventHandler and the
 * ActivityActionTask runnables posted on the one main-thread handler carry on from there. Banner,
 * channel list, global menu and status each hide through a delayed task that every show cancels
 * and reposts. State changes end in ScreenSync.publishState, which can read buildState while this
 * screen is the host.
 */
package com.gartatec.tv;

import android.content.Intent;
import android.graphics.Color;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;
import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityActionTask;
import unnamed.BaseActivity;
import unnamed.CatalogCache;
import unnamed.ChannelEntry;
import unnamed.FocusChangeHandler;
import unnamed.MediaSessionHost;
import unnamed.MenuState;
import unnamed.Payload;
import unnamed.PlayerEngine;
import unnamed.PlayerEventHandler;
import unnamed.PlayerMenus;
import unnamed.PositionProvider;
import unnamed.RecyclerItemViewHolder;
import unnamed.ScreenSync;
import unnamed.ScreenSyncHost;
import unnamed.SecondScreenPlayer;
import unnamed.ParsedSubtitle;
import unnamed.TaskRunnable;
import unnamed.UpdateCheckTaskKt;
import unnamed.UpdateManager;
import unnamed.UpscaleManager;
import unnamed.ViewTags;
import unnamed.ViewTarget;

/**
 * Live TV: the channel list, zapping with source failover, the global menu to the other screens,
 * the side panels of the player and a second picture (multi-view).
 */
public final class MainActivity extends BaseActivity implements ScreenSyncHost {
    public static int classState;

    /**
     * A single main-thread handler runs every timed UI task; onDestroy clears it, so no posted
     * task runs after the screen is gone.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Each task is built once and kept, so removeCallbacks with the same object cancels a pending
     * run before it is reposted.
     */
    public final Runnable loadTimeout = new ActivityActionTask(this, (byte) 11);
    public final Runnable panelTask = new ActivityActionTask(this, (byte) 9);
    public final Runnable bannerTask = new ActivityActionTask(this, (byte) 5);
    private final Runnable listTask = new ActivityActionTask(this, (byte) 2);
    private final Runnable digitTask = new ActivityActionTask(this, (byte) 12);
    private final Runnable menuTask = new ActivityActionTask(this, (byte) 15);
    private final Runnable statusTask = new ActivityActionTask(this, (byte) 8);
    private final Runnable stopTask = new ActivityActionTask(this, (byte) 10);

    /**
     * Channel list swapped by loadChannels. channelIndex and pendingSelection are positions in it.
     */
    public List channelEntries = new ArrayList();
    /**
     * channelIndex and sourceIndex are what the main player was last asked to play. activeScreen
     * is 0 for the main player and 1 for the second screen.
     */
    public int channelIndex, sourceIndex, retryCount, reconnectCount, focusedPosition, activeScreen;
    public boolean playbackStarted, pausedByUser, failureReported, inBackground, stoppedInBackground, hasPendingSelection;
    public boolean hardwareDecoding = true;
    public long playRequestTime, lastReadyTime, estimatedBitrate;
    /**
     * Digits typed on the remote. digitTask runs 1.5 s after the last digit, or at once on centre
     * or enter.
     */
    public StringBuilder digitBuffer = new StringBuilder();
    public int pendingSelection;
    public PlayerEngine player;
    public VideoSize videoSize;
    public TextView status, bannerResolution, bannerName;
    public View banner, globalMenu, video;
    public ViewGroup listPanel;
    public RecyclerView channels;
    public ParsedSubtitle palco;
    public SecondScreenPlayer secondScreen;
    public boolean showingExtras;
    private MediaSession session;
    private MediaSessionHost sessionHost;
    /**
     * Update messages appear as short toasts on this screen.
     */
    private final UpdateManager updateManager = new UpdateManager(this, msg -> {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        return Unit.INSTANCE;
    });

    @Override
    public final ViewTags getScreen() {
        return ViewTags.AO_VIVO;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        status = findViewById(R.id.status);
        banner = findViewById(R.id.banner);
        bannerName = findViewById(R.id.bannerNome);
        bannerResolution = findViewById(R.id.bannerResolution);
        listPanel = findViewById(R.id.listPanel);
        globalMenu = findViewById(R.id.globalMenu);
        channels = findViewById(R.id.channels);
        channels.setLayoutManager(new LinearLayoutManager(this));
        channels.setAdapter(new ChannelAdapter(this));
        ViewGroup stage = findViewById(R.id.palco);
        video = findViewById(R.id.video);
        ViewTarget frame = new ViewTarget(this);
        frame.setBackgroundResource(R.drawable.live_painel_fundo);
        frame.setAlpha(0f);
        stage.addView(frame, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        palco = new ParsedSubtitle(stage, frame, () -> Collections.singletonList(video));
        buildMenu();
        // The session's play and pause callbacks go to setPaused, so media keys control the main
        // player.
        session = new MediaSession(this, "GartaTec");
        session.setCallback(new MediaSession.Callback() {
            @Override
            public void onPlay() {
                setPaused(false);
            }

            @Override
            public void onPause() {
                setPaused(true);
            }
        });
        session.setActive(true);
        showSessionState();
        sessionHost = new MediaSessionHost(session);
        // The list loads first so the channel named in the intent can be looked up in it.
        loadChannels();
        String canal = getIntent().getStringExtra("com.gartatec.tv.CANAL");
        // The com.gartatec.tv.CANAL extra, sent by EventosActivity, chooses the start channel. A
        // missing or unknown name gives a negative index, and max turns it into 0.
        pendingSelection = Math.max(0, indexOfName(canal));
        hasPendingSelection = true;
        // The pending selection is handled by a task posted to run after onCreate returns.
        handler.post(new ActivityActionTask(this, (byte) 16));
        // The catalogue refresh runs on a plain thread. Only a true result reloads the list, and
        // that reload is posted back to the main thread.
        new Thread(() -> {
            if (UpdateCheckTaskKt.refreshCatalogs(getApplicationContext(), false)) {
                handler.post(() -> {
                    loadChannels();
                    // A first launch had only the bundled list: the asked-for channel plays now.
                    if (player == null) {
                        applySelection(Math.max(0, indexOfName(canal)));
                    }
                });
            }
        }).start();
    }

    /** Channels of the current list (the downloaded catalogue when there is one, else the bundled one; or the extras). */
    public final void loadChannels() {
        CatalogCache.load(this);
        channelEntries = showingExtras ? CatalogCache.extraItems : CatalogCache.items;
        // A full rebind, because the new list may differ in size and order.
        channels.getAdapter().notifyDataSetChanged();
    }

    private int indexOfName(String name) {
        // Callers treat a negative result as not found: onCreate clamps it and openChannel skips
        // it.
        return CatalogCache.indexOfName(channelEntries, name);
    }

    /** Scrolls the list to the row and focuses it, after the next layout when the row is not laid out yet. */
    public static void scrollChannelsTo(MainActivity activity, int position) {
        RecyclerView list = activity.channels;
        ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        // findViewByPosition gives null when the row is not laid out yet, which can happen right
        // after the scroll.
        View row = list.getLayoutManager().findViewByPosition(position);
        if (row != null) {
            row.requestFocus();
            return;
        }
        list.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so it handles one layout only; if the row is
                // still missing then, focus stays where it is.
                list.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                View laidOut = list.getLayoutManager().findViewByPosition(position);
                if (laidOut != null) {
                    laidOut.requestFocus();
                }
            }
        });
    }

    public static void playChannelDefault(int channel, int source, int mask, MainActivity activity) {
        // Only the channel and source are passed on, and the banner shows because quiet is false.
        activity.playChannel(channel, source, false);
    }

    public static void selectItem(Integer index, int unused, int mask, MainActivity activity) {
        // Only the index is used.
        activity.selectChannel(index);
    }

    public final int currentPosition() {
        return channelIndex;
    }

    public final int indexOfChannelNumber(int number) {
        // A linear scan where the first entry with that number wins; it returns -1 when none
        // matches.
        for (int i = 0; i < channelEntries.size(); i++) {
            if (((ChannelEntry) channelEntries.get(i)).number == number) {
                return i;
            }
        }
        return -1;
    }

    public final String telemetryKind(ChannelEntry entry) {
        // Decided by whether the extras list contains the entry, using ChannelEntry equality.
        return CatalogCache.extraItems.contains(entry) ? "extra" : "tv";
    }

    /** Tunes the active screen to channel {@code index} from its first source. */
    public final void selectChannel(int index) {
        // The index must be inside the list: applySelection and onIndexChanged check it against
        // the size, openChannel against -1, and switchList calls it only when the list is
        // non-empty.
        ChannelEntry entry = (ChannelEntry) channelEntries.get(index);
        // With multi-view on and the second screen active, the change goes to that screen, and the
        // main player's state is left untouched.
        if (secondScreen != null && activeScreen == 1) {
            secondScreen.play(entry, false);
            ScreenSync.publishState();
            return;
        }
        // A chosen channel starts with fresh failure, retry, reconnect and ready-time state.
        // playChannel alone, used for failover and reconnects, keeps these counters.
        failureReported = false;
        retryCount = 0;
        reconnectCount = 0;
        lastReadyTime = 0L;
        playChannel(index, 0, false);
    }

    public final void applySelection(int index) {
        // The flag clears even when the index is out of range, so an old selection is not kept
        // waiting.
        hasPendingSelection = false;
        if (index < channelEntries.size()) {
            selectChannel(index);
        }
    }

    /**
     * Plays source {@code source} of channel {@code index}; {@code quiet} (a reconnect or the next
     * source) leaves the banner alone. Without a picture in 12 s, loadTimeout moves on.
     */
    public final void playChannel(int index, int source, boolean quiet) {
        // A timeout armed for the previous attempt is cancelled so it cannot fire against this
        // one.
        handler.removeCallbacks(loadTimeout);
        ChannelEntry entry = (ChannelEntry) channelEntries.get(index);
        channelIndex = index;
        sourceIndex = source;
        playbackStarted = false;
        pausedByUser = false;
        // elapsedRealtime does not jump when the wall clock is changed.
        playRequestTime = SystemClock.elapsedRealtime();
        // The engine is built lazily and reused for every zap; setDecoderMode with rebuild and
        // onDestroy set it back to null.
        if (player == null) {
            player = (PlayerEngine) new ExoPlayer.Builder(this).build();
            player.addListener(new PlayerEventHandler(this, (byte) 0));
            ((PlayerView) video).setPlayer(player);
            UpscaleManager.applyUpscaling(player);
        }
        // source must be below the entry's source count, since the source is looked up by index.
        player.setMediaItem(MediaItem.fromUri(entry.sources.get(source).url));
        player.prepare();
        player.setPlayWhenReady(true);
        handler.postDelayed(loadTimeout, 12000L);
        if (!quiet) {
            showBanner(entry);
        }
        // With the channel list open, a follow-up task is posted to the handler.
        if (listPanel.getVisibility() == View.VISIBLE) {
            handler.post(new ActivityActionTask(this, (byte) 1));
        }
        ScreenSync.publishState();
    }

    /**
     * The player is stopped rather than released, so the next playChannel reuses the same engine.
     */
    public final void onChannelFailed(ChannelEntry entry) {
        handler.removeCallbacks(loadTimeout);
        if (player != null) {
            player.stop();
        }
        // showStatus posts no hide task, so this message stays up until something else changes the
        // status.
        showStatus(getString(R.string.canal_indisponivel, entry.name));
        ScreenSync.publishState();
    }

    public final void onPlaybackReady() {
        stoppedInBackground = false;
        Format format = player.getVideoFormat();
        // Only a positive bitrate is stored; a format without one leaves the previous estimate.
        if (format != null && format.bitrate > 0) {
            estimatedBitrate = format.bitrate;
        }
        // The last known video size is handed to a posted task.
        if (videoSize != null) {
            handler.post(new TaskRunnable(videoSize, this, (byte) 19));
        }
        ScreenSync.publishState();
    }

    /** Hardware or software decoders; {@code rebuild} drops the player so the next play builds one in that mode. */
    public final void setDecoderMode(boolean hardware, boolean rebuild) {
        // Without rebuild the mode is only stored, and a player that already exists keeps its
        // decoders.
        hardwareDecoding = hardware;
        if (rebuild && player != null) {
            player.release();
            player = null;
        }
    }

    public final void resumePlayback() {
        // Restarts the last channel and source quietly, and only once, because the flag is cleared
        // before playing.
        if (stoppedInBackground && !channelEntries.isEmpty()) {
            stoppedInBackground = false;
            playChannel(channelIndex, sourceIndex, true);
        }
    }

    private void setPaused(boolean paused) {
        if (player != null) {
            // pausedByUser is set before the session state is rebuilt, because showSessionState
            // reads it. With no player, nothing changes, not even the session state.
            pausedByUser = paused;
            player.setPlayWhenReady(!paused);
            showSessionState();
            ScreenSync.publishState();
        }
    }

    /** Playing or paused, for the media keys the session gets (MediaButtonReceiver). */
    private void showSessionState() {
        // Play, pause and play/pause are always offered; the state follows pausedByUser with speed
        // 1 and an unknown position.
        session.setPlaybackState(new PlaybackState.Builder()
                .setActions(PlaybackState.ACTION_PLAY | PlaybackState.ACTION_PAUSE | PlaybackState.ACTION_PLAY_PAUSE)
                .setState(pausedByUser ? PlaybackState.STATE_PAUSED : PlaybackState.STATE_PLAYING,
                        PlaybackState.PLAYBACK_POSITION_UNKNOWN, 1f).build());
    }

    public final void showStatus(String text) {
        // The pending hide is cancelled, so the text stays until statusTask is posted again;
        // onMessage posts it for 5 s.
        handler.removeCallbacks(statusTask);
        status.setText(text);
        status.setVisibility(View.VISIBLE);
    }

    private void showBanner(ChannelEntry entry) {
        // A running fade is cancelled and alpha reset, so a banner that was fading shows fully
        // again. The resolution line is hidden for each new channel, and bannerTask hides the
        // whole banner after 5 s.
        handler.removeCallbacks(bannerTask);
        bannerName.setText(entry.number + "  " + entry.name);
        bannerResolution.setVisibility(View.GONE);
        banner.animate().cancel();
        banner.setAlpha(1f);
        banner.setVisibility(View.VISIBLE);
        handler.postDelayed(bannerTask, 5000L);
    }

    public final void hideInfoOverlay() {
        handler.removeCallbacks(bannerTask);
        banner.setVisibility(View.GONE);
    }

    public final boolean isOverlayOpen() {
        // True while either the channel list or the global menu is showing.
        return listPanel.getVisibility() == View.VISIBLE || globalMenu.getVisibility() == View.VISIBLE;
    }

    private void showListPanel() {
        // The banner is hidden so it does not sit over the list; listTask is reposted for 10 s.
        hideInfoOverlay();
        listPanel.setVisibility(View.VISIBLE);
        handler.post(new ActivityActionTask(this, (byte) 3));
        handler.removeCallbacks(listTask);
        handler.postDelayed(listTask, 10000L);
    }

    public final void hideListPanel() {
        handler.removeCallbacks(listTask);
        // Slides the panel left by its own width in 180 ms, with a task as the end action and
        // another posted at once.
        listPanel.animate().translationX(-listPanel.getWidth()).setDuration(180L)
                .withEndAction(new ActivityActionTask(this, (byte) 4));
        handler.post(new ActivityActionTask(this, (byte) 13));
    }

    /** One tab per screen, tagged with its ViewTags; the extras tab shows only after the code. */
    private void buildMenu() {
        LinearLayout tabs = findViewById(R.id.menuGlobalAbas);
        // names and tags are parallel arrays: entry i of one belongs with entry i of the other, so
        // a new tab needs an entry at the same place in both.
        int[] names = {R.string.menu_tv, R.string.menu_eventos, R.string.menu_radios, R.string.menu_grade,
                R.string.menu_busca, R.string.menu_ajustes, R.string.menu_extras};
        ViewTags[] tags = {ViewTags.AO_VIVO, ViewTags.EVENTOS, ViewTags.RADIOS, ViewTags.GRADE, ViewTags.BUSCAR,
                ViewTags.AJUSTES, ViewTags.EXTRAS};
        for (int i = 0; i < names.length; i++) {
            TextView tab = new TextView(this);
            tab.setText(names[i]);
            tab.setTag(tags[i]);
            tab.setTextSize(20f);
            tab.setTextColor(Color.WHITE);
            tab.setPadding(32, 16, 32, 16);
            tab.setFocusable(true);
            tab.setBackgroundResource(R.drawable.live_item_fundo);
            // Copied into a local so each click listener keeps its own tab's tag.
            ViewTags tag = tags[i];
            tab.setOnClickListener(v -> openScreen(tag));
            tabs.addView(tab);
        }
        // Run once the tabs exist, so the extras tab starts shown or hidden as MenuState says.
        refreshMenu();
    }

    private void openScreen(ViewTags tag) {
        setMenuVisible(false, false);
        // AO_VIVO and EXTRAS map to no activity and switch this screen's list instead. That
        // happens only when the list differs from the current one, so AO_VIVO while showing extras
        // goes back to the catalogue.
        Class<?> screen = tag == ViewTags.EVENTOS ? EventosActivity.class : tag == ViewTags.RADIOS ? RadiosActivity.class
                : tag == ViewTags.GRADE ? GradeActivity.class : tag == ViewTags.BUSCAR ? BuscaActivity.class
                : tag == ViewTags.AJUSTES ? AjustesActivity.class : null;
        if (screen != null) {
            startActivity(new Intent(this, screen));
        } else if (showingExtras != (tag == ViewTags.EXTRAS)) {
            switchList(tag == ViewTags.EXTRAS);
            showListPanel();
        }
    }

    /** Shows the extras tab per MenuState and leaves the extras list once they are hidden. */
    public final void refreshMenu() {
        View extrasTab = globalMenu.findViewWithTag(ViewTags.EXTRAS);
        extrasTab.setVisibility(MenuState.extrasVisible ? View.VISIBLE : View.GONE);
        if (showingExtras && !MenuState.extrasVisible) {
            switchList(false);
        }
    }

    /** The extras or the catalogue in the list; the first channel of the new list plays. */
    private void switchList(boolean extras) {
        // Set before loadChannels, which reads the flag to choose the list.
        showingExtras = extras;
        loadChannels();
        // An empty new list leaves the player on whatever it was playing.
        if (!channelEntries.isEmpty()) {
            selectChannel(0);
        }
    }

    public final void setMenuVisible(boolean visible, boolean animate) {
        // menuTask is cancelled on both paths, and showing the menu reposts it for 10 s.
        handler.removeCallbacks(menuTask);
        if (visible) {
            hideInfoOverlay();
            handler.removeCallbacks(listTask);
            // Showing the menu hides the list, so the two are never open together.
            listPanel.setVisibility(View.GONE);
            globalMenu.setAlpha(1f);
            globalMenu.setVisibility(View.VISIBLE);
            // Focus goes to the tab of the list now showing.
            View tab = globalMenu.findViewWithTag(showingExtras ? ViewTags.EXTRAS : ViewTags.AO_VIVO);
            tab.requestFocus();
            handler.postDelayed(menuTask, 10000L);
        } else if (globalMenu.getVisibility() == View.VISIBLE) {
            if (animate) {
                globalMenu.animate().alpha(0f).setDuration(180L).withEndAction(() -> globalMenu.setVisibility(View.GONE));
            } else {
                globalMenu.setVisibility(View.GONE);
            }
            handler.post(new ActivityActionTask(this, (byte) 13));
        }
    }

    /** Turns the second picture on or off; it starts on the channel after the playing one. */
    public final void setMultiView(boolean on) {
        // Does nothing when already in the asked state, or when turning on with no channels.
        if (on == (secondScreen != null) || on && channelEntries.isEmpty()) {
            return;
        }
        View frame = findViewById(R.id.segundaTela);
        if (on) {
            frame.setVisibility(View.VISIBLE);
            secondScreen = new SecondScreenPlayer(this, findViewById(R.id.segundaTelaVideo),
                    findViewById(R.id.segundaTelaStatus));
            // The modulo wraps to the start: on the last of 50 channels (index 49) the second
            // screen gets index 0.
            secondScreen.play(channelEntries.get((channelIndex + 1) % channelEntries.size()), false);
            findViewById(R.id.multiDica).setVisibility(View.VISIBLE);
            handler.postDelayed(new ActivityActionTask(this, (byte) 6), 6000L);
        } else {
            // Runs before release and nulling, because setActiveScreen acts only while
            // secondScreen exists; it gives the main player volume 1 again.
            setActiveScreen(0);
            secondScreen.release();
            secondScreen = null;
            frame.setVisibility(View.GONE);
        }
        ScreenSync.publishState();
    }

    /** Any key keeps an open menu or channel list up for another 10 s. */
    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // The menu is checked before the list. Only key-down restarts the timer, so a key's up
        // event does not count again.
        Runnable hide = globalMenu.getVisibility() == View.VISIBLE ? menuTask
                : listPanel.getVisibility() == View.VISIBLE ? listTask : null;
        if (hide != null && event.getAction() == KeyEvent.ACTION_DOWN) {
            handler.removeCallbacks(hide);
            handler.postDelayed(hide, 10000L);
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean menuOpen = globalMenu.getVisibility() == View.VISIBLE;
        boolean listOpen = listPanel.getVisibility() == View.VISIBLE;
        // Digits are buffered before BACK and MENU are checked, whatever is open. Pressing 1 then
        // 2, each within 1.5 s, shows "12", and digitTask runs afterwards.
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            digitBuffer.append(keyCode - KeyEvent.KEYCODE_0);
            showStatus(digitBuffer.toString());
            handler.removeCallbacks(digitTask);
            handler.postDelayed(digitTask, 1500L);
            return true;
        }
        // BACK closes the menu first; otherwise panelTask runs when the list is open or
        // palco.bitmaps is set; only on plain TV does it open the menu. It is always consumed, so
        // it never leaves the screen here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (menuOpen) {
                setMenuVisible(false, true);
            } else if (listOpen || palco.bitmaps != null) {
                panelTask.run();
            } else {
                setMenuVisible(true, true);
            }
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            setMenuVisible(!menuOpen, true);
            return true;
        }
        // With an overlay open, the other keys go to the default handling so they can move through
        // the views.
        if (menuOpen || listOpen) {
            return super.onKeyDown(keyCode, event);
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                // Centre confirms a typed number at once instead of waiting for the 1.5 s timeout.
                if (digitBuffer.length() > 0) {
                    handler.removeCallbacks(digitTask);
                    digitTask.run();
                } else {
                    showListPanel();
                }
                return true;
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_CHANNEL_UP:
            case KeyEvent.KEYCODE_CHANNEL_DOWN:
                showListPanel();
                return true;
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                // In multi-view, left and right pick the screen, with right for the second.
                // Otherwise right opens the quality menu and left the subtitle menu, but only once
                // a player exists.
                if (secondScreen != null) {
                    setActiveScreen(keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ? 1 : 0);
                } else if (player != null && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    PlayerMenus.Companion.showQualityMenu(this, player);
                } else if (player != null) {
                    PlayerMenus.Companion.showSubtitleMenu(this, player);
                }
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected final void onStart() {
        super.onStart();
        // Coming back within 3 s cancels stopTask. When stoppedInBackground is set, a task is
        // posted instead.
        inBackground = false;
        handler.removeCallbacks(stopTask);
        if (stoppedInBackground) {
            handler.post(new ActivityActionTask(this, (byte) 0));
        }
    }

    @Override
    protected final void onStop() {
        super.onStop();
        inBackground = true;
        // The stop is delayed by 3 s, and onStart cancels it if the screen returns sooner.
        handler.postDelayed(stopTask, 3000L);
    }

    @Override
    protected final void onResume() {
        super.onResume();
        // This screen is the session host and the ScreenSync host only while resumed.
        MediaSessionHost.current = sessionHost;
        updateManager.checkPendingUpdate();
        ScreenSync.host = this;
        ScreenSync.publishState();
    }

    @Override
    protected final void onPause() {
        super.onPause();
        // Only cleared if still this screen, so a screen that has already taken over stays the
        // host.
        if (ScreenSync.host == this) {
            ScreenSync.host = null;
        }
        ScreenSync.publishState();
    }

    @Override
    protected final void onDestroy() {
        // Pending tasks are removed first, so none runs on a screen being torn down. Multi-view is
        // shut down before the main player is released.
        handler.removeCallbacksAndMessages(null);
        setMultiView(false);
        if (player != null) {
            player.release();
            player = null;
        }
        session.release();
        super.onDestroy();
    }

    @Override
    public final JSONObject buildState() throws JSONException {
        // getOrNull gives null for an index past the end, for example after the list shrank, and
        // the channel is then reported as an empty string.
        ChannelEntry entry = (ChannelEntry) CollectionsKt.getOrNull(channelEntries, channelIndex);
        JSONObject object = new JSONObject();
        object.put("t", "state");
        object.put("mode", "tv");
        object.put("screen", "tv");
        object.put("channel", entry != null ? entry.name : "");
        // Reports the engine's isPlaying rather than pausedByUser, so buffering counts as not
        // playing.
        object.put("playing", player != null && player.isPlaying());
        object.put("multi", secondScreen != null);
        object.put("active", activeScreen);
        object.put("screens", buildScreens());
        object.put("searchText", "");
        return object;
    }

    @Override
    public final JSONArray buildScreens() {
        // Entry 0 is the main player, and entry 1 is the second screen when it exists, matching
        // activeScreen. A JSON error returns whatever was built up to that point.
        JSONArray screens = new JSONArray();
        try {
            ChannelEntry entry = (ChannelEntry) CollectionsKt.getOrNull(channelEntries, channelIndex);
            screens.put(new JSONObject().put("channel", entry != null ? entry.name : "")
                    .put("playing", player != null && player.isPlaying()));
            if (secondScreen != null) {
                ChannelEntry second = (ChannelEntry) secondScreen.current;
                screens.put(new JSONObject().put("channel", second != null ? second.name : "").put("playing", secondScreen.started));
            }
        } catch (JSONException ignored) {
        }
        return screens;
    }

    @Override
    public final boolean onRemoteKey(int keyCode) {
        // A remote key becomes a down and an up event sent through dispatchKeyEvent, so it resets
        // overlay timers and takes the same path as a real key.
        long now = SystemClock.uptimeMillis();
        dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, keyCode, 0));
        dispatchKeyEvent(new KeyEvent(now, now + 10L, KeyEvent.ACTION_UP, keyCode, 0));
        return true;
    }

    @Override
    public final void onSearchText(String text) {
        // The search screen gets the text as the "busca.termo" extra.
        startActivity(new Intent(this, BuscaActivity.class).putExtra("busca.termo", text));
    }

    @Override
    public final void openChannel(String channel, Integer screen) {
        // An unknown name does nothing. A given screen is activated first, so selectChannel sends
        // the change there.
        int index = indexOfName(channel);
        if (index >= 0) {
            if (screen != null) {
                setActiveScreen(screen);
            }
            selectChannel(index);
        }
    }

    @Override
    public final void onSelectScreen(int index) {
        setActiveScreen(index);
    }

    /** The screen that channel changes go to; its sound plays, the other one is muted. */
    public final void setActiveScreen(int index) {
        // With no second screen nothing changes, and activeScreen stays 0.
        if (secondScreen != null) {
            // Any value but 1 means 0. Volumes are only 0 or 1, so activeScreen 1 gives the second
            // screen 1 and the main player 0, and only one screen is heard. The second screen's
            // volume is stored even before its player exists.
            activeScreen = index == 1 ? 1 : 0;
            secondScreen.volume = activeScreen;
            if (secondScreen.player != null) {
                secondScreen.player.setVolume(activeScreen);
            }
            if (player != null) {
                player.setVolume(1 - activeScreen);
            }
            ScreenSync.publishState();
        }
    }

    @Override
    public final void onToggle(boolean enabled) {
        setMultiView(enabled);
    }

    @Override
    public final void onPlayerUpdate(Integer screen, Float volume, Boolean mute) {
        // Screen 1 targets the second player only while it exists; any other value, or none,
        // targets the main player.
        ExoPlayer target = screen != null && screen == 1 && secondScreen != null ? secondScreen.player : player;
        if (target != null && (volume != null || mute != null)) {
            // Mute wins over volume; mute false with no volume sets the volume back to 1.
            target.setVolume(Boolean.TRUE.equals(mute) ? 0f : volume != null ? volume : 1f);
        }
    }

    @Override
    public final void onIndexChanged(int index) {
        // Indexes outside the list are ignored.
        if (index >= 0 && index < channelEntries.size()) {
            selectChannel(index);
        }
    }

    @Override
    public final void onMessage(String text) {
        showStatus(text);
        // Unlike showStatus alone, this text hides again after 5 s.
        handler.postDelayed(statusTask, 5000L);
    }

    @Override
    public final void onItems(List items) {}

    @Override
    public final void onProgress(long position, Long duration) {}

    @Override
    public final void onAction(String name, Payload payload) {}

    @Override
    public final void onDisconnect() {}

    /** The channel rows: number and name; focus keeps the row in view, a click tunes. */
    static final class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final MainActivity activity;

        ChannelAdapter(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            row.setTextSize(20f);
            row.setTextColor(Color.WHITE);
            row.setPadding(24, 12, 24, 12);
            row.setFocusable(true);
            row.setBackgroundResource(R.drawable.live_item_fundo);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The holder is made before the listeners, so they can ask it for the row's current
            // position.
            RecyclerView.ViewHolder holder = new RecyclerItemViewHolder(row);
            // The position is read when focus changes, because a row view is reused for other
            // positions.
            row.setOnFocusChangeListener(new FocusChangeHandler(activity, (PositionProvider) holder::getAdapterPosition, (byte) 3));
            // A click posts a task with the row's current position instead of tuning inside the
            // click.
            row.setOnClickListener(v -> activity.handler.post(new TaskRunnable(activity, holder.getAdapterPosition(), (byte) 20)));
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Reads channelEntries at bind time, so after loadChannels' notifyDataSetChanged the
            // rows show the new list.
            ChannelEntry entry = (ChannelEntry) activity.channelEntries.get(position);
            ((TextView) holder.itemView).setText(entry.number + "  " + entry.name);
        }

        @Override
        public int getItemCount() {
            return activity.channelEntries.size();
        }
    }
}
