/*
 * Checks whether a stream holds AC-3 audio and then passes it on in raw chunks to a reader for a
 * single track with MIME type audio/ac3. sniff skips any leading tagged headers, then looks for
 * four frames in a row. init must run before read, because the reader needs its track before it
 * consumes bytes. read passes up to 2786 bytes per call to the reader. seek clears the packet flag
 * and resets the reader, so the next read starts timestamps at zero again.
 */
package unnamed;

import androidx.media3.common.C;

import java.util.List;

public final class Ac3Extractor implements Extractor {
    /**
     * There is nothing to free here; the buffer and reader live as long as the extractor.
     */
    @Override                    public final void release() {

    }

    public final Ac3Reader reader = new Ac3Reader("audio/ac3");
    /**
     * One reusable buffer for every read call; its 2786-byte capacity matches the most read() asks
     * for at once.
     */
    public final ParsableByteArray sampleData = new ParsableByteArray(2786);
    /**
     * False after construction or seek; the next read sets the reader's time to zero and then sets
     * this flag.
     */
    public boolean startedPacket;

    @Override
    public final boolean sniff(ExtractorInput input) {
        DefaultExtractorInput peekInput = (DefaultExtractorInput) input;
        int startPosition = 0;
        ParsableByteArray scratch = new ParsableByteArray(10);

        // Skips 10-byte headers whose first three bytes read as 4801587. The synch-safe length in
        // bytes 6 to 9 is added to the 10 header bytes, so a header with length 100 moves
        // startPosition forward by 110.
        while (true) {
            peekInput.peekFully(scratch.data, 0, 10, false);
            scratch.setPosition(0);
            if (scratch.readUnsignedInt24() != 4801587) {
                break;
            }

            scratch.skipBytes(3);
            int length = scratch.readSynchSafeInt();
            startPosition += 10 + length;
            peekInput.advancePeekPosition(length, false);
        }

        // Peeking restarts from offset zero, so the position must be moved back to just past the
        // skipped headers.
        peekInput.peekPosition = 0;
        peekInput.advancePeekPosition(startPosition, false);
        int foundFrames = 0;

        int searchedBytes;
        for(searchedBytes = startPosition; true; ) {
            peekInput.peekFully(scratch.data, 0, 6, false);
            scratch.setPosition(0);
            if (scratch.readUnsignedShort() != 2935) {
                // searchedBytes is an absolute offset, so the peek rewinds to zero and then
                // advances to it. The count resets because frames must be consecutive.
                peekInput.peekPosition = 0;
                ++searchedBytes;
                if (searchedBytes - startPosition >= 8192) {
                    return false;
                }

                peekInput.advancePeekPosition(searchedBytes, false);
                foundFrames = 0;
            } else {
                ++foundFrames;
                if (foundFrames >= 4) {
                    return true;
                }

                // frame size taken from the sync frame header
                byte[] header = scratch.data;
                int frameSize;
                if (header.length < 6) {
                    frameSize = -1;
                } else if ((header[5] & 0xf8) >> 3 > 10) {
                    frameSize = (((header[2] & 7) << 8 | header[3] & 0xff) + 1) * 2;
                } else {
                    byte sizeCode = header[4];
                    frameSize = Ac3Util.getAc3SyncframeSize((sizeCode & 0xc0) >> 6, sizeCode & 0x3f);
                }
                if (frameSize == -1) {
                    return false;
                }

                // Six header bytes have already been peeked, so skipping frameSize-6 lands exactly
                // on the next frame's start.
                peekInput.advancePeekPosition(frameSize - 6, false);
            }
        }
    }

    @Override
    public final Extractor getExtractor() {
        return this;
    }

    @Override
    public final void seek(long sbEndOffset, long startPosition) {
        this.startedPacket = false;
        this.reader.reset();
    }

    @Override
    public final int read(ExtractorInput input, SeekPositionHolder output) throws InputReadException, AudioProcessingException, DecoderStateException, FormatParseException, TrackWriteException, SampleQueueException {
        // -1 from the input means end of stream and is passed straight back; 0 means more data may
        // follow.
        int bytesRead = input.read(this.sampleData.data, 0, 2786);
        if (bytesRead == -1) {
            return -1;
        } else {
            this.sampleData.setPosition(0);
            // The limit keeps the reader from seeing stale bytes left in the buffer by an earlier,
            // longer read.
            this.sampleData.setLimit(bytesRead);
            if (!this.startedPacket) {
                this.reader.timeUs = 0L;
                this.startedPacket = true;
            }

            this.reader.consume(this.sampleData);
            return 0;
        }
    }

    @Override
    public final void init(TrackOutputProvider output) {
        // Registers the reader's tracks, closes track registration, and publishes a seek map built
        // from C.TIME_UNSET.
        TrackIdGenerator idGenerator = new TrackIdGenerator(0, 1);
        this.reader.createTracks(output, idGenerator);
        output.endTracks();
        output.seekMap(new SeekTimestamp(C.TIME_UNSET));
    }

    @Override
    public final List getSniffFailureDetails() {
        // reading the field makes sure the list classes are initialized
        ListFactoryIterator emptyIterator = ListFactory.EMPTY_ITERATOR;
        return EmptyLists.EMPTY;
    }


}
