package unnamed;

/** Another name of {@link Heartbeat} (same static members). */
public final class HeartbeatReporter extends Heartbeat {
    private HeartbeatReporter() {
    }
}
