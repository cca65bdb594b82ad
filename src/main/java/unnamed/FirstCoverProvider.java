/*
 * A no-argument callback tied to an activity, whose result depends on type. Type 0 starts a
 * coroutine in the activity's lifecycle scope and returns its job. Any other type looks up the
 * first cover view in the first row.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gartatec.tv.EventosActivity;
import com.gartatec.tv.R;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class FirstCoverProvider implements Function0 {
    public final byte type;
    public final EventosActivity activity;

    public FirstCoverProvider(EventosActivity activity, byte type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {

        View view = null;
        switch (this.type) {

            case 0:

                // The job starts right away (CoroutineStart.DEFAULT) and adds no context beyond
                // the scope's own.
                return BuildersKt.launch(Lifecycles.scopeOf(this.activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ActivityAction(this.activity, (byte) 6));
            default:
                // First cover view of the first row, if it is laid out.
                RecyclerView recyclerView = this.activity.filas;
                // Returns null rather than throwing when the first row is not bound yet or its
                // cover list has no children laid out.
                RecyclerView.ViewHolder fila = recyclerView.findViewHolderForAdapterPosition(0);
                if (fila != null) {
                    View itemView = fila.itemView;
                    if (itemView != null) {
                        ViewGroup group = (RecyclerView) itemView.findViewById(R.id.filaCapas);
                        if (group != null) {
                            view = group.getChildAt(0);
                        }
                    }
                }
                return view;

        }
    }
}
