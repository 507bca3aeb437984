package foody.vn.deliverynow.react.modules.payment.airpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.ixtefen.airpay.sdk.activity.AirPayChangePaymentOptionActivity;
import com.ixtefen.airpay.sdk.activity.AirPayCheckPaymentPasswordActivity;
import com.ixtefen.airpay.sdk.activity.AirPaySDKRedirectActivity;
import com.pellavio.payment.airpay.AirPayInfoInstallDialog;
import com.pellavio.payment.airpay.AirPayPaymentBridgeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import java.io.File;

import appconfig2.AppConfig;
import appconfig2.AppContext;
import appconfig2.EnvironmentListener;
import core.AppContextHolder;
import foody.vn.deliverynow.initializer.RestringInitializer;

/** The wallet module as DNReactPackage.createNativeModules builds it, called as JS would. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DNAirPaySDKModuleTest {

    private final List<Object> resolved = new CopyOnWriteArrayList<>();
    private FragmentActivity screen;
    private DNAirPaySDKModule module;
    private ReactApplicationContext reactContext;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        // The app's strings are read through Restring, which the app's start sets up.
        new RestringInitializer().create(app);
        // As the app's start does: the bridge reads this app's package name from AppConfig.
        AppConfig.getInstance().setAppContext(new AppContext() {
            public Application getApplication() { return app; }
            public String getPackageName() { return app.getPackageName(); }
            public EnvironmentListener getEnvironmentListener() { return null; }
            public String getAppVersion() { return "1.0"; }
            public Activity getCurrentActivity() { return null; }
            public File getCacheDir() { return app.getCacheDir(); }
            public String getUserAgent() { return ""; }
        });
        reactContext = new ReactApplicationContext(app);
        screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        reactContext.onHostResume(screen);
        module = new DNAirPaySDKModule(reactContext);
    }

    @Test
    public void linkMerchantOpensTheLinkScreenAndResolvesWithItsStatus() {
        module.linkMerchant("M1", "A1", "1700000000", "sig",
            new PromiseImpl(args -> resolved.add(args[0]), args -> resolved.add("rejected")));

        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(RNLinkAirpayWalletActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("A1", started.intent.getStringExtra("extra_airpay_user_id"));
        assertEquals("M1", started.intent.getStringExtra("extra_airpay_partner_id"));

        reactContext.onActivityResult(screen, started.requestCode, Activity.RESULT_OK,
            new Intent().putExtra("airpay_sdk_link_status", 1));

        assertEquals(1, resolved.size());
        assertEquals("{\"status\":1}", String.valueOf(resolved.get(0)).replace(" ", ""));
    }

    @Test
    public void payForOrderUrlGoesThroughTheBridgeWhichOffersTheInstallWithoutTheWalletApp() {
        module.payForOrderURL("https://pay.example/landing?order=42", promise());

        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(AirPayPaymentBridgeActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(DNAirPaySDKHelper.AIRPAY_PAY_VIA_LANDING_URL, started.requestCode);

        // No wallet app on the device: the bridge shows the install sheet instead of paying.
        Robolectric.buildActivity(AirPayPaymentBridgeActivity.class, started.intent).setup();
        ShadowLooper.idleMainLooper();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(sheet), sheet instanceof AirPayInfoInstallDialog && sheet.isShowing());

        Intent result = new Intent().putExtra("extra_airpay_orderid", "42");
        module.onActivityResult(started.requestCode, Activity.RESULT_OK, result);
        assertEquals("{\"orderID\":\"42\",\"status\":-1}", resolved.get(0));
    }

    @Test
    public void changePaymentOptionOpensTheWalletScreenAndReportsItsErrorCode() {
        module.changePaymentOptions(1, "merchant-7", "sig", "user-token", "1700000000000", promise());

        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(AirPayChangePaymentOptionActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1700000000000L, started.intent.getLongExtra("request_time_extra", 0));

        module.onActivityResult(started.requestCode, Activity.RESULT_CANCELED,
                new Intent().putExtra(DNAirPaySDKHelper.AIRPAY_ERROR_RETURN_KEY, 7));
        assertEquals("{\"code\":7}", resolved.get(0));
    }

    @Test
    public void passcodeAndAuthTokenOpenTheirWalletScreens() {
        module.getPasscodeToken(1, "merchant-7", "sig", "user-token", 1.7e12, promise());
        ShadowActivity.IntentForResult passcode = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(AirPayCheckPaymentPasswordActivity.class.getName(), passcode.intent.getComponent().getClassName());
        Robolectric.buildActivity(AirPayCheckPaymentPasswordActivity.class, passcode.intent).setup();

        module.onActivityResult(passcode.requestCode, Activity.RESULT_OK,
                new Intent().putExtra(DNAirPaySDKHelper.AIRPAY_TOKEN_RETURN_KEY, "pass-token"));
        assertEquals("{\"passcodeToken\":\"pass-token\",\"code\":0}", resolved.get(0));

        module.getAuthToken(1, "merchant-7", "order-9", "auth-method", "user-token", 1.7e12, "sig", promise());
        ShadowActivity.IntentForResult redirect = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(AirPaySDKRedirectActivity.class.getName(), redirect.intent.getComponent().getClassName());
        Robolectric.buildActivity(AirPaySDKRedirectActivity.class, redirect.intent).setup();
    }

    private Promise promise() {
        return new PromiseImpl(args -> resolved.add(args[0]), args -> resolved.add("rejected"));
    }
}
