/*
 * Immutable single-field box around any value, null included.
 */
package unnamed;

/** Valor embrulhado, lido por SettingsAction (kind 26). */
public final class ValueWrapper {
    public final Object value;

    public ValueWrapper(Object value) {
        this.value = value;
    }
}
