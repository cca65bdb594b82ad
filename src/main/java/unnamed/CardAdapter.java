/*
 * An abstract adapter over CardHolder rows; onItemFocused is a public callback slot that stays
 * null until something assigns it.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;

/** An adapter of card rows that reports the focused card (FocusChangeHandler kind 2). */
public abstract class CardAdapter extends RecyclerView.Adapter<CardHolder> {
    public Function1 onItemFocused;
}
