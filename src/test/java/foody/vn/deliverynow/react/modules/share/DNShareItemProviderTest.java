package foody.vn.deliverynow.react.modules.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.pellavio.react.modules.share.ShareItemModule;
import com.pellavio.react.modules.share.ShareType;

import foody.vn.deliverynow.CustomApplication;
import foody.vn.deliverynow.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Runs on the app's start: the share title is read through the strings the start sets up. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CustomApplication.class)
public class DNShareItemProviderTest {

    @Test
    public void jsSharesAnImageThroughTheChooser() {
        StartApp.installStartupProvider();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        context.onHostResume(activity);
        final Object[] answer = new Object[1];

        new ShareItemModule(context, new DNShareItemProvider(context)).shareItem(0, ShareType.ShareImage.getValue(),
                "{\"imageUri\":\"content://foody.vn.deliverynow.provider/receipt.jpg\"}",
                new PromiseImpl(args -> answer[0] = args[0], args -> answer[0] = args));

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share with friends and family", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content://foody.vn.deliverynow.provider/receipt.jpg", send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        assertTrue(String.valueOf(answer[0]), String.valueOf(answer[0]).contains("\"status\":0"));
    }
}
