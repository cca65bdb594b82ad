/*
 * One focus listener whose kind byte selects one of four behaviours, with owner and data cast to
 * the types that behaviour needs. Kind 0 passes a focused adapter position to a callback. Kind 1
 * scrolls a grid to the first entry that matches a grade string. Kind 2 notifies a card listener
 * and, when focus moves to a different row, records that row and posts a task on the enclosing
 * RecyclerView. Any other kind stores a channel position and scrolls a linear list to it. Every
 * branch acts only when focus is gained, so losing focus does nothing.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gartatec.tv.GradeActivity;
import com.gartatec.tv.MainActivity;

import java.lang.ref.WeakReference;

import kotlin.jvm.functions.Function1;

public final class FocusChangeHandler implements View.OnFocusChangeListener {
    public final byte kind;
    public final Object owner;
    public final Object data;

    public FocusChangeHandler(Object owner, Object data, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // The owner and data must match the kind passed to the constructor, or the casts in that
        // branch throw ClassCastException.
        switch (this.kind) {
            case 0:
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) owner;
                FocusItemAdapter presenter = (FocusItemAdapter) data;
                int pos = holder.getPosition();
                // NO_POSITION means the holder is not bound to an adapter position, so no callback
                // fires.
                if (hasFocus && pos != RecyclerView.NO_POSITION) {
                    presenter.onFocused.invoke(pos);
                    break;
                }
                break;
            case 1:
                GradeActivity activity = (GradeActivity) owner;
                String grade = (String) data;
                if (hasFocus) {
                    // A linear search for the first entry whose grade equals the string. If no
                    // entry matches, position stays -1 and nothing scrolls.
                    int position = -1;
                    int index = 0;
                    for (GradeEntry entry : activity.entries) {
                        if (entry.grade.equals(grade)) {
                            position = index;
                            break;
                        }
                        index++;
                    }
                    if (position >= 0) {
                        RecyclerView recyclerView = activity.capas;
                        if (recyclerView == null) {
                            // If the grid was never assigned, the branch ends with an exception
                            // instead of scrolling.
                            Log2.throwUninitialized("capas");
                            throw null;
                        }
                        // The layout manager must be a GridLayoutManager, or the cast throws.
                        // Offset 0 puts the matching entry at the top edge.
                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        ((GridLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
                        break;
                    }
                }
                break;
            case 2:
                CardHolder cardHolder = (CardHolder) owner;
                CardAdapter cardAdapter = (CardAdapter) data;
                if (hasFocus) {
                    CardItem cardItem = cardHolder.item;
                    if (cardItem != null) {
                        // The listener is optional. With no listener or no bound item, only the
                        // row tracking below runs.
                        Function1 listener = cardAdapter.onItemFocused;
                        if (listener != null) {
                            listener.invoke(cardItem);
                        }
                    }
                    // the row that holds the focused card
                    ViewParent parent = view.getParent();
                    View parentView = parent instanceof View ? (View) parent : null;
                    ViewParent grandParent = parentView != null ? parentView.getParent() : null;
                    View focusedRow = grandParent instanceof View ? (View) grandParent : null;
                    // The row is compared against a weakly held last row, so moving focus to
                    // another card in the same row posts nothing. The weak reference does not keep
                    // a removed row alive.
                    if (focusedRow != null && focusedRow != FocusTracker.lastFocusedRow.get()) {
                        FocusTracker.lastFocusedRow = new WeakReference<>(focusedRow);
                        ViewParent rowParent = focusedRow.getParent();
                        RecyclerView rowsView = rowParent instanceof RecyclerView ? (RecyclerView) rowParent : null;
                        if (rowsView != null) {
                            // Posting runs the task after the current focus pass. The task
                            // receives the list and the row, and the byte 18 is passed through as
                            // it is.
                            rowsView.post(new TaskRunnable(rowsView, focusedRow, (byte) 18));
                        }
                    }
                    break;
                }
                break;
            default:
                MainActivity mainActivity = (MainActivity) owner;
                PositionProvider channelViewData = (PositionProvider) data;
                int stability = MainActivity.classState;
                if (hasFocus) {
                    // A negative position is clamped to 0 (for example, -1 becomes 0), so the
                    // scroll call never receives a negative index.
                    int channelPosition = ((Number) channelViewData.get()).intValue();
                    if (channelPosition < 0) {
                        channelPosition = 0;
                    }
                    mainActivity.focusedPosition = channelPosition;
                    RecyclerView channelsView = mainActivity.channels;
                    if (channelsView == null) {
                        Log2.throwUninitialized("channels");
                        throw null;
                    }
                    // The channel list must use a LinearLayoutManager. The stored focusedPosition
                    // is scrolled to the top edge with offset 0.
                    RecyclerView.LayoutManager channelLayout = channelsView.getLayoutManager();
                    ((LinearLayoutManager) channelLayout).scrollToPositionWithOffset(mainActivity.focusedPosition, 0);
                    break;
                }
                break;
        }
    }
}
