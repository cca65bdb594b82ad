// Stand-in for the map read of media3 ConnectedControllersManager (compile-only: SessionUpdateHandler).
package unnamed;

public interface RecordLookup {
    Object get(Object key);
}
