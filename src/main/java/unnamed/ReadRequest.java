/*
 * An immutable bundle of a read source, the handler that receives the result and a count for one
 * read.
 */
package unnamed;

public final class ReadRequest {
    public final ReadSource source;
    public final ReadHandler handler;
    public final int count;

    public ReadRequest(ReadSource source, ReadHandler handler, int count) {
        this.source = source;
        this.handler = handler;
        this.count = count;
    }
}
