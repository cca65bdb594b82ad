package unnamed;

/** The base of the global-menu screens: {@link HostActivity} under the name most screens use. */
public abstract class BaseActivity extends LifecycleActivity {
}
