package foody.vn.deliverynow.initializer.react;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.startup.AppInitializer;

import com.dalveren.navigator.NavigationPath;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.navigator.core.NavigationIntent;
import app.navigator.core.Navigator;
import foody.vn.deliverynow.DNReactTransparentActivity;

// The route registry and navigator are singletons that the app's start also fills; the "crash"
// sandbox (CrashReporterTest's, an unrelated part) keeps this registry away from other tests.
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, instrumentedPackages = {"crash"})
public class NavigatorInitializerTest {

    @Test
    public void reactNativeLinkOpensAReactScreenWithItsModuleName() {
        Navigator navigator = (Navigator) AppInitializer.getInstance(RuntimeEnvironment.getApplication())
                .initializeComponent(NavigatorInitializer.class);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        navigator.push(activity, NavigationPath.ofPath("dnapp://open/rn/restaurant/menu"));

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        // no push animation is configured here, so the route opens its transparent React screen
        assertEquals(DNReactTransparentActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(new NavigationIntent(started).getData().toString().contains("\"restaurant/menu\""));
    }
}
