/*
 * Builds the settings list entirely in code. Header rows become bold blue text; other rows become
 * a focusable line with the title on the left and the current value on the right. Values come from
 * each ValueRow's value function at bind time, so refresh, which rebinds every row, is how a
 * changed setting shows up.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartatec.tv.R;

import java.util.List;

/** Lista da tela de ajustes: cabeçalhos de seção e linhas título + valor atual, clicáveis pelo D-pad. */
public final class SettingsAdapter extends RecyclerView.Adapter<SettingsAdapter.Holder> {
    /**
     * Must be set before the list is shown; every element is cast to SettingsRow when bound,
     * headers included.
     */
    public List<?> items;

    public final void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // View type 0 is a header and 1 is a setting row; onCreateViewHolder builds its views from
        // this.
        return items.get(position) instanceof HeaderRow ? 0 : 1;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context ctx = parent.getContext();
        float dp = ctx.getResources().getDisplayMetrics().density;
        TextView title = new TextView(ctx);
        if (viewType == 0) {
            title.setTextColor(0xFF7FB8FF);
            title.setTextSize(14F);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            title.setPadding((int) (8 * dp), (int) (16 * dp), 0, (int) (4 * dp));
            // A header holder uses the text view as both item view and title, and has no value
            // view.
            return new Holder(title, title, null);
        }
        LinearLayout row = new LinearLayout(ctx);
        row.setFocusable(true);
        row.setClickable(true);
        row.setBackgroundResource(R.drawable.item_painel);
        row.setPadding((int) (16 * dp), (int) (12 * dp), (int) (16 * dp), (int) (12 * dp));
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = (int) (2 * dp);
        lp.bottomMargin = (int) (2 * dp);
        row.setLayoutParams(lp);
        TextView value = new TextView(ctx);
        for (TextView tv : new TextView[]{title, value}) {
            // Passes the row's focused and pressed state to both texts, so the color state list
            // follows D-pad focus.
            tv.setDuplicateParentStateEnabled(true);
            tv.setTextColor(ctx.getResources().getColorStateList(R.color.texto_botao_ficha));
            tv.setTextSize(18F);
        }
        // Width 0 with weight 1 lets the title take all the space the value leaves; -2 means wrap
        // content.
        row.addView(title, new LinearLayout.LayoutParams(0, -2, 1F));
        row.addView(value, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(row, title, value);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        SettingsRow row = (SettingsRow) items.get(position);
        holder.title.setText(row.title);
        if (row instanceof ValueRow) {
            ValueRow valueRow = (ValueRow) row;
            // Recomputed on every bind and shown through String.valueOf, so any value type prints.
            holder.value.setText(String.valueOf(valueRow.value.invoke()));
            // A click runs the row's action; the value shown changes only at the next bind.
            holder.itemView.setOnClickListener(v -> valueRow.action.invoke());
        }
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView value;

        public Holder(View itemView, TextView title, TextView value) {
            super(itemView);
            this.title = title;
            this.value = value;
        }
    }
}
