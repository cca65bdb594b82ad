// Stand-in for kotlin.ranges.IntRange (R8-inlined), an IntSpan with its own step.
package unnamed;

public final class SteppedIntSpan extends IntSpan {
    public SteppedIntSpan(int first, int last, int step) {
        super(first, last, step);
    }
}
