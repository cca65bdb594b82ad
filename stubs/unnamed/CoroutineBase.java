// Stand-in for kotlinx.coroutines.AbstractCoroutine as inlined (the members ScopeCoroutine overrides).
package unnamed;

public abstract class CoroutineBase {
    public final boolean active;

    protected CoroutineBase(CoroutineEnv context, boolean active) {
        this.active = active;
    }

    /**
     * The value set at construction never changes here, whereas AbstractCoroutine stops being
     * active once it completes.
     */
    public boolean isActive() {
        return active;
    }

    public void resume(Object value) {
        afterResume(value);
    }

    public void afterResume(Object value) {
    }
}
