// Stand-in for a media3 IOException that ChunkLoader.load declares (compile-only).
package unnamed;

import java.io.IOException;

public final class ParseError extends IOException {
}
