/*
 * A stateless base; its package-private constructor lets only classes in this package extend it.
 */
package unnamed;

/**
 * Outcome of an activation or licence refresh: ActivationSuccess, ActivationError (soft: the network
 * or the device failed, a valid stored licence may still be used) or ActivationDenied (the server
 * refused or the licence is expired: never passed).
 */
public abstract class ActivationResult {
    ActivationResult() {
    }
}
