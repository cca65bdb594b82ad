package unnamed;

public abstract class SeparatorConstants {

    public static final Pattern2 SEPARATOR;

    static {
        // reading the field makes sure Pattern2 is initialized first
        Pattern2 initialized = Pattern2.DEFAULT;
        // Shared pattern built from a single dot, created once when the class loads.
        SEPARATOR = Patterns.of(".");
    }
}
