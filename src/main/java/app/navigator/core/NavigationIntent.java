package app.navigator.core;

import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dalveren.navigator.NavigationPath;
import com.dalveren.navigator.options.JumpOption;
import com.dalveren.navigator.options.PopOption;
import com.dalveren.navigator.options.PushOption;

/**
 * An Intent that carries a navigation: the target path, the JSON data (under PUSH_DATA_KEY, as
 * IntentUtils writes it), the push/pop/jump options and the name of the screen it comes from.
 */
public class NavigationIntent {
    public static final String KEY_DATA = "PUSH_DATA_KEY";
    public static final String KEY_PATH = "NAVIGATION_PATH";
    public static final String KEY_PUSH_OPTION = "NAVIGATION_PUSH_OPTION";
    public static final String KEY_POP_OPTION = "NAVIGATION_POP_OPTION";
    public static final String KEY_JUMP_OPTION = "NAVIGATION_JUMP_OPTION";
    public static final String KEY_IS_JUMP = "NAVIGATION_IS_JUMP";
    public static final String KEY_FROM_NAME = "NAVIGATION_FROM_NAME";

    private final Intent intent;

    public NavigationIntent(Intent intent) {
        this.intent = intent == null ? new Intent() : intent;
    }

    public String getDataJson() {
        return intent.getStringExtra(KEY_DATA);
    }

    public JsonObject getData() {
        String json = getDataJson();
        try {
            return json == null ? new JsonObject() : JsonParser.parseString(json).getAsJsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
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

    public String getFromName() {
        String name = intent.getStringExtra(KEY_FROM_NAME);
        return name == null ? "" : name;
    }

    public String getName() {
        return getFromName();
    }

    public Intent getIntent() {
        return intent;
    }

    public Intent toIntent() {
        return intent;
    }

    public static class NavigationIntentBuilder {
        private final Intent intent;

        public NavigationIntentBuilder() {
            intent = new Intent();
        }

        public NavigationIntentBuilder(Context context, Class<?> activityClass) {
            intent = new Intent(context, activityClass);
        }

        public NavigationIntentBuilder setPath(NavigationPath path) {
            intent.putExtra(KEY_PATH, path);
            return this;
        }

        public NavigationIntentBuilder setData(JsonObject data) {
            if (data != null) {
                intent.putExtra(KEY_DATA, data.toString());
            }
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

        public NavigationIntentBuilder setFromName(String name) {
            intent.putExtra(KEY_FROM_NAME, name);
            return this;
        }

        public NavigationIntentBuilder setName(String name) {
            return setFromName(name);
        }

        public NavigationIntentBuilder addFlags(int flags) {
            intent.addFlags(flags);
            return this;
        }

        public NavigationIntent build() {
            return new NavigationIntent(intent);
        }
    }

    public static class Builder extends NavigationIntentBuilder {
        public Builder(Context context, Class<?> activityClass) {
            super(context, activityClass);
        }
    }
}
