/*
 * Holder whose item view is the row's own horizontal RecyclerView, kept typed so that binding can
 * set its adapter.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** Uma fileira dos resultados da busca: a lista horizontal de cartões. */
public final class ResultsHolder extends RecyclerView.ViewHolder {
    public final RecyclerView rowList;

    public ResultsHolder(RecyclerView rowList) {
        super(rowList);
        this.rowList = rowList;
    }
}
