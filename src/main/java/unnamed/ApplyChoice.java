/*
 * A callback built for each option. invoke passes the stored valor to aplicar and only then calls
 * recarregar, so the reloaded list already reflects the new value. In the other order, the list
 * would show the old setting.
 */
package unnamed;

import com.gartatec.tv.AjustesActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Opção escolhida num sub-menu de ajustes: aplica o valor e relê a lista. */
public final class ApplyChoice implements Function0<Unit> {
    public final Function1 aplicar;
    public final Object valor;
    public final AjustesActivity activity;
    public final byte kind;

    public ApplyChoice(Function1 aplicar, Object valor, AjustesActivity activity, byte kind) {
        this.aplicar = aplicar;
        this.valor = valor;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        aplicar.invoke(valor);
        activity.recarregar();
        return Unit.INSTANCE;
    }
}
