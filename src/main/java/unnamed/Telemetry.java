package unnamed;

/** Another name of the telemetry object {@link Analytics} (same static members). */
public final class Telemetry extends Analytics {
    private Telemetry() {
    }
}
