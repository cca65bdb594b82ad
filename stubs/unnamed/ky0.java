// Stand-in for media3 MediaSource.Factory under its R8 name, for the asSubclass checks (compile-only: ParsedSubtitle).
package unnamed;

public class ky0 {
}
