// Stand-in for media3 Ac3Util (compile-only: Ac3Extractor): AC-3 sync frame sizes.
package unnamed;

public final class Ac3Util {
    private static final int[] BITRATES = {32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 384, 448, 512, 576, 640};
    private static final int[] WORDS_44_1 = {69, 87, 104, 121, 139, 174, 208, 243, 278, 348, 417, 487, 557, 696, 835, 975, 1114, 1253, 1393};

    private Ac3Util() {
    }

    /** Size in bytes of a sync frame with the given fscod and frmsizecod, or -1 when they are out of range. */
    public static int getAc3SyncframeSize(int fscod, int frmsizecod) {
        int half = frmsizecod / 2;
        if (fscod < 0 || fscod >= 3 || frmsizecod < 0 || half >= BITRATES.length) {
            return -1;
        }
        int bitrate = BITRATES[half];
        return fscod == 1 ? 2 * (WORDS_44_1[half] + frmsizecod % 2) : fscod == 0 ? bitrate * 4 : bitrate * 6;
    }
}
