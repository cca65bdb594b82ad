// Stand-in for kotlin.io.LinesSequence (package-private in kotlin-stdlib): the reader the orphan LineIterator reads.
package unnamed;

import java.io.BufferedReader;

public final class LineSource {
    public final BufferedReader reader;

    public LineSource(BufferedReader reader) {
        this.reader = reader;
    }
}
