// Stand-in for media3 SpliceNullCommand/SpliceScheduleCommand (compile-only: SampleParser).
package unnamed;

public final class SimpleSpliceCommand extends SpliceCommand {
}
