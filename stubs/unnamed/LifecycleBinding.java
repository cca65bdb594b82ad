// Stand-in for androidx.lifecycle.LifecycleCoroutineScopeImpl (lifecycle-runtime AAR not served): the lifecycle a scope is bound to, as LicenseTaskCoroutine kind 3 reads it; nothing builds one.
package unnamed;

public class LifecycleBinding {
    public Lifecycle lifecycle;
}
