// Stand-in for coil3's decoder parallelism limit (coil3 not served): how many decodes may run at once.
package unnamed;

public final class WorkerPool {
    public final int size;

    public WorkerPool(int size) {
        this.size = size;
    }
}
