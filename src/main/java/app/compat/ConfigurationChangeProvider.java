/*
 * Contract for adding and removing consumers that receive a Configuration; when they are called is
 * left to each implementation.
 */
package app.compat;

import android.content.res.Configuration;

import androidx.core.util.Consumer;

public interface ConfigurationChangeProvider {
    void addOnConfigurationChangedListener(Consumer<Configuration> listener);

    void removeOnConfigurationChangedListener(Consumer<Configuration> listener);
}
