package unnamed;

import okio.ByteString;

public abstract class SeparatorConstants {

    public static final ByteString SEPARATOR;

    static {
        // reading the field makes sure ByteString is initialized first
        ByteString initialized = ByteString.EMPTY;
        // Shared pattern built from a single dot, created once when the class loads.
        SEPARATOR = ByteString.encodeUtf8(".");
    }
}
