package foody.vn.deliverynow.react.modules.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DNAuthModuleSocialLoginTest {

    @Test
    public void cancelledGoogleSignInAnswersJsWithFailure() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        core.AppContextHolder.init(app);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ReactApplicationContext context = new ReactApplicationContext(app);
        context.onHostResume(activity);
        DNAuthModule module = new DNAuthModule(context);
        List<Object> answers = new CopyOnWriteArrayList<>();

        module.googleLogin(new PromiseImpl(args -> answers.add(args[0]), args -> answers.add("rejected")));

        // the social login manager hands the login to Google's network, which opens the sign-in screen
        ShadowActivity.IntentForResult signIn = null;
        for (int i = 0; i < 200 && signIn == null; i++) {
            ShadowLooper.idleMainLooper();
            signIn = shadowOf(activity).getNextStartedActivityForResult();
            if (signIn == null) Thread.sleep(10);
        }
        assertNotNull(signIn);

        // the host hands the sign-in result back through the module's activity listener
        context.onActivityResult(activity, signIn.requestCode, Activity.RESULT_CANCELED, null);
        for (int i = 0; i < 200 && answers.isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertEquals("{\"success\":false}", answers.get(0));
    }
}
