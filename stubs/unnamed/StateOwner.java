// Stand-in for the owner notified when its state is saved (androidx.fragment FragmentActivity's markFragmentsCreated role; AAR not served).
package unnamed;

public interface StateOwner {
    void onSaveState();
}
