package app.routing;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.dalveren.navigator.options.PushOption;

import app.navigator.core.NavigationIntent;
import app.path.RoutePath;

/**
 * 路由配置.
 *
 */

public abstract class Route {
    public abstract RoutePath getPath();
    public abstract Class<? extends Activity> getActivity();
    public Class<? extends Activity> getTransparentActivity() {
        return null;
    }

    /**
     * Defaults to false; subclasses returning true are expected to override doHijackedNavigation,
     * since the base one does nothing.
     */
    public boolean isHijacked() {
        return false;
    }

    public JsonObject getLaunchData(Activity context, DeepLink deepLink, JsonObject data) {
        return data;
    }

    /**
     * The PushOption overloads ignore the option and delegate, so subclasses needing it must
     * override these variants.
     */
    public void doHijackedNavigation(Activity context, DeepLink deepLink, JsonObject launchData, boolean translucent, boolean singleTop, PushOption pushOption) {
        doHijackedNavigation(context, deepLink, launchData, translucent, singleTop);
    }

    /**
     *
     * @param deepLink：深链对象
     * @param launchData：最终要拉起的页面的入参
     * @param translucent：是否拉起透明页面
     */
    public void doHijackedNavigation(Activity context, DeepLink deepLink, JsonObject launchData, boolean translucent, boolean singleTop) {

    }

    public Intent getLaunchIntent(Activity context, DeepLink deepLink, JsonObject data, boolean singleTop) {
        Class activity;
        // The transparent activity is used only for single-top launches and only when a subclass
        // supplies one.
        if (singleTop && getTransparentActivity() != null) {
            activity = getTransparentActivity();
        } else {
            activity = getActivity();
        }

        return new NavigationIntent.NavigationIntentBuilder(context, activity)
                .setData(getLaunchData(context, deepLink, data))
                .build().toIntent();
    }

    public Intent getLaunchIntent(Activity context, DeepLink deepLink, JsonObject data, boolean singleTop, PushOption pushOption) {
        return getLaunchIntent(context, deepLink, data, singleTop);
    }
}
