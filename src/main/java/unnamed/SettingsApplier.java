/*
 * Maps a timer choice to the scheduler: 0 cancels any timer, and 30 schedules one for 30 minutes.
 */
package unnamed;

/** Aplica a escolha do timer de desligar: 0 desliga, senão agenda em minutos. */
public final class SettingsApplier {
    private SettingsApplier() {}

    public static void apply(Integer minutes) {
        if (minutes == 0) {
            TimeoutScheduler.cancel();
        } else {
            TimeoutScheduler.start(minutes);
        }
    }
}
