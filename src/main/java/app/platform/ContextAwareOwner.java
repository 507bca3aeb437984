/*
 * Contract for detaching a Platform listener from whatever supplies it with a Context.
 */
package app.platform;

public interface ContextAwareOwner {
    void removeOnContextAvailableListener(Platform listener);
}
