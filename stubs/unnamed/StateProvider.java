// Stand-in for androidx.savedstate.SavedStateRegistry.SavedStateProvider (AAR not served).
package unnamed;

import android.os.Bundle;

public interface StateProvider {
    Bundle saveState();
}
