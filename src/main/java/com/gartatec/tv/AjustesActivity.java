/*
 * Builds the settings screen as a RecyclerView list of rows from the already-present
 * SettingsAdapter, grouped under three header rows. Each value row pairs a label string with two
 * callback objects built on this activity, told apart by a byte code. The adapter exists from
 * construction with an empty list, and onCreate attaches it first, then fills it and calls
 * refresh. menu() is the shared way for a row to open an on-screen choice panel, and recarregar()
 * lets rows redraw their values without rebuilding the list. A SettingsCallback is also installed
 * as the back handler for the remote's back or menu key.
 */
package com.gartatec.tv;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import unnamed.ProviderFactory;
import unnamed.MenuItem;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import unnamed.ViewTags;
import unnamed.ApplyChoice;
import unnamed.SettingsAdapter;
import unnamed.BaseTvActivity;
import unnamed.SettingsRow;
import unnamed.ValueRow;
import unnamed.HeaderRow;
import unnamed.ViewRequired;
import unnamed.MenuHost;
import unnamed.PlayerMenus;
import unnamed.SettingsCallback;

/**
 * Tela de ajustes: lista categorizada com sub-menus on-screen pro D-pad,
 * com os valores atuais à vista.
 */
public final class AjustesActivity extends BaseTvActivity {

    public static final int NONE = 0;

    /**
     * Null until onCreate runs findViewById. Nothing in this class reads it before then.
     */
    public RecyclerView lista;
    /**
     * Fixed per instance and returned unchanged by getScreenTag.
     */
    public final ViewTags screenTag = ViewTags.AJUSTES;
    public final SettingsAdapter adapter;
    /**
     * Built in the constructor from its own SettingsCallback, so it is ready before onCreate runs.
     */
    public final MenuHost menuHost;

    public AjustesActivity() {
        // The adapter starts with an empty list, so it always has a non-null list before onCreate
        // assigns the real rows.
        SettingsAdapter novo = new SettingsAdapter();
        // emptyList gives an immutable empty list, so the adapter can be bound and drawn with zero
        // rows until onCreate swaps in the real list.
        novo.items = CollectionsKt.emptyList();
        adapter = novo;
        menuHost = new MenuHost(new SettingsCallback(this, (byte) 10));
    }

    @Override
    public final ViewTags getScreenTag() {
        return screenTag;
    }

