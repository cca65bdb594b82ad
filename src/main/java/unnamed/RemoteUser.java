/*
 * Immutable record of a paired phone, the value type that ScreenSync.clients maps to.
 */
package unnamed;

/** A paired phone, by the name it gave in hello. */
public final class RemoteUser {
    public final String name;

    public RemoteUser(String name) {
        this.name = name;
    }
}
