/*
 * Implements a search screen driven by a TV remote. onCreate builds a grid of letter, digit and
 * action keys, and each edit to searchBuilder (on-screen keys, a physical keyboard, remote DEL or
 * remote text through onSearchText) ends in updateSearch. updateSearch mirrors the term into the
 * views, cancels the previous searchJob and launches a new SearchCoroutine with the trimmed term.
 * showResults pushes result lists into the lazily built ResultsAdapter. keyboardCollapsed marks
 * when the keyboard panel is hidden; dispatchKeyEvent moves focus between panel and results and
 * brings the keyboard back through showKeyboard and restoreFocus. While resumed the activity is
 * ScreenSync.host and publishes the snapshot from buildState.
 */
package com.gartatec.tv;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.SystemClock;
import android.transition.ChangeBounds;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.view.FocusFinder;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActionClickListener;
import unnamed.ActivityLauncher;
import unnamed.AppPrefs;
import unnamed.BaseActivity;
import unnamed.CardItem;
import unnamed.Channel;
import unnamed.CharClickListener;
import unnamed.ClickAction;
import unnamed.ClickListener;
import unnamed.ContextUtils;
import unnamed.FocusRunnable;
import unnamed.FocusWatcher;
import unnamed.ItemClickListener;
import unnamed.KeyClickListener;
import unnamed.PlayerMenus;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CharIterator;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.ranges.CharRange;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import unnamed.LayoutAction;
import unnamed.LifecycleContainer;
import unnamed.LifecycleRegistration;
import unnamed.LifecycleState;
import unnamed.LifecycleTracker;
import unnamed.Lifecycles;
import unnamed.LoadCoroutine;
import unnamed.Payload;
import androidx.recyclerview.widget.LinearLayoutManager;
import unnamed.ResultCallback;
import unnamed.ResultContract;
import unnamed.ResultRegistry;
import unnamed.ResultsAdapter;
import unnamed.ResultsHolder;
import unnamed.ScreenSync;
import unnamed.ScreenSyncHost;
import unnamed.SearchCoroutine;
import unnamed.TermUtils;
import unnamed.ViewTags;
import unnamed.VodItem;

/**
 * Tela de BUSCA — digitar o que procura com o CONTROLE REMOTO.
 *
 * <p>Teclado LATERAL com teclas grandes; com os RESULTADOS expandidos,
 * <b>Esquerda</b> (ou Voltar) recolhe os resultados de volta ao teclado.
 * Navegação por layout (lista vertical + GridLayout).
 */
public final class BuscaActivity extends BaseActivity implements ScreenSyncHost {

    /**
     * Fixed to 0 by the static initializer below.
     */
    public static final int DEFAULT_FLAG;

    /**
     * Shows the untrimmed term; assigned in onCreate, so it is null before that.
     */
    public TextView termoView;

    /**
     * Empty-result message view; showResults toggles its visibility and text.
     */
    public TextView estadoView;

    /**
     * Vertical list of result rows; dispatchKeyEvent uses it as the boundary for deciding whether
     * focus is inside the results.
     */
    public RecyclerView resultsView;

    /** Busca em curso — cancelada a cada nova atualização do termo. */
    public Job searchJob;

    /** Verdadeiro enquanto o teclado está recolhido e os resultados ocupam a tela. */
    public boolean keyboardCollapsed;

    /** Último foco no teclado — devolvido ao recolher os resultados. */
    public View lastFocus;

    /**
     * Tag returned by getScreen.
     */
    public final ViewTags screen = ViewTags.BUSCAR;

    /** Termo digitado. */
    public final StringBuilder searchBuilder = new StringBuilder();

    /**
     * Holds the ResultsAdapter, created on the first getValue; onCreate forces it when attaching
     * it to resultsView, and showResults reads the same instance.
     */
    public final Lazy adapterLazy;

    /**
     * Built in the constructor from the registered key and contract; startVoiceSearch launches the
     * speech intent through it.
     */
    public final ActivityLauncher voiceLauncher;

    static {
        DEFAULT_FLAG = 0;
    }

