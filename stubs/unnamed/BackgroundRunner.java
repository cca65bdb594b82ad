// Stand-in for the background executor okhttp-dnsoverhttps is given (artifact not served); unused by the stand-in resolver.
package unnamed;

public final class BackgroundRunner {
    public static final BackgroundRunner INSTANCE = new BackgroundRunner();

    private BackgroundRunner() {}
}
