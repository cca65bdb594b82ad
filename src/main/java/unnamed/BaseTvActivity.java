/*
 * Makes the screen tag mandatory: subclasses must implement getScreenTag, and getScreen returns it
 * instead of the base's null.
 */
package unnamed;

/** The base activity for screens that name their global-menu tab as getScreenTag(). */
public abstract class BaseTvActivity extends BaseActivity {
    public abstract ViewTags getScreenTag();

    @Override
    public ViewTags getScreen() {
        return getScreenTag();
    }
}
