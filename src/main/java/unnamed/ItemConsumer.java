/*
 * Callback that receives one Payload.
 */
package unnamed;

/** Takes one remote message on the UI thread (TaskRunnable's default kind). */
public interface ItemConsumer {
    void accept(Payload payload);
}
