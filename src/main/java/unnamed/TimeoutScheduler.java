/*
 * Sleep timer driven by the main-thread Handler. start posts a one-shot timeout and a 30-second
 * tick; cancel removes both and zeroes the state. The tick refreshes an open settings screen and
 * re-posts itself while scheduledAt is non-zero. The timeout cancels, then closes the current
 * activity's task. minutesLeft derives the label from scheduledAt against uptime, so it needs no
 * stored countdown.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.gartatec.tv.AjustesActivity;
import com.gartatec.tv.GartaTecApp;

/**
 * Timer de desligar: ao fim do prazo fecha o app (e o player aberto nele). Enquanto corre, a tela de
 * ajustes aberta tem o rótulo do tempo restante relido a cada 30 s.
 */
public final class TimeoutScheduler {
    /** Instante (uptime, ms) em que o timer dispara; 0 = desligado. */
    public static long scheduledAt;
    /**
     * Minutes chosen in the last start; 0 after cancel or after the timeout fires.
     */
    public static int minutes;
    /**
     * Bound to the main looper, so both tasks run on the UI thread and can touch the current
     * activity directly.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper());

    public static final Runnable tickTask = new Runnable() {
        @Override
        public void run() {
            Activity current = GartaTecApp.currentActivity;
            if (current instanceof AjustesActivity) {
                ((AjustesActivity) current).recarregar();
            }
            // Stops re-posting once cancel or the timeout has zeroed scheduledAt.
            if (scheduledAt != 0L) {
                handler.postDelayed(this, 30_000L);
            }
        }
    };

    public static final Runnable timeoutTask = () -> {
        // Cancelling first stops the tick and makes minutesLeft return 0 before the activities
        // close.
        cancel();
        Activity current = GartaTecApp.currentActivity;
        if (current != null) {
            current.finishAffinity();
        }
    };

    private TimeoutScheduler() {}

    public static void start(int min) {
        // Clears any earlier timer's callbacks, so only one timeout is ever pending.
        cancel();
        minutes = min;
        // The long literal keeps the product from overflowing int; 30 min gives 1,800,000 ms.
        long delay = min * 60_000L;
        // uptimeMillis is the same clock Handler delays use, so scheduledAt stays in step with the
        // posted timeout.
        scheduledAt = SystemClock.uptimeMillis() + delay;
        handler.postDelayed(timeoutTask, delay);
        handler.postDelayed(tickTask, 30_000L);
    }

    public static void cancel() {
        scheduledAt = 0L;
        minutes = 0;
        handler.removeCallbacks(tickTask);
        handler.removeCallbacks(timeoutTask);
    }

    /** Minutos restantes (arredondados para cima); 0 quando desligado. */
    public static int minutesLeft() {
        if (scheduledAt == 0L) {
            return 0;
        }
        long left = scheduledAt - SystemClock.uptimeMillis();
        // Example: 615 s into a 30 min timer, left is 1,185,000 ms; adding 59,999 and dividing
        // gives 20. Math.max keeps 1 on screen when the deadline has passed but the timeout has
        // not yet run.
        return (int) Math.max(1L, (left + 59_999L) / 60_000L);
    }
}