    /**
     * Builds the adapter factory and registers the voice-recognition launcher with the activity's
     * result registry while the lifecycle is still before STARTED.
     */
    public BuscaActivity() {
        // Only passed to LazyKt.lazy here; the factory runs on the first adapterLazy.getValue().
        ActionClickListener adapterFactory = new ActionClickListener(this, (byte) 0);
        adapterLazy = LazyKt.lazy(adapterFactory);
        // Registro do launcher de reconhecimento de voz (precisa ocorrer antes de STARTED).
        ResultContract contract = new ResultContract((byte) 1);
        ResultCallback callback = new ResultCallback(this, (byte) 1);
        ResultRegistry registry = this.resultRegistry;
        // Each registration takes the next counter value, so keys stay distinct within this
        // activity, e.g. a counter value of 3 yields "activity_rq#3".
        String key = "activity_rq#" + this.nextRequestCode.getAndIncrement();
        HashMap containers = registry.lifecycleContainers;
        LifecycleTracker lifecycle = this.lifecycleTracker;
        // A constructor runs before onCreate, so this check passes here; moving the registration
        // to onStart or later would throw.
        if (lifecycle.state.compareTo(LifecycleState.STARTED) >= 0) {
            throw new IllegalStateException("LifecycleOwner " + this
                    + " is attempting to register while current state is " + lifecycle.state
                    + ". LifecycleOwners must call register before they are STARTED.");
        }
        registry.registerKey(key);
        // An existing container for the key is reused, otherwise a new one is bound to this
        // activity's lifecycle.
        LifecycleContainer container = (LifecycleContainer) containers.get(key);
        if (container == null) {
            container = new LifecycleContainer(lifecycle);
        }
        // The observer is attached to the lifecycle and kept in the container's list, and the
        // container is stored under the key so later lookups by key find it.
        LifecycleRegistration observer = new LifecycleRegistration(registry, key, callback, contract);
        container.lifecycle.addObserver(observer);
        container.observers.add(observer);
        containers.put(key, container);
        // The launcher keeps the same key and contract, which is how launch reaches this
        // registration.
        voiceLauncher = new ActivityLauncher(registry, key, contract);
    }

    /** Indica se {@code view} é {@code ancestor} ou está dentro dele. */
    public static boolean isDescendant(View view, View ancestor) {
        while (view != null) {
            if (view == ancestor) {
                return true;
            }
            ViewParent parent = view.getParent();
            if (parent instanceof View) {
                view = (View) parent;
                continue;
            }
            view = null;
        }
        return false;
    }

    @Override
    public final ViewTags getScreen() {
        return screen;
    }

