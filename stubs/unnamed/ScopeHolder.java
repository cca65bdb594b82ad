// Stand-in for kotlin.jvm.functions.Function1<String, Unit> under its inlined name (UpdateManager's status sink).
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface ScopeHolder extends Function1<String, Unit> {
}
