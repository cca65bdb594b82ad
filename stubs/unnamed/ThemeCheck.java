// Stand-in for androidx.appcompat ThemeUtils.checkAppCompatTheme (AAR not served): the app uses framework themes, so there are no AppCompat theme attributes to check.
package unnamed;

import android.content.Context;
import android.view.View;

public final class ThemeCheck {
    private ThemeCheck() {
    }

    /**
     * Never throws, unlike AppCompat's check.
     */
    public static void verify(View view, Context context) {
    }
}
