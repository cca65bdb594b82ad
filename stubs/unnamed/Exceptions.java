// Stand-in for the inlined kotlin-stdlib throw helpers.
package unnamed;

import java.util.NoSuchElementException;

public final class Exceptions {
    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }
}
