package unnamed;

/**
 * Commands carry no descriptors and no serialized bytes; toString tells subclasses apart only by
 * class name.
 */
public abstract class SpliceCommand implements SpliceInfo {
    @Override
    public final DescriptorList getDescriptors() {
        return null;
    }

    @Override
    public final void writeTo(DataWriter dataWriter) {
    }

    @Override
    public final byte[] toBytes() {
        return null;
    }

    @Override
    public String toString() {
        return "SCTE-35 splice command: type=".concat(getClass().getSimpleName());
    }
}
