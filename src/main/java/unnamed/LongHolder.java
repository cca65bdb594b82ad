/*
 * Mutable box around one long, read and written directly through its public field.
 */
package unnamed;

public final class LongHolder {
  public long value;
}
