/*
 * Reads the source's reader one line at a time, always one line ahead. hasNext reads and caches
 * the next line, and next hands it out and clears the cache, so calling hasNext several times
 * never skips a line. Once readLine returns null, the iterator stays finished and never reads the
 * reader again.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class LineIterator implements Iterator, KMappedMarker {
    public String nextLine;
    public boolean finished;
    public final LineSource source;

    public LineIterator(LineSource lineSource) {
        this.source = lineSource;
    }

    @Override
    public final boolean hasNext() {
        try {
            String str = this.nextLine;
            // Reads only when no line is cached and the end has not yet been seen.
            if (str == null && !this.finished) {
                str = this.source.reader.readLine();
                this.nextLine = str;
                if (str == null) {
                    this.finished = true;
                }
            }
            return str != null;
        } catch (Throwable th) {
            // An I/O failure from readLine is rethrown unchanged, even though hasNext declares no
            // checked exceptions.
            throw sneakyThrow(th);
        }
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            String str = this.nextLine;
            this.nextLine = null;
            return str;
        }
        throw new NoSuchElementException();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
