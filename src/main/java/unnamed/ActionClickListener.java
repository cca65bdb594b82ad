/*
 * One listener class serves several search-screen buttons; the kind byte given at construction
 * picks which BuscaActivity call invoke makes.
 */
package unnamed;

import com.gartatec.tv.BuscaActivity;

import kotlin.Unit;

/**
 * Ações da busca por código: 0 cria o adapter dos resultados; 1 espaço; 2 apagar; 3 limpar; 4 voz.
 */
public final class ActionClickListener implements ClickAction {
    public final BuscaActivity activity;
    public final byte kind;

    public ActionClickListener(BuscaActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                // Only this kind returns something other than Unit: the caller gets a new
                // ResultsAdapter.
                return new ResultsAdapter(activity);
            case 1:
                activity.appendText(" ");
                break;
            case 2:
                activity.deleteLastChar();
                break;
            case 3:
                // Empties the typed text in place, then reopens the keyboard and calls
                // updateSearch(true) on the now-empty query.
                activity.searchBuilder.setLength(0);
                activity.showKeyboard();
                activity.updateSearch(true);
                break;
            // Kind 4 and every value not listed above start voice search.
            default:
                activity.startVoiceSearch();
                break;
        }
        return Unit.INSTANCE;
    }
}
