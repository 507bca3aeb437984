package app.briraren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;

import app.coin.BriraRenCallback;
import app.overlay.CollectView;
import app.overlay.OverlayPresenter;
import com.dalveren.android.react.HostModules;
import com.dalveren.android.react.ReactManager;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;

import com.dalveren.addon.briraren.bridge.react.RNBriraRenModule;
import foody.vn.deliverynow.react.modules.briraren.DNCoinFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BriraRenReactPackageTest {

    private RNBriraRenModule hostModule(ReactApplicationContext context) {
        Application app = RuntimeEnvironment.getApplication();
        core.AppContextHolder.init(app);
        ReactManager.INSTANCE.setApplication(app);
        // an app start of another test in this sandbox leaves its navigator, which brings in the app's own package
        ReactManager.INSTANCE.setNavigator(null);
        return HostModules.named(context, "BriraRen");
    }

    @Test
    public void hostModuleShowsTheCoinOverlayAndSettlesWhenItCloses() {
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        RNBriraRenModule module = hostModule(context);
        assertNotNull(module);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        context.onHostResume(activity);

        final Object[] answer = new Object[1];
        module.show(1, "{\"currentCoins\":5,\"coinsToAdd\":3}",
                new PromiseImpl(args -> answer[0] = args[0], args -> answer[0] = args));
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup content = activity.findViewById(android.R.id.content);
        CollectView overlay = (CollectView) content.getChildAt(content.getChildCount() - 1);
        assertNull(answer[0]);
        overlay.performClick();
        assertTrue(String.valueOf(answer[0]), String.valueOf(answer[0]).contains("\"error\":0"));
        assertEquals(-1, content.indexOfChild(overlay));
    }

    @Test
    public void missingRequestIsAnsweredWithAnError() {
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        RNBriraRenModule module = hostModule(context);
        final Object[] answer = new Object[1];
        module.show(1, null, new PromiseImpl(args -> answer[0] = args[0], args -> answer[0] = args));
        assertTrue(String.valueOf(answer[0]), String.valueOf(answer[0]).contains("\"error\":1"));
    }

    @Test
    public void showWithoutAnActivityIsAnsweredWithAnError() {
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        RNBriraRenModule module = hostModule(context);
        final Object[] answer = new Object[1];
        module.show(1, "{\"currentCoins\":5,\"coinsToAdd\":3}",
                new PromiseImpl(args -> answer[0] = args[0], args -> answer[0] = args));
        assertTrue(String.valueOf(answer[0]), String.valueOf(answer[0]).contains("\"error\":1"));
    }

    /** The overlay the host registers reports its animation's start before its end. */
    @Test
    public void overlayReportsTheAnimationsStartBeforeItsEnd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> events = new ArrayList<>();
        new OverlayPresenter(new DNCoinFormatter()).startAnimation(activity, 5, 3, new BriraRenCallback() {
            @Override
            public void onAnimationStart() {
                events.add("start");
            }

            @Override
            public void onAnimationEnd() {
                events.add("end");
            }
        });

        ViewGroup content = activity.findViewById(android.R.id.content);
        content.getChildAt(content.getChildCount() - 1).performClick();
        assertEquals(Arrays.asList("start", "end"), events);
    }
}
