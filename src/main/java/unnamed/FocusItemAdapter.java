/*
 * Base adapter that carries a position callback for focused rows.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;

/** An adapter whose rows report their position when focused (FocusChangeHandler kind 0). */
public abstract class FocusItemAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * Null until a caller assigns it.
     */
    public Function1<Object, Object> onFocused;
}
