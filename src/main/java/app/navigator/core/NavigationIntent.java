package app.navigator.core;

import android.content.Context;
import android.content.Intent;

import com.dalveren.navigator.NavigationPath;
import com.dalveren.navigator.options.JumpOption;
import com.dalveren.navigator.options.PopOption;
import com.dalveren.navigator.options.PushOption;
import com.google.gson.JsonObject;

/**
 * Reads and writes the navigator's extras of an intent: the JSON data (under PUSH_DATA_KEY, which
 * the screens read), the path, the push/pop/jump options and the name of the screen that popped.
 */
public class NavigationIntent {
    public static final String KEY_DATA = "PUSH_DATA_KEY";
    public static final String KEY_PATH = "navigation_path";
    public static final String KEY_PUSH_OPTION = "navigation_push_option";
    public static final String KEY_POP_OPTION = "navigation_pop_option";
    public static final String KEY_JUMP_OPTION = "navigation_jump_option";
    public static final String KEY_IS_JUMP = "navigation_is_jump";
    public static final String KEY_NAME = "navigation_from_name";

    public final Intent intent;

    public NavigationIntent(Intent intent) {
        this.intent = intent;
    }

    public Intent toIntent() {
        return intent;
    }

    public String getDataJson() {
        String json = intent.getStringExtra(KEY_DATA);
        return json == null ? JsonHelper2.emptyJsonObject : json;
    }

    public JsonObject getData() {
        return JsonHelper2.jsonParser.parse(getDataJson()).getAsJsonObject();
    }

    public NavigationPath getPath() {
        return intent.getParcelableExtra(KEY_PATH);
    }

    public PushOption getPushOption() {
        PushOption option = intent.getParcelableExtra(KEY_PUSH_OPTION);
        return option == null ? PushOption.createDefault() : option;
    }

    public PopOption getPopOption() {
        PopOption option = intent.getParcelableExtra(KEY_POP_OPTION);
        return option == null ? PopOption.createDefault() : option;
    }

    public JumpOption getJumpOption() {
        return intent.getParcelableExtra(KEY_JUMP_OPTION);
    }

    public boolean isJump() {
        return intent.getBooleanExtra(KEY_IS_JUMP, false);
    }

    public String getName() {
        return intent.getStringExtra(KEY_NAME);
    }

    public static class NavigationIntentBuilder {
        private final Intent intent;

        public NavigationIntentBuilder() {
            this.intent = new Intent();
        }

        public NavigationIntentBuilder(Context context, Class<?> cls) {
            this.intent = new Intent(context, cls);
        }

        public NavigationIntentBuilder setData(JsonObject data) {
            intent.putExtra(KEY_DATA, (data == null ? new JsonObject() : data).toString());
            return this;
        }

        public NavigationIntentBuilder setPath(NavigationPath path) {
            intent.putExtra(KEY_PATH, path);
            return this;
        }

        public NavigationIntentBuilder setPushOption(PushOption option) {
            intent.putExtra(KEY_PUSH_OPTION, option);
            return this;
        }

        public NavigationIntentBuilder setPopOption(PopOption option) {
            intent.putExtra(KEY_POP_OPTION, option);
            return this;
        }

        public NavigationIntentBuilder setJumpOption(boolean isJump, JumpOption option) {
            intent.putExtra(KEY_IS_JUMP, isJump);
            intent.putExtra(KEY_JUMP_OPTION, option);
            return this;
        }

        public NavigationIntentBuilder setName(String name) {
            intent.putExtra(KEY_NAME, name);
            return this;
        }

        public NavigationIntentBuilder addFlags(int flags) {
            intent.addFlags(flags);
            return this;
        }

        public NavigationIntent build() {
            return new NavigationIntent(intent);
        }
    }
}
