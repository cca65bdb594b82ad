// Stand-in for the command intersection of media3 MediaUtils (compile-only: SessionUpdateHandler).
package unnamed;

import java.util.HashSet;
import java.util.Set;

public final class CapabilityMerger {
    private CapabilityMerger() {
    }

    public static Capabilities merge(Capabilities a, Capabilities b) {
        // A null side returns the other one here, where media3's MediaUtils.intersect gives empty
        // commands.
        if (a == null || b == null) {
            return a == null ? b : a;
        }
        Set<Integer> commands = new HashSet<>(a.commands);
        commands.retainAll(b.commands);
        return new Capabilities(commands);
    }
}
