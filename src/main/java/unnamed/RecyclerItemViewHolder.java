/*
 * ViewHolder that only keeps the given item view and adds nothing to it.
 */
package unnamed;

import android.view.View;

public final class RecyclerItemViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    public RecyclerItemViewHolder(View view) {
        super(view);
    }
}
