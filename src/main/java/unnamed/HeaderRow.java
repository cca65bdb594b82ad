/*
 * A settings row that holds only a section title.
 */
package unnamed;

/** Título de seção (não focável). */
public final class HeaderRow extends SettingsRow {
    public HeaderRow(String title) {
        super(title);
    }
}
