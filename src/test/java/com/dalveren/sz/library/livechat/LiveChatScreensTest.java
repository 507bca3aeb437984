package com.dalveren.sz.library.livechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.dalveren.sz.library.livechat.bridgeprovider.fullscreenimage.DefaultFullScreenProvider;
import com.dalveren.sz.library.livechat.view.fullscreen.ImageBrowserActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.mediabrowser.MediaBrowserRequest;
import app.mediabrowser.MediaBrowserResponse;
import app.mediabrowser.MediaItem;
import core.AppContextHolder;

/** The chat's own screens, opened by the providers that the chat's addons (AddonFactory) hand to JS and the web page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveChatScreensTest {

    private FragmentActivity chat;
    private final List<MediaBrowserResponse> responses = new ArrayList<>();

    @Before
    public void setUp() {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        chat = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void imageTapOpensTheImageBrowser() {
        DefaultFullScreenProvider provider = new DefaultFullScreenProvider(chat);
        MediaItem image = new MediaItem("file:///sdcard/Pictures/a.jpg", null, 0, 0.0, null);

        provider.launch(chat, new MediaBrowserRequest(Collections.singletonList(image), 0, true), responses::add);

        ShadowActivity.IntentForResult started = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(ImageBrowserActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(DefaultFullScreenProvider.REQUEST_CODE_FULLSCREEN, started.requestCode);
        ImageBrowserActivity browser = Robolectric.buildActivity(ImageBrowserActivity.class, started.intent).setup().get();
        assertFalse(browser.isFinishing());
    }

    /** Started with no media list: the browser closes at once instead of crashing. */
    @Test
    public void browserStartedWithoutMediaClosesWithoutCrashing() {
        ImageBrowserActivity browser = Robolectric.buildActivity(ImageBrowserActivity.class).setup().get();
        assertTrue(browser.isFinishing());
    }

    /** No media: the browser stays shut and JS gets the empty-list error. */
    @Test
    public void emptyMediaListAnswersAnError() {
        new DefaultFullScreenProvider(chat).launch(chat, new MediaBrowserRequest(null, 0, true), responses::add);

        assertEquals(null, shadowOf(chat).getNextStartedActivity());
        assertEquals(1, responses.size());
    }

    /** A page link from the chat (WebNavigateHandler) opens the chat's web screen with the url. */
    @Test
    public void pageLinkOpensTheWebScreen() {
        Intent intent = new Intent(chat, DefaultWebActivity.class)
                .putExtra(DefaultWebActivity.Companion.getUrlKey(), "https://chatbot.example/faq");
        DefaultWebActivity web = Robolectric.buildActivity(DefaultWebActivity.class, intent).setup().get();
        assertTrue(web.getWindow().getDecorView().findViewById(android.R.id.content) != null);
        assertFalse(web.isFinishing());
    }
}
