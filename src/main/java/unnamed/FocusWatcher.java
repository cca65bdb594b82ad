/*
 * A global focus listener on the search screen. While focus moves inside the key panel, it only
 * records the last focused key in lastFocus. The first time focus lands in the results, it sets
 * keyboardCollapsed, hides the key panel and shows the mini header, animating the size change.
 * After that it ignores result focus changes until keyboardCollapsed is cleared.
 */
package unnamed;

import android.transition.ChangeBounds;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;

import com.gartatec.tv.BuscaActivity;
import com.gartatec.tv.R;

/**
 * Foco na busca: lembra a última tecla focada; quando o foco entra nos resultados com o teclado
 * aberto, recolhe o teclado e mostra o cabeçalho compacto.
 */
public final class FocusWatcher implements ViewTreeObserver.OnGlobalFocusChangeListener {
    public final BuscaActivity activity;

    public FocusWatcher(BuscaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
        BuscaActivity a = activity;
        View panel = a.findViewById(R.id.buscaPainelTeclado);
        if (newFocus != null && panel != null && BuscaActivity.isDescendant(newFocus, panel)) {
            a.lastFocus = newFocus;
            return;
        }
        // Once keyboardCollapsed is true every later change returns here, so the panel is
        // collapsed only once.
        if (a.keyboardCollapsed || newFocus == null || !BuscaActivity.isDescendant(newFocus, a.resultsView)) {
            return;
        }
        a.keyboardCollapsed = true;
        ViewGroup root = a.findViewById(R.id.buscaRaiz);
        if (root != null) {
            Transition transition = new ChangeBounds();
            transition.setDuration(200L);
            transition.setInterpolator(new DecelerateInterpolator());
            // beginDelayedTransition must run before the visibility changes below, so ChangeBounds
            // records the old bounds and animates to the new ones over 200 ms.
            TransitionManager.beginDelayedTransition(root, transition);
        }
        if (panel != null) {
            panel.setVisibility(View.GONE);
        }
        View miniHeader = a.findViewById(R.id.buscaMiniHeader);
        if (miniHeader != null) {
            miniHeader.setVisibility(View.VISIBLE);
        }
        // Runs after the header is made visible so it shows current content.
        a.updateMiniHeader();
    }
}
