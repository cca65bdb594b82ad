/*
 * Callback with one method, which receives an Event.
 */
package unnamed;

public interface EventListener {

    void onEvent(Event event);
}
