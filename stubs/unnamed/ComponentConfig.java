// Stand-in for an inlined media3 immutable config holding one float value.
package unnamed;

public final class ComponentConfig {
    public final float value;

    public ComponentConfig(ComponentConfigBuilder builder) {
        this.value = builder.value;
    }

    public ComponentConfigBuilder buildUpon() {
        return new ComponentConfigBuilder().setValue(value);
    }
}
