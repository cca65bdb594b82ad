/*
 * Builds a resolution label from a video size; the tier comes from the height alone.
 */
package unnamed;

/** Resolution text for the banners: "1080p · Full HD"; empty when there is no video size. */
public final class Formats {
    private Formats() {
    }

    public static String resolutionLabel(int width, int height) {
        if (width <= 0 || height <= 0) {
            return "";
        }
        // Examples: 2160 gives "2160p · 4K", 1080 "1080p · Full HD", 720 "720p · HD", 480 "480p ·
        // SD".
        String name = height >= 2000 ? "4K" : height >= 1000 ? "Full HD" : height >= 700 ? "HD" : "SD";
        return height + "p \u00b7 " + name;
    }
}
