// Stand-in for androidx.media3.common.MediaItem (media3 not served): URI and side-loaded subtitles.
package androidx.media3.common;

import android.net.Uri;

import java.util.Collections;
import java.util.List;

/**
 * This stub has no equals, so two MediaItems are equal only when they are the same object; media3
 * compares them by value.
 */
public final class MediaItem {
    public final LocalConfiguration localConfiguration;

    MediaItem(LocalConfiguration localConfiguration) {
        this.localConfiguration = localConfiguration;
    }

    public static MediaItem fromUri(String uri) {
        return new Builder().setUri(uri).build();
    }

    public static final class LocalConfiguration {
        public final Uri uri;
        public final List<SubtitleConfiguration> subtitleConfigurations;

        LocalConfiguration(Uri uri, List<SubtitleConfiguration> subtitleConfigurations) {
            this.uri = uri;
            this.subtitleConfigurations = subtitleConfigurations;
        }
    }

    public static final class Builder {
        private Uri uri;
        private List<SubtitleConfiguration> subtitles = Collections.emptyList();

        public Builder setUri(String uri) { return setUri(uri == null ? null : Uri.parse(uri)); }
        public Builder setUri(Uri uri) { this.uri = uri; return this; }

        public Builder setSubtitleConfigurations(List<SubtitleConfiguration> subtitleConfigurations) {
            // This stub wraps the caller's list instead of copying it, so later changes to that
            // list show through; media3 copies it into an immutable list.
            this.subtitles = Collections.unmodifiableList(subtitleConfigurations);
            return this;
        }

        public MediaItem build() {
            return new MediaItem(uri == null ? null : new LocalConfiguration(uri, subtitles));
        }
    }

    public static final class SubtitleConfiguration {
        public final Uri uri;
        public final String mimeType;
        public final String language;
        public final String label;
        public final String id;

        SubtitleConfiguration(Builder b) {
            uri = b.uri;
            mimeType = b.mimeType;
            language = b.language;
            label = b.label;
            id = b.id;
        }

        public static final class Builder {
            final Uri uri;
            String mimeType, language, label, id;

            public Builder(Uri uri) { this.uri = uri; }
            public Builder setMimeType(String mimeType) { this.mimeType = mimeType; return this; }
            public Builder setLanguage(String language) { this.language = language; return this; }
            public Builder setLabel(String label) { this.label = label; return this; }
            public Builder setId(String id) { this.id = id; return this; }
            public SubtitleConfiguration build() { return new SubtitleConfiguration(this); }
        }
    }
}
