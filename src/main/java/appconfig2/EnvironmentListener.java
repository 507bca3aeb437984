/*
 * Callback interface whose one method receives an integer environment code.
 */
package appconfig2;

public interface EnvironmentListener {
    void onEnvironmentChanged(int newEnvironment);
}
