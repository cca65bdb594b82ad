// Stand-in for a media3 splice event/component entry; its data is dropped (compile-only: SampleParser).
package unnamed;

public final class SpliceItem {

    public SpliceItem(byte kind) {
    }
}
