// Stand-in for media3 MediaSession.ControllerInfo (compile-only: SessionUpdateHandler).
package unnamed;

public final class ConnectedController {
    public ControllerCallback callback;
}
