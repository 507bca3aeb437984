/*
 * Contract for adding and removing consumers that receive an Integer value.
 */
package app.compat;

import androidx.core.util.Consumer;

public interface TrimMemoryProvider {
    void addOnTrimMemoryListener(Consumer<Integer> listener);

    void removeOnTrimMemoryListener(Consumer<Integer> listener);
}
