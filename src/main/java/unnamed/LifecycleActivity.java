package unnamed;

/** Another name of the app's base activity, {@link HostActivity}. */
public abstract class LifecycleActivity extends HostActivity {
}
