// Stand-in for an inlined media3 player object holding the component ProgressUpdateTask reconfigures.
package unnamed;

public final class PlayerHolder {
    public PlayerComponent component;
}
