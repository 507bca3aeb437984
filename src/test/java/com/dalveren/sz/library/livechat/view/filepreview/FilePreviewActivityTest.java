package com.dalveren.sz.library.livechat.view.filepreview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import foody.vn.deliverynow.CustomApplication;
import foody.vn.deliverynow.livechat.LiveChatManager;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Runs on the app's start: the chat SDK the preview screen names its file provider by is the app's. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CustomApplication.class)
public class FilePreviewActivityTest {

    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) server.stop(0);
    }

    @Test
    public void aRemoteFileIsDownloadedWithItsProgressAndPreviewed() throws Exception {
        byte[] body = "order 42".getBytes(StandardCharsets.UTF_8);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/files/receipt.txt", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        // the chat SDK is set up as the chat opens
        assertNotNull(LiveChatManager.INSTANCE);
        String url = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/files/receipt.txt";

        FilePreviewActivity activity = Robolectric.buildActivity(FilePreviewActivity.class,
                new Intent(app, FilePreviewActivity.class).putExtra("FILE_URL", url)).setup().get();
        File saved = new File(app.getFilesDir(), "file_picker/receipt.txt");
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(20);
        while (!saved.exists() && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("order 42", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void openOnAFileThePreviewCannotShowHandsItOnAsAContentUri() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertNotNull(LiveChatManager.INSTANCE);
        File file = new File(app.getFilesDir(), "file_picker/notes.xyz");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), "notes".getBytes(StandardCharsets.UTF_8));

        FilePreviewActivity activity = Robolectric.buildActivity(FilePreviewActivity.class,
                new Intent(app, FilePreviewActivity.class).putExtra("FILE_URL", file.getPath())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(filepreview.R.id.file_open_button).performClick();

        Intent view = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content://" + app.getPackageName() + ".provider/file_picker/notes.xyz", view.getData().toString());
    }
}
