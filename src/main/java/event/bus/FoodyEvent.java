/*
 * Carries a payload plus optional routing data: a sender class, a key, and target classes.
 * EventManager calls targetHandler for each listener and then also skips any listener whose class
 * equals from.
 */
package event.bus;

import com.pellavio.utils.EmptyCheckUtils;

public class FoodyEvent<D> {

    public Class<?>[] target = null;
    public Class<?> from = null;
    public String key;
    public D data;

    public boolean targetHandler(FoodyEventListener foodyEventListener) {
        /*
         * No target class means every listener matches, otherwise only the
         * first target class is checked against the listener
         */
        if (foodyEventListener != null) {
            if (EmptyCheckUtils.isEmptyArray(target)) {
                return true;
            } else if (target.length > 0) {
                // For example, with target set to {A.class, B.class}, a listener that is only a B
                // is rejected, because B is never checked.
                return target[0].isInstance(foodyEventListener);
            } else {
                return false;
            }
        }

        // A null listener matches only when there is no target.
        return EmptyCheckUtils.isEmptyArray(target);
    }

    public FoodyEvent(D data) {
        this.data = data;
    }

    public FoodyEvent(D data, Class<?> from) {
        this.from = from;
        this.data = data;
    }

    public FoodyEvent(D data, String key) {
        this.key = key;
        this.data = data;
    }

    public D getData() {
        return data;
    }

    public Class<?> getFrom() {
        return from;
    }

    public String getKey() {
        return key;
    }

    public Class<?>[] getTarget() {
        return target;
    }

    public void setData(D data) {
        this.data = data;
    }

    public void setFrom(Class<?> from) {
        this.from = from;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Called with no arguments, this stores a zero-length array, not null.
     */
    public void setTarget(Class<?>... target) {
        this.target = target;
    }
}
