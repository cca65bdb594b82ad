/*
 * Plays a movie or a series episode described by a PlayerRequest carried in the launch intent.
 * onCreate looks up the title's TrackInfo asynchronously, and onTitleLoaded picks the episode.
 * playItem splits that episode's link map into video sources and external subtitle tracks and
 * resumes from the saved position. play then feeds the current source to a single ExoPlayer that
 * is built on first use. The PlayerEventHandler listener attached in play receives this activity,
 * so source failover, progress saving and the next-episode prompt all work on the mutable public
 * fields. State changes happen on the main thread, because the handler uses the main looper and
 * the subtitle download thread posts its result back through it.
 */
package com.gartatec.tv;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;
import androidx.media3.ui.SubtitleView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.future.FutureKt;
import unnamed.AppPrefs;
import unnamed.BaseActivity;
import unnamed.ContentLoader;
import unnamed.HttpClientProvider;
import unnamed.MediaSessionHost;
import unnamed.MenuItem;
import unnamed.PlayerCallback;
import unnamed.PlayerEventHandler;
import unnamed.PlayerMenus;
import unnamed.PlayerRequest;
import unnamed.ProgramItem;
import unnamed.SubtitleTrack;
import unnamed.TrackInfo;
import unnamed.UpscaleManager;
import unnamed.VodSource;

/**
 * Player de filmes e séries. Recebe um {@link PlayerRequest} (extra {@link #EXTRA_PEDIDO}), resolve o
 * título em episódios e fontes e toca a fonte escolhida; PlayerEventHandler (kind 1) cuida dos estados.
 */
public final class PlayerActivity extends BaseActivity {
    public static final String EXTRA_PEDIDO = "com.gartatec.tv.PEDIDO";
    public static int STABILITY;

    public ExoPlayer player;
    public PlayerView video;
    public View carregando;
    public View base;
    public View aviso;
    public View proximo;
    public TextView resolucao;
    /**
     * Bound to the main looper, so every delayed runnable here runs on the UI thread: overlay and
     * notice hiding, the reconnect timeout and the subtitle result. onDestroy clears all of them
     * at once.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * When run, it abandons the current source and continues from the current position. play and
     * tryNextSource remove it first, so a stale timeout cannot skip a source that has just started
     * loading.
     */
    public final Runnable reconnectTimeout = () -> {
        if (player != null) {
            tryNextSource(player.getCurrentPosition());
        }
    };
    /**
     * saveProgress writes nothing while this is false. playItem and tryNextSource reset it for
     * each new item or source.
     */
    public boolean started;
    public boolean qualityReduced;
    public boolean nextPromptDismissed;
    /**
     * Set by play whenever an external subtitle file is attached to the media item, and cleared by
     * playItem.
     */
    public boolean subtitlePending;
    public long bufferingSince;
    public long startTime;
    public int slowBufferCount;
    /**
     * Index into sources of the URL being played. tryNextSource only ever increments it, and
     * playItem resets it to 0.
     */
    public int sourceIndex;
    public int retryCount;
    /** Episódios que ainda avançam sozinhos antes de perguntar; uma tecla volta a 3. */
    public int autoNextCount = 3;
    /**
     * Rebuilt by playItem from the non-subtitle entries of the item's link map, in map iteration
     * order, which is the order failover tries them.
     */
    public List<VodSource> sources = new ArrayList<>();
    /** O título quando é uma série (null num filme). */
    public TrackInfo series;
    public ProgramItem episode;
    public SubtitleTrack subtitle;
    public File subtitleFile;
    /**
     * Seconds added to every subtitle timestamp by shiftTimes. It is reset to 0 whenever a
     * different track is chosen or loading fails.
     */
    public double subtitleOffset;
    public double playbackSpeed = 1.0;

    PlayerRequest request;
    TrackInfo info;
    final List<SubtitleTrack> subtitles = new ArrayList<>();
    TextView titulo;
    TextView carregandoTexto;
    TextView avisoTexto;
    TextView proximoTexto;
    Button pausar;
    Button faixas;
    MediaSession session;
    private final Runnable hideOverlay = () -> showOverlay(false);
    private final Runnable hideNotice = () -> aviso.setVisibility(View.GONE);

