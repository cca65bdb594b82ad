// Stand-in for media3 TtmlRegion (compile-only: ParsedSubtitle).
package unnamed;

public final class CueInfo {
    public float line;
    public float position;
    public float width;
    public float height;
    public float textSize;
    public int lineType;
    public int lineAnchor;
    public int textSizeType;
    public int verticalType;
}
