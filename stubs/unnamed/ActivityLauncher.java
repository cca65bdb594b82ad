// Stand-in for androidx.activity.result.ActivityResultLauncher as returned by ActivityResultRegistry.register.
package unnamed;

/**
 * Has only launch: no options, unregister or getContract.
 */
public final class ActivityLauncher {
    public final ResultRegistry registry;
    public final String key;
    public final ResultContract contract;

    public ActivityLauncher(ResultRegistry registry, String key, ResultContract contract) {
        this.registry = registry;
        this.key = key;
        this.contract = contract;
    }

    public void launch(Object input) {
        registry.launch(key, contract, input);
    }
}
