/*
 * Handles a tap on a search result: it saves the search history first, then opens either a live
 * channel or a detail screen.
 */
package unnamed;

import com.gartatec.tv.BuscaActivity;
import com.gartatec.tv.FichaActivity;

/**
 * Clique num resultado da busca (kind 0): guarda o termo no histórico; um canal do catálogo ao vivo abre na
 * TV ao vivo, qualquer outro resultado (filme ou série, pela marca "s") abre a sua ficha.
 */
public final class ItemClickListener implements Runnable {
    public final BuscaActivity activity;
    public final VodItem item;
    public final byte kind;

    public ItemClickListener(BuscaActivity activity, VodItem item, byte kind) {
        this.activity = activity;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.saveHistory();
        // A result whose name is in the live catalogue cache opens as a channel; otherwise only
        // the name and favorite flag are passed to the detail screen.
        if (CatalogCache.byName(activity, item.name) != null) {
            activity.openChannel(item.name, null);
        } else {
            FichaActivity.open(activity, new PlayerRequest(item.name, item.favorite, "", "", "", 0, 0, 0, "", 0), 0);
        }
    }
}
