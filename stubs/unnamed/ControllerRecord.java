// Stand-in for media3 ConnectedControllersManager.ConnectedControllerRecord (compile-only: SessionUpdateHandler).
package unnamed;

public final class ControllerRecord {
    public TimelineData lastTimeline;
    public MetadataInfo lastMetadata;
    public Capabilities capabilities;
}
