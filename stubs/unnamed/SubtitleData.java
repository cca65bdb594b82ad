// Stand-in for the Coil ComponentRegistry parts ParsedSubtitle copies (compile-only: ParsedSubtitle).
package unnamed;

import java.util.Collection;
import java.util.function.Supplier;

public final class SubtitleData {
    public final Collection owner;
    public final Collection eventTimes;
    public final Collection styleMap;
    public final Supplier cueInfos;
    public final Supplier bitmaps;

    public SubtitleData(Collection owner, Collection eventTimes, Collection styleMap, Supplier cueInfos, Supplier bitmaps) {
        this.owner = owner;
        this.eventTimes = eventTimes;
        this.styleMap = styleMap;
        this.cueInfos = cueInfos;
        this.bitmaps = bitmaps;
    }
}
