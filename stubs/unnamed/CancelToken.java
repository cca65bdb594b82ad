// Stand-in for the lock/flag object of media3 DefaultMediaSourceFactory.DelegateFactoryLoader (compile-only: ParsedSubtitle).
package unnamed;

public final class CancelToken {
    public boolean cancelled;
}
