// Stand-in for media3 DeleteTextSpan (compile-only: ParsedSubtitle).
package unnamed;

public final class CueSpan {
}
