package unnamed;

/** Another name of the settings holder {@link AppPrefs} (same static fields). */
public final class AppSettings extends AppPrefs {
    private AppSettings() {
    }
}
