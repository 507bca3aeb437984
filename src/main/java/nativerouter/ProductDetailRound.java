package nativerouter;

import android.app.Activity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pellavio.utils.navigate.MicrositeNavigateParam;
import com.pellavio.utils.navigate.NowRNNavigator;

import app.path.RoutePath;
import app.routing.DeepLink;
import app.routing.Route;
import routepath.NameRoutePath;

/**
 * The native route of a product: a dish of a shop. It has no screen of its own; a deep link named
 * PRODUCT_DETAIL opens the shop page at that dish, with the shop page's own parameter names
 * (itemId, dishId, fromSource).
 */
public class ProductDetailRound extends Route {

    @Override
    public RoutePath getPath() {
        return new NameRoutePath("PRODUCT_DETAIL");
    }

    @Override
    public Class<? extends Activity> getActivity() {
        return null;
    }

    @Override
    public boolean isHijacked() {
        return true;
    }

    @Override
    public void doHijackedNavigation(Activity context, DeepLink deepLink, JsonObject launchData, boolean translucent, boolean singleTop) {
        NowRNNavigator.navigateToShop(context, new MicrositeNavigateParam.MicrositeNavigateParamBuilder()
                .setItemId(valueOf(launchData, "itemId"))
                .setDishId(valueOf(launchData, "dishId"))
                .setFromSource(valueOf(launchData, "fromSource"))
                .build());
    }

    private static String valueOf(JsonObject data, String key) {
        JsonElement value = data == null ? null : data.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
