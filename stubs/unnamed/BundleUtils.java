// Stand-in for androidx.core.os.BundleKt.bundleOf (AAR not served): a Bundle holding each (key, value) pair.
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

public final class BundleUtils {
    private BundleUtils() {
    }

    public static Bundle bundleOf(ChannelAlias... pairs) {
        Bundle bundle = new Bundle(pairs.length);
        for (ChannelAlias pair : pairs) {
            String key = (String) pair.first;
            if (pair.second instanceof Parcelable) bundle.putParcelable(key, (Parcelable) pair.second);
            else bundle.putSerializable(key, (Serializable) pair.second);
        }
        return bundle;
    }
}
