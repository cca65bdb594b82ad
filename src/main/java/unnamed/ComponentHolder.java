/*
 * Builds and wires a fixed set of collaborators around one player. Most of them receive this
 * holder in their constructor. The message handler is created by the tracker factory on the
 * player's application looper, with a callback adapter that also points back here. The last step
 * registers the event handler as a player listener, after every field has been assigned.
 */
package unnamed;

public final class ComponentHolder {
    public final PlayerEngine loader;
    public final TrackerFactory allocator;
    public final PeriodHolder buffer;
    public final MessageHandler tracker;
    public final ReaderTask reader;
    public final SchedulerTask scheduler;
    public final PositionUpdateTracker sink;
    public final Dispatcher dispatcher;
    public final PlayerEventHandler sessionState;
    public final HolderListener listener;

    public ComponentHolder(PlayerEngine player, HolderListener holderListener, TrackerFactory trackerFactory, int schedulerValue, int updateValue) {
        this.loader = player;
        this.listener = holderListener;
        this.allocator = trackerFactory;
        this.buffer = new PeriodHolder();
        this.tracker = trackerFactory.create(player.getApplicationLooper(), new CallbackAdapter(this, (byte) 1));
        this.reader = new ReaderTask(this);
        this.scheduler = new SchedulerTask(this, schedulerValue);
        this.sink = new PositionUpdateTracker(this, updateValue);
        this.dispatcher = new Dispatcher(this);
        this.sessionState = new PlayerEventHandler(this, (byte) 3);
        player.addListener(this.sessionState);
    }
}
