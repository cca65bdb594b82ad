// Stand-in for the Coil ComponentRegistry parts ParsedSubtitle copies (compile-only: ParsedSubtitle).
package unnamed;

import java.util.Collection;
import java.util.function.Supplier;

public final class SubtitleData {
    public Collection owner;
    public Collection eventTimes;
    public Collection styleMap;
    public Supplier cueInfos;
    public Supplier bitmaps;
}
