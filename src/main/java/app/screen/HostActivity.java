package app.screen;

import com.google.gson.JsonObject;
import com.dalveren.navigator.NavigationPath;
import com.dalveren.navigator.options.JumpOption;

/**
 * The screen that hosts the app's tabs: a jump to a path lands here and is handled in place.
 */
public interface HostActivity {
    void handleJump(NavigationPath path, JsonObject data, JumpOption option);
}
