package foody.vn.deliverynow;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.startup.InitializationProvider;

import com.facebook.soloader.SoLoader;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSigningInfo;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.annotation.Config;

/**
 * The README's start command: {@code mvn -B -ntp test -Dtest=StartApp}.
 * Robolectric builds the Application the manifest names, the launcher activity the manifest
 * declares is started, the main looper runs until the screen the launcher opens is shown, and the
 * activity and tab shown are printed and saved as target/start-screen.png.
 * (Not matched by Surefire's default test names, so a plain {@code mvn test} does not run it.)
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = CustomApplication.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        installStartupProvider();

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity shown = build(launch);
        String launcher = shown.getClass().getName();
        System.out.println("Launcher:       " + launcher);

        // the launcher opens the next screen from the main looper, after its start-up work
        for (int i = 0; i < 600; i++) {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                shown = build(next);
                System.out.println("Started:        " + shown.getClass().getName());
                if (!shown.getClass().getName().equals(launcher)) {
                    break;
                }
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Activity shown: " + shown.getClass().getName());
        System.out.println("Tab shown:      " + tabShown(shown));
        System.out.println("Screenshot:     " + screenshot(shown));
    }

    /**
     * The platform creates the manifest's content providers as the process starts; Robolectric
     * creates one only when it is first asked for, so the androidx.startup provider that runs the
     * app's initializers is created here.
     */
    public static void installStartupProvider() {
        // SoLoader's own switch for a JVM host: native libraries are loaded by System.loadLibrary
        SoLoader.setInTestMode();
        // an installed APK is signed: the package reports a signer (not a certificate the app can parse)
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.signingInfo = ReflectionHelpers.callConstructor(SigningInfo.class);
        Shadow.<ShadowSigningInfo>extract(info.signingInfo).setSignatures(new Signature[] {new Signature("00")});
        Robolectric.setupContentProvider(InitializationProvider.class, "foody.vn.deliverynow.androidx-startup");
    }

    static Activity build(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls =
            Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The tab index of the main screen's pager and the fragment that page shows. */
    static String tabShown(Activity activity) {
        int id = activity.getResources().getIdentifier("custom_view_pager", "id", activity.getPackageName());
        View pagerView = id == 0 ? null : activity.findViewById(id);
        if (!(pagerView instanceof ViewPager2) || !(activity instanceof FragmentActivity)) {
            return "(no tabs on this screen)";
        }
        ViewPager2 pager = (ViewPager2) pagerView;
        int tab = pager.getCurrentItem();
        Fragment page = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("f" + tab);
        int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getItemCount();
        return tab + " of " + count + " (" + (page == null ? "page not created" : page.getClass().getSimpleName()) + ")";
    }

    static File screenshot(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/start-screen.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        return out.getAbsoluteFile();
    }
}
