/*
 * run switches on kind. Kind 3 calls HttpClientProvider.client() and swallows any Throwable, so
 * the thread running it survives a failure; every other kind returns at once.
 */
package unnamed;

/** Merged background Runnable; kind 3 warms the shared HTTP client (errors ignored). */
public final class BackgroundTask implements Runnable {
    public final byte kind;

    public BackgroundTask(byte kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3:
                try {
                    HttpClientProvider.client();
                } catch (Throwable ignored) {
                }
                break;
            default:
                break;
        }
    }
}
