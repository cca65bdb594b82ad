/*
 * Shows a film or series detail page built from the PlayerRequest passed as an extra; without one
 * the screen closes at once. onCreate fills the title, wires "Assistir", and starts main-thread
 * coroutines on the lifecycle scope. Details from PlayerSource go to show, ContentLoader loads the
 * cast, and for series the episode info from PlayerMenus goes to showEpisodes, which starts one
 * more poster load. The results can arrive in any order, so each callback fills only its own views
 * and first checks that the screen is still alive.
 */
package com.gartatec.tv;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.future.FutureKt;
import unnamed.BaseActivity;
import unnamed.CastMember;
import unnamed.ContentLoader;
import unnamed.EventosSupportKt;
import unnamed.MediaItem;
import unnamed.PlayerMenus;
import unnamed.PlayerRequest;
import unnamed.PlayerResult;
import unnamed.PlayerSource;
import unnamed.PosterAdapter;
import unnamed.ProgramItem;
import unnamed.SimilarAdapter;
import unnamed.TrackInfo;

/**
 * Ficha de um filme ou série: fundo, capa, nota, ano, temporadas, sinopse, elenco (abre AtorActivity),
 * episódios e parecidos; "Assistir" abre o player.
 */
public final class FichaActivity extends BaseActivity {
    /**
     * Extra with the numeric id. When it is absent, onCreate reads 0 and passes null to
     * fetchDetails.
     */
    public static final String EXTRA_TMDB = "com.gartatec.tv.TMDB";

    public MediaItem item;
    /**
     * Built on the first getValue(), which onCreate calls when it attaches the similar list.
     */
    public final Lazy<SimilarAdapter> similarAdapter = LazyKt.lazy(() -> new SimilarAdapter(this));
    PlayerRequest request;

    /**
     * The request is stored under PlayerActivity's key, so one extra name serves both screens.
     */
    public static void open(Context context, PlayerRequest request, int tmdbId) {
        context.startActivity(new Intent(context, FichaActivity.class)
                .putExtra(PlayerActivity.EXTRA_PEDIDO, request).putExtra(EXTRA_TMDB, tmdbId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ficha);
        request = (PlayerRequest) getIntent().getSerializableExtra(PlayerActivity.EXTRA_PEDIDO);
        // With no request there is nothing to show or play, so the screen finishes before any view
        // or load is set up.
        if (request == null) {
            finish();
            return;
        }
        int tmdbId = getIntent().getIntExtra(EXTRA_TMDB, 0);
        item = new MediaItem(request, tmdbId);
        ((TextView) findViewById(R.id.fichaTitulo)).setText(request.getName());
        RecyclerView parecidos = findViewById(R.id.fichaParecidos);
        parecidos.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        parecidos.setAdapter(similarAdapter.getValue());
        View assistir = findViewById(R.id.fichaAssistir);
        assistir.setOnClickListener(v -> PlayerActivity.open(this, request));
        // Focus starts on "Assistir", so the remote's centre key plays right away.
        assistir.requestFocus();

        CoroutineScope scope = getLifecycleScope();
        // future() wraps the suspend call in a CompletableFuture. An id of 0 or less is sent as
        // null. If fetchDetails throws, the future completes exceptionally and show is never
        // called.
        FutureKt.future(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT,
                (s, c) -> PlayerSource.INSTANCE.fetchDetails(request.getName(), request.isSeries(), tmdbId > 0 ? tmdbId : null, c))
                .thenAccept(result -> show((PlayerResult) result));
        BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT,
                (s, c) -> new ContentLoader().loadCast(this, item, c));
        // Only series load episodes. For films showEpisodes never runs, so this code never changes
        // the episode block's visibility.
        if (request.isSeries()) {
            FutureKt.future(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT,
                    (s, c) -> PlayerMenus.Companion.getKIND_0().loadTrackInfo(this, request, c))
                    .thenAccept(info -> showEpisodes((TrackInfo) info));
        }
    }

    void show(PlayerResult r) {
        // Also covers a result that arrives after the user has left: views of a finishing or
        // destroyed screen are not touched.
        if (r == null || isFinishing() || isDestroyed()) {
            return;
        }
        // A blank title keeps the name from the request.
        if (!r.getTitle().trim().isEmpty()) {
            ((TextView) findViewById(R.id.fichaTitulo)).setText(r.getTitle());
        }
        // Builds the info line from whichever pieces are present, joined with "  ·  ". For
        // example, rating 7.46 and runtime 120 give "★ 7.5  ·  120 min", and the default locale
        // chooses the decimal mark.
        List<String> parts = new ArrayList<>();
        if (r.getRating() > 0) {
            parts.add(String.format(Locale.getDefault(), "★ %.1f", r.getRating()));
        }
        if (!r.getYear().isEmpty()) {
            parts.add(r.getYear());
        }
        if (r.getRuntime() != null) {
            parts.add(r.getRuntime() + " min");
        }
        if (r.getMpaa() != null) {
            parts.add(r.getMpaa());
        }
        if (!r.getGenres().isEmpty()) {
            parts.add(String.join(", ", r.getGenres()));
        }
        if (r.getSeasons() != null) {
            // The count picks the plural form and also fills the number in the text.
            parts.add(getResources().getQuantityString(R.plurals.vod_ficha_temporadas_n, r.getSeasons(), r.getSeasons()));
        }
        ((TextView) findViewById(R.id.fichaInfo)).setText(String.join("  ·  ", parts));
        ((TextView) findViewById(R.id.fichaSinopse)).setText(r.getOverview());
        ((TextView) findViewById(R.id.fichaEquipe)).setText(r.getDirector().isEmpty() ? ""
                : getString(R.string.vod_ficha_direcao, r.getDirector()));
        EventosSupportKt.carregarImagem(findViewById(R.id.fichaCapa), r.getPosterUrl());
        EventosSupportKt.carregarImagem(findViewById(R.id.fichaFundo), r.getBackdropUrl());
        LinearLayout elenco = findViewById(R.id.fichaElenco);
        // The list is cleared first so a repeated call does not add the cast twice.
        elenco.removeAllViews();
        for (CastMember member : r.getCast()) {
            Button b = (Button) LayoutInflater.from(this).inflate(R.layout.vod_ator, elenco, false);
            // Shows the name alone, or the name and the character on two lines.
            b.setText(member.getCharacter().isEmpty() ? member.getName() : member.getName() + "\n" + member.getCharacter());
            // Each button captures its own member, which AtorActivity.open turns into extras.
            b.setOnClickListener(v -> AtorActivity.open(this, member));
            elenco.addView(b);
        }
    }

    void showEpisodes(TrackInfo info) {
        // A missing or empty list shows nothing and leaves the episode block as it was.
        if (info == null || info.items.isEmpty() || isFinishing() || isDestroyed()) {
            return;
        }
        PosterAdapter episodes = new PosterAdapter(this, info.items);
        RecyclerView lista = findViewById(R.id.fichaEpisodios);
        lista.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        lista.setAdapter(episodes);
        // The block becomes visible only after its list has an adapter.
        findViewById(R.id.fichaEpisodiosBloco).setVisibility(View.VISIBLE);
        // Posters load into the same adapter instance that was just attached.
        BuildersKt.launch(getLifecycleScope(), Dispatchers.getMain(), CoroutineStart.DEFAULT,
                (s, c) -> new ContentLoader().loadPoster(episodes, item, c));
    }

    /** Toca o episódio escolhido na lista. */
    public void play(ProgramItem episode) {
        // Asks the series request for the request of the chosen episode and plays that.
        PlayerActivity.open(this, request.at(episode));
    }

}
