package com.dalveren.sz.sysalia.mediautils.download.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.dalveren.sdk.modules.SDKRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import sdkholder.DialogManager2;

@RunWith(RobolectricTestRunner.class)
// away from the other media-cache tests (the endpoint module test's sandbox): the download manager and the media
// cache are process-wide singletons
@Config(application = Application.class, instrumentedPackages = "com.dalveren.sz.endpoint")
public class SSZSimpleDownloadManagerTest {

    private final List<String> events = new ArrayList<>();

    @After
    public void tearDown() {
        DialogManager2.register(null);
    }

    private static final List<String> requested = new ArrayList<>();

    /**
     * The SDK registry's network hands out a client whose server has the sticker pack and cannot
     * be reached for anything else. The manager reads the client once, when it is first built.
     */
    @Before
    public void setUp() {
        requested.clear();
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            requested.add(chain.request().url().toString());
            if (!chain.request().url().encodedPath().equals("/sticker.zip")) {
                throw new IOException("unreachable");
            }
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("")
                    .body(ResponseBody.create(MediaType.parse("application/zip"), "sticker-pack")).build();
        }).build();
        SDKRegistry.Builder builder = new SDKRegistry.Builder();
        builder.setNetwork(() -> client);
        DialogManager2.register(builder.build());
    }

    private final SSZSimpleDownloadManager.SimpleDownloadCallback callback = new SSZSimpleDownloadManager.SimpleDownloadCallback() {
        @Override public void onCompleted(String path) { events.add("completed " + path); }
        @Override public void onProgress() { events.add("progress"); }
        @Override public void onPause() { events.add("pause"); }
        @Override public void onError() { events.add("error"); }
        @Override public void onCancel() { events.add("cancel"); }
        @Override public void onStart() { events.add("start"); }
    };

    private void awaitEnd() throws InterruptedException {
        for (int i = 0; i < 100 && !(last().startsWith("completed") || last().equals("error")); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private String last() {
        return events.isEmpty() ? "" : events.get(events.size() - 1);
    }

    @Test
    public void aResourceIsDownloadedThroughTheRegistryClientWithItsEventsOnTheUiThread() throws Exception {
        SSZSimpleDownloadManager.getInstance(RuntimeEnvironment.getApplication())
                .downloadResource(103, "https://res.example/sticker.zip", callback);
        awaitEnd();

        assertEquals(Arrays.asList("https://res.example/sticker.zip"), requested);
        assertEquals("start", events.get(0));
        assertTrue(events.toString(), last().startsWith("completed"));
    }

    @Test
    public void aFailedRequestReachesTheCallerAsAnError() throws Exception {
        SSZSimpleDownloadManager.getInstance(RuntimeEnvironment.getApplication())
                .downloadResource(103, "https://res.example/filter.zip", callback);
        awaitEnd();

        assertEquals(Arrays.asList("https://res.example/filter.zip"), requested);
        assertEquals(Arrays.asList("start", "error"), events);
    }
}
