/*
 * A seek index for one stream. It builds a chunk id from a track-type prefix and the stream
 * number, derives a duration in microseconds from the header's length, scale and rate, and keeps
 * parallel arrays of byte offsets and frame numbers (sampleSizes). getSeekPoints turns a time into
 * a frame number and binary-searches for the last entry at or below it. It returns that point
 * paired with the next one.
 */
package unnamed;

import java.math.RoundingMode;

public final class SeekMapImpl {
    public int bytePosition;
    public int chunkIndex;
    public int sampleOffset;
    public int frameIndex;
    public int segmentCount;
    public final StreamHeader format;
    public final boolean isAudio;
    public final int chunkId;
    public final long durationUs;
    public final TrackSink clock;
    public final int alternativeChunkId;
    public long lastTimeUs;
    public long[] offsets;
    public int[] sampleSizes;
    public int scale;

    public SeekMapImpl(int streamNumber, StreamHeader format, TrackSink clock, boolean isAudio) {
        int length = format.length;
        this.format = format;
        this.isAudio = isAudio;
        int trackType = format.getTrackType();
        // Only track types 1 and 2 pass the argument check.
        Guards.checkArgument(trackType == 1 || trackType == 2);
        int prefix = trackType == 2 ? 1667497984 : 1651965952;
        // Only stream numbers below 100 give two digits. Stream 12 gives digits 0x3231.
        int tens = streamNumber / 10;
        // the stream number as two ASCII digits
        int digits = streamNumber % 10 + 48 << 8 | tens + 48;
        this.chunkId = prefix | digits;
        long scaled = format.scale * 1000000L;
        long rate = format.rate;
        String deviceInfo = MediaUtil.DEVICE_INFO;
        this.durationUs = MediaUtil.scaleLargeValue(length, scaled, rate, RoundingMode.DOWN);
        this.clock = clock;
        // Only track type 2 gets an alternative id, which reuses the same two digits; every other
        // type stores -1.
        this.alternativeChunkId = trackType == 2 ? digits | 0x62640000 : -1;
        this.lastTimeUs = -1L;
        this.offsets = new long[512];
        this.sampleSizes = new int[512];
        // scale starts as the stream length, so durationUs / scale is the time of one unit of that
        // length.
        this.scale = length;
    }

    public final SeekPosition getPoint(int index) {
        return new SeekPosition((this.durationUs / this.scale) * this.sampleSizes[index], this.offsets[index]);
    }

    public final SeekPositions getSeekPoints(long position) {
        // With no segments, both points are at time 0 and position lastTimeUs, which starts at -1.
        if (this.segmentCount == 0) {
            SeekPosition point = new SeekPosition(0L, this.lastTimeUs);
            return new SeekPositions(point, point);
        }
        long frameDurationUs = this.durationUs / this.scale;
        // Example: a durationUs of 10,000,000 with scale 250 gives 40,000 µs per unit, so position
        // 1,000,000 maps to index 25.
        int index = (int) (position / frameDurationUs);
        int found = MediaUtil.binarySearchFloor(this.sampleSizes, index, true, true);
        if (this.sampleSizes[found] == index) {
            SeekPosition point = getPoint(found);
            return new SeekPositions(point, point);
        }
        SeekPosition floorPoint = getPoint(found);
        int i = found + 1;
        // The upper point is the next slot, checked against the array length rather than
        // segmentCount. Past the end, both points are the floor point.
        return i < this.offsets.length ? new SeekPositions(floorPoint, getPoint(i)) : new SeekPositions(floorPoint, floorPoint);
    }
}
