/*
 * Click handler for the search screen: a click calls showKeyboard and then restoreFocus on the
 * activity, in that order, and kind is not consulted.
 */
package unnamed;

import android.view.View;

import com.gartatec.tv.BuscaActivity;

/** Dica "voltar ao teclado" da busca (kind 2): reabre o teclado e devolve o foco a ele. */
public final class ClickListener implements View.OnClickListener {
    public final BuscaActivity activity;
    public final byte kind;

    public ClickListener(BuscaActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        activity.showKeyboard();
        activity.restoreFocus();
    }
}
