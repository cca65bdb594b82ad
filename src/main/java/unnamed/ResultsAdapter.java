/*
 * Shows search results as a two-level list: the outer adapter gives each row its own horizontal
 * RecyclerView, and each row gets a Cards adapter over that row's cards. Rows arrive all at once
 * through submitItems, and every card click runs that card's own action.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gartatec.tv.BuscaActivity;
import com.gartatec.tv.R;

import java.util.ArrayList;
import java.util.List;

/** Resultados da busca: uma fileira horizontal de cartões ({@link CardItem}) por item. */
public final class ResultsAdapter extends RecyclerView.Adapter<ResultsHolder> {
    public final BuscaActivity activity;
    /**
     * Starts empty, so getItemCount is 0 before the first submit.
     */
    public List<List<CardItem>> rows = new ArrayList<>();

    public ResultsAdapter(BuscaActivity activity) {
        this.activity = activity;
    }

    /**
     * Replaces the row list by reference and redraws everything; each element must be a List of
     * CardItem, because binding reads rows that way.
     */
    public final void submitItems(List items) {
        rows = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public ResultsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView rowList = new RecyclerView(parent.getContext());
        // Orientation 0 is horizontal, so cards scroll sideways while the rows stack vertically in
        // the outer list.
        rowList.setLayoutManager(new LinearLayoutManager(parent.getContext(), 0, false));
        rowList.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ResultsHolder(rowList);
    }

    @Override
    public void onBindViewHolder(ResultsHolder holder, int position) {
        // A fresh Cards adapter on every bind, so a recycled row view shows the new row's cards
        // rather than the old ones.
        holder.rowList.setAdapter(new Cards(rows.get(position)));
    }

    /** Cartões de uma fileira: focáveis, o clique roda a ação do cartão. */
    static final class Cards extends RecyclerView.Adapter<RecyclerItemViewHolder> {
        final List<CardItem> cards;

        Cards(List<CardItem> cards) {
            this.cards = cards;
        }

        @Override
        public int getItemCount() {
            return cards.size();
        }

        @Override
        public RecyclerItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context ctx = parent.getContext();
            // Sizes are dp times density; at density 2.0 a card is 400 by 192 pixels, with 8-pixel
            // margins and 16-pixel side padding.
            float dp = ctx.getResources().getDisplayMetrics().density;
            TextView card = new TextView(ctx);
            card.setFocusable(true);
            card.setClickable(true);
            card.setGravity(Gravity.CENTER);
            card.setPadding((int) (8 * dp), 0, (int) (8 * dp), 0);
            card.setTextSize(16F);
            card.setBackgroundResource(R.drawable.item_painel);
            card.setTextColor(ctx.getResources().getColorStateList(R.color.texto_botao_ficha));
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams((int) (200 * dp), (int) (96 * dp));
            lp.setMargins((int) (4 * dp), (int) (4 * dp), (int) (4 * dp), (int) (4 * dp));
            card.setLayoutParams(lp);
            return new RecyclerItemViewHolder(card);
        }

        @Override
        public void onBindViewHolder(RecyclerItemViewHolder holder, int position) {
            CardItem item = cards.get(position);
            TextView card = (TextView) holder.itemView;
            card.setText(item.title);
            // The listener captures this position's item, so rebinding a recycled card replaces
            // the old action.
            card.setOnClickListener(v -> item.action.run());
        }
    }
}
