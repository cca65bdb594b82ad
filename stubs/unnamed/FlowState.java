// Stand-in for a type of inlined library code (type only).
package unnamed;

public interface FlowState {
}
