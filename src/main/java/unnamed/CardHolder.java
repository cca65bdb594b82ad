/*
 * A plain holder; item starts null and is set by whatever binds the row.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The row of one card and the card it shows. */
public class CardHolder extends RecyclerView.ViewHolder {
    public CardItem item;

    public CardHolder(View itemView) {
        super(itemView);
    }
}
