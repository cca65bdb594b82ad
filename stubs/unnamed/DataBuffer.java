// Stand-in for okio.Buffer (final in okio 3.6, so not extended), named only as a parameter type by the orphan PositionalSink.
package unnamed;

public final class DataBuffer {
}
