package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Decodes metadata text made of key='value'; pairs and keeps the raw bytes alongside the parsed
 * title and URL.
 */
public final class IcyMetadataDecoder extends MetadataDecoderBase {
    public static final Pattern METADATA_PATTERN = Pattern.compile("(.+?)='(.*?)';", Pattern.DOTALL);
    public final CharsetDecoder utf8Decoder = StandardCharsets.UTF_8.newDecoder();
    public final CharsetDecoder latin1Decoder = StandardCharsets.ISO_8859_1.newDecoder();

    @Override
    public MetadataList decode(MetadataBuffer buffer, ByteBuffer byteBuffer) {
        String strDecode = null;
        CharacterCodingException utf8Error = null;
        try {
            strDecode = this.utf8Decoder.decode(byteBuffer).toString();
        } catch (CharacterCodingException e) {
            utf8Error = e;
        } finally {
            // Resetting and rewinding lets the decoders be reused and lets the fallback and the
            // raw copy start at position 0.
            this.utf8Decoder.reset();
            ((Buffer) byteBuffer).rewind();
        }
        if (utf8Error != null) {
            // not valid UTF-8, fall back to Latin-1
            try {
                strDecode = this.latin1Decoder.decode(byteBuffer).toString();
            } catch (CharacterCodingException e2) {
                strDecode = null;
            } finally {
                this.latin1Decoder.reset();
                ((Buffer) byteBuffer).rewind();
            }
        }
        // The raw bytes are always kept. If neither charset decodes, title and URL stay null.
        byte[] bArr = new byte[byteBuffer.limit()];
        byteBuffer.get(bArr);
        if (strDecode == null) {
            return new MetadataList(new MetadataEntry[]{new IcyStreamInfo(null, null, bArr)});
        }
        Matcher matcher = METADATA_PATTERN.matcher(strDecode);
        String title = null;
        String url = null;
        // Keys compare case-insensitively and the last occurrence wins.
        // "StreamTitle='A';StreamUrl='b';" yields title A and URL b; other keys are ignored.
        for (int i = 0; matcher.find(i); i = matcher.end()) {
            String strGroup = matcher.group(1);
            String strGroup2 = matcher.group(2);
            if (strGroup != null) {
                String lowerCase = AsciiText.toLowerCase(strGroup);
                if (lowerCase.equals("streamurl")) {
                    url = strGroup2;
                } else if (lowerCase.equals("streamtitle")) {
                    title = strGroup2;
                }
            }
        }
        return new MetadataList(new MetadataEntry[]{new IcyStreamInfo(title, url, bArr)});
    }
}
