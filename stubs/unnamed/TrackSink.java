// Stand-in for media3 TrackOutput (compile-only: SeekMapImpl).
package unnamed;

public interface TrackSink {
}
