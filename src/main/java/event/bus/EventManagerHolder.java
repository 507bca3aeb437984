/*
 * Lazily creates one shared EventManager using double-checked locking. The volatile field ensures
 * that threads which skip the lock still see a fully built instance.
 */
package event.bus;

public class EventManagerHolder {

    public volatile static EventManager instance;

    public static EventManager getInstance() {
        if (instance == null) {
            synchronized (EventManagerHolder.class) {
                if (instance == null) {
                    instance = new EventManager();
                }
            }
        }
        return instance;
    }
}
