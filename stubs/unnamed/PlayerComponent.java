// Stand-in for an inlined media3 component with a rebuildable config (ProgressUpdateTask kind other than 0).
package unnamed;

public class PlayerComponent {
    public ComponentConfig config;

    /** Applies the current config; the stand-in has nothing to apply it to. */
    public void applyConfig() {
    }
}
