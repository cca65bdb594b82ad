// Stand-in for OkHttp Http2Connection.Listener.REFUSE_INCOMING_STREAMS (compile-only: ParsedSubtitle).
package unnamed;

public final class DefaultOperation {
    public static final DefaultOperation INSTANCE = new DefaultOperation();

    private DefaultOperation() {
    }
}
