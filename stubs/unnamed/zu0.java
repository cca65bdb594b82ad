// Stand-in for media3 MediaMetadata under its R8 name, named only in the unused callbacks of PlayerEventHandler (d81).
package unnamed;

public final class zu0 {
}
