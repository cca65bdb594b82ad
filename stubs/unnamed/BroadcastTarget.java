// Stand-in for a media3 component told of a broadcast (the AudioBecomingNoisy receiver) (compile-only: MediaButtonReceiver).
package unnamed;

public interface BroadcastTarget {
    void onBroadcastReceived();
}
