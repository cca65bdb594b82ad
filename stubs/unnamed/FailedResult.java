// Stand-in for kotlin.Result.Failure (a failed runCatching) under its inlined name.
package unnamed;

public final class FailedResult {

    /**
     * The exception is dropped; Kotlin's Result.Failure keeps it in its exception field.
     */
    public FailedResult(Throwable exception) {
    }
}
