/*
 * Routes every deep-link path to the React activity, since the pattern .* matches any string, and
 * also names a transparent activity. Launch data names the index.bundle bundle, uses the deep
 * link's path as the module name and carries the props as a JSON string.
 */
package app.react.packages;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.dalveren.react.sdk.activity.ReactActivityData;

import app.routing.DeepLink;
import app.routing.Route;
import app.path.RoutePath;
import routepath.RegexRoutePath;

import foody.vn.deliverynow.DNReactTransparentActivity;
import foody.vn.deliverynow.react.ui.DNReactActivity;

public class DNReactActivityConfig extends Route {

    @Override
    public JsonObject getLaunchData(Activity activity, DeepLink deepLink, JsonObject props) {
        ReactActivityData data = new ReactActivityData.Builder()
                .bundleName("index.bundle")
                .moduleName(deepLink.getPath())
                .propsString(props.toString())
                .build();

        return data.toJsonObject();
    }

    @Override
    public Class<? extends Activity> getActivity() {
        return DNReactActivity.class;
    }

    @Override
    public RoutePath getPath() {
        return new RegexRoutePath(".*");
    }


    @Override
    public Class<? extends Activity> getTransparentActivity() {
        return DNReactTransparentActivity.class;
    }
}
