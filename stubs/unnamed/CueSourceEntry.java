// Stand-in for an R8-merged Coil registry lambda that supplies listOf(source to info) (compile-only: ParsedSubtitle).
package unnamed;

import java.util.Collections;
import java.util.function.Supplier;

import kotlin.Pair;

public final class CueSourceEntry implements Supplier {
    public final CueSource source;
    public final Info info;

    public CueSourceEntry(CueSource source, Info info, byte kind) {
        this.source = source;
        this.info = info;
    }

    @Override
    public Object get() {
        return Collections.singletonList(new Pair(source, info));
    }
}