    /** Sub-menu on-screen: mesmo painel do player, com a opção atual marcada. */
    public final void menu(String titulo, List<?> opcoes, Object atual,
                           Function1 rotulo, Function1 aplicar) {
        // Capacity is preset to the number of options, one MenuItem per option and in the same
        // order.
        List<MenuItem> itens = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(opcoes, 10));
        // Items keep the order of opcoes. With options [a, b, c] and atual b, only the second item
        // is marked, as long as areEqual treats b as equal to itself.
        for (Object v : opcoes) {
            // The option is kept inside ApplyChoice with aplicar and this activity, so the chosen
            // value is handed back to aplicar when the item is picked. The label comes from rotulo
            // and is cast to String, so rotulo must return a String or the cast throws.
            itens.add(new MenuItem((String) rotulo.invoke(v), null, ViewRequired.areEqual(v, atual),
                    0, new ApplyChoice(aplicar, v, this, (byte) 0)));
        }
        // The panel is shown on this activity, and the final argument is left null.
        PlayerMenus.Companion.showPanel(this, titulo, itens, null);
    }

    /**
     * Calls refresh on the rows the adapter already holds without replacing them. Each row's shown
     * value is re-read but the list itself stays the same.
     */
    public final void recarregar() {
        adapter.refresh();   // releitura dos selos ao vivo
    }

    /** Rótulo Ligado/Desligado de um toggle booleano. */
    public final String rotuloLigado(boolean ligado) {
        // Picks one of two string resources by the flag, so the text follows the device locale.
        return getString(ligado ? R.string.ajustes_ligado : R.string.ajustes_desligado);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ajustes);

        // "Sobre": versão do app + o ID anônimo de telemetria (curtinho, pra conferir)
        TextView sobre = findViewById(R.id.ajustesSobre);
        // Reads from the private "telemetria" preferences file, and the result is null when no id
        // has been stored yet.
        String id = getSharedPreferences("telemetria", MODE_PRIVATE).getString("id", null);
        // Keeps at most the first 8 characters, uppercased with the root locale. For example,
        // "a1b2c3d4e5f6" shows as "A1B2C3D4", a 5-character id stays 5 characters, and a missing
        // id shows a dash.
        String curto = id != null ? StringsKt.take(id, 8).toUpperCase(Locale.ROOT) : "—";
        // The version text and the short id are the two format arguments of the about string, in
        // that order.
        sobre.setText(getString(R.string.ajustes_sobre, "1.0.3", curto));

        lista = findViewById(R.id.ajustesLista);
        // A vertical linear layout lets the D-pad move from row to row in list order.
        lista.setLayoutManager(new LinearLayoutManager(this));
        lista.setAdapter(adapter);

        // Display order is exactly this array order, headers included. Moving an entry moves its
        // row on screen.
        List<?> linhas = CollectionsKt.listOf(new SettingsRow[]{

            // ── Reprodução ──
            new HeaderRow(Objects.requireNonNull(getString(R.string.ajustes_reproducao))),
            new ValueRow(Objects.requireNonNull(getString(R.string.ajustes_versao)),
                    new ProviderFactory((byte) 1),
                    new SettingsCallback(this, (byte) 5)),
            new ValueRow(Objects.requireNonNull(getString(R.string.ajustes_proximo)),
                    new SettingsCallback(this, (byte) 12),
                    new SettingsCallback(this, (byte) 13)),
            new ValueRow(Objects.requireNonNull(getString(R.string.ajustes_pular)),
                    new SettingsCallback(this, (byte) 14),
                    new SettingsCallback(this, (byte) 15)),
            new ValueRow(Objects.requireNonNull(getString(R.string.player_tamanho_legenda)),
                    new SettingsCallback(this, (byte) 16),
                    new SettingsCallback(this, (byte) 17)),
            new ValueRow(Objects.requireNonNull(getString(R.string.ajustes_legenda_fundo)),
                    new SettingsCallback(this, (byte) 18),
                    new SettingsCallback(this, (byte) 19)),
            new ValueRow(Objects.requireNonNull(getString(R.string.ajustes_economia)),
                    new SettingsCallback(this, (byte) 21),
                    new SettingsCallback(this, (byte) 22)),
            new ValueRow(Objects.requireNonNull(getString(R.string.ajustes_upscaling)),
                    new SettingsCallback(this, (byte) 23),
                    new SettingsCallback(this, (byte) 24)),

            // ── Geral ──
            new HeaderRow(Objects.requireNonNull(getString(R.string.ajustes_geral))),
            new ValueRow(Objects.requireNonNull(getString(R.string.ajustes_abrir_em)),
                    new SettingsCallback(this, (byte) 25),
                    new SettingsCallback(this, (byte) 26)),
            new ValueRow(Objects.requireNonNull(getString(R.string.ajustes_timer)),
                    new SettingsCallback(this, (byte) 1),
                    new SettingsCallback(this, (byte) 2)),
            new ValueRow(Objects.requireNonNull(getString(R.string.ajustes_connect)),
                    new SettingsCallback(this, (byte) 3),
                    new SettingsCallback(this, (byte) 4)),

            // ── Sistema ──
            new HeaderRow(Objects.requireNonNull(getString(R.string.ajustes_sistema))),
            new ValueRow(Objects.requireNonNull(getString(R.string.ajustes_atualizar)),
                    new ProviderFactory((byte) 0),
                    new SettingsCallback(this, (byte) 6)),
            new ValueRow(Objects.requireNonNull(getString(R.string.ajustes_recarregar)),
                    new SettingsCallback(this, (byte) 7),
                    new SettingsCallback(this, (byte) 8)),
            new ValueRow(Objects.requireNonNull(getString(R.string.ajustes_telemetria)),
                    new SettingsCallback(this, (byte) 9),
                    new SettingsCallback(this, (byte) 11))
        });
        // Rows are swapped in after the adapter is already attached to the list. Without the
        // refresh below, the list would stay empty.
        adapter.items = linhas;
        adapter.refresh();

        // voltar (B do controle / Menu)
        BaseTvActivity.setBackHandler(this, new SettingsCallback(this, (byte) 0));
    }
}
