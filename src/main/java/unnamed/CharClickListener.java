/*
 * Key action for the search keyboard: invoking it passes the key's text to
 * BuscaActivity.appendText and returns Unit, as Function0 requires a value.
 */
package unnamed;

import com.gartatec.tv.BuscaActivity;

import java.util.Locale;

/** Tecla de letra/dígito (kind 1): acrescenta o caractere, em minúscula como no teclado físico. */
public final class CharClickListener implements ClickAction {
    public final BuscaActivity activity;
    public final String letra;
    public final byte kind;

    public CharClickListener(BuscaActivity activity, String letra, byte kind) {
        this.activity = activity;
        this.letra = letra;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        activity.appendText(letra.toLowerCase(Locale.ROOT));
        return kotlin.Unit.INSTANCE;
    }
}
