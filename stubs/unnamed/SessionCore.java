// Stand-in for media3 MediaSessionImpl (compile-only: SessionUpdateHandler, TaskRunnable kinds 26-28).
package unnamed;

public abstract class SessionCore {
    public SessionStub stub;
    public LegacyStub legacyStub;
    public WrappedPlayer playerWrapper;
    public PlayerListener playerListener;
    public PlayerInfoSnapshot playerInfo;

    public abstract void verifyPlayerAccess();

    public abstract boolean isConnected(ConnectedController controller);

    public abstract void updateCommands(Capabilities availableCommands);
}
