// Stand-in for the R8-merged runnable a media3 receiver hands to its executor (compile-only: MediaButtonReceiver). The library work behind it is not in the tree.
package unnamed;

import android.content.Context;

public final class ReceiverTask implements Runnable {

    public ReceiverTask(MediaButtonReceiver receiver, Context context, byte kind) {
    }

    @Override
    public void run() {
    }
}
