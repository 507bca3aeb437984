package screen;

import com.google.gson.JsonObject;
import com.dalveren.navigator.NavigationPath;
import com.dalveren.navigator.options.JumpOption;

/**
 * The SDK navigator's home screen: a jump to a path lands here and is handled in place.
 */
public interface HomeActivity {
    void handleJump(NavigationPath path, JsonObject data, JumpOption option);
}
