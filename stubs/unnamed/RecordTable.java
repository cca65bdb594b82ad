// Stand-in for the controller record map of media3 ConnectedControllersManager (compile-only: SessionUpdateHandler).
package unnamed;

import java.util.HashMap;

public final class RecordTable extends HashMap implements RecordLookup {
}
