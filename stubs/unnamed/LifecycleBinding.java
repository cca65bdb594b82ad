// Stand-in for androidx.lifecycle.LifecycleCoroutineScopeImpl (lifecycle-runtime AAR not served): the lifecycle a scope is bound to.
package unnamed;

public class LifecycleBinding {
    public final Lifecycle lifecycle;

    public LifecycleBinding(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }
}
