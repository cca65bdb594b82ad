// Stand-in for media3 AudioAttributes (compile-only: TaskRunnable kinds 5, 27, MediaButtonReceiver).
package unnamed;

public final class AudioAttrs {
    public static final AudioAttrs DEFAULT = new AudioAttrs();
}
