/*
 * Decodes an ICY metadata block into a single stream-info entry. The bytes are read as UTF-8, or
 * as Latin-1 if UTF-8 fails, and then scanned for key='value'; pairs. StreamTitle and StreamUrl
 * values are kept, matched without regard to case. The raw bytes are always attached, and if no
 * text could be decoded, the title and URL stay null.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class IcyMetadataDecoder extends MetadataDecoderBase {
    /**
     * The lazy groups end each match at the first quote followed by a semicolon. DOTALL lets keys
     * and values span line breaks.
     */
    public static final Pattern METADATA_PATTERN = Pattern.compile("(.+?)='(.*?)';", Pattern.DOTALL);
    public final CharsetDecoder utf8Decoder = StandardCharsets.UTF_8.newDecoder();
    public final CharsetDecoder latin1Decoder = StandardCharsets.ISO_8859_1.newDecoder();

    @Override
    public MetadataList decode(MetadataBuffer buffer, ByteBuffer byteBuffer) {
        String decodedText = null;
        CharacterCodingException utf8Error = null;
        try {
            decodedText = this.utf8Decoder.decode(byteBuffer).toString();
        } catch (CharacterCodingException e) {
            utf8Error = e;
        } finally {
            // Decoding advances the buffer position. Rewinding here lets the Latin-1 pass and the
            // raw copy see every byte again, and resetting the decoder lets the next call start
            // clean.
            this.utf8Decoder.reset();
            ((Buffer) byteBuffer).rewind();
        }
        if (utf8Error != null) {
            // not valid UTF-8, fall back to Latin-1
            try {
                decodedText = this.latin1Decoder.decode(byteBuffer).toString();
            } catch (CharacterCodingException latin1Error) {
                // Latin-1 maps each of the 256 byte values to a character, so this catch is only a
                // fallback. Null text makes the result carry the raw bytes alone.
                decodedText = null;
            } finally {
                this.latin1Decoder.reset();
                ((Buffer) byteBuffer).rewind();
            }
        }
        // The rewind left the position at 0, so exactly limit bytes are copied.
        byte[] rawBytes = new byte[byteBuffer.limit()];
        byteBuffer.get(rawBytes);
        if (decodedText == null) {
            return new MetadataList(new MetadataEntry[]{new IcyStreamInfo(null, null, rawBytes)});
        }
        Matcher matcher = METADATA_PATTERN.matcher(decodedText);
        String title = null;
        String url = null;
        // Each search resumes at the end of the previous match. For StreamTitle='A';StreamUrl='b';
        // the title becomes A and the url becomes b. A repeated key keeps its last value.
        for (int i = 0; matcher.find(i); i = matcher.end()) {
            String metadataKey = matcher.group(1);
            String metadataValue = matcher.group(2);
            if (metadataKey != null) {
                String lowerCase = AsciiText.toLowerCase(metadataKey);
                if (lowerCase.equals("streamurl")) {
                    url = metadataValue;
                } else if (lowerCase.equals("streamtitle")) {
                    title = metadataValue;
                }
            }
        }
        return new MetadataList(new MetadataEntry[]{new IcyStreamInfo(title, url, rawBytes)});
    }
}
