// Stand-in for media3 ConnectedControllersManager (compile-only: SessionUpdateHandler).
package unnamed;

import java.util.List;

public abstract class ControllerRegistry {
    public Object records;

    public abstract List getControllers();

    public abstract boolean contains(ConnectedController controller);

    public abstract void verifyState();

    public abstract SequenceTracker getSequenceTracker(ConnectedController controller);

    public abstract void remove(ConnectedController controller);
}
