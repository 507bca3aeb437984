package app.navigator.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dalveren.navigator.NavigationPath;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.routing.RouteRegistry;
import route.RouteHandler;
import app.screen.NavigableActivity;

@RunWith(RobolectricTestRunner.class)
public class NavigatorTest {

    public static class Home extends Activity implements RouteHandler {
        @Override
        public void navigate(NavigationPath path, JsonObject data, com.dalveren.navigator.options.JumpOption option) {
        }
    }

    public static class Listing extends Activity implements NavigableActivity {
        String from;
        JsonObject result;

        @Override
        public String getScreenName() {
            return "listing";
        }

        @Override
        public void onNavigationResult(int resultCode, String fromScreen, JsonObject data) {
            from = fromScreen;
            result = data;
        }
    }

    public static class Detail extends Activity implements NavigableActivity {
        @Override
        public String getScreenName() {
            return "detail";
        }

        @Override
        public void onNavigationResult(int resultCode, String fromScreen, JsonObject data) {
        }
    }

    @Test
    public void pushCarriesDataAndPopReturnsResultToThePreviousScreen() {
        Navigator navigator = Navigator.initNew(RouteRegistry.getInstance(), Home.class);
        Listing listing = Robolectric.buildActivity(Listing.class).setup().get();
        JsonObject data = new JsonObject();
        data.addProperty("restaurantId", 42);

        navigator.push(listing, NavigationPath.ofActivity(Detail.class), data);

        ShadowActivity.IntentForResult started = shadowOf(listing).getNextStartedActivityForResult();
        assertEquals(Detail.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(42, new NavigationIntent(started.intent).getData().get("restaurantId").getAsInt());

        Detail detail = Robolectric.buildActivity(Detail.class, started.intent).setup().get();
        JsonObject picked = new JsonObject();
        picked.addProperty("dish", "pho");
        navigator.pop(detail, picked);
        Intent result = shadowOf(detail).getResultIntent();
        navigator.onActivityResult(listing, started.requestCode, shadowOf(detail).getResultCode(), result);

        assertEquals("detail", listing.from);
        assertEquals("pho", listing.result.get("dish").getAsString());
    }
}
