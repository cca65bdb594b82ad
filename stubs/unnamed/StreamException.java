// Stand-in for the IOException of media3 SampleStream.maybeThrowError (compile-only: OffsetSampleStream).
package unnamed;

import java.io.IOException;

public final class StreamException extends IOException {
}
