/*
 * Decodes one binary splice section from a buffer into a metadata list that holds at most one
 * splice command, chosen by the command type byte. Two readers share the same bytes: a bit reader
 * pulls the header fields, and a byte reader starting just past the header parses the command
 * body. A time adjuster converts each parsed splice time into an adjusted time, which is stored
 * alongside the raw value. The adjuster is kept between calls and rebuilt whenever the input's
 * subsample offset changes.
 */
package unnamed;

import androidx.media3.common.C;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SampleParser extends BufferDecoder {

    /**
     * Reused for every call; reset onto the new buffer each time.
     */
    public final ParsableByteArray sectionData = new ParsableByteArray();

    public final BitReader sectionHeader = new BitReader();

    /**
     * Kept across decode calls so consecutive sections share one timeline.
     */
    public TimeAdjuster timeAdjuster;

    @Override
    public final MetadataList decode(DecoderInput input, ByteBuffer byteBuffer) {
        long spliceTime;
        TimeAdjuster adjuster = this.timeAdjuster;
        // A new adjuster is created on the first call, or when the subsample offset no longer
        // matches the current adjuster's offset.
        if (adjuster == null || input.subsampleOffsetUs != adjuster.getOffset()) {
            long timeUs = input.timeUs;
            TimeAdjuster newAdjuster = new TimeAdjuster(timeUs);
            this.timeAdjuster = newAdjuster;
            newAdjuster.adjustSample(timeUs - input.subsampleOffsetUs);
        }
        byte[] data = byteBuffer.array();
        int limit = byteBuffer.limit();
        ParsableByteArray parsableByteArray = this.sectionData;
        parsableByteArray.reset(data, limit);
        BitReader bitReader = this.sectionHeader;
        bitReader.reset(data, limit);
        bitReader.skipBits(39);
        // Skips 39 header bits, then assembles a 33-bit value whose single high bit becomes bit
        // 32. This value is passed to every splice time parse.
        long ptsAdjustment = ((long) bitReader.readBits(1) << 32) | bitReader.readBits(32);
        bitReader.skipBits(20);
        int sectionLength = bitReader.readBits(12);
        // After 20 skipped bits come a 12-bit length, used only by the private command, and the
        // 8-bit command type.
        int commandType = bitReader.readBits(8);
        // 14 bytes are 112 bits (39 + 33 + 20 + 12 + 8), so the byte reader starts at the first
        // byte of the command body.
        parsableByteArray.skipBytes(14);
        SpliceCommand command = null;
        // Type 0 gives a command without reading a body, and 255 is the private command. Types 4,
        // 5 and 6 are parsed, and any other type leaves command null, which returns an empty list.
        if (commandType == 0) {
            command = new SimpleSpliceCommand();
        } else if (commandType != 255) {
            if (commandType == 4) {
                // Events vary in length, so every field is read in order to reach the next event.
                int eventCount = parsableByteArray.readUnsignedByte();
                ArrayList events = new ArrayList(eventCount);
                for (int i = 0; i < eventCount; i++) {
                    parsableByteArray.readUnsignedInt();
                    // The top bit of this byte marks a cancelled event, which has no further
                    // fields.
                    boolean cancelled = (parsableByteArray.readUnsignedByte() & 128) != 0;
                    ArrayList components = new ArrayList();
                    if (!cancelled) {
                        int flags = parsableByteArray.readUnsignedByte();
                        boolean programSplice = (flags & 64) != 0;
                        boolean hasDuration = (flags & 32) != 0;
                        // Bit 64 marks a program splice, which carries one 4-byte value. Otherwise
                        // the event lists components of 1 + 4 bytes each. Bit 32 adds a 5-byte
                        // duration.
                        if (programSplice) {
                            parsableByteArray.readUnsignedInt();
                        }
                        if (!programSplice) {
                            int componentCount = parsableByteArray.readUnsignedByte();
                            components = new ArrayList(componentCount);
                            for (int j = 0; j < componentCount; j++) {
                                parsableByteArray.readUnsignedByte();
                                parsableByteArray.readUnsignedInt();
                                components.add(new SpliceItem((byte) 23));
                            }
                        }
                        if (hasDuration) {
                            parsableByteArray.readUnsignedByte();
                            parsableByteArray.readUnsignedInt();
                        }
                        // Each non-cancelled event ends with 2 + 1 + 1 more bytes.
                        parsableByteArray.readUnsignedShort();
                        parsableByteArray.readUnsignedByte();
                        parsableByteArray.readUnsignedByte();
                    }
                    SpliceItem event = new SpliceItem((byte) 24);
                    Collections.unmodifiableList(components);
                    events.add(event);
                }
                command = new SimpleSpliceCommand();
                Collections.unmodifiableList(events);
            } else if (commandType == 5) {
                TimeAdjuster insertAdjuster = this.timeAdjuster;
                parsableByteArray.readUnsignedInt();
                boolean cancelled = (parsableByteArray.readUnsignedByte() & 128) != 0;
                List components = Collections.EMPTY_LIST;
                if (cancelled) {
                    spliceTime = C.TIME_UNSET;
                } else {
                    int flags = parsableByteArray.readUnsignedByte();
                    boolean programSplice = (flags & 64) != 0;
                    boolean hasDuration = (flags & 32) != 0;
                    boolean immediate = (flags & 16) != 0;
                    // The splice time is parsed only for a program splice that is not immediate. A
                    // cancelled, immediate or component splice leaves it unset.
                    spliceTime = (programSplice && !immediate) ? SpliceCommand.parseSpliceTime(ptsAdjustment, parsableByteArray) : C.TIME_UNSET;
                    if (!programSplice) {
                        int componentCount = parsableByteArray.readUnsignedByte();
                        ArrayList componentList = new ArrayList(componentCount);
                        for (int j = 0; j < componentCount; j++) {
                            parsableByteArray.readUnsignedByte();
                            // Each component's time is parsed unless the splice is immediate.
                            insertAdjuster.adjust(!immediate ? SpliceCommand.parseSpliceTime(ptsAdjustment, parsableByteArray) : C.TIME_UNSET);
                            componentList.add(new SpliceItem((byte) 22));
                        }
                        components = componentList;
                    }
                    if (hasDuration) {
                        parsableByteArray.readUnsignedByte();
                        parsableByteArray.readUnsignedInt();
                    }
                    parsableByteArray.readUnsignedShort();
                    parsableByteArray.readUnsignedByte();
                    parsableByteArray.readUnsignedByte();
                }
                // The adjuster is still called when spliceTime is unset.
                long adjustedTime = insertAdjuster.adjust(spliceTime);
                command = new SpliceCommand(spliceTime, adjustedTime, components);
            } else if (commandType == 6) {
                TimeAdjuster signalAdjuster = this.timeAdjuster;
                // A type 6 body consists only of a splice time.
                long signalTime = SpliceCommand.parseSpliceTime(ptsAdjustment, parsableByteArray);
                long adjustedTime = signalAdjuster.adjust(signalTime);
                command = new SpliceCommand((byte) 2, signalTime, adjustedTime);
            }
        } else {
            long identifier = parsableByteArray.readUnsignedInt();
            // The body is a 4-byte identifier followed by sectionLength - 4 bytes, so a length of
            // 10 reads 6 bytes. A length below 4 makes the array size negative and throws.
            int privateLength = sectionLength - 4;
            parsableByteArray.readBytes(new byte[privateLength], 0, privateLength);
            command = new SpliceCommand((byte) 0, identifier, ptsAdjustment);
        }
        // No command was built, so an empty list is returned.
        if (command == null) {
            MetadataEntry[] entries = new MetadataEntry[0];
            return new MetadataList(entries);
        }
        MetadataEntry[] entries = {command};
        return new MetadataList(entries);
    }
}
