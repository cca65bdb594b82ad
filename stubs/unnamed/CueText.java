// Stand-in for media3 Cue.Builder (compile-only: ParsedSubtitle).
package unnamed;

public final class CueText {
    public CharSequence text;
    public float line;
    public float position;
    public float size;
    public float textSize;
    public int lineType;
    public int lineAnchor;
    public int textSizeType;
    public int verticalType;

    /**
     * Alignments and bitmap stay fixed here; media3's builder can set them.
     */
    public Object build() {
        return new Cue(text, null, null, null, line, lineType, lineAnchor, position, Integer.MIN_VALUE, textSizeType,
                textSize, size, -3.4028235E38f, false, -16777216, verticalType, 0.0f, 0);
    }
}
