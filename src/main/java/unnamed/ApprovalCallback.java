/*
 * A one-shot answer shared between the dialog and the waiting thread. complete stores the value
 * and opens the latch; await blocks up to a time limit and then reads it.
 */
package unnamed;

import android.app.Dialog;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The one answer to a pairing request, awaited by the session thread. */
public final class ApprovalCallback {
    private final CountDownLatch done = new CountDownLatch(1);
    private volatile Boolean result;
    /** The pairing dialog asking for this answer, if one is shown. */
    public volatile Dialog dialog;

    public boolean complete(Boolean value) {
        if (done.getCount() == 0) {
            return false;
        }
        // result is written before the latch opens, so a waiter released by countDown sees the
        // value.
        result = value;
        done.countDown();
        return true;
    }

    /** The answer, or false when none came within {@code millis}. */
    public boolean await(long millis) {
        try {
            // A timeout, an interrupt or a null answer all read as false.
            return done.await(millis, TimeUnit.MILLISECONDS) && Boolean.TRUE.equals(result);
        } catch (InterruptedException e) {
            return false;
        }
    }
}
