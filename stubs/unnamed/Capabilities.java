// Stand-in for media3 Player.Commands (compile-only: SessionUpdateHandler, TaskRunnable kinds 26-28).
package unnamed;

import java.util.Set;

public final class Capabilities {
    public final Set<Integer> commands;

    public Capabilities(Set<Integer> commands) {
        this.commands = commands;
    }
}
