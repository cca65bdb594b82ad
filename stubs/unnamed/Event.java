// Stand-in for the event type of an inlined library listener (type only).
package unnamed;

public class Event {
}
