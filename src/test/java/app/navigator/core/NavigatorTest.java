package app.navigator.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dalveren.navigator.NavigationPath;
import com.dalveren.navigator.options.PopOption;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.path.RegexRoutePath;
import app.path.RoutePath;
import app.routing.Route;
import app.routing.RouteGroup;
import app.routing.RouteRegistry;

@RunWith(RobolectricTestRunner.class)
public class NavigatorTest {

    public static class TargetActivity extends Activity {
    }

    static class TargetRoute extends Route {
        @Override
        public RoutePath getPath() {
            return new RegexRoutePath("shop/.*");
        }

        @Override
        public Class<? extends Activity> getActivity() {
            return TargetActivity.class;
        }
    }

    @Test
    public void pushResolvesDeepLinkThroughRegistryAndCallerDataWins() {
        RouteRegistry registry = new RouteRegistry();
        registry.addGroup(1, new RouteGroup("React-Native").addRoute(new TargetRoute()));
        Navigator navigator = Navigator.initNew(registry, null);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        JsonObject data = new JsonObject();
        data.addProperty("id", "9");
        navigator.push(activity, NavigationPath.ofPath("now://app/rn/shop/detail?id.i=5&tab=menu"), data);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TargetActivity.class.getName(), started.getComponent().getClassName());
        JsonObject launched = IntentUtils.extractJsonObject(started);
        assertEquals("9", launched.get("id").getAsString());
        assertEquals("menu", launched.get("tab").getAsString());
    }

    @Test
    public void popWithCountChainsThroughResultCodes() {
        Navigator navigator = Navigator.initNew(new RouteRegistry(), null);
        Activity top = Robolectric.buildActivity(Activity.class).setup().get();
        navigator.pop(top, new JsonObject(), new PopOption(2, 0));
        assertEquals(-98, shadowOf(top).getResultCode());
        assertTrue(top.isFinishing());

        // The previous screen receives -98 and finishes with RESULT_OK and the popped data.
        Activity previous = Robolectric.buildActivity(Activity.class).setup().get();
        navigator.onActivityResult(previous, 1021, -98, shadowOf(top).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(previous).getResultCode());
        assertTrue(previous.isFinishing());
    }
}
