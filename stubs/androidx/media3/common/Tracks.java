// Stand-in for androidx.media3.common.Tracks (media3 not served): the groups on offer and which tracks are selected.
package androidx.media3.common;

import java.util.Collections;
import java.util.List;

public final class Tracks {
    public static final Tracks EMPTY = new Tracks(Collections.emptyList());
    private final List<Group> groups;

    public Tracks(List<Group> groups) {
        this.groups = Collections.unmodifiableList(groups);
    }

    public List<Group> getGroups() {
        return groups;
    }

    public static final class Group {
        public final int length;
        private final TrackGroup mediaTrackGroup;
        private final boolean[] trackSelected;

        public Group(TrackGroup mediaTrackGroup, boolean[] trackSelected) {
            this.mediaTrackGroup = mediaTrackGroup;
            this.length = mediaTrackGroup.length;
            // trackSelected is not checked against the group's length, which media3 requires to
            // match.
            this.trackSelected = trackSelected;
        }

        public TrackGroup getMediaTrackGroup() { return mediaTrackGroup; }
        public int getType() { return mediaTrackGroup.type; }
        public Format getTrackFormat(int index) { return mediaTrackGroup.getFormat(index); }
        public boolean isTrackSelected(int index) { return trackSelected[index]; }

        public boolean isSelected() {
            for (boolean selected : trackSelected) {
                if (selected) {
                    return true;
                }
            }
            return false;
        }
    }
}
