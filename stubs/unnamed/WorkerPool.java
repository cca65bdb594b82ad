// Stand-in for coil3's decoder parallelism limit (Coil's Android AAR needs AndroidX AARs, not served); no decode is limited by it, so the size given is not kept.
package unnamed;

public final class WorkerPool {

    public WorkerPool(int size) {
    }
}
