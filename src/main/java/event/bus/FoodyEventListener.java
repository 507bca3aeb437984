package event.bus;

/**
 * E lets a listener declare a specific event subtype. Dispatch uses raw types, so a mismatched
 * event fails only at the call, and that failure is caught and logged.
 */
public interface FoodyEventListener<D, E extends FoodyEvent<D>> {
    void onFoodyEvent(E e);

    /** Called when a user logs in; listeners that care override it. */
    default void onLoginChanged() {
    }

    /** Called when the user logs out; listeners that care override it. */
    default void onLogoutChanged() {
    }
}
