package unnamed;

import java.io.Closeable;
import java.io.Flushable;

/**
 * Writes name their position, and close and flush throw no checked exceptions.
 */
public interface PositionalSink extends Closeable, Flushable {
    @Override
    void close();

    @Override // java.io.Flushable
    void flush();

    TimeoutPolicy getTimeout();

    void writeAt(long position, DataBuffer buffer);
}
