// Stand-in for okio.Timeout under its inlined name: is the real one.
package unnamed;

public class TimeoutPolicy extends okio.Timeout {
}
