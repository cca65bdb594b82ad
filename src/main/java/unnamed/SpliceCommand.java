/*
 * Holds one parsed SCTE-35 splice command: either an insert with its PTS time, playback position
 * and component splice list, or a two-value command tagged by kind. parseSpliceTime reads a
 * splice_time field from a byte array.
 */
package unnamed;

import androidx.media3.common.C;

import java.util.Collections;
import java.util.List;

public class SpliceCommand implements SpliceInfo {
    /** Insert: (ptsTime, playbackPositionUs, components); time signal (kind 2) and private (kind 0): two values. */
    public byte kind = 5;
    public long ptsTime;
    public long playbackPositionUs;
    public List componentSpliceList = Collections.EMPTY_LIST;

    public SpliceCommand() {
    }

    public SpliceCommand(long ptsTime, long playbackPositionUs, List componentSpliceList) {
        this.ptsTime = ptsTime;
        this.playbackPositionUs = playbackPositionUs;
        this.componentSpliceList = componentSpliceList;
    }

    /**
     * Two-value kinds reuse the insert's time and position fields, so what these fields mean
     * depends on kind.
     */
    public SpliceCommand(byte kind, long first, long second) {
        this.kind = kind;
        this.ptsTime = first;
        this.playbackPositionUs = second;
    }

    /** A 33-bit splice time plus the adjustment, or C.TIME_UNSET when its time_specified flag is clear. */
    public static long parseSpliceTime(long ptsAdjustment, ParsableByteArray data) {
        // Bit 7 of the first byte is the time_specified flag and bit 0 is bit 32 of the PTS; the
        // next four bytes hold its low 32 bits.
        long firstByte = data.readUnsignedByte();
        if ((firstByte & 0x80) == 0) {
            return C.TIME_UNSET;
        }
        // The mask wraps the sum to 33 bits. First byte 0x81, next word 0x10 and adjustment 5 give
        // 0x100000015, while 0x1FFFFFFFF plus 1 wraps to 0.
        return ((firstByte & 1) << 32 | data.readUnsignedInt()) + ptsAdjustment & 0x1FFFFFFFFL;
    }

    @Override
    public final DescriptorList getDescriptors() {
        return null;
    }

    @Override
    public final void writeTo(DataWriter dataWriter) {
    }

    @Override
    public final byte[] toBytes() {
        return null;
    }

    @Override
    public String toString() {
        // Uses the runtime class, so subclasses report their own name.
        return "SCTE-35 splice command: type=".concat(getClass().getSimpleName());
    }
}
