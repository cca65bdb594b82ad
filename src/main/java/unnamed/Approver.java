/*
 * Implementers answer by calling complete on the given callback; without an answer, the waiter's
 * await returns false.
 */
package unnamed;

/** Another way to answer a pairing request when no screen can show the dialog. */
public interface Approver {
    void requestApproval(String name, ApprovalCallback callback);
}
