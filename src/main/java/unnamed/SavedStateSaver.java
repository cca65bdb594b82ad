/*
 * A saved-state provider with two modes. The registry constructor registers itself under the
 * restarter key and saves the collected class names. The owner constructor instead calls the
 * owner's onSaveState and returns an empty bundle.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class SavedStateSaver implements StateProvider {
    public final byte mode;
    public final Object target;

    public SavedStateSaver(FormatHolder registry) {
        this.mode = 1;
        this.target = new LinkedHashSet();
        registry.registerProvider("androidx.savedstate.Restarter", this);
    }

    @Override
    public final Bundle saveState() {
        if (this.mode != 0) {
            Bundle bundle = BundleUtils.bundleOf(new Pair[0]);
            // The set keeps insertion order, and putStringArrayList needs an ArrayList, so a copy
            // is made unless toList already returned one.
            List list = CollectionsKt.toList((LinkedHashSet) this.target);
            ArrayList classNames = list instanceof ArrayList ? (ArrayList) list : new ArrayList(list);
            bundle.putStringArrayList("classes_to_restore", classNames);
            return bundle;
        }

        Bundle emptyBundle = new Bundle();
        ((StateOwner) this.target).onSaveState();
        return emptyBundle;
    }

    public SavedStateSaver(StateOwner activity) {
        this.mode = 0;
        this.target = activity;
    }

}
