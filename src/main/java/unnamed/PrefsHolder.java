package unnamed;

/** Another name of the settings holder {@link AppPrefs} (same static fields). */
public final class PrefsHolder extends AppPrefs {
    private PrefsHolder() {
    }
}
