// Stand-in for media3 AnalyticsCollector (compile-only: TaskRunnable kind 2). The stand-in player has no analytics listeners, so events go nowhere.
package unnamed;

import android.os.SystemClock;

public class EventCollector {
    public EventTimestamp newEventTime() {
        return new EventTimestamp(SystemClock.elapsedRealtime());
    }

    public void sendEvent(EventTimestamp eventTime, int eventFlag, EventInvoker invoker) {
    }
}
