// Stand-in for androidx.media3.common.Format (media3 not served): the fields the app reads, and its Builder; equal by value.
package androidx.media3.common;

import java.util.Objects;

public final class Format {
    public final String id;
    public final String label;
    public final String language;
    public final String sampleMimeType;
    public final int bitrate;
    public final int width;
    public final int height;
    public final int channelCount;
    public final int selectionFlags;

    Format(Builder b) {
        id = b.id;
        label = b.label;
        // The language is stored exactly as given, whereas media3's Format normalizes the language
        // code.
        language = b.language;
        sampleMimeType = b.sampleMimeType;
        bitrate = b.bitrate;
        width = b.width;
        height = b.height;
        channelCount = b.channelCount;
        selectionFlags = b.selectionFlags;
    }

    /**
     * Equality covers only these nine fields, whereas media3's Format compares many more fields.
     */
    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Format)) {
            return false;
        }
        Format f = (Format) other;
        return Objects.equals(id, f.id) && Objects.equals(label, f.label) && Objects.equals(language, f.language)
                && Objects.equals(sampleMimeType, f.sampleMimeType) && bitrate == f.bitrate && width == f.width
                && height == f.height && channelCount == f.channelCount && selectionFlags == f.selectionFlags;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, label, language, sampleMimeType, bitrate, width, height, channelCount, selectionFlags);
    }

    public static final class Builder {
        String id, label, language, sampleMimeType;
        int bitrate = -1, width = -1, height = -1, channelCount = -1, selectionFlags;

        public Builder setId(String id) { this.id = id; return this; }
        public Builder setLabel(String label) { this.label = label; return this; }
        public Builder setLanguage(String language) { this.language = language; return this; }
        public Builder setSampleMimeType(String mimeType) { this.sampleMimeType = mimeType; return this; }
        public Builder setAverageBitrate(int bitrate) { this.bitrate = bitrate; return this; }
        public Builder setWidth(int width) { this.width = width; return this; }
        public Builder setHeight(int height) { this.height = height; return this; }
        public Builder setChannelCount(int channelCount) { this.channelCount = channelCount; return this; }
        public Builder setSelectionFlags(int selectionFlags) { this.selectionFlags = selectionFlags; return this; }
        public Format build() { return new Format(this); }
    }
}
