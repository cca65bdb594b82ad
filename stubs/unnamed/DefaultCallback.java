// Stand-in for OkHttp PushObserver.CANCEL (compile-only: ParsedSubtitle).
package unnamed;

public final class DefaultCallback {
    public static final DefaultCallback INSTANCE = new DefaultCallback();

    private DefaultCallback() {
    }
}