    /**
     * On an empty term nothing is deleted, but the keyboard is still re-shown and the search is
     * still relaunched.
     */
    public final void deleteLastChar() {
        StringBuilder builder = searchBuilder;
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
        }
        if (keyboardCollapsed) {
            showKeyboard();
        }
        updateSearch(false);
    }

    /**
     * immediate is only forwarded to SearchCoroutine. The view gets the raw buffer while the
     * search gets the trimmed text, e.g. "  news " is displayed as typed but searched as "news".
     */
    public final void updateSearch(boolean immediate) {
        TextView view = termoView;
        StringBuilder builder = searchBuilder;
        view.setText(builder);
        updateMiniHeader();
        // The running job is cancelled before the new one replaces it in searchJob, so each edit
        // leaves one current search.
        Job job = searchJob;
        if (job != null) {
            job.cancel(null);
        }
        String termo = StringsKt.trim(builder.toString()).toString();
        searchJob = BuildersKt.launch(Lifecycles.scopeOf(this), Dispatchers.getMain(), CoroutineStart.DEFAULT,
                new SearchCoroutine(immediate, termo, this, null));
    }

    /**
     * Header text for the compact results view: a non-empty trimmed term gives e.g. Resultados
     * para: "news", an empty one the busca_recentes string; nothing happens when the view is not
     * found.
     */
    public final void updateMiniHeader() {
        String termo = StringsKt.trim(searchBuilder.toString()).toString();
        TextView view = (TextView) findViewById(R.id.buscaTermoMini);
        if (view != null) {
            view.setText(termo.length() > 0 ? "Resultados para: \"" + termo + "\""
                    : getString(R.string.busca_recentes));
        }
    }

    /**
     * Wraps a channel in a VodItem and a CardItem whose click goes to an ItemClickListener for
     * that VodItem.
     */
    public final CardItem createItem(Channel canal) {
        VodItem item = new VodItem(canal.name, canal.favorite, canal.logo, canal.url);
        String linha = canal.displayName();
        String nomeCanal = canal.name;
        // Initial shown on the card, uppercased with Locale.ROOT, e.g. "globo" gives "G"; an empty
        // name gives "".
        String primeira = StringsKt.take(nomeCanal, 1).toUpperCase(Locale.ROOT);
        boolean fav = canal.favorite;
        String nome = canal.displayName();
        // Favorites carry no rating; other channels read a float stored under "f|" plus the name,
        // e.g. "f|globo".
        Float nota = fav ? null : ContextUtils.readFloat(this, "f|".concat(nomeCanal));
        return new CardItem(linha, "", primeira, nota, Boolean.valueOf(fav), nome, null, null, item, null, null, 0, 0,
                null, null, null, null, false, new ItemClickListener(this, item, (byte) 0));
    }

    /**
     * The 40-character cap is checked before appending, so a term already at 40 or more is left
     * untouched; a multi-character text appended at 39 can still pass 40.
     */
    public final void appendText(String text) {
        StringBuilder builder = searchBuilder;
        if (builder.length() >= 40) {
            return;
        }
        builder.append(text);
        if (keyboardCollapsed) {
            showKeyboard();
        }
        updateSearch(false);
    }

    /** Mostra o painel do teclado de novo e esconde o cabeçalho compacto. */
    public final void showKeyboard() {
        if (keyboardCollapsed) {
            keyboardCollapsed = false;
            ViewGroup root = (ViewGroup) findViewById(R.id.buscaRaiz);
            if (root != null) {
                Transition transition = new ChangeBounds();
                transition.setDuration(200L);
                transition.setInterpolator(new DecelerateInterpolator());
                // The transition is begun before the visibility changes below, so ChangeBounds
                // animates the relayout over 200 ms; after them there would be nothing to animate.
                TransitionManager.beginDelayedTransition(root, transition);
            }
            View panel = findViewById(R.id.buscaPainelTeclado);
            if (panel != null) {
                // The panel returns and the compact header hides.
                panel.setVisibility(View.VISIBLE);
            }
            View miniHeader = findViewById(R.id.buscaMiniHeader);
            if (miniHeader != null) {
                miniHeader.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns focus to the keyboard after the results collapse.
     */
    public final void restoreFocus() {
        ViewGroup keys = (GridLayout) findViewById(R.id.buscaTeclas);
        View target = lastFocus;
        // A remembered view that has been detached or is not visible is dropped, and the first key
        // of the grid is used instead.
        if (target != null && (!target.isAttachedToWindow() || target.getVisibility() != View.VISIBLE)) {
            target = null;
        }
        if (target == null && keys != null) {
            target = keys.getChildAt(0);
        }
        if (target != null) {
            // Posting defers the FocusRunnable to a later message on the view's queue, after the
            // pending visibility changes.
            target.post(new FocusRunnable(target, (byte) 7));
        }
    }

    /**
     * Saves the trimmed term to the newline-separated "historico" preference; terms shorter than 2
     * characters are not saved.
     */
    public final void saveHistory() {
        String termo = StringsKt.trim(searchBuilder.toString()).toString();
        if (termo.length() < 2) {
            return;
        }
        List terms = TermUtils.buildTerms(termo);
        SharedPreferences prefs = AppPrefs.prefs;
        String historico = prefs.getString("historico", "");
        // Blank lines, including the single empty entry from an empty history, are filtered out
        // before merging.
        Iterable linhas = StringsKt.split(historico != null ? historico : "", new String[]{"\n"}, false, 0);
        ArrayList naoVazias = new ArrayList<>();
        for (Object linha : linhas) {
            if (!StringsKt.isBlank((String) linha)) {
                naoVazias.add(linha);
            }
        }
        ArrayList restantes = new ArrayList<>();
        int size = naoVazias.size();
        int i = 0;
        while (i < size) {
            Object linha = naoVazias.get(i);
            i++;
            // Older lines that contain termo, case ignored, are dropped before merging.
            if (!StringsKt.contains((String) linha, termo, true)) {
                restantes.add(linha);
            }
        }
        // New terms go in front and the list is cut to 12 entries. Example: history "Globo\nnews"
        // and term "glo" drops "Globo" (it contains "glo" ignoring case) and stores the built
        // terms followed by "news".
        List combinados = CollectionsKt.plus(terms, restantes);
        AppPrefs.prefs.edit().putString("historico",
                CollectionsKt.joinToString(CollectionsKt.take(combinados, 12), "\n", "", "", -1, "...", null)).apply();
    }

    /**
     * The empty message is visible only for an empty list; its text is always set, formatted from
     * busca_nada with termo.
     */
    public final void showResults(String termo, List items) {
        ((ResultsAdapter) adapterLazy.getValue()).submitItems(items);
        View estado = estadoView;
        estado.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        estadoView.setText(getString(R.string.busca_nada, termo));
    }

    /**
     * Asks for free-form recognition in pt-BR with busca_dica as the prompt; any Throwable from
     * launch is caught and ignored, leaving the screen unchanged.
     */
    public final void startVoiceSearch() {
        try {
            voiceLauncher.launch(new Intent("android.speech.action.RECOGNIZE_SPEECH")
                    .putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form")
                    .putExtra("android.speech.extra.LANGUAGE", "pt-BR")
                    .putExtra("android.speech.extra.PROMPT", getString(R.string.busca_dica)));
        } catch (Throwable e) {}
    }

    /**
     * Builds one focusable key for the GridLayout; labels longer than one character get 15sp text,
     * single characters 20sp.
     */
    public final TextView createKey(String label, int columns, ClickAction action) {
        TextView view = new TextView(this);
        view.setText(label);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(label.length() > 1 ? 15.0F : 20.0F);
        view.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        view.setTextColor(view.getResources().getColorStateList(R.color.texto_botao_ficha));
        view.setBackgroundResource(R.drawable.item_painel);
        view.setFocusable(true);
        view.setOnClickListener(new KeyClickListener(action, (byte) 0));
        float density = view.getResources().getDisplayMetrics().density;
        GridLayout.LayoutParams params = new GridLayout.LayoutParams();
        // Width 0 with weight 1.0 and an undefined start (Integer.MIN_VALUE is
        // GridLayout.UNDEFINED) lets the grid place the key and share row width by weight across
        // `columns` cells.
        params.width = 0;
        // Sizes are in dp scaled by density, e.g. density 2.0 gives a 92 px tall key with 4 px
        // margins.
        params.height = (int) (46.0F * density);
        params.columnSpec = GridLayout.spec(Integer.MIN_VALUE, columns, 1.0F);
        int margin = (int) (2.0F * density);
        params.setMargins(margin, margin, margin, margin);
        view.setLayoutParams(params);
        return view;
    }

    /**
     * No-op on this screen, like the other empty ScreenSyncHost callbacks below.
     */
    @Override
    public final void onProgress(long position, Long duration) {}

    @Override
    public final void onMessage(String text) {}

    /**
     * Fixed idle snapshot for the search screen; only searchText changes, and it is the raw
     * untrimmed buffer.
     */
    @Override
    public final JSONObject buildState() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("t", "state");
        object.put("mode", "idle");
        object.put("screen", "search");
        object.put("channel", "");
        object.put("playing", false);
        object.put("multi", false);
        object.put("active", 0);
        object.put("screens", new JSONArray());
        object.put("searchText", searchBuilder.toString());
        return object;
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_DOWN events are examined; up events and any case that is not handled here go
        // to super.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            View keyboardPanel = findViewById(R.id.buscaPainelTeclado);
            // Results collapse back to the keyboard only when
            // focusSearch(LEFT) finds nothing further left inside resultsView, so Left still moves
            // between cards within the results.
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT && keyboardCollapsed) {
                // Esquerda saindo dos resultados: volta ao teclado.
                View currentFocus = getCurrentFocus();
                // Left is checked only while focus is inside resultsView.
                if (currentFocus != null && isDescendant(currentFocus, resultsView)) {
                    View next = currentFocus.focusSearch(View.FOCUS_LEFT);
                    if (next == null || !isDescendant(next, resultsView)) {
                        showKeyboard();
                        restoreFocus();
                        return true;
                    }
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && keyboardCollapsed) {
                View currentFocus = getCurrentFocus();
                if (currentFocus != null && isDescendant(currentFocus, resultsView)) {
                    showKeyboard();
                    restoreFocus();
                    return true;
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT && !keyboardCollapsed && keyboardPanel != null) {
                // Direita na borda do teclado: foco vai para o primeiro resultado.
                View currentFocus = getCurrentFocus();
                // Right acts only when it would leave the keyboard panel; moves inside the panel
                // fall through to normal navigation.
                if (currentFocus != null && isDescendant(currentFocus, keyboardPanel)) {
                    View next = currentFocus.focusSearch(View.FOCUS_RIGHT);
                    if (next == null || !isDescendant(next, keyboardPanel)) {
                        boolean moved = false;
                        // Null when row 0 is not laid out, which sends control to the focusSearch
                        // fallback.
                        RecyclerView.ViewHolder holder = resultsView.findViewHolderForAdapterPosition(0);
                        ResultsHolder row;
                        if (holder instanceof ResultsHolder) {
                            row = (ResultsHolder) holder;
                        } else {
                            row = null;
                        }
                        RecyclerView rowList;
                        RecyclerView.LayoutManager layoutManager;
                        View first;
                        if (row != null && (rowList = row.rowList) != null
                                && (layoutManager = rowList.getLayoutManager()) != null) {
                            // First card of the first row's inner list, the preferred target for
                            // Right.
                            first = layoutManager.findViewByPosition(0);
                        } else {
                            first = null;
                        }
                        if (first != null && first.requestFocus()) {
                            moved = true;
                        } else {
                            // Fallback looks down, then right, from resultsView, and accepts only
                            // a view strictly inside it; if nothing took focus the event still
                            // goes to super.
                            View target = resultsView.focusSearch(View.FOCUS_DOWN);
                            if (target == null) {
                                target = resultsView.focusSearch(View.FOCUS_RIGHT);
                            }
                            if (target != null && target != resultsView && isDescendant(target, resultsView)) {
                                moved = target.requestFocus();
                            }
                        }
                        if (moved) {
                            return true;
                        }
                    }
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public final void onAction(String name, Payload payload) {}

    /**
     * index is ignored; the channel name is passed to MainActivity under "com.gartatec.tv.CANAL".
     */
    @Override
    public final void openChannel(String channel, Integer index) {
        startActivity(new Intent(this, MainActivity.class).putExtra("com.gartatec.tv.CANAL", channel));
    }

    @Override
    public final void onDisconnect() {}

    /**
     * Applies a key sent by ScreenSync and always returns true.
     */
    @Override
    public final boolean onRemoteKey(int keyCode) {
        // DEL edits the term directly and publishes the new state without replaying
        // a key event.
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            deleteLastChar();
            ScreenSync.publishState();
            return true;
        }
        // Simula a tecla; se ninguém tratar, move o foco na direção correspondente.
        long uptimeMillis = SystemClock.uptimeMillis();
        // Synthetic down and up events 10 ms apart go through dispatchKeyEvent, so the collapse
        // and focus rules there also apply to remote keys.
        KeyEvent down = new KeyEvent(uptimeMillis, uptimeMillis, KeyEvent.ACTION_DOWN, keyCode, 0);
        KeyEvent up = new KeyEvent(uptimeMillis, 10L + uptimeMillis, KeyEvent.ACTION_UP, keyCode, 0);
        boolean handled = dispatchKeyEvent(down);
        dispatchKeyEvent(up);
        // When nothing handled the down event, the four DPAD arrows map to FOCUS_UP, DOWN, LEFT
        // and RIGHT. Any other key leaves focus unchanged.
        if (!handled) {
            int direction;
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    direction = View.FOCUS_UP;
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    direction = View.FOCUS_DOWN;
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    direction = View.FOCUS_LEFT;
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    direction = View.FOCUS_RIGHT;
                    break;
                default:
                    direction = 0;
                    break;
            }
            if (direction != 0) {
                View currentFocus = getCurrentFocus();
                if (currentFocus == null) {
                    currentFocus = getWindow().getDecorView().findFocus();
                }
                View target;
                // When no view has focus or focusSearch finds nothing, FocusFinder searches the
                // whole decor view from the current focus (possibly null).
                if (currentFocus == null || (target = currentFocus.focusSearch(direction)) == null) {
                    View decorView = getWindow().getDecorView();
                    ViewGroup root;
                    if (decorView instanceof ViewGroup) {
                        root = (ViewGroup) decorView;
                    } else {
                        root = null;
                    }
                    if (root != null) {
                        target = FocusFinder.getInstance().findNextFocus(root, currentFocus, direction);
                    } else {
                        target = null;
                    }
                }
                if (target != null) {
                    target.requestFocus(direction);
                }
            }
        }
        return true;
    }

    @Override
    public final void onPlayerUpdate(Integer index, Float value, Boolean flag) {}

    @Override
    public final void onSelectScreen(int index) {}

    /**
     * Empty, matching the empty "screens" array in buildState.
     */
    @Override
    public final JSONArray buildScreens() {
        return new JSONArray();
    }

    @Override
    public final void onIndexChanged(int index) {}

    @Override
    public final void onItems(List items) {}

    /**
     * Inflates the layout, wires the results list and keyboard, seeds the term from the intent,
     * then runs the first search.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_busca);
        termoView = (TextView) findViewById(R.id.buscaTermo);
        estadoView = (TextView) findViewById(R.id.buscaEstado);
        (resultsView = (RecyclerView) findViewById(R.id.buscaResultados)).setLayoutManager(new LinearLayoutManager(this));
        // Forces adapterLazy here, so the adapter exists before any showResults call made after
        // onCreate.
        resultsView.setAdapter((ResultsAdapter) adapterLazy.getValue());
        ViewGroup keysGrid = (GridLayout) findViewById(R.id.buscaTeclas);
        CharRange letters = new CharRange('A', 'Z');
        // collectionSizeOrDefault only sets the initial capacity; the loop adds the 26 letters A
        // to Z.
        ArrayList letterKeys = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(letters, 10));
        Iterator letterIterator = letters.iterator();
        while (true) {
            CharIterator it = (CharIterator) letterIterator;
            if (!it.hasNext()) {
                break;
            }
            letterKeys.add(String.valueOf(it.nextChar()));
        }
        IntRange digits = new IntRange(0, 9);
        ArrayList digitKeys = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(digits, 10));
        Iterator digitIterator = digits.iterator();
        while (true) {
            IntIterator it = (IntIterator) digitIterator;
            if (!it.hasNext()) {
                break;
            }
            digitKeys.add(String.valueOf(it.nextInt()));
        }
        // Letters come before digits, giving 36 one-column keys in this order; each passes its
        // uppercase label to CharClickListener.
        List allKeys = CollectionsKt.plus(letterKeys, digitKeys);
        int size = allKeys.size();
        int i = 0;
        while (i < size) {
            Object o = allKeys.get(i);
            i++;
            String letra = (String) o;
            keysGrid.addView(createKey(letra, 1, new CharClickListener(this, letra, (byte) 1)));
        }
        String espaco = getString(R.string.busca_espaco);
        // Space and clear take 2 columns, backspace 1; backspace and voice keys get an icon
        // through applyTextIcon.
        keysGrid.addView(createKey(espaco, 2, new ActionClickListener(this, (byte) 1)));
        String apagar = getString(R.string.busca_apagar);
        TextView backspaceKey = createKey(apagar, 1, new ActionClickListener(this, (byte) 2));
        PlayerMenus.Companion.applyTextIcon(backspaceKey, R.drawable.ic_backspace, 1.2F);
        keysGrid.addView(backspaceKey);
        String limpar = getString(R.string.busca_limpar);
        keysGrid.addView(createKey(limpar, 2, new ActionClickListener(this, (byte) 3)));
        // Tecla de voz só aparece se houver reconhecedor instalado.
        Collection recognizers = getPackageManager()
                .queryIntentActivities(new Intent("android.speech.action.RECOGNIZE_SPEECH"), 0);
        // queryIntentActivities returns an empty list when no activity handles the speech intent,
        // and then no voice key is added.
        if (!recognizers.isEmpty()) {
            String voz = getString(R.string.busca_voz);
            TextView micKey = createKey(voz, 1, new ActionClickListener(this, (byte) 4));
            PlayerMenus.Companion.applyTextIcon(micKey, R.drawable.ic_mic, 1.2F);
            keysGrid.addView(micKey);
        }
        // LayoutAction is run through BaseActivity.postLayout with the key grid once all keys are
        // added.
        BaseActivity.postLayout(this, new LayoutAction(keysGrid, (byte) 1));
        String termoInicial = getIntent().getStringExtra("busca.termo");
        if (termoInicial != null) {
            // The intent term is appended before the updateSearch call below, so the first search
            // already uses it.
            searchBuilder.append(termoInicial);
        }
        View voltarDica = findViewById(R.id.buscaVoltarTecladoDica);
        if (voltarDica != null) {
            voltarDica.setOnClickListener(new ClickListener(this, (byte) 2));
        }
        // FocusWatcher observes focus changes across the whole window.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalFocusChangeListener(new FocusWatcher(this));
        BuildersKt.launch(Lifecycles.scopeOf(this), Dispatchers.getMain(), CoroutineStart.DEFAULT,
                new LoadCoroutine(this, null, (byte) 0));
        // The initial search passes immediate as true.
        updateSearch(true);
    }

    /**
     * Handles keys from a physical keyboard or the remote before the default handling.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        int unicodeChar;
        if (event != null) {
            unicodeChar = event.getUnicodeChar();
        } else {
            unicodeChar = 0;
        }
        // Teclado físico: letras, dígitos e espaço entram direto no termo.
        if (unicodeChar > 0 && (Character.isLetterOrDigit(unicodeChar) || unicodeChar == 32)
                && keyCode != KeyEvent.KEYCODE_DPAD_CENTER && keyCode != KeyEvent.KEYCODE_ENTER) {
            String s = String.valueOf((char) unicodeChar);
            String lower = s.toLowerCase(Locale.ROOT);
            appendText(lower);
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            deleteLastChar();
            return true;
        }
        // SEARCH and VOICE_ASSIST open voice search. Every other key goes to
        // super.
        if (keyCode != KeyEvent.KEYCODE_SEARCH && keyCode != KeyEvent.KEYCODE_VOICE_ASSIST) {
            return super.onKeyDown(keyCode, event);
        }
        startVoiceSearch();
        return true;
    }

    @Override
    public final void onPause() {
        // The host is cleared only if it is still this activity, so a host already set by another
        // screen stays in place.
        super.onPause();
        if (ScreenSync.host == this) {
            ScreenSync.host = null;
        }
        ScreenSync.publishState();
    }

    @Override
    public final void onResume() {
        // Takes over as host before publishing, so the published state comes from this screen.
        super.onResume();
        ScreenSync.host = this;
        ScreenSync.publishState();
    }

    /**
     * Replaces the whole term with the remote text, without the 40-character cap or showKeyboard,
     * searches with immediate true, then publishes the new state.
     */
    @Override
    public final void onSearchText(String text) {
        StringBuilder builder = searchBuilder;
        builder.setLength(0);
        builder.append(text);
        updateSearch(true);
        ScreenSync.publishState();
    }

    @Override
    public final void onToggle(boolean enabled) {}
}
