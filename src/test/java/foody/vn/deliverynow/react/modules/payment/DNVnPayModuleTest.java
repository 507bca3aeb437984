package foody.vn.deliverynow.react.modules.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.vnpay.authentication.VNP_AuthenticationActivity;

import core.ActivityTracker;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DNVnPayModuleTest {

    private final List<Object> resolved = new ArrayList<>();
    private Promise promise;
    private Activity host;
    private DNVnPayModule module;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityTracker.INSTANCE.register(app);
        host = Robolectric.buildActivity(Activity.class).setup().get();
        promise = new PromiseImpl(args -> resolved.add(args[0]), args -> resolved.add("rejected"));
        module = new DNVnPayModule(new ReactApplicationContext(app));
    }

    @Test
    public void payOpensTheVnPayScreenAndResolvesWithTheActionItReturns() {
        module.pay("https://pay.example/p", "TMN1", "js-scheme", true, promise);

        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(VNP_AuthenticationActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(DNVnPayModule.SCHEME_DELIVERY_NOW_VN_PAY, started.getStringExtra("scheme"));
        assertTrue(started.getBooleanExtra("is_sandbox", false));

        started.putExtra("action", "SuccessBackAction");
        Robolectric.buildActivity(VNP_AuthenticationActivity.class, started).setup();

        assertEquals("{\"status\":0,\"data\":\"SuccessBackAction\"}", resolved.get(0));
    }

    @Test
    public void payWithoutASchemeStartsNothing() {
        module.pay("https://pay.example/p", "TMN1", "", false, promise);

        assertNull(shadowOf(host).getNextStartedActivity());
        assertTrue(resolved.isEmpty());
    }
}
