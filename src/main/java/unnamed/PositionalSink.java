/*
 * A sink that writes an Okio buffer at a given absolute position and exposes a timeout. Its flush
 * and close declare no checked exceptions.
 */
package unnamed;

import java.io.Closeable;
import java.io.Flushable;

import okio.Buffer;
import okio.Timeout;

public interface PositionalSink extends Closeable, Flushable {
    @Override
    void close();

    @Override // java.io.Flushable
    void flush();

    Timeout getTimeout();

    void writeAt(long position, Buffer buffer);
}
