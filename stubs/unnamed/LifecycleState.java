// Stand-in for androidx.lifecycle.Lifecycle.State as inlined (same constants, same order).
package unnamed;

public enum LifecycleState {
    DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED
}
