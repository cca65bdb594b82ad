// Stand-in for kotlin.io.LinesSequence (package-private in kotlin-stdlib): the reader the orphan LineIterator reads; nothing builds one.
package unnamed;

import java.io.BufferedReader;

public final class LineSource {
    public BufferedReader reader;
}
