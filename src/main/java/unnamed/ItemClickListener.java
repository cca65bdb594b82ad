package unnamed;

import android.content.Intent;

import com.gartatec.tv.BuscaActivity;
import com.gartatec.tv.MainActivity;

/** Clique num resultado da busca (kind 0): guarda o termo no histórico e abre o canal na TV ao vivo. */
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
        activity.startActivity(new Intent(activity, MainActivity.class).putExtra("com.gartatec.tv.CANAL", item.name));
    }
}
