package app.floating;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WindowFloatingViewTest {

    @Test
    public void attachAfterARejectedAddShowsTheView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WindowFloatingView floating = new WindowFloatingView(activity);
        View view = new View(activity);
        floating.setView(view);

        // the window manager refuses the overlay, as it does without the overlay permission
        WindowManager real = floating.windowManager;
        floating.windowManager = (WindowManager) Proxy.newProxyInstance(WindowManager.class.getClassLoader(),
                new Class<?>[] {WindowManager.class}, (proxy, method, args) -> {
                    if (method.getName().equals("addView")) {
                        throw new WindowManager.BadTokenException("permission denied for window type");
                    }
                    return method.invoke(real, args);
                });
        try {
            floating.attach(activity);
            fail("the rejected add reaches the caller");
        } catch (WindowManager.BadTokenException expected) {
        }

        // once the overlay is allowed, the next attach adds the view
        floating.windowManager = real;
        floating.attach(activity);
        assertNotNull(view.getParent());
    }
}
