package unnamed;

import android.net.Uri;

import java.util.Map;

/**
 * Factory for arrays of {@link MediaReader} instances.
 */
public interface ReaderFactory {

  /**
   * Returns an array of {@link MediaReader} instances for the given uri.
   */
  MediaReader[] createReaders(Uri uri, Map responseHeaders);
}
