// Stand-in for the media3 Subtitle interface (compile-only: ParsedSubtitle).
package unnamed;

import java.util.List;

public interface Subtitle {
    int getNextEventTimeIndex(long timeUs);

    long getEventTime(int index);

    List getCues(long timeUs);

    int getEventTimeCount();
}