    public static void open(Context context, PlayerRequest request) {
        context.startActivity(new Intent(context, PlayerActivity.class).putExtra(EXTRA_PEDIDO, request));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        video = findViewById(R.id.video);
        carregando = findViewById(R.id.carregando);
        carregandoTexto = (TextView) carregando;
        base = findViewById(R.id.base);
        aviso = findViewById(R.id.aviso);
        avisoTexto = (TextView) aviso;
        proximo = findViewById(R.id.proximo);
        proximoTexto = findViewById(R.id.proximoTexto);
        resolucao = findViewById(R.id.resolucao);
        titulo = findViewById(R.id.playerTitulo);
        pausar = findViewById(R.id.playerPausar);
        faixas = findViewById(R.id.playerFaixas);
        pausar.setOnClickListener(v -> togglePlay());
        faixas.setOnClickListener(v -> openTrackMenu());
        findViewById(R.id.playerQualidade).setOnClickListener(v -> {
            if (player != null) {
                PlayerMenus.Companion.showQualityMenu(this, player);
            }
        });
        findViewById(R.id.playerVelocidade).setOnClickListener(v -> showSpeedMenu());
        findViewById(R.id.proximoAssistir).setOnClickListener(v -> playNext(false));

        // A missing extra ends the activity at once, before the media session or any loading
        // starts.
        request = (PlayerRequest) getIntent().getSerializableExtra(EXTRA_PEDIDO);
        if (request == null) {
            finish();
            return;
        }
        titulo.setText(request.getName());
        showLoading(getString(R.string.player_carregando));
        createSession();
        CoroutineScope scope = getLifecycleScope();
        // The title lookup runs in the lifecycle scope. whenComplete ignores the error, so a
        // failed lookup arrives as a null result, which onTitleLoaded treats as not found.
        FutureKt.future(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT,
                (s, c) -> PlayerMenus.Companion.getKIND_0().loadTrackInfo(this, request, c))
                .whenComplete((result, error) -> onTitleLoaded((TrackInfo) result));
        // The logo loads independently of the title lookup, and neither waits for the other.
        BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT,
                (s, c) -> new ContentLoader().loadLogo(new unnamed.MediaItem(request, 0), this, c));
    }

    void onTitleLoaded(TrackInfo result) {
        // The lookup completes asynchronously, so the activity may already be finishing or gone
        // when the result arrives.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (result == null) {
            Toast.makeText(this, R.string.player_nao_encontrado, Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        info = result;
        // series stays null for a movie, which turns playNext into a no-op and skips the
        // last-watched keys in saveProgress.
        series = result.isSeries() ? result : null;
        // Prefers the season and episode named in the request. When find returns null, the
        // selection resolved by PlayerMenus is played instead.
        ProgramItem start = result.find(request.getSeason(), request.getEpisode());
        playItem(start != null ? start : PlayerMenus.Companion.resolveSelected(this, result));
    }

    /** Toca o episódio (ou o filme, com item null) desde a posição salva. */
    void playItem(ProgramItem item) {
        episode = item;
        // A movie (null item) takes its links from the title itself rather than from an episode.
        Map<String, List<String>> links = item != null ? item.getSources() : info.links.getLinks();
        sources = new ArrayList<>();
        subtitles.clear();
        for (Map.Entry<String, List<String>> e : links.entrySet()) {
            for (String url : e.getValue()) {
                // Keys starting with "legenda" are subtitles, and the text after the first colon
                // is the language: "legenda:pt" gives "pt" and plain "legenda" gives null. Each
                // track gets an id from its position, such as "legenda0" and "legenda1".
                if (e.getKey().startsWith("legenda")) {
                    String lang = e.getKey().contains(":") ? e.getKey().substring(e.getKey().indexOf(':') + 1) : null;
                    subtitles.add(new SubtitleTrack("legenda" + subtitles.size(), PlayerMenus.Companion.languageLabel(this, lang, null), url, lang));
                } else {
                    sources.add(new VodSource(e.getKey(), url));
                }
            }
        }
        // Per-item state is reset so that counters and subtitle choices from the previous episode
        // do not carry over.
        sourceIndex = 0;
        retryCount = 0;
        started = false;
        slowBufferCount = 0;
        bufferingSince = 0L;
        subtitle = null;
        subtitleFile = null;
        subtitleOffset = 0.0;
        subtitlePending = false;
        proximo.setVisibility(View.GONE);
        titulo.setText(contentName());
        // Checked after the split, so an item whose links are all subtitles also ends the
        // activity.
        if (sources.isEmpty()) {
            Toast.makeText(this, R.string.player_sem_fontes, Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        // The resume point is read under progressKey(item). A value of 0, meaning nothing saved or
        // the entry removed as watched, starts from the beginning without the notice.
        long position = getSharedPreferences("progresso", MODE_PRIVATE).getLong(info.progressKey(item), 0L);
        if (position > 0L) {
            avisoTexto.setText(getString(R.string.player_continuando, formatTime(position)));
            aviso.setVisibility(View.VISIBLE);
            // Removing the pending hide first restarts the 4 s timer when items change quickly.
            handler.removeCallbacks(hideNotice);
            handler.postDelayed(hideNotice, 4000L);
        }
        startTime = SystemClock.elapsedRealtime();
        play(position);
    }

    /** Abre a fonte atual desde position, com a legenda externa escolhida como faixa de texto. */
    void play(long position) {
        // The player is built once and reused for every source and episode. The listener,
        // upscaling and speed are applied only at creation; later speed changes go through
        // applyPlaybackSpeed.
        if (player == null) {
            player = new ExoPlayer.Builder(this).build();
            player.addListener(new PlayerEventHandler(this, (byte) 1));
            video.setPlayer(player);
            UpscaleManager.applyUpscaling(player);
            applyPlaybackSpeed();
        }
        handler.removeCallbacks(reconnectTimeout);
        showLoading(getString(R.string.player_carregando));
        MediaItem.Builder item = new MediaItem.Builder().setUri(sources.get(sourceIndex).url);
        // The external subtitle is attached only after loadSubtitle has set subtitleFile on a
        // successful download. The MIME type follows the cache file name chosen there: ".vtt"
        // means WebVTT and anything else means SubRip.
        if (subtitle != null && subtitleFile != null) {
            item.setSubtitleConfigurations(Collections.singletonList(
                    new MediaItem.SubtitleConfiguration.Builder(Uri.fromFile(subtitleFile))
                            .setId("gartatec-legenda-externa")
                            .setMimeType(subtitleFile.getName().endsWith(".vtt") ? "text/vtt" : "application/x-subrip")
                            .setLanguage(subtitle.language())
                            .setLabel(subtitle.label)
                            .build()));
            subtitlePending = true;
        }
        // Passing a start position replaces whatever item was loaded, so a reload or failover
        // resumes at that position instead of at 0.
        player.setMediaItem(item.build(), position);
        player.prepare();
        player.setPlayWhenReady(true);
    }

    public void showLoading(String text) {
        carregandoTexto.setText(text);
        carregando.setVisibility(View.VISIBLE);
    }

    /** Mostra (por 5 s) ou esconde a barra de baixo. */
    public void showOverlay(boolean show) {
        // Clearing the pending hide first means every call while the bar is visible restarts the
        // full 5 s window. onKeyDown relies on this to keep the bar up while keys are being
        // pressed.
        handler.removeCallbacks(hideOverlay);
        base.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            updateControls();
            pausar.requestFocus();
            handler.postDelayed(hideOverlay, 5000L);
        }
    }

    public String contentName() {
        // Before the title loads, only the request's name is available.
        if (info == null) {
            return request.getName();
        }
        if (series != null && episode != null) {
            return getString(R.string.player_episodio, info.title, episode.getSeason(), episode.getEpisode());
        }
        return info.title;
    }

    /** Guarda a posição em "progresso"; perto do fim marca o item como visto ("v|chave"). */
    public void saveProgress() {
        // Nothing is saved until started is true, so an item that never began playing keeps its
        // previous resume point.
        if (player == null || info == null || !started) {
            return;
        }
        long position = player.getCurrentPosition();
        long duration = player.getDuration();
        String key = info.progressKey(episode);
        SharedPreferences.Editor editor = getSharedPreferences("progresso", MODE_PRIVATE).edit();
        boolean ended = player.getPlaybackState() == Player.STATE_ENDED;
        // Anything past 95% counts as watched. With a duration of 100000 ms the threshold is
        // 95000, so position 96000 removes the resume key and sets "v|key". When the duration is
        // unknown (not above 0), only the ENDED state marks the item as watched.
        if (ended || duration > 0L && position > duration * 95 / 100) {
            editor.remove(key).putBoolean("v|" + key, true);
        } else {
            editor.putLong(key, position);
        }
        // A series that ended with no next episode is forgotten (PlayerEventHandler removed its keys).
        if (series != null && episode != null && !(ended && series.nextAfter(episode) == null)) {
            // Records the last episode watched as "season|episode", plus a wall-clock timestamp,
            // under "u|" and the series title.
            editor.putString("u|" + series.title, episode.getSeason() + "|" + episode.getEpisode())
                    .putLong("u|" + series.title + "|t", System.currentTimeMillis());
        }
        editor.apply();
    }

    public void playNext(boolean automatic) {
        ProgramItem next = series != null && episode != null ? series.nextAfter(episode) : null;
        if (next == null) {
            return;
        }
        // An automatic advance uses up one of the remaining auto-plays (3, then 2, then 1), while
        // a manual choice restores the count to 3.
        autoNextCount = automatic ? autoNextCount - 1 : 3;
        playItem(next);
    }

    public void showNextPrompt(ProgramItem next) {
        proximoTexto.setText(getString(R.string.player_proximo_episodio, next.getSeason(), next.getEpisode()));
        proximo.setVisibility(View.VISIBLE);
        findViewById(R.id.proximoAssistir).requestFocus();
    }

    /** Passa para a próxima fonte desde position; sem outra, avisa e sai. */
    public void tryNextSource(long position) {
        handler.removeCallbacks(reconnectTimeout);
        // With 3 sources at index 2, the test is 3 >= 3, so the user is told there are no sources
        // and the activity ends instead of retrying.
        if (sourceIndex + 1 >= sources.size()) {
            Toast.makeText(this, R.string.player_sem_fontes, Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        sourceIndex++;
        // The new source gets a fresh retry count and start time, while position carries over so
        // playback resumes where the failed source stopped.
        retryCount = 0;
        started = false;
        startTime = SystemClock.elapsedRealtime();
        play(position);
    }

    public void onSubtitlesApplied() {
        applySubtitleSize();
    }

    public void updateTrackMenu() {
        // The tracks button is disabled while the player has no track groups.
        faixas.setEnabled(player != null && !player.getCurrentTracks().getGroups().isEmpty());
    }

    public void updateControls() {
        // Reports playWhenReady rather than whether frames are actually advancing, so the button
        // and the session show "playing" even while the player is buffering.
        boolean playing = player != null && player.getPlayWhenReady();
        pausar.setText(playing ? R.string.player_pausar : R.string.player_continuar);
        if (session != null) {
            // Publishes play or pause, the current position and the chosen speed to the media
            // session, so remote media keys act on the same state the button shows.
            session.setPlaybackState(new PlaybackState.Builder()
                    .setActions(PlaybackState.ACTION_PLAY | PlaybackState.ACTION_PAUSE | PlaybackState.ACTION_PLAY_PAUSE)
                    .setState(playing ? PlaybackState.STATE_PLAYING : PlaybackState.STATE_PAUSED,
                            player != null ? player.getCurrentPosition() : 0L, (float) playbackSpeed)
                    .build());
        }
    }

    /** Recarrega a fonte atual na mesma posição (p.ex. depois de trocar a legenda externa). */
    public void reloadPlayback() {
        if (player != null) {
            play(player.getCurrentPosition());
        }
    }

    public void applyPlaybackSpeed() {
        if (player != null) {
            player.setPlaybackSpeed((float) playbackSpeed);
        }
    }

    void togglePlay() {
        if (player != null) {
            player.setPlayWhenReady(!player.getPlayWhenReady());
            updateControls();
        }
    }

    void openTrackMenu() {
        if (player == null) {
            return;
        }
        // The menu gets three callbacks: one reapplies the subtitle size, one chooses a track, and
        // one changes the offset. An offset change re-downloads the current track with the new
        // shift.
        PlayerMenus.Companion.buildTrackMenu(this, player,
                () -> {
                    applySubtitleSize();
                    return Unit.INSTANCE;
                },
                subtitles, subtitle, subtitleOffset,
                track -> {
                    selectSubtitle(track);
                    return Unit.INSTANCE;
                },
                offset -> {
                    subtitleOffset = offset;
                    loadSubtitle();
                    return Unit.INSTANCE;
                });
    }

    void showSpeedMenu() {
        PlayerCallback callback = new PlayerCallback(1, this, PlayerActivity.class, "setSpeed", "setSpeed(D)V", 0, (byte) 1);
        List<MenuItem> items = new ArrayList<>();
        for (double speed : new double[]{0.5, 0.75, 1.0, 1.25, 1.5, 2.0}) {
            // The normal speed uses its own string. Other speeds format as "%sx" and are then
            // rewritten: 1.25 becomes "1.25x" then "1,25x", 2.0 becomes "2.0x" then "2x", and 0.5
            // becomes "0,5x". The third MenuItem argument is true only for the entry equal to
            // playbackSpeed.
            String label = speed == 1.0 ? getString(R.string.player_velocidade_normal)
                    : String.format(Locale.forLanguageTag("pt-BR"), "%sx", speed).replace(".0x", "x").replace('.', ',');
            items.add(new MenuItem(label, null, speed == playbackSpeed, 0, () -> {
                callback.invoke(speed);
                return Unit.INSTANCE;
            }));
        }
        PlayerMenus.Companion.showPanel(this, getString(R.string.player_velocidade), items, null);
    }

    /** Tamanho da legenda pelo índice salvo em "legenda" (0 = pequena, 1 = média…). */
    void applySubtitleSize() {
        SubtitleView view = video.getSubtitleView();
        if (view != null) {
            // The size is a fraction of the view height. Index 0 gives 0.04, index 1 (the default)
            // gives 0.0533 and index 2 gives 0.0666, while a negative index is clamped to 0.
            view.setFractionalTextSize(0.04f + 0.0133f * Math.max(0, AppPrefs.prefs.getInt("legenda", 1)));
        }
    }

    void selectSubtitle(SubtitleTrack track) {
        // A null track means subtitles off. Playback reloads only if a subtitle was actually
        // active, which avoids a needless restart.
        if (track == null) {
            if (subtitle != null) {
                subtitle = null;
                subtitleFile = null;
                subtitleOffset = 0.0;
                reloadPlayback();
            }
            return;
        }
        subtitle = track;
        subtitleOffset = 0.0;
        loadSubtitle();
    }

    /** Baixa a legenda externa, desloca os tempos por subtitleOffset e recarrega com ela. */
    void loadSubtitle() {
        // The track and offset are captured before the thread starts, so the download uses a
        // consistent pair even if the user changes either one meanwhile.
        SubtitleTrack track = subtitle;
        double offset = subtitleOffset;
        if (track == null) {
            return;
        }
        // The cache file names are fixed, so each download overwrites the previous file. The
        // extension depends on whether the URL contains ".vtt".
        File file = new File(getCacheDir(), track.url.toLowerCase(Locale.ROOT).contains(".vtt") ? "legenda.vtt" : "legenda.srt");
        new Thread(() -> {
            String text = HttpClientProvider.getText(track.url);
            boolean ok = false;
            if (text != null) {
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(shiftTimes(text, offset).getBytes(StandardCharsets.UTF_8));
                    ok = true;
                } catch (Exception ignored) {
                }
            }
            boolean loaded = ok;
            handler.post(() -> {
                // The identity check drops a result that a newer selection or subtitles-off has
                // replaced. It also drops a result that arrives after the activity is destroyed.
                if (subtitle != track || isDestroyed()) {
                    return;
                }
                if (loaded) {
                    subtitleFile = file;
                } else {
                    // A failed download or write undoes the selection, so the reload that follows
                    // plays without an external subtitle.
                    subtitle = null;
                    subtitleFile = null;
                    subtitleOffset = 0.0;
                    Toast.makeText(this, R.string.player_legenda_falhou, Toast.LENGTH_LONG).show();
                }
                reloadPlayback();
            });
        }).start();
    }

    static String shiftTimes(String text, double seconds) {
        // Matches SRT and VTT timestamps such as "00:01:02,500" or "00:01:02.500", and the
        // separator is kept. Shifting "00:01:02,500" by 1.5 s gives 62500 + 1500 = 64000 ms, which
        // is written as "00:01:04,000".
        Matcher m = Pattern.compile("(\\d{1,2}):(\\d{2}):(\\d{2})([,.])(\\d{3})").matcher(text);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            long ms = Long.parseLong(m.group(1)) * 3600000L + Long.parseLong(m.group(2)) * 60000L
                    + Long.parseLong(m.group(3)) * 1000L + Long.parseLong(m.group(5)) + Math.round(seconds * 1000.0);
            // Times that would fall before zero are clamped, so "00:00:01,000" shifted by -2 s
            // gives -1000 and is written as "00:00:00,000".
            ms = Math.max(0L, ms);
            m.appendReplacement(out, String.format(Locale.ROOT, "%02d:%02d:%02d%s%03d",
                    ms / 3600000L, ms / 60000L % 60L, ms / 1000L % 60L, m.group(4), ms % 1000L));
        }
        m.appendTail(out);
        return out.toString();
    }

    static String formatTime(long ms) {
        // 3725000 ms gives "1:02:05", and under an hour 65000 ms gives "1:05". Fractional seconds
        // are truncated.
        long s = ms / 1000L;
        return s >= 3600L ? String.format(Locale.ROOT, "%d:%02d:%02d", s / 3600L, s / 60L % 60L, s % 60L)
                : String.format(Locale.ROOT, "%d:%02d", s / 60L, s % 60L);
    }

    /** Sessão de mídia: os botões do controle (MediaButtonReceiver) tocam e pausam. */
    void createSession() {
        session = new MediaSession(this, "GartaTec");
        session.setCallback(new MediaSession.Callback() {
            @Override
            public void onPlay() {
                if (player != null) {
                    player.setPlayWhenReady(true);
                    updateControls();
                }
            }

            @Override
            public void onPause() {
                if (player != null) {
                    player.setPlayWhenReady(false);
                    updateControls();
                }
            }
        });
        // updateControls runs after the session exists and before any player does, so the session
        // first reports paused at position 0.
        session.setActive(true);
        updateControls();
        // the manifest's MediaButtonReceiver hands media keys to MediaSessionHost.current
        new MediaSessionHost(session);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key press restores the automatic next-episode allowance to 3.
        autoNextCount = 3;
        // Back closes the next-episode prompt first and marks it dismissed, then closes the
        // control bar, and only after that leaves the player.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (proximo.getVisibility() == View.VISIBLE) {
                proximo.setVisibility(View.GONE);
                nextPromptDismissed = true;
                return true;
            }
            if (base.getVisibility() == View.VISIBLE) {
                showOverlay(false);
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }
        // With nothing on screen, center, enter, up and down only reveal the bar and are consumed,
        // while other keys pass through. While the bar is visible, any key keeps it up for another
        // 5 s.
        if (base.getVisibility() != View.VISIBLE && proximo.getVisibility() != View.VISIBLE
                && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER
                || keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN)) {
            showOverlay(true);
            return true;
        }
        if (base.getVisibility() == View.VISIBLE) {
            showOverlay(true);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is paused so it does not continue while the activity is in the background, and
        // the position is saved at that point.
        if (player != null) {
            player.setPlayWhenReady(false);
            saveProgress();
        }
    }

    @Override
    protected void onDestroy() {
        // Pending runnables are removed first so none runs against the released player. The player
        // is then nulled so that later null checks treat it as gone.
        handler.removeCallbacksAndMessages(null);
        if (session != null) {
            session.release();
        }
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroy();
    }
}
