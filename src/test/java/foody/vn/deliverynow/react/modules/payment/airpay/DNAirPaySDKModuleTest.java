package foody.vn.deliverynow.react.modules.payment.airpay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;

import core.AppContextHolder;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DNAirPaySDKModuleTest {

    @Test
    public void linkMerchantOpensTheLinkScreenAndResolvesWithItsStatus() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        ReactApplicationContext context = new ReactApplicationContext(app);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // the React host hands its resumed screen to the context
        context.onHostResume(host);
        List<Object> resolved = new ArrayList<>();

        new DNAirPaySDKModule(context).linkMerchant("M1", "A1", "1700000000", "sig",
            new PromiseImpl(args -> resolved.add(args[0]), args -> resolved.add("rejected")));

        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(RNLinkAirpayWalletActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("A1", started.intent.getStringExtra("extra_airpay_user_id"));
        assertEquals("M1", started.intent.getStringExtra("extra_airpay_partner_id"));

        context.onActivityResult(host, started.requestCode, Activity.RESULT_OK,
            new Intent().putExtra("airpay_sdk_link_status", 1));

        assertEquals(1, resolved.size());
        assertEquals("{\"status\":1}", String.valueOf(resolved.get(0)).replace(" ", ""));
    }
}
