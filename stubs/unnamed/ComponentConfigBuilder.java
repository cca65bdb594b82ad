// Stand-in for the builder of the inlined media3 config ComponentConfig.
package unnamed;

public final class ComponentConfigBuilder {
    public float value;

    public ComponentConfigBuilder setValue(float value) {
        this.value = value;
        return this;
    }
}
