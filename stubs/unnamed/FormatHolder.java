// Stand-in for androidx.savedstate.SavedStateRegistry (AAR not served): the providers asked for state when it is saved, by key.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class FormatHolder {
    public final Map<String, StateProvider> providers = new LinkedHashMap<>();

    public void registerProvider(String key, StateProvider provider) {
        // A repeated key replaces the earlier provider; SavedStateRegistry throws
        // IllegalArgumentException instead.
        providers.put(key, provider);
    }
}
