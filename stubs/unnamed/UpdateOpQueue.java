// Stand-in for androidx.recyclerview.widget.AdapterHelper (AAR not served): item-range changes queued until the RecyclerView's next layout.
package unnamed;

import java.util.ArrayList;

public final class UpdateOpQueue {
    /** Each op is {cmd, positionStart, itemCount}; cmd 1 insert, 2 remove, 4 change. */
    public final ArrayList pendingOps = new ArrayList();
    public int updateTypes;

    public boolean hasPendingOps() {
        return !pendingOps.isEmpty();
    }

    /**
     * The payload is dropped, where AdapterHelper keeps it on the op.
     */
    public int[] obtainOp(Object payload, int cmd, int positionStart, int itemCount) {
        return new int[]{cmd, positionStart, itemCount};
    }
}
