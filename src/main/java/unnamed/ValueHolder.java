/*
 * Wraps one object in a final field, which is set once at construction and never changed.
 */
package unnamed;

public final class ValueHolder {

    public final Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }


}
