// Stand-in for an R8-outlined kotlin "throw NoSuchElementException()".
package unnamed;

import java.util.NoSuchElementException;

public final class Errors {
    private Errors() {
    }

    public static void noSuchElement() {
        throw new NoSuchElementException();
    }
}
