// Stand-in for androidx.core.os.BundleKt.bundleOf (AAR not served): a Bundle holding each (key, value) pair.
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import kotlin.Pair;

/**
 * Every non-Parcelable value goes in as Serializable, where androidx picks typed puts.
 */
public final class BundleUtils {
    private BundleUtils() {
    }

    public static Bundle bundleOf(Pair... pairs) {
        Bundle bundle = new Bundle(pairs.length);
        for (Pair pair : pairs) {
            String key = (String) pair.getFirst();
            if (pair.getSecond() instanceof Parcelable) bundle.putParcelable(key, (Parcelable) pair.getSecond());
            else bundle.putSerializable(key, (Serializable) pair.getSecond());
        }
        return bundle;
    }
}
