/*
 * The successful outcome, carrying the StoredLicense that activation produced.
 */
package unnamed;

public final class ActivationSuccess extends ActivationResult {
    public final StoredLicense license;

    public ActivationSuccess(StoredLicense license) {
        this.license = license;
    }
}
