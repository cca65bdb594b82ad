// Stand-in for an R8-merged Coil registry lambda that supplies listOf(its value) (compile-only: ParsedSubtitle).
package unnamed;

import java.util.Collections;
import java.util.function.Supplier;

import kotlin.Pair;

public final class CueInfoAdapter implements Supplier {
    public final Pair value;

    public CueInfoAdapter(Pair value, byte kind) {
        this.value = value;
    }

    @Override
    public Object get() {
        return Collections.singletonList(value);
    }
}
