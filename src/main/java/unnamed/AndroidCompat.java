/*
 * Exposes a static flags value that class initialization sets to 0; on Android R and later, that
 * initialization also queries SdkExtensionHelper for the extension versions of R, S, TIRAMISU and
 * AD_SERVICES.
 */
package unnamed;

import android.os.Build;
import android.os.ext.SdkExtensions;

public abstract class AndroidCompat {
    public static final int flags;

    static {
        flags = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) SdkExtensionHelper.getExtensionVersion(Build.VERSION_CODES.R);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) SdkExtensionHelper.getExtensionVersion(Build.VERSION_CODES.S);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) SdkExtensionHelper.getExtensionVersion(Build.VERSION_CODES.TIRAMISU);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) SdkExtensionHelper.getExtensionVersion(SdkExtensions.AD_SERVICES);
    }
}
