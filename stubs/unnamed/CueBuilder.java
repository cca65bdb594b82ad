// Stand-in for media3 TtmlNode (compile-only: ParsedSubtitle); a node with no children, so it yields no cues and no event times.
package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

public final class CueBuilder {
    public String timeOffset;

    public void collectBitmapCues(long timeUs, String regionId, List regionImageOutputs) {
    }

    public void collectTextCues(long timeUs, boolean descendsPNode, String regionId, TreeMap regionOutputs) {
    }

    public void applyStyles(long timeUs, Map globalStyles, HashMap regionMap, String regionId, TreeMap regionOutputs) {
    }

    public void collectEventTimes(TreeSet out, boolean descendsPNode) {
    }
}
