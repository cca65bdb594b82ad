// Stand-in for the R8-merged state-delivery runnable of media3 BackgroundThreadStateHandler (compile-only: TaskRunnable kind 6).
package unnamed;

public final class StateTask implements Runnable {
    public final StateHandler holder;
    public final Object state;

    public StateTask(StateHandler holder, Object state, byte kind) {
        this.holder = holder;
        this.state = state;
    }

    @Override
    public void run() {
        holder.state = state;
    }
}
