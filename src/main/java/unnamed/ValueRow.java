/*
 * Settings row whose value and action are lambdas, so the shown value is computed each time it is
 * read rather than stored in the row.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

/** Linha com título, valor atual (relido a cada refresh) e ação ao clicar. */
public final class ValueRow extends SettingsRow {
    public final Function0<?> value;
    public final Function0<?> action;

    public ValueRow(String title, Function0<?> value, Function0<?> action) {
        super(title);
        this.value = value;
        this.action = action;
    }
}
