package foody.vn.deliverynow.react.modules.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.facebook.FacebookActivity;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.pellavio.login.UserManager;

import app.cache.TokenCache;
import foody.vn.deliverynow.CustomApplication;
import foody.vn.deliverynow.MainActivity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** The login calls of DNAuthentication on the app's start, whose login-type listeners run with them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CustomApplication.class)
public class DNAuthModuleLoginTest {

    private ReactApplicationContext context;
    private Activity activity;

    private DNAuthModule module() {
        Application app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        context = new ReactApplicationContext(app);
        context.onHostResume(activity);
        return new DNAuthModule(context);
    }

    private static void await(List<Object> answers) throws InterruptedException {
        for (int i = 0; i < 300 && answers.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void loginAnswersTrueAndKeepsTheTokenThenLogoutReloadsTheMainScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DNAuthModule module = module();
        List<Object> answers = new CopyOnWriteArrayList<>();

        module.setAuthenticationData(true, 0, false,
            "{\"userInfo\":{\"uid\":42,\"username\":\"buyer\"},\"accessToken\":\"token-42\",\"refreshTs\":1}",
            new PromiseImpl(args -> answers.add(args[0]), args -> answers.add("rejected")));
        await(answers);

        assertEquals("{\"success\":true}", answers.get(0));
        assertEquals(2, UserManager.INSTANCE.getLoginType());
        // the token was stored with its refresh time
        assertEquals(1L, TokenCache.getCurrentInstance().getRefreshTimestamp(1004));

        shadowOf(app).clearNextStartedActivities();
        module.logout(false);
        for (int i = 0; i < 300 && UserManager.INSTANCE.getLoginType() != 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("extra_logout", false));
        assertNull("no error screen (SomethingWentWrongActivity) after the reload", shadowOf(app).getNextStartedActivity());
        assertEquals(0, UserManager.INSTANCE.getLoginType());
    }

    @Test
    public void facebookLoginOpensFacebooksSignInScreen() throws Exception {
        DNAuthModule module = module();
        List<Object> answers = new CopyOnWriteArrayList<>();

        module.facebookLogin(new PromiseImpl(args -> answers.add(args[0]), args -> answers.add("rejected")));

        ShadowActivity.IntentForResult signIn = null;
        for (int i = 0; i < 300 && signIn == null && answers.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            signIn = shadowOf(activity).getNextStartedActivityForResult();
            if (signIn == null) Thread.sleep(10);
        }
        assertTrue(String.valueOf(answers), answers.isEmpty());
        assertNotNull(signIn);
        assertEquals(FacebookActivity.class.getName(), signIn.intent.getComponent().getClassName());
    }
}
