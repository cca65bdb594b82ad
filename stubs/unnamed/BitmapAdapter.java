// Stand-in for an R8-merged Coil registry lambda that supplies listOf(its value) (compile-only: ParsedSubtitle).
package unnamed;

import java.util.Collections;
import java.util.function.Supplier;

public final class BitmapAdapter implements Supplier {
    public final BitmapSource source;

    public BitmapAdapter(BitmapSource source, byte kind) {
        this.source = source;
    }

    @Override
    public Object get() {
        return Collections.singletonList(source);
    }
}
