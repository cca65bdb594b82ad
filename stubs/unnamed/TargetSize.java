// Stand-in for coil3.size.Size (coil not served): a width and height in pixels.
package unnamed;

public final class TargetSize {
    public final int width;
    public final int height;

    public TargetSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
