// Stand-in for kotlin.NoWhenBranchMatchedException under its inlined name: is the real one.
package unnamed;

public final class UnexpectedRefreshResult extends kotlin.NoWhenBranchMatchedException {
}
