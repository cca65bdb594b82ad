package unnamed;

/** Another name of the app's base activity, for screens without a global-menu tab. */
public abstract class BaseCompatActivity extends BaseActivity {
}
