package foody.vn.deliverynow.livechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.dalveren.sz.library.livechat.bridgeprovider.livechatsdk.TransparentActivity;
import com.dalveren.sz.livechat.addon.livechat.bridge.react.LiveChatSDKModule;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatMemberListProviderTest {

    private LiveChatSDKModule liveChat;
    private final Object[] answer = new Object[1];

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        core.AppContextHolder.init(app);
        ReactApplicationContext context = new ReactApplicationContext(app);
        // the live chat packages as the host's package list takes them
        for (ReactPackage reactPackage : new ChatMemberListProvider().getMembers()) {
            for (NativeModule module : reactPackage.createNativeModules(context)) {
                if ("GACSLiveChat".equals(module.getName())) liveChat = (LiveChatSDKModule) module;
            }
        }
        assertNotNull(liveChat);
    }

    private PromiseImpl promise() {
        return new PromiseImpl(args -> answer[0] = args[0], args -> answer[0] = args);
    }

    @Test
    public void feedbackShowOpensTheTranslucentChatPage() {
        liveChat.liveChatFeedbackShow("{\"show\":true,\"url\":\"https://chat.example/csat\"}", promise());

        assertTrue(String.valueOf(answer[0]), String.valueOf(answer[0]).contains("\"error\":0"));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TransparentActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://chat.example/csat", started.getStringExtra("url"));
    }

    @Test
    public void feedbackShowWithoutParamsAnswersInvalid() {
        liveChat.liveChatFeedbackShow(null, promise());

        assertTrue(String.valueOf(answer[0]), String.valueOf(answer[0]).contains("parameter invalid"));
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
