/*
 * Abstract base for the settings-list rows; it holds only the title, which never changes after
 * construction.
 */
package unnamed;

/** Uma linha da tela de ajustes: cabeçalho de seção ou valor. */
public abstract class SettingsRow {
    public final String title;

    public SettingsRow(String title) {
        this.title = title;
    }
}
