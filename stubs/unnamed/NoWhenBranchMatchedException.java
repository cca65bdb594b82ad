// Stand-in for kotlin.NoWhenBranchMatchedException under the same simple name in this package: is the real one.
package unnamed;

public class NoWhenBranchMatchedException extends kotlin.NoWhenBranchMatchedException {
}
