// Stand-in for android.os.ext.SdkExtensions as inlined by androidx.core BuildCompat: hands on to the framework (API 30+).
package unnamed;

import android.os.ext.SdkExtensions;

public final class SdkExtensionHelper {
    private SdkExtensionHelper() {
    }

    public static int getExtensionVersion(int sdk) {
        return SdkExtensions.getExtensionVersion(sdk);
    }
}
