package unnamed;

import kotlin.jvm.functions.Function0;

/** Ação de uma tecla do teclado da busca. */
public interface ClickAction extends Function0<Object> {
}
