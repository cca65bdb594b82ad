// Stand-in for coil3's default decoder parallelism (Coil's Android AAR needs AndroidX AARs, not served).
package unnamed;

public final class WorkerPoolConfig {
    public static final int defaultSize = 4;

    private WorkerPoolConfig() {}
}
