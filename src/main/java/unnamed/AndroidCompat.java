package unnamed;

import android.os.Build;

public abstract class AndroidCompat {
    public static final int flags;

    static {
        // flags is always 0. The extension version lookups run only on API 30 and above, and their
        // results are not kept.
        flags = 0;
        if (Build.VERSION.SDK_INT >= 30) SdkExtensionHelper.getExtensionVersion(30);
        if (Build.VERSION.SDK_INT >= 30) SdkExtensionHelper.getExtensionVersion(31);
        if (Build.VERSION.SDK_INT >= 30) SdkExtensionHelper.getExtensionVersion(33);
        if (Build.VERSION.SDK_INT >= 30) SdkExtensionHelper.getExtensionVersion(1000000);
    }
}
