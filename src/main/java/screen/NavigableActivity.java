package screen;

import com.google.gson.JsonObject;

/**
 * A screen that has a name in the navigation stack and receives the data a popped screen returns.
 */
public interface NavigableActivity {
    String getScreenName();

    void onNavigationResult(int resultCode, String fromScreen, JsonObject data);
}
