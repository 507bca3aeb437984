package chat.util;

import static org.junit.Assert.assertEquals;

import com.dalveren.sdk.modules.SDKRegistry;
import com.dalveren.sdk.modules.app.userinfo.UserInfoData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import sdkholder.DialogManager2;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, instrumentedPackages = {"sdkholder"})
public class ChatConstantsTest {

    /** The chat reads the user id from the host's user-info module; without a registry it is 0. */
    @Test
    public void userIdComesFromTheRegisteredUserInfoModule() {
        DialogManager2.register(null);
        assertEquals(0L, ChatConstants.getUserId());

        final UserInfoData user = new UserInfoData.Builder().setUserId(4242L).build();
        DialogManager2.register(new SDKRegistry.Builder().setUserInfo(() -> user).build());
        try {
            assertEquals(4242L, ChatConstants.getUserId());
        } finally {
            DialogManager2.register(null);
        }
    }
}
